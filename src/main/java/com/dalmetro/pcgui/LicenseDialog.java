package com.dalmetro.pcgui;

import com.dalmetro.mlenum.LoginStatus;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.comp.CustomScrollPane;
import com.dalmetro.pcgui.comp.DialogButton;
import com.dalmetro.pcgui.comp.EntityTable;
import com.dalmetro.pcgui.comp.MessageLabel;
import com.dalmetro.tl1.TL1ErrorException;
import com.dalmetro.tl1.TimeoutException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Dialog to show the license to the user.
 * 
 * 
 */
public class LicenseDialog extends ModalDialog {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Message types.
	 */
	public static final int ERROR_MESSAGE = 1;

	public static final int WARNING_MESSAGE = 2;

	public static final int QUESTION_MESSAGE = 3;

	public static final int NOTIFICATION_MESSAGE = 4;

	private static final int MIN_WIDTH = 500;

	private static final int MIN_HEIGHT = 300;

	/**
	 * Shared instance for notifications and errors, created on first use and reused afterwards;
	 * createDialog and setDialogParameters reset its state before each use.
	 */
	private static LicenseDialog dialog;

	/**
	 * selection holds one of these two values; it starts as Cancel and becomes OK only through the
	 * button.
	 */
	private static final boolean OK = true;

	private static final boolean Cancel = false;

	/**
	 * Members
	 */
	private boolean selection;

	private Throwable thr;

	private JPanel jPanel1 = new JPanel();

	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	private MessageLabel ta_message = new MessageLabel();

	private JPanel p_buttons = new JPanel();

	private DialogButton b_OK = new DialogButton();

	JScrollPane excScroll = EntityTable.createScrollPaneForEntityTable();

	JTextArea excArea = new JTextArea();

	private Window parentWin;

	private CustomScrollPane jScrollPaneMessage = new CustomScrollPane();

	/**
	 * Shows a tool tip.
	 * 
	 * @param msg
	 *            - The message of the tool tip.
	 * @param ne
	 *            - The network element.
	 */
	public static void showToolTip(String msg, NetworkElement ne) {
		// Network elements with no link in the tree are skipped; the lookup runs twice, once to
		// test and once to set.
		if(GlobalResources.getTopFrame().getLinksTreePanel().getLinkByNetworkElement(ne) != null)
			GlobalResources.getTopFrame().getLinksTreePanel().getLinkByNetworkElement(ne).setToolTip(msg);
	}

	/**
	 * Shows the main log in status bar.
	 * 
	 * @param status
	 *            - best said by its specification.
	 * @param ne
	 *            - the network element.
	 */
	public static void showStatus(LoginStatus status, NetworkElement ne) {
		if(ne != null && ne.getTopFrame() != null) ne.getTopFrame().getDefaultStatusbarPanel().getNeStatus().setLoginStatus(
				ne.getKey(), status);
	}

	/**
	 * Shows entity connection view status.
	 * 
	 * @param status
	 *            - best said by its specification.
	 * @param ne
	 *            - the network element.
	 * @return the result of setting the connection view status, false if there is no network element.
	 */
	public static boolean showStatus(NEConnectionViewStatus status, NetworkElement ne) {
		// Returns false only when ne is null; otherwise the status panel's own result is passed
		// back.
		if(ne != null) return ne.getTopFrame().getDefaultStatusbarPanel().getNeStatus().setConnectionViewStatus(
				ne.getKey(), status, ne.getCurrStatus());
		return false;
	}

	/**
	 * Shows entity connection status.
	 * 
	 * @param status
	 *            - best said by its specification.
	 * @param ne
	 *            - the network element.
	 */
	public static void showStatus(NEConnectionStatus status, NetworkElement ne) {
		if(ne != null && ne.getTopFrame() != null) ne.getTopFrame().getDefaultStatusbarPanel().getNeStatus()
				.setConnectionStatus(ne.getKey(), status);
	}

	/**
	 * Clears the status of the network element.
	 * 
	 * @param ne
	 *            - the network element.
	 */
	public static void clearStatus(NetworkElement ne) {
		if(ne != null) ne.getTopFrame().getDefaultStatusbarPanel().getNeStatus().clearNeStatus(ne.getKey());
	}

