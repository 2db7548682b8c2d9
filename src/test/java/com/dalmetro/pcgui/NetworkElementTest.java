/*
 * Checks how a NetworkElement fails against a StandIn process. An edit that the data file makes
 * the NE deny must throw TL1ErrorException with the NE's code and command. After the process
 * stops, commands must end with TimeoutException and the NE must end up disconnected with no
 * MetaLightNE. Error dialogs opened by these failures are hidden after each test when a display
 * exists.
 */
package com.dalmetro.pcgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.tl1.TL1ErrorException;
import com.dalmetro.tl1.TL1Interface;
import com.dalmetro.tl1.TimeoutException;
import com.dalmetro.util.IPAddress;
import com.talnoTec.metalight.Radius;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The TL1 link's error paths against the NE stand-in.
 */
class NetworkElementTest {

	@TempDir
	Path dir;

	/** Closes the error dialogs the failures opened (when there is a display). */
	@AfterEach
	void closeErrorDialogs() throws Exception {
		// With no display, no dialog can have been shown, so there is nothing to close.
		if(GraphicsEnvironment.isHeadless()) return;
		SwingUtilities.invokeAndWait(() -> {
			for(Window w : Window.getWindows()) {
				if(w instanceof LicenseDialog) w.setVisible(false);
			}
		});
	}

	@Test
	void aDeniedEditThrowsWithTheNEsCode() throws Exception {
		// In multiline mode, ",DENY=SDNC" is appended to every line that starts with
		// "RADIUS-CLIENT". The test expects the process then to answer the edit with code SDNC.
		String data = Files.readString(StandIn.ML744).replaceAll("(?m)^(RADIUS-CLIENT .*)$", "$1,DENY=SDNC");
		try(StandIn s = StandIn.start(dir, "deny.txt", data)) {
			NetworkElement ne = StandIn.connect(new NetworkElement("127.0.0.1", s.getPort(), "admin", "admin"));
			assertEquals(NEConnectionStatus.LOGGED_IN, ne.getCurrStatus());
			Radius r = ne.getMetaLightNE().getRadius();
			r.setServer(IPAddress.valueOf("10.0.0.9"));
			TL1ErrorException e = assertThrows(TL1ErrorException.class, r::update);
			assertEquals("SDNC", e.getTL1Error().getErrorCodeString());
			assertTrue(e.getTL1Error().getErrorDescription().length() > 0);
			// The exception carries the command sent, so the message can name it.
			assertTrue(e.getCommand().startsWith("ED-RADIUS-CLIENT"));

			// the NE goes away: commands end at once with a TimeoutException naming the TID
			TL1Interface link = ne.getInterface();
			s.stop();
			TimeoutException t = assertThrows(TimeoutException.class, () -> link.executeCommand("RTRV-NE:::;"));
			assertEquals("NE-744", t.getSourceInterface().getTID());
			// The NE is polled for up to 50 x 100 ms = 5 s to reach DISCONNECTED.
			for(int i = 0; i < 50 && ne.getCurrStatus() != NEConnectionStatus.DISCONNECTED; i++) Thread.sleep(100);
			// Draining the worker lets any queued status work finish before the final asserts.
			StandIn.awaitWorker(ne);
			assertEquals(NEConnectionStatus.DISCONNECTED, ne.getCurrStatus());
			assertNull(ne.getMetaLightNE());
		}
	}
}
