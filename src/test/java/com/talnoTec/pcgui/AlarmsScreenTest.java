/*
 * Exercises the alarms screen end to end: UiTestSupport runs a StandIn and the main window,
 * openScreen waits for the login and selects the alarms screen in the tree, and table finds its
 * AlarmsTables. The StandIn then pushes autonomous reports through send, and the test polls row
 * counts and cells until the screen has caught up. Every Swing read goes through onEdt, so it runs
 * on the event thread that also updates the tables.
 */
package com.talnoTec.pcgui;

import static com.dalmetro.pcgui.UiTestSupport.allText;
import static com.dalmetro.pcgui.UiTestSupport.onEdt;
import static com.dalmetro.pcgui.UiTestSupport.press;
import static com.dalmetro.pcgui.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.talnoTec.pcgui.model.config.AlarmsModel;
import com.talnoTec.pcgui.view.AlarmsTable;
import com.talnoTec.pcgui.view.config.AlarmsView;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The alarms screen (job 9) through the main window against the NE stand-in. */
class AlarmsScreenTest {

	@TempDir
	Path dir;

	@Test
	void currentAlarmsReportsClearAndHistory() throws Exception {
		try (UiTestSupport ui = new UiTestSupport(dir)) {
			StandIn s = ui.standIn(StandIn.ML744);
			AlarmsView view = openScreen(ui.addNe(s.getPort(), "admin", "admin").start());
			// The tables are told apart only by their order in the component tree.
			AlarmsTable current = table(view, 0), events = table(view, 1), history = table(view, 2);

			awaitRows(current, 2);
			// The last two columns are date and time; the values come from the sample NE's ETH-1
			// alarm.
			assertEquals(List.of("ETH-1", "MJ", "LOS", "SA", "12-15", "04-00-00", "Loss of signal"), row(current, 0));
			assertEquals("HSL-1", cell(current, 1, 0));
			String text = allText(ui.getFrame());
			assertTrue(text.contains("Alarms of NE-744 (CO)"), text);
			assertTrue(text.contains("External controls:\nYes"), text);
			// History is shown on this sample; on the older NE in the last test it is hidden.
			assertTrue(onEdt(history::isShowing));
			awaitRows(history, 2);
			assertEquals("ETH-2", cell(history, 0, 0));
			assertEquals(0, rows(events));

			// The report carries no date or time, so the event row shows empty text in those two
			// columns.
			s.send("*C ALM ETH \"ETH-3:NTFCNCDE=CR,CONDTYPE=LOS,SRVEFF=SA,DESC=\\\"Loss of signal\\\"\"");
			awaitRows(events, 1);
			assertEquals(List.of("ETH-3", "CR", "LOS", "SA", "", "", "Loss of signal"), row(events, 0));

			// Clear empties the event buffer and the program's copy of the history log
			press(view, "Clear");
			awaitRows(events, 0);
			awaitRows(history, 0);
			// The NE still holds its two history records, so refreshing brings them back: Clear
			// only touched the program's side.
			press(view, "Refresh history");
			awaitRows(history, 2);
			// The critical ETH-3 alarm has joined the two current ones and survives Clear.
			assertEquals(3, rows(current), "the reported alarm stays current");
		}
	}

	@Test
	void anAlarmReportRereadsTheCurrentAlarmsAnEventDoesNot() throws Exception {
		try (UiTestSupport ui = new UiTestSupport(dir)) {
			StandIn s = ui.standIn(StandIn.ML744);
			AlarmsView view = openScreen(ui.addNe(s.getPort(), "admin", "admin").start());
			AlarmsTable current = table(view, 0), events = table(view, 1);
			awaitRows(current, 2);

			// the NE drops an alarm unreported: an event report leaves the list, an alarm report re-reads it
			ui.getNe(0).getInterface().executeCommand("DLT-ALM::HSL-1:;");
			// An EVT report only adds an event and leaves the current list as it was, so HSL-1 is
			// still in row 1.
			s.send("EVT EQPT \"SDU-1:CONDTYPE=RESTART,DESC=\\\"Warm restart\\\"\"");
			awaitRows(events, 1);
			assertEquals("HSL-1", cell(current, 1, 0));
			s.send("ALM GBE \"GBE-1:NTFCNCDE=MN,CONDTYPE=LOS\"");
			// An ALM report makes the screen read the current alarms from the NE again, which no
			// longer hold HSL-1.
			waitUntil("the re-read alarms", () -> "GBE-1".equals(cell(current, 1, 0)));
			awaitRows(events, 2);
			// Newest events come first: GBE-1 above SDU-1, whose description is in column 6.
			assertEquals("GBE-1", cell(events, 0, 0));
			assertEquals("SDU-1", cell(events, 1, 0));
			assertEquals("Warm restart", cell(events, 1, 6));
			assertEquals(2, rows(current));
		}
	}