	/**
	 * Shows Notification Dialog.
	 * 
	 * @param comp
	 *            - ancestor component.
	 * @param title
	 *            - title of the notification.
	 * @param theMessage
	 *            - the message of the notification.
	 */
	public static void showNotificationDialog(final Component comp, String title, final String theMessage) {
		// createDialog hides the button and clears the selection and exception, so the button must
		// be made visible again after it.
		createDialog();
		dialog.b_OK.setVisible(true);
		dialog.b_OK.setText(GlobalResources.getLocalString("MessageDialog.OKButton")); //$NON-NLS-1$
		dialog.setTitle(title);
		show(comp, theMessage, title);
	}

	/**
	 * Show Notification Dialog on a specified window.
	 * 
	 * @param win
	 *            - the specified window.
	 * @param message
	 *            - the message to display.
	 */
	public static void showNotificationOnJFrame(JFrame win, final String message) {
		// The frame becomes the owner only if the shared dialog does not exist yet; later calls
		// keep the first owner.
		createDialog(win);
		win.toFront();
		final String title = GlobalResources.getLocalString("NotificationDialog.Title"); //$NON-NLS-1$
		showNotificationDialog(win, title, message);
	}

	/**
	 * Shows Notification Dialog.
	 * 
	 * @param comp
	 *            - ancestor component.
	 * @param theMessage
	 *            - the message of the notification.
	 */
	public static void showNotificationDialog(final Component comp, final String theMessage) {
		final String title = GlobalResources.getLocalString("LicenseDialog.Title"); //$NON-NLS-1$
		showNotificationDialog(comp, title, theMessage);
	}

