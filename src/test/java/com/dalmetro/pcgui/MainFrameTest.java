/*
 * Drives the real main window against StandIn processes and checks what the user sees. It covers
 * tree tool tips and status-bar texts after a login, the error messages for a wrong password, a
 * refused port and a silent port, the About and notice dialogs, and the yes or no result of the
 * warning dialog. Every Swing read goes through onEdt, and polling uses waitUntil because logins
 * complete asynchronously.
 */
package com.dalmetro.pcgui;

import static com.dalmetro.pcgui.UiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalmetro.mlenum.NEConnectionStatus;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main window, its NE status and its messages, against the NE stand-in. */
class MainFrameTest {

	@TempDir
	Path dir;

	@Test
	void theNeLogsInWithItsLinkAndStatus() throws Exception {
		try(UiTestSupport ui = UiTestSupport.startLoggedIn(dir)) {
			String key = ui.getNe(0).getKey();
			JTree tree = ui.getFrame().getLinksTreePanel().getTree();
			// The tooltip is read by sending a synthetic mouse-move 2 px inside row 0's bounds.
			// The test polls because the "Logged in" text appears only after the status event
			// reaches the tree.
			waitUntil("the tool tip", () -> onEdt(() -> {
				Rectangle r = tree.getRowBounds(0);
				return tree.getToolTipText(new MouseEvent(tree, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false));
			}).equals("NE-744 (" + key + "): Logged in"));
			assertEquals("NE-744", onEdt(() -> tree.getPathForRow(0).getLastPathComponent().toString()));
			assertEquals(key + ": Logged in", ui.getFrame().getDefaultStatusbarPanel().getNeStatus().getStatusText(key));
		}
	}

	@Test
	void aWrongPasswordOrNoNeFailsWithAMessage() throws Exception {
		// The port is bound and at once released, so a connect to it is refused.
		ServerSocket gone = new ServerSocket(0);
		gone.close();
		// Backlog 1 on loopback: the connect succeeds but nothing ever replies, so the login can
		// only time out.
		try(ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				UiTestSupport ui = new UiTestSupport(dir)) {
			// NE 0 has the wrong password, NE 1 has no listener and NE 2 gets no reply, in that
			// order for keys 0 to 2.
			ui.addNe(ui.standIn(StandIn.ML744).getPort(), "admin", "wrong").addNe(gone.getLocalPort(), "admin", "admin")
					.addNe(silent.getLocalPort(), "admin", "never-shown").start();
			for(int i = 0; i < 3; i++) ui.awaitStatus(ui.getNe(i), NEConnectionStatus.FAILED);
			String key0 = ui.getNe(0).getKey(), key1 = ui.getNe(1).getKey(), key2 = ui.getNe(2).getKey();
			NeStatusPanel bar = ui.getFrame().getDefaultStatusbarPanel().getNeStatus();
			assertEquals(key0 + ": Connection failed, Login failed", bar.getStatusText(key0));
			assertEquals(key1 + ": Connection failed", bar.getStatusText(key1));
			assertEquals(key0 + ": Connection failed, Login failed",
					ui.getFrame().getLinksTreePanel().getLinkByNetworkElement(ui.getNe(0)).getToolTip());
			// each NE's status stands whole in the status bar
			for(String key : new String[] { key0, key1, key2 }) {
				JLabel line = onEdt(() -> find(bar, JLabel.class, l -> l.getText().equals(bar.getStatusText(key))));
				assertNotNull(line, key);
				// A label narrower than its preferred width would be cut off, so this checks that
				// the whole status text fits.
				assertTrue(onEdt(() -> line.getWidth() >= line.getPreferredSize().width), key);
			}
			Dialog d = awaitDialog("Error");
			waitUntil("the messages", () -> allText(d).contains("Login to " + key0 + " failed: PICC")
					&& allText(d).contains("Cannot connect to " + key1)
					&& allText(d).contains("Cannot connect to " + key2 + ": No answer from " + key2 + " to ACT-USER"));
			// The password given for NE 2 must not leak into any error text.
			assertFalse(allText(d).contains("never-shown"), "the password");
			press(d, "Close");
			waitUntil("the error dialog closed", () -> !onEdt(d::isShowing));
		}
	}

	@Test
	void aboutShowsTheReleaseAndTheNotice() throws Exception {
		try(UiTestSupport ui = new UiTestSupport(dir).start()) {
			// invokeLater keeps the test thread free while the modal About dialog blocks the EDT.
			SwingUtilities.invokeLater(ui.getFrame().getJMenuBar().getMenu(1).getItem(0)::doClick);
			Dialog about = awaitDialog("About");
			String release = VersionSupport.getMetaASSISTVersion();
			// The release must look like "1.2" or "1.2.3" and the build must be all digits. A
			// failure prints the release.
			assertTrue(release.matches("\\d+(\\.\\d+)+") && VersionSupport.getMetaASSISTBuild().matches("\\d+"), release);
			assertTrue(allText(about).contains(release + " (build " + VersionSupport.getMetaASSISTBuild() + ")"));
			press(about, "Advanced");
			Dialog notice = awaitDialog("Information");
			assertTrue(allText(notice).contains(GlobalResources.getLocalString("AboutDialog.Notice")));
			press(notice, "OK");
			waitUntil("the notice closed", () -> !onEdt(notice::isShowing));
			press(about, "Close");
			waitUntil("About closed", () -> !onEdt(about::isShowing));
		}
	}

	@Test
	void theWarningReturnsTheUsersAnswer() throws Exception {
		try(UiTestSupport ui = new UiTestSupport(dir).start()) {
			// Pressing Yes must give true; closing the window with the window-close event must
			// give false.
			assertTrue(answer(d -> press(d, "Yes")));
			assertFalse(answer(d -> SwingUtilities.invokeLater(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)))));
		}
	}

	/**
	 * The modal warning is opened through invokeLater, so the test thread can act on it while the
	 * EDT waits. The future then carries the answer back, with a 30 s limit.
	 */
	private static boolean answer(Consumer<Dialog> user) throws Exception {
		CompletableFuture<Boolean> result = new CompletableFuture<>();
		SwingUtilities.invokeLater(() -> result.complete(LicenseDialog.showStandAloneWarningDialog("Go on?", "Test")));
		// The expected title has two spaces before the dash.
		user.accept(awaitDialog("Warning  - Test"));
		return result.get(30, TimeUnit.SECONDS);
	}
}
