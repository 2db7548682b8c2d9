/*
 * Drives the lifecycle of one network element's TL1 session. Connecting, logging in, reading
 * entities and tearing down run as tasks on the element's own worker, so they never overlap; each
 * status change is stored at once and shown later on the event dispatch thread through
 * LicenseDialog. doConnect moves the status from CONNECTING to CONNECTED to LOGGED_IN, and fail,
 * closeLink and linkClosed each null the session before destroying the entities.
 */
package com.dalmetro.pcgui;

import com.dalmetro.mlenum.LoginStatus;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.tl1.TL1ErrorException;
import com.dalmetro.tl1.TL1Interface;
import com.dalmetro.tl1.TimeoutException;
import com.talnoTec.metalight.MetaLightNE;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

/**
 * The connection to one NE: the socket, the ACT-USER login, the NE's TL1 worker and, once logged
 * in, its {@link MetaLightNE}. A failed connection or login ends in the FAILED status and an error
 * message.
 */
public class NetworkElement {

	/** Time allowed to open the TCP connection, in milliseconds. */
	public static final int CONNECT_TIMEOUT = 5000;

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	/**
	 * Created here, so constructing an element starts its daemon worker thread even if connect is
	 * never called.
	 */
	private final TL1Worker worker;
	private final ConnectionManager connectionManager = new ConnectionManager(this);
	/**
	 * Volatile because these are written on the worker and read from the event dispatch thread and
	 * other threads.
	 */
	private volatile TL1Interface tl1Interface;
	private volatile MetaLightNE metaLightNE;
	private volatile NEConnectionStatus currStatus = NEConnectionStatus.DISCONNECTED;

	/**
	 * @param host the NE's address
	 * @param port the NE's TL1 port
	 * @param user the user for ACT-USER
	 * @param password the password for ACT-USER
	 */
	public NetworkElement(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.worker = new TL1Worker("TL1 worker " + host + ":" + port);
	}

	/** @return "host:port", the NE's key in the status bar */
	public String getKey() {
		return host + ":" + port;
	}

	/** @return the NE's TID once logged in, else null */
	public String getTID() {
		TL1Interface i = tl1Interface;
		// Reads the field once so a session cleared between check and use cannot cause a
		// NullPointerException; an empty TID counts as none.
		return i == null || i.getTID().isEmpty() ? null : i.getTID();
	}

	/** @return the TID, or the key before login */
	public String getName() {
		return getTID() != null ? getTID() : getKey();
	}

	/** @return the connection status */
	public NEConnectionStatus getCurrStatus() {
		return currStatus;
	}

	/** @return the main window, or null when there is none */
	public MainFrame getTopFrame() {
		return GlobalResources.getTopFrame();
	}

	/** @return the worker thread on which this NE's TL1 work runs */
	public TL1Worker getTL1Worker() {
		return worker;
	}

	/** @return the manager that disconnects this NE */
	public ConnectionManager getConnectionManager() {
		return connectionManager;
	}

	/** @return the NE's entities, null unless logged in */
	public MetaLightNE getMetaLightNE() {
		return metaLightNE;
	}

	/** @return the TL1 session, null unless connected */
	public TL1Interface getInterface() {
		return tl1Interface;
	}

	/**
	 * Connects and logs in on the TL1 worker (this method returns at once): opens the socket, sends
	 * ACT-USER, creates the MetaLightNE from the NE's answers and calls {@link #loggedIn()}.
	 */
	public void connect() {
		worker.invokeLater(new Runnable() {
			public void run() {
				doConnect();
			}
		});
	}

	/**
	 * Called on the TL1 worker after the login, once the MetaLightNE exists. Does nothing here.
	 */
	protected void loggedIn() {
	}