	/**
	 * Constructs a new dialog with expected parameters.
	 * 
	 * @param owner -
	 *            dialog's parent.
	 * @param modal -
	 *            indicates whether the dialog is modal.
	 */
	public LicenseDialog(JFrame owner, boolean modal) {
		super(owner, modal);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		setLocationRelativeTo(owner);
		addComponentListener(new ComponentAdapter() {
			/**
			 * sets the default button.
			 */
			public void componentShown(ComponentEvent e) {
				// Deferred to the event queue so the default button is set after the show has
				// finished.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getRootPane().setDefaultButton(b_OK);
					}
				});
			}
		});
	}

	/**
	 * Singleton to create this dialog.
	 * 
	 * @param comp -
	 *            parent.
	 */
	private static void createDialog(JFrame comp) {
		if(dialog == null) {
			dialog = new LicenseDialog(comp, true);
			dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		}
		setDialogParameters(dialog);
	}

	/**
	 * Shows a notification dialog.
	 * 
	 * @param theMessage -
	 *            message to dislay.
	 */
	public static void showNotificationDialog(String theMessage) {
		showNotificationDialog(GlobalResources.getTopFrame(), theMessage);
	}

	/**
	 * Shows a notification dialog.
	 * 
	 * @param comp
	 *            - parent.
	 * @param theMessage
	 *            - message to display.
	 * @param title
	 *            - title of dialog.
	 */
	private static void show(final Component comp, final String theMessage, final String title) {
		// Must run on the event thread; calls from other threads re-post themselves and return at
		// once, before the dialog appears.
		if(!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					show(comp, theMessage, title);
				}
			});
			return;
		}
		dialog.ta_message.setText(theMessage);
		dialog.setTitle(title);
		// With no component, the dialog is centred on screen by its current size, e.g. a 1920x1080
		// screen and a 500x300 dialog give (710, 390). setVisible repacks afterwards, so centring
		// uses the size from the previous pack.
		if(comp != null) dialog.setLocationRelativeTo(comp);
		else {
			final Dimension screan_size = Toolkit.getDefaultToolkit().getScreenSize();
			dialog.setLocation((screan_size.width - dialog.getWidth()) / 2, (screan_size.height - dialog.getHeight()) / 2);
		}
		dialog.setResizable(true);
		dialog.setVisible(true);
	}

	/**
	 * Constructs a new dialog, this dialog should be used in singleton mode.
	 */
	private LicenseDialog() {
		super(GlobalResources.getTopFrame());
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		addComponentListener(new ComponentAdapter() {
			/**
			 * sets the default button.
			 */
			public void componentShown(ComponentEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getRootPane().setDefaultButton(b_OK);
					}
				});
			}
		});
	}

	/**
	 * Constucts a new dialog
	 * 
	 * @param dlg -
	 *            parent.
	 * @param messageType -
	 *            type of dialog.
	 * @param theMessage -
	 *            message to display.
	 * @param title -
	 *            title of dialog.
	 */
	public LicenseDialog(JDialog dlg, int messageType, String theMessage, String title) {
		super(dlg);
		parentWin = dlg;
		setLocationRelativeTo(dlg);
		init(messageType, theMessage, title);
	}

	/**
	 * Constucts a new dialog
	 * 
	 * @param owner -
	 *            parent.
	 * @param messageType -
	 *            type of dialog.
	 * @param theMessage -
	 *            message to display.
	 * @param title -
	 *            title of dialog.
	 */
	public LicenseDialog(JFrame owner, int messageType, String theMessage, String title) {
		super(owner);
		parentWin = owner;
		setLocationRelativeTo(owner);
		init(messageType, theMessage, title);
	}

	/**
	 * Initializer for the constructor.
	 * 
	 * @param messageType -
	 *            type of dialog.
	 * @param theMessage -
	 *            message to display.
	 * @param title -
	 *            title of dialog.
	 */
	private void init(int messageType, String theMessage, String title) {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		hideException();
		ta_message.setText(theMessage);
		// QUESTION_MESSAGE sets no title, and only ERROR, WARNING and QUESTION change the button
		// text; other types keep the OK text from jbInit.
		switch(messageType) {
		case ERROR_MESSAGE:
			b_OK.setText(GlobalResources.getLocalString("MessageDialog.CloseButton")); //$NON-NLS-1$
			setTitle(GlobalResources.getLocalString("ErrorDialog.Title")); //$NON-NLS-1$
			break;
		case WARNING_MESSAGE:
			b_OK.setText(GlobalResources.getLocalString("MessageDialog.YesButton")); //$NON-NLS-1$
			setTitle(GlobalResources.getLocalString("WarningDialog.Title")); //$NON-NLS-1$
			break;
		case QUESTION_MESSAGE:
			b_OK.setText(GlobalResources.getLocalString("MessageDialog.YesButton")); //$NON-NLS-1$
			break;
		case NOTIFICATION_MESSAGE:
			setTitle(GlobalResources.getLocalString("NotificationDialog.Title")); //$NON-NLS-1$
			break;
		}
		// A non-null title always replaces the title chosen by message type.
		if(!(title == null)) {
			setTitle(title);
		}
		addComponentListener(new ComponentAdapter() {
			/**
			 * sets the default button.
			 */
			public void componentShown(ComponentEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getRootPane().setDefaultButton(b_OK);
					}
				});
			}
		});
	}

	/**
	 * Singleton implementation
	 */
	private static void createDialog() {
		// Runs on every use, not only on creation, so selection, exception and button visibility
		// from the previous message never carry over.
		if(dialog == null) {
			dialog = new LicenseDialog();
			dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		}
		dialog.selection = Cancel;
		dialog.thr = null;
		dialog.hideException();
		dialog.b_OK.setVisible(false);
	}

	/**
	 * Shows the fault exceptions.
	 */
	public void showException() {
		System.out.println("1. show"); //$NON-NLS-1$
		if(thr != null) {
			excArea.setText(""); //$NON-NLS-1$
			if(thr instanceof OperationFailedException) {
				System.out.println("2. OperationFailedException"); //$NON-NLS-1$
				// Every element is cast to Exception; elements other than TL1ErrorException or
				// TimeoutException add no text.
				LinkedList excList = ((OperationFailedException)thr).getOriginalExceptionList();
				ListIterator iter = excList.listIterator();
				while(iter.hasNext()) {
					System.out.println("3. enter lloop"); //$NON-NLS-1$
					Exception chainedExc = (Exception)iter.next();
					if(chainedExc instanceof TL1ErrorException) {
						System.out.println("4. instanceof TL1ErrorException"); //$NON-NLS-1$
						TL1ErrorException tl1Exc = (TL1ErrorException)chainedExc;
						excArea.append(MessageFormat.format(GlobalResources
								.getLocalString("MessageDialog.OperaionFailedException.TL1ErrorExceptionDetailsFormat"), tl1Exc //$NON-NLS-1$
								.getCommand(), tl1Exc.getTL1Error().getErrorCodeString(), tl1Exc.getTL1Error().getErrorDescription()));
					} else if(chainedExc instanceof TimeoutException) {
						TimeoutException timeExc = (TimeoutException)chainedExc;
						excArea.append(MessageFormat.format(GlobalResources
								.getLocalString("MessageDialog.OperaionFailedException.TimeoutExceptionDetailsFormat"), timeExc //$NON-NLS-1$
								.getCommand(), timeExc.getSourceInterface().getTID()));
					}
				}
			} else if(thr instanceof TL1ErrorException) {
				excArea.setText(""); //$NON-NLS-1$
				TL1ErrorException tl1Exc = (TL1ErrorException)thr;
				excArea.append(MessageFormat.format(GlobalResources
						.getLocalString("MessageDialog.OperaionFailedException.TL1ErrorExceptionDetailsFormat"), tl1Exc //$NON-NLS-1$
						.getCommand(), tl1Exc.getTL1Error().getErrorCodeString(), tl1Exc.getTL1Error().getErrorDescription()));
			} else {
				// Any other throwable is shown as its full stack trace.
				StringWriter strout = new StringWriter();
				PrintWriter out = new PrintWriter(strout);
				thr.printStackTrace(out);
				out.flush();
				excArea.setText(strout.toString());
				out.close();
			}
			// Repacking lets the window grow to include the exception pane.
			excScroll.setVisible(true);
			pack();
		}
	}

	/**
	 * Hides the communication exceptions.
	 */
	public void hideException() {
		if(excScroll != null) {
			excScroll.setVisible(false);
			pack();
		}
	}

	/**
	 * Performs de-allocation of this window and all implicated children.
	 */
	public void dispose() {
		// Only the JDialog and JFrame constructors that take a message type set parentWin; every
		// other instance repaints the top frame instead.
		super.dispose();
		if(parentWin != null) {
			parentWin.repaint();
		} else {
			GlobalResources.getTopFrame().repaint();
		}
	}

	/**
	 * Shows the dialog as well as pack the components.
	 */
	public void setVisible(boolean b) {
		if(b) {
			// The panel size is fixed on each show: width is max(500, button panel width + 44),
			// height 300.
			jPanel1.setPreferredSize(new Dimension(calcWidth(), calcHieght()));
			pack();
		}
		super.setVisible(b);
	}

	/**
	 * Calculates the default height of the license dialog.
	 * 
	 * @return the calculated height.
	 */
	private int calcHieght() {
		return MIN_HEIGHT;
	}

	/**
	 * Calculates the default width of the license dialog.
	 * Note that the width depends on the preferred width of the button panel.
	 * 
	 * @return the calculated width.
	 */
	private int calcWidth() {
		// For example, a button panel 200 wide gives max(500, 244) = 500, and one 600 wide gives
		// 644.
		return Math.max(MIN_WIDTH, p_buttons.getPreferredSize().width + 44);
	}

	/**
	 * Initialize the dialog's components.
	 */
	private void jbInit() throws Exception {
		jPanel1.setLayout(gridBagLayout1);
		jPanel1.setBackground(UIResources.getColorResource("MessageDialog.Window.BG")); //$NON-NLS-1$
		jPanel1.setBorder(BorderFactory.createLineBorder(UIResources.getColorResource("MessageDialog.Window.Border.COLOR"), 1)); //$NON-NLS-1$
		b_OK.setText(GlobalResources.getLocalString("MessageDialog.OKButton")); //$NON-NLS-1$
		b_OK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				b_OK_actionPerformed(e);
			}
		});
		p_buttons.setLayout(new FlowLayout());
		p_buttons.setOpaque(false);
		jScrollPaneMessage.setOpaque(false);
		ta_message.setOpaque(false);
		excScroll.setBackground(UIResources.getColorResource("Dialog.Window.BG")); //$NON-NLS-1$
		excScroll.getViewport().setBackground(UIResources.getColorResource("Dialog.Window.BG")); //$NON-NLS-1$
		excArea.setEditable(false);
		excArea.setBackground(UIResources.getColorResource("Dialog.Window.BG")); //$NON-NLS-1$
		excArea.setFont(new Font("Monospaced", Font.PLAIN, 12)); //$NON-NLS-1$
		excArea.setForeground(Color.black);
		excArea.setRows(15);
		excArea.setColumns(500);
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jScrollPaneMessage.getViewport().add(ta_message);
		ta_message.setAlignmentX((float).5);
		ta_message.setBackground(UIResources.getColorResource("Dialog.Window.BG")); //$NON-NLS-1$
		jScrollPaneMessage.setBackground(UIResources.getColorResource("Dialog.Window.BG")); //$NON-NLS-1$
		jScrollPaneMessage.getViewport().setBackground(jScrollPaneMessage.getBackground());
		jScrollPaneMessage.setScrollArrowButtonsColor(UIResources.getColorResource("Tree.ScrollBar.ArrowButton.COLOR")); //$NON-NLS-1$
		jScrollPaneMessage.setBorder(null);
		jScrollPaneMessage.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		p_buttons.add(b_OK, null);
		// The exception pane sits outside jPanel1, so showing or hiding it does not change
		// jPanel1's fixed preferred size.
		getContentPane().add(excScroll, BorderLayout.SOUTH);
		excScroll.getViewport().add(excArea, null);
		jPanel1.add(p_buttons, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(8, 0, 5, 0), 0, 0));
		// The message occupies column 1 while the button row spans both columns.
		jPanel1.add(jScrollPaneMessage, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(22, 12, 0, 30), 0, 0));
		b_OK.setFont(UIResources.getFontResource("MessageDialog.Button.FONT")); //$NON-NLS-1$
		b_OK.setForeground(UIResources.getColorResource("MessageDialog.Button.FG")); //$NON-NLS-1$
		b_OK.setPreferredSize(new Dimension(100, 19));
	}

	/**
	 * Append to error message dialog according to the specified string.
	 * 
	 * @param comp
	 *            - ancestor component.
	 * @param theMessage
	 *            - new error string.
	 */
	public static synchronized void appendMessageToErrorDialog(Component comp, String theMessage) {
		// The shared instance is created here only when absent; an existing hidden instance is
		// reused without a reset, but showTheErrorDialog then clears its throwable.
		if(dialog == null) createDialog();
		if(dialog.isVisible()) {
			// Two newlines leave a blank line between the earlier message and the appended one.
			dialog.ta_message.append("\n"); //$NON-NLS-1$
			dialog.ta_message.append("\n"); //$NON-NLS-1$
			dialog.ta_message.append(theMessage);
		} else {
			showTheErrorDialog(dialog, comp, "", theMessage, null); //$NON-NLS-1$
		}
	}

	/**
	 * Benefit wrapper for the error dialog.
	 * 
	 * @param theDialog
	 *            - window's dialog.
	 * @param comp
	 *            - ancestor component.
	 * @param title
	 *            - title to be shown.
	 * @param message
	 *            - message to display.
	 * @param thr
	 *            - the error to keep with the dialog.
	 */
	private static void showTheErrorDialog(LicenseDialog theDialog, Component comp, String title, String message, Throwable thr) {
		// The throwable is only kept here; its details appear only when showException is called.
		theDialog.thr = thr;
		theDialog.b_OK.setVisible(true);
		theDialog.b_OK.setText(GlobalResources.getLocalString("MessageDialog.CloseButton")); //$NON-NLS-1$
		// A null or empty title gives just the error title; otherwise the caller's title follows
		// it after a dash.
		if(title == null || title.equals("")) { //$NON-NLS-1$
			show(theDialog, comp, message, GlobalResources.getLocalString("ErrorDialog.Title")); //$NON-NLS-1$
		} else {
			show(theDialog, comp, message, GlobalResources.getLocalString("ErrorDialog.Title") + " - " + title); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Shows a dialog.
	 * 
	 * @param dialogToShow
	 *            - the dialog.
	 * @param comp
	 *            - ancestor component.
	 * @param message
	 *            - message to display.
	 * @param title
	 *            - required title.
	 */
	private static void show(final LicenseDialog dialogToShow, final Component comp, final String message,
			final String title) {
		if(!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					show(dialogToShow, comp, message, title);
				}
			});
			return;
		}
		dialogToShow.ta_message.setText(message);
		dialogToShow.setTitle(title);
		if(comp != null) dialogToShow.setLocationRelativeTo(comp);
		else {
			final Dimension screan_size = Toolkit.getDefaultToolkit().getScreenSize();
			dialogToShow.setLocation((screan_size.width - dialogToShow.getWidth()) / 2,
					(screan_size.height - dialogToShow.getHeight()) / 2);
		}
		dialogToShow.setVisible(true);
	}

	/**
	 * Shows a not singleton dialog with the specified message and title.
	 * 
	 * @param message -
	 *            message to display.
	 * @param title -
	 *            title to display.
	 * @return true if OK was pressed, false otherwise.
	 */
	public static boolean showStandAloneWarningDialog(String message, String title) {
		return showStandAloneWarningDialog(GlobalResources.getTopFrame(), message, title);
	}

	/**
	 * Shows a not singleton dialog with the specified message and title.
	 * 
	 * @param comp
	 *            - ancestor component.
	 * @param message
	 *            - message to display.
	 * @param title
	 *            - title to display.
	 * @return true if OK was pressed, false otherwise.
	 */
	public static boolean showStandAloneWarningDialog(Component comp, String message, String title) {
		return showTheWarningDialog(createStandAloneDialog(), comp, message, title);
	}

	/**
	 * Benefit wrapper for warning dialog.
	 * 
	 * @param theDialog
	 *            - this dialog.
	 * @param comp
	 *            - ancestor component.
	 * @param message
	 *            - dialog.
	 * @param title
	 *            - dialog.
	 * @return the user's decision - true if OK was pressed, and false otherwise.
	 */
	private static boolean showTheWarningDialog(LicenseDialog theDialog, Component comp, String message, String title) {
		theDialog.b_OK.setVisible(true);
		theDialog.b_OK.setText(GlobalResources.getLocalString("MessageDialog.YesButton")); //$NON-NLS-1$
		if(title == null || title.equals("")) { //$NON-NLS-1$
			show(theDialog, comp, message, GlobalResources.getLocalString("WarningDialog.Title")); //$NON-NLS-1$
		} else {
			show(theDialog, comp, message, GlobalResources.getLocalString("WarningDialog.Title") + "  - " + title); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// This is the user's answer only when setVisible blocks until the dialog closes; when show
		// re-posts itself from another thread, this returns the reset value false.
		return theDialog.selection;
	}

	/**
	 * Creates a not singleton dialog.
	 */
	private static LicenseDialog createStandAloneDialog() {
		// Each standalone dialog is a new instance and is disposed, not hidden, on close, so
		// nothing is shared between warnings.
		final LicenseDialog messageDialog = new LicenseDialog();
		messageDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setDialogParameters(messageDialog);
		return messageDialog;
	}

	/**
	 * Sets the parameter of the dialog.
	 * 
	 * @param theDialog
	 *            to set.
	 */
	private static void setDialogParameters(LicenseDialog theDialog) {
		theDialog.selection = Cancel;
		theDialog.thr = null;
		theDialog.hideException();
		theDialog.b_OK.setVisible(false);
	}

	/**
	 * Action lister for OK.
	 */
	private void b_OK_actionPerformed(ActionEvent e) {
		// selection is set before dispose so that a caller reading it after the dialog closes sees
		// OK; closing by the window frame leaves it at Cancel.
		selection = OK;
		dispose();
	}

	/**
	 * @return true if OK was pressed, false otherwise.
	 */
	public boolean isConfirmed() {
		return selection;
	}
}
