/*
 * Builds the program's single main window and starts it from a settings file. start reads the file
 * on the calling thread, then creates and shows the frame on the event dispatch thread and waits
 * for that. It then creates one network element per numbered settings group and passes each to
 * addNetworkElement, which lists it, adds it to the tree and queues its connection on its own
 * worker. Closing the window, by the title bar or by File > Exit, first disconnects every element
 * through the window listener.
 */
package com.dalmetro.pcgui;

import com.talnoTec.pcgui.AboutDialog;
import com.talnoTec.pcgui.ConfigScreenPanel;
import com.talnoTec.pcgui.VersionNetworkElement;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The main window: the links tree (one link per network element) on the left, the selected
 * screen on the right, the NE status bar at the bottom; menus File > Exit and Help > About.
 * {@link #main(String[])} starts the program.
 */
public class MainFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialised first, so statusbarPanel and configScreenPanel are still null while
	 * LinksTreePanel's constructor runs with this frame.
	 */
	private final LinksTreePanel linksTreePanel = new LinksTreePanel(this);

	private final StatusbarPanel statusbarPanel = new StatusbarPanel();

	private final ConfigScreenPanel configScreenPanel = new ConfigScreenPanel();

	/**
	 * Copy-on-write, so windowClosing on the event dispatch thread can iterate while start adds
	 * elements from another thread; each iteration sees a snapshot and never throws
	 * ConcurrentModificationException.
	 */
	private final List<NetworkElement> networkElements = new CopyOnWriteArrayList<NetworkElement>();

	/** Creates the (empty) main window. */
	public MainFrame() {
		jbInit();
	}

	private void jbInit() {
		setTitle(GlobalResources.getLocalString("MainFrame.Title")); //$NON-NLS-1$
		// DISPOSE_ON_CLOSE leaves the JVM running when start is used on its own; main switches to
		// EXIT_ON_CLOSE afterwards.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		final JMenuBar menuBar = new JMenuBar();
		final JMenu fileMenu = new JMenu(GlobalResources.getLocalString("MainFrame.FileMenu")); //$NON-NLS-1$
		final JMenuItem exitItem = new JMenuItem(GlobalResources.getLocalString("MainFrame.ExitItem")); //$NON-NLS-1$
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Sends a window-closing event instead of disposing, so Exit takes the same path
				// as the close button: the listener below disconnects the elements, then the
				// default close operation runs.
				dispatchEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		final JMenu helpMenu = new JMenu(GlobalResources.getLocalString("MainFrame.HelpMenu")); //$NON-NLS-1$
		final JMenuItem aboutItem = new JMenuItem(GlobalResources.getLocalString("MainFrame.AboutItem")); //$NON-NLS-1$
		aboutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AboutDialog.showAboutDialog();
			}
		});
		fileMenu.add(exitItem);
		helpMenu.add(aboutItem);
		menuBar.add(fileMenu);
		menuBar.add(helpMenu);
		setJMenuBar(menuBar);
		addWindowListener(new WindowAdapter() {
			/** Disconnects every network element. */
			public void windowClosing(WindowEvent e) {
				for(NetworkElement ne : networkElements)
					ne.getConnectionManager().disconnect(false);
			}
		});
		final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, linksTreePanel, configScreenPanel);
		splitPane.setDividerLocation(250);
		getContentPane().setLayout(new GridBagLayout());
		// Row 0 takes all extra space; the status bar in row 1 has weighty 0, so it keeps its
		// preferred height and only stretches across.
		getContentPane().add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().add(statusbarPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		setSize(1200, 800);
	}

	/** @return the tree of NE links and their screens. */
	public LinksTreePanel getLinksTreePanel() {
		return linksTreePanel;
	}

	/** @return the status bar. */
	public StatusbarPanel getDefaultStatusbarPanel() {
		return statusbarPanel;
	}

	/** @return the panel that shows the selected screen. */
	public ConfigScreenPanel getConfigScreenPanel() {
		return configScreenPanel;
	}

	/** @return the managed network elements, in settings order. */
	public List<NetworkElement> getNetworkElements() {
		return networkElements;
	}

	/**
	 * Adds a network element to the window and connects to it (on the NE's TL1 worker).
	 *
	 * @param ne - the network element.
	 */
	public void addNetworkElement(NetworkElement ne) {
		// Listed before connect so the window listener can disconnect it even while connecting;
		// connect only queues work and returns at once.
		networkElements.add(ne);
		linksTreePanel.addNetworkElement(ne);
		ne.connect();
	}

	/**
	 * Opens the main window and connects to the NEs of a settings file: {@code ne.N.host},
	 * {@code ne.N.port}, {@code ne.N.user}, {@code ne.N.password} for N = 1, 2, ...
	 * Call it off the EDT.
	 *
	 * @param settingsFile - the settings file.
	 * @return the shown main window.
	 */
	public static MainFrame start(String settingsFile) {
		final Properties settings = new Properties();
		// The file is read before any window exists, so a missing or unreadable file ends start
		// with UncheckedIOException and no frame.
		try(Reader in = Files.newBufferedReader(Paths.get(settingsFile))) {
			settings.load(in);
		} catch(IOException e) {
			throw new UncheckedIOException("Cannot read the settings file " + settingsFile, e); //$NON-NLS-1$
		}
		// The one-element array lets the anonymous Runnable store the frame, and invokeAndWait
		// returns only after run finishes, so frame[0] is set for the loop below.
		final MainFrame[] frame = new MainFrame[1];
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					frame[0] = new MainFrame();
					GlobalResources.setTopFrame(frame[0]);
					frame[0].setVisible(true);
				}
			});
		} catch(InterruptedException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
		// Numbering must be contiguous: the loop stops at the first missing host, so with groups
		// 1, 2 and 4 only 1 and 2 are added. The port is required, while user and password default
		// to empty strings.
		for(int n = 1; settings.getProperty("ne." + n + ".host") != null; n++) { //$NON-NLS-1$ //$NON-NLS-2$
			final String p = "ne." + n + "."; //$NON-NLS-1$ //$NON-NLS-2$
			frame[0].addNetworkElement(new VersionNetworkElement(settings.getProperty(p + "host").trim(), //$NON-NLS-1$
					Integer.parseInt(settings.getProperty(p + "port").trim()), //$NON-NLS-1$
					settings.getProperty(p + "user", ""), settings.getProperty(p + "password", ""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return frame[0];
	}

	/**
	 * Starts the program.
	 *
	 * @param args - args[0]: the settings file (default pcgui.properties in the working directory).
	 */
	public static void main(String[] args) {
		// start runs on the main thread, off the event dispatch thread as it requires; then
		// closing the window also ends the program.
		final MainFrame frame = start(args.length > 0 ? args[0] : "pcgui.properties"); //$NON-NLS-1$
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
			}
		});
	}
}