	private void doConnect() {
		// A second queued connect finds the session and does nothing.
		if(tl1Interface != null) return;
		onEDT(new Runnable() {
			public void run() {
				LicenseDialog.clearStatus(NetworkElement.this);
			}
		});
		setStatus(NEConnectionStatus.CONNECTING);
		final Socket socket = new Socket();
		try {
			// A refused or timed-out socket fails with atLogin false, so the login status is left
			// as it was.
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
		} catch(IOException exc) {
			close(socket);
			fail(MessageFormat.format(GlobalResources.getLocalString("NetworkElement.ConnectFailedFormat"),
					getKey(), exc.getMessage()), false);
			return;
		}
		try {
			tl1Interface = new TL1Interface(socket, worker, new Runnable() {
				public void run() {
					linkClosed(socket);
				}
			});
			setStatus(NEConnectionStatus.CONNECTED);
			showLoginStatus(LoginStatus.LOGGING_IN);
			tl1Interface.login(user, password);
		} catch(TL1ErrorException exc) {
			// The NE rejected the login; the message carries its error code and description.
			fail(MessageFormat.format(GlobalResources.getLocalString("NetworkElement.LoginFailedFormat"), getKey(),
					exc.getTL1Error().getErrorCodeString(), exc.getTL1Error().getErrorDescription()), true);
			return;
		} catch(IOException | TimeoutException exc) {
			close(socket);
			fail(MessageFormat.format(GlobalResources.getLocalString("NetworkElement.ConnectFailedFormat"),
					getKey(), exc.getMessage()), true);
			return;
		}
		try {
			// Set before the entities are read so that a link loss reported meanwhile passes
			// linkClosed's LOGGED_IN check; its handler is queued on this worker and runs after
			// this task.
			currStatus = NEConnectionStatus.LOGGED_IN;
			metaLightNE = MetaLightNE.create(this, tl1Interface);
		} catch(RuntimeException exc) {
			// Any runtime failure while reading the entities is printed and turns the attempt into
			// a failed login.
			exc.printStackTrace();
			fail(MessageFormat.format(GlobalResources.getLocalString("NetworkElement.ReadFailedFormat"),
					getName(), exc.getMessage()), true);
			return;
		}
		setStatus(NEConnectionStatus.LOGGED_IN);
		showLoginStatus(LoginStatus.LOGGED_IN);
		onEDT(new Runnable() {
			public void run() {
				LicenseDialog.showToolTip(MessageFormat.format(
						GlobalResources.getLocalString("NetworkElement.ToolTipFormat"), getName(), getKey()),
						NetworkElement.this);
			}
		});
		loggedIn();
	}

	/**
	 * Closes the link and destroys the entities; the status becomes DISCONNECTED. Called by the
	 * ConnectionManager.
	 */
	void closeLink() {
		TL1Interface i = tl1Interface;
		// Cleared before closing, so the close callback's linkClosed finds no session and does
		// nothing.
		tl1Interface = null;
		destroyEntities();
		if(i != null) i.close();
		setStatus(NEConnectionStatus.DISCONNECTED);
		showLoginStatus(LoginStatus.LOGGED_OUT);
	}

	/** The link closed by itself (the NE went away). */
	private void linkClosed(Socket socket) {
		TL1Interface i = tl1Interface;
		// Ignored unless logged in, so a link ending during connect or login, which fail reports
		// itself, gives no second message.
		if(i == null || currStatus != NEConnectionStatus.LOGGED_IN) return;
		worker.invokeLater(new Runnable() {
			public void run() {
				// Checked again on the worker because closeLink or fail may have run in between; a
				// session that is still connected is left alone.
				if(tl1Interface == null || tl1Interface.isConnected()) return;
				// Taken before clearing the session, since getName then falls back from the TID to
				// host:port.
				String name = getName();
				tl1Interface = null;
				destroyEntities();
				setStatus(NEConnectionStatus.DISCONNECTED);
				showLoginStatus(LoginStatus.LOGGED_OUT);
				showError(MessageFormat.format(GlobalResources.getLocalString("NetworkElement.LinkLostFormat"), name));
			}
		});
	}

	private void destroyEntities() {
		MetaLightNE m = metaLightNE;
		// Cleared before loggedOut runs, so the hook sees getMetaLightNE() return null; loggedOut
		// runs only if entities were created, never after a failed login.
		metaLightNE = null;
		if(m != null) {
			loggedOut();
			m.destroy();
		}
	}

	/**
	 * Called on the TL1 worker when the logged-in NE's link ends, before its entities are
	 * destroyed. Does nothing here.
	 */
	protected void loggedOut() {
	}

	/** Ends a failed attempt: closes the link, FAILED status, error message. */
	private void fail(String message, boolean atLogin) {
		TL1Interface i = tl1Interface;
		tl1Interface = null;
		destroyEntities();
		if(i != null) i.close();
		setStatus(NEConnectionStatus.FAILED);
		if(atLogin) showLoginStatus(LoginStatus.LOGIN_FAILED);
		showError(message);
	}

	private void setStatus(final NEConnectionStatus status) {
		// Stored at once on the calling thread; the display follows later on the event dispatch
		// thread.
		currStatus = status;
		onEDT(new Runnable() {
			public void run() {
				LicenseDialog.showStatus(status, NetworkElement.this);
			}
		});
	}

	private void showLoginStatus(final LoginStatus status) {
		onEDT(new Runnable() {
			public void run() {
				LicenseDialog.showStatus(status, NetworkElement.this);
			}
		});
	}

	/** Shows an error message in the error dialog. */
	private void showError(final String message) {
		// The frame is looked up only when the task runs on the event dispatch thread.
		System.err.println(message);
		onEDT(new Runnable() {
			public void run() {
				LicenseDialog.appendMessageToErrorDialog(getTopFrame(), message);
			}
		});
	}

	private static void onEDT(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	private static void close(Socket s) {
		try {
			s.close();
		} catch(IOException exc) {
			// nothing to do
		}
	}

	@Override
	public String toString() {
		return getName();
	}
}
