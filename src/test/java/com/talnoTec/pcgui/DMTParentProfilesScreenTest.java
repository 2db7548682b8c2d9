/*
 * Tests the DMT parent profiles screen. openScreen writes the given NE data to a new file, starts
 * a StandIn and the main window against it, waits for the login and the profiles model, selects
 * that screen and stores the NE, view and table in fields the tests and helpers share. Tests act
 * through the table and its Delete button and check the outcome both on screen and with raw
 * RTRV-DMT-PROF commands. Each openScreen replaces those fields, so a test that opens twice closes
 * the first window in between.
 */
package com.talnoTec.pcgui;

import static com.dalmetro.pcgui.UiTestSupport.allText;
import static com.dalmetro.pcgui.UiTestSupport.find;
import static com.dalmetro.pcgui.UiTestSupport.onEdt;
import static com.dalmetro.pcgui.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mlenum.AIDPrefix;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.dalmetro.tl1.TL1ErrorException;
import com.talnoTec.pcgui.model.config.DMTParentProfilesNEModel;
import com.talnoTec.pcgui.view.config.DMTParentProfilesView;

import java.awt.Dialog;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The DMT parent profiles screen through the main window against the NE stand-in. */
class DMTParentProfilesScreenTest {
    @TempDir
    Path dir;
    private UiTestSupport ui;
    /**
     * Set by openScreen; every helper needs it to have run first.
     */
    private VersionNetworkElement ne;
    private DMTParentProfilesView view;
    private JTable table;

    @AfterEach
    void tearDown() {
        if (ui != null) ui.close();
    }

    @Test
    void tableListsTheProfilesAndDeleteRemovesAnEditableOne() throws Exception {
        // MAXDMTPROF is edited to 8, so the maximum shown must come from the NE's data.
        openScreen(Files.readString(StandIn.ML744).replace("MAXDMTPROF=16", "MAXDMTPROF=8"));
        assertEquals(List.of("PROF-1", "PROF-2", "PROF-3", "PROF-4"), column(0));
        assertEquals("Short reach, high rate", onEdt(() -> table.getValueAt(2, 1)));
        assertEquals("HSL-1", onEdt(() -> table.getValueAt(0, 2)));
        assertEquals("Description", onEdt(() -> table.getColumnName(1)));
        assertTrue(allText(view).contains("Maximum number of profiles:\n8\n"), allText(view));
        assertTrue(onEdt(() -> ui.getFrame().getConfigScreenPanel().getTitleText()).contains("NE-744"));

        assertTrue(select("PROF-2"));
        UiTestSupport.press(view, "Delete");
        // The row leaves the table after the delete some time later, so the column is polled.
        waitUntil("PROF-2 gone from the table", () -> column(0).equals(List.of("PROF-1", "PROF-3", "PROF-4")));
        // The NE now answers a retrieve of PROF-2 with error IIAC, and a full retrieve lists the
        // remaining three profiles.
        TL1ErrorException gone = assertThrows(TL1ErrorException.class,
                () -> ne.getInterface().executeCommand("RTRV-DMT-PROF::PROF-2:;"));
        assertEquals("IIAC", gone.getTL1Error().getErrorCodeString());
        assertEquals(3, ne.getInterface().executeCommand("RTRV-DMT-PROF:::;").getLines().length);
    }

    @Test
    void uneditableProfilesAreRefusedBySuffixOnly() throws Exception {
        // An extra PROF-11 shows that only PROF-1 is refused, not every AID that begins with
        // PROF-1.
        openScreen(Files.readString(StandIn.ML744) + "DMT-PROF PROF-11 DESCRIPTION=Eleven,USEDBYHSL=NONE\n");
        assertFalse(select("PROF-1"), "profile 1 (the default profile) cannot be deleted");
        assertTrue(select("PROF-11"), "PROF-11 does not end with -1");
    }

