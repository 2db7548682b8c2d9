/*
 * Sets up a whole application run for UI tests in a fixed order. First come standIn and addNe,
 * which collect properties text, then start writes settings.properties and calls MainFrame.start.
 * The static helpers poll, run code on the EDT, walk component trees and click buttons. close
 * drains and disconnects every NE, disposes all windows and clears the top frame, then stops the
 * StandIn processes.
 */
package com.dalmetro.pcgui;

import com.dalmetro.mlenum.NEConnectionStatus;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * UI test helper: starts NE stand-ins, writes a settings file, opens the real main window ({@link
 * MainFrame#start(String)}), waits, finds components, presses dialog buttons; close() ends all.
 */
public final class UiTestSupport implements AutoCloseable {

	private final Path dir;
	private final List<StandIn> standIns = new ArrayList<>();
	/**
	 * This collects the settings lines until start writes them out.
	 */
	private final StringBuilder settings = new StringBuilder();
	/**
	 * Counts the NEs added so far; property numbering starts at 1.
	 */
	private int nes;
	private MainFrame frame;

	/** @param dir a directory for the settings file (e.g. a JUnit @TempDir) */
	public UiTestSupport(Path dir) {
		this.dir = dir;
	}

	/** Starts a stand-in with the sample NE, one NE logged in as admin, and waits for the login. */
	public static UiTestSupport startLoggedIn(Path dir) throws IOException, InterruptedException {
		UiTestSupport ui = new UiTestSupport(dir);
		ui.addNe(ui.standIn(StandIn.ML744).getPort(), "admin", "admin");
		ui.start().awaitStatus(ui.getNe(0), NEConnectionStatus.LOGGED_IN);
		return ui;
	}

	/** Starts a stand-in (stopped by close()) and returns it. */
	public StandIn standIn(Path dataFile) throws IOException {
		StandIn s = StandIn.start(dataFile);
		standIns.add(s);
		return s;
	}

	/** Adds an NE on 127.0.0.1 to the settings; call before start(). */
	public UiTestSupport addNe(int port, String user, String password) {
		settings.append(String.format("ne.%1$d.host=127.0.0.1%nne.%1$d.port=%2$d%nne.%1$d.user=%3$s%nne.%1$d.password=%4$s%n",
				++nes, port, user, password));
		return this;
	}

	/** Writes the settings file and opens the main window with it. */
	public UiTestSupport start() throws IOException {
		Path file = dir.resolve("settings.properties");
		Files.writeString(file, settings);
		// This must come after every addNe call, because the file is written only here.
		frame = MainFrame.start(file.toString());
		return this;
	}

	/** @return the main window */
	public MainFrame getFrame() {
		return frame;
	}

	/** @return the i-th NE of the settings (from 0) */
	public NetworkElement getNe(int i) {
		return frame.getNetworkElements().get(i);
	}

	/** Waits until the NE has the status and the EDT has shown it. */
	public void awaitStatus(NetworkElement ne, NEConnectionStatus status) throws InterruptedException {
		// The status is polled first, then the worker is drained. The empty EDT task runs after
		// any UI updates already queued, so they are visible when this returns.
		waitUntil("status " + status + " of " + ne.getKey(), () -> ne.getCurrStatus() == status);
		StandIn.awaitWorker(ne);
		onEdt(() -> null);
	}

	/** Polls the condition (every 50 ms, at most 30 s); fails with what when it stays false. */
	public static void waitUntil(String what, BooleanSupplier cond) throws InterruptedException {
		// The condition is checked before each 50 ms sleep and the deadline after a false result.
		// A condition true at the first check returns at once.
		for(long end = System.currentTimeMillis() + 30000; !cond.getAsBoolean(); Thread.sleep(50))
			if(System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
	}

	/** Runs c on the EDT, waits and returns its result (call off the EDT). */
	public static <T> T onEdt(Callable<T> c) {
		FutureTask<T> task = new FutureTask<>(c);
		// Called on the EDT itself, get would wait forever for a task queued behind the current
		// one.
		SwingUtilities.invokeLater(task);
		try {
			return task.get();
		} catch(Exception e) {
			// Exceptions thrown by c come back wrapped and fail the test as an AssertionError.
			throw new AssertionError(e);
		}
	}

	/** @return the first component of the class under root that matches, or null (call on the EDT) */
	public static <T extends Component> T find(Component root, Class<T> cls, Predicate<T> p) {
		// The search is depth-first with the root tested first, so the first match in tree order
		// is returned.
		if(cls.isInstance(root) && p.test(cls.cast(root))) return cls.cast(root);
		for(Component c : root instanceof Container ? ((Container)root).getComponents() : new Component[0]) {
			T t = find(c, cls, p);
			if(t != null) return t;
		}
		return null;
	}

	/** @return the texts of all labels, buttons and text components under root, one a line */
	public static String allText(Component root) {
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			// The predicate always answers false, so the walk visits every component. Non-text
			// components add empty lines, and a null text is appended as "null".
			find(root, Component.class, c -> {
				String t = c instanceof JLabel ? ((JLabel)c).getText() : c instanceof AbstractButton ? ((AbstractButton)c).getText()
						: c instanceof JTextComponent ? ((JTextComponent)c).getText() : "";
				sb.append(t).append('\n');
				return false;
			});
			return sb.toString();
		});
	}

	/** Waits for a visible dialog whose title contains the text, and returns it. */
	public static Dialog awaitDialog(String title) throws InterruptedException {
		Dialog[] found = new Dialog[1];
		// The lambda stores its find in the array so the polled result can be returned afterwards.
		waitUntil("a dialog titled " + title, () -> (found[0] = onEdt(() -> {
			for(Window w : Window.getWindows())
				if(w instanceof Dialog && w.isShowing() && ((Dialog)w).getTitle().contains(title)) return (Dialog)w;
			return null;
		})) != null);
		return found[0];
	}

	/** Clicks the visible button with the text under root, later on the EDT (it may open a modal dialog). */
	public static void press(Component root, String text) {
		AbstractButton b = onEdt(() -> find(root, AbstractButton.class, x -> x.isShowing() && text.equals(x.getText())));
		// The click is queued for later, because a button that opens a modal dialog would
		// otherwise block this thread. No match fails with "no button" and the text.
		SwingUtilities.invokeLater(Objects.requireNonNull(b, "no button " + text)::doClick);
	}

	/** Lets the NEs finish their TL1 work, disconnects them, disposes all windows, stops the stand-ins. */
	@Override
	public void close() {
		// With no frame (start never called), there are no NEs to drain. Otherwise each worker
		// finishes before its disconnect.
		for(NetworkElement ne : frame == null ? List.<NetworkElement>of() : frame.getNetworkElements()) {
			StandIn.awaitWorker(ne);
			ne.getConnectionManager().disconnect(false);
		}
		onEdt(() -> {
			for(Window w : Window.getWindows()) w.dispose();
			// Clearing the top frame lets the next StandIn.connect create a fresh MainFrame.
			GlobalResources.setTopFrame(null);
			return null;
		});
		for(StandIn s : standIns) s.stop();
	}
}