	@Test
	void anOlderNeHasNoHistoryAndDefaultsWithoutSystemParams() throws Exception {
		// Lowers software and TL1 versions to 5.2 and blanks the SYS lines, so the screen must
		// work without history and without system parameters.
		String data = Files.readString(StandIn.ML744).replaceAll("SWVER=8\\.4", "SWVER=5.2")
				.replaceAll("TL1VER=8\\.41", "TL1VER=5.2").replaceAll("(?m)^SYS .*$", "");
		try (UiTestSupport ui = new UiTestSupport(dir)) {
			Path file = Files.writeString(dir.resolve("old.txt"), data);
			StandIn s = ui.standIn(file);
			AlarmsView view = openScreen(ui.addNe(s.getPort(), "admin", "admin").start());
			awaitRows(table(view, 0), 2);
			assertFalse(onEdt(table(view, 2)::isShowing));
			String text = allText(view);
			// Without SYS records the external controls show No, and alarm reports still reach the
			// event buffer.
			assertTrue(text.contains("External controls:\nNo"), text);
			s.send("ALM ETH \"ETH-1:NTFCNCDE=MJ,CONDTYPE=LOS\"");
			awaitRows(table(view, 1), 1);
		}
	}

	/** Waits for the login, selects the NE's alarms screen in the tree and returns its view. */
	private static AlarmsView openScreen(UiTestSupport ui) throws InterruptedException {
		ui.awaitStatus(ui.getNe(0), NEConnectionStatus.LOGGED_IN);
		VersionNetworkElement ne = (VersionNetworkElement) ui.getNe(0);
		// selectModel runs on the event thread and returns whether the NE's alarms model could be
		// selected.
		assertTrue(onEdt(() -> ui.getFrame().getLinksTreePanel().selectModel(ne, AlarmsModel.class)));
		// The view appears some time after the selection, so the panel's current view is polled
		// until it is an AlarmsView.
		waitUntil("the alarms view", () -> onEdt(() -> ui.getFrame().getConfigScreenPanel().getCurrentConfigView()) instanceof AlarmsView);
		return (AlarmsView) onEdt(() -> ui.getFrame().getConfigScreenPanel().getCurrentConfigView());
	}

	/** @return the view's i-th alarms table: 0 current alarms, 1 event buffer, 2 history */
	private static AlarmsTable table(AlarmsView view, int i) {
		List<AlarmsTable> found = new ArrayList<>();
		// The list is filled on the event thread and read once onEdt has returned; an index past
		// the number of tables throws.
		onEdt(() -> collect(view, found));
		return found.get(i);
	}

	/**
	 * Depth-first walk of the component tree, so tables are collected in layout order; returning
	 * null as a Void lets the lambda passed to onEdt yield a value.
	 */
	private static Void collect(Component c, List<AlarmsTable> found) {
		if (c instanceof AlarmsTable) {
			found.add((AlarmsTable) c);
		} else if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, found);
			}
		}
		return null;
	}

	private static int rows(AlarmsTable t) {
		return onEdt(t::getRowCount);
	}

	private static void awaitRows(AlarmsTable t, int n) throws InterruptedException {
		waitUntil(n + " rows", () -> rows(t) == n);
	}

	private static String cell(AlarmsTable t, int row, int column) {
		return onEdt(() -> {
			Object v = t.getValueAt(row, column);
			// Null cells become empty text, so rows without date and time compare with "".
			return v == null ? "" : v.toString();
		});
	}

	private static List<String> row(AlarmsTable t, int row) {
		// Every column of the row as text, in column order.
		List<String> out = new ArrayList<>();
		for (int c = 0; c < onEdt(t::getColumnCount); c++) {
			out.add(cell(t, row, c));
		}
		return out;
	}
}