    @Test
    void deniedDeleteShowsTheNesErrorAndKeepsTheProfile() throws Exception {
        openScreen(Files.readString(StandIn.ML744));
        assertTrue(select("PROF-4"));
        UiTestSupport.press(view, "Delete");
        // The NE refuses PROF-4 with SDNC: the error dialog shows the code and its meaning, and
        // the profile stays both on the NE and in the table.
        Dialog error = UiTestSupport.awaitDialog(GlobalResources.getLocalString("ErrorDialog.Title"));
        String msg = allText(error);
        assertTrue(msg.contains("SDNC") && msg.contains("Status, Data Not Consistent"), msg);
        assertEquals(1, ne.getInterface().executeCommand("RTRV-DMT-PROF::PROF-4:;").getLines().length);
        assertTrue(column(0).contains("PROF-4"));
    }

    @Test
    void profilesFollowTheNesReportsAndTheStatusFollowsTheModel() throws Exception {
        openScreen(Files.readString(StandIn.ML744));
        DMTParentProfilesNEModel model = ne.getModel(DMTParentProfilesNEModel.class);
        // On the CO sample the model's own status is Unchanging, and getProfileAgent finds a
        // profile by prefix and index.
        assertEquals(AgentEntityStatus.Unchanging, model.getSelfStatus());
        assertEquals("Long reach", model.getProfileAgent(AIDPrefix.PROF, "2").getName());
        // Deleting straight on the NE makes it report a database change, which the screen follows
        // without being refreshed.
        ne.getInterface().executeCommand("DLT-DMT-PROF::PROF-3:;");
        waitUntil("PROF-3 gone after the DBCHG", () -> !column(0).contains("PROF-3"));
        // The first window is closed before openScreen replaces ui, ne, view and table.
        ui.close();

        openScreen(Files.readString(StandIn.ML744).replace("MODEL=ML744-O", "MODEL=ML744-R"));
        // On the ML744-R variant the same model exists but is Inaccessible.
        assertEquals(AgentEntityStatus.Inaccessible, ne.getModel(DMTParentProfilesNEModel.class).getSelfStatus());
    }

    // ---- helpers

    /** Starts the stand-in with the data and the main window, and shows the profiles screen. */
    private void openScreen(String data) throws Exception {
        // Each call gets its own subdirectory and a file named by System.nanoTime, so a second
        // call in one test does not reuse the first call's files.
        ui = new UiTestSupport(Files.createTempDirectory(dir, "ui"));
        Path file = Files.writeString(dir.resolve("ne-" + System.nanoTime() + ".txt"), data);
        ui.addNe(ui.standIn(file).getPort(), "admin", "admin").start();
        ne = (VersionNetworkElement) ui.getNe(0);
        ui.awaitStatus(ne, NEConnectionStatus.LOGGED_IN);
        // The model exists only some time after login, so it is polled before the tree is asked to
        // select it.
        waitUntil("the profiles model", () -> ne.getModel(DMTParentProfilesNEModel.class) != null);
        assertTrue(ui.getFrame().getLinksTreePanel().selectModel(ne, DMTParentProfilesNEModel.class));
        waitUntil("the profiles view",
                () -> ui.getFrame().getConfigScreenPanel().getCurrentConfigView() instanceof DMTParentProfilesView);
        view = (DMTParentProfilesView) ui.getFrame().getConfigScreenPanel().getCurrentConfigView();
        // The first JTable in the view is taken as the profiles table.
        table = onEdt(() -> find(view, JTable.class, t -> true));
        // Waiting for rows ensures the profiles are loaded before a test reads them.
        waitUntil("the profiles in the table", () -> !column(0).isEmpty());
    }

    /** Selects the profile's row; returns whether Delete is then enabled. */
    private boolean select(String aid) {
        // indexOf gives -1 for an absent AID, which JTable's setRowSelectionInterval refuses with
        // an exception.
        int row = column(0).indexOf(aid);
        // Selecting and reading the Delete button happen in one event-thread call, after the
        // selection listeners have run.
        return onEdt(() -> {
            table.setRowSelectionInterval(row, row);
            return find(view, AbstractButton.class, b -> "Delete".equals(b.getText())).isEnabled();
        });
    }

    private List<Object> column(int col) {
        // An empty list means the table has no rows yet.
        return onEdt(() -> {
            List<Object> values = new ArrayList<>();
            for (int r = 0; r < table.getRowCount(); r++) values.add(table.getValueAt(r, col));
            return values;
        });
    }
}
