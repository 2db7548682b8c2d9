/*
 * Checks the L2 and L3 priority screens of two NEs: the sample, and a copy with a model of another
 * family. show selects the NE's first model of a given type and waits until its PrioView has rows.
 * rows flattens the levels table into "level=value" strings. The test compares the level map, the
 * value column's name and the ports label, and follows a change made directly on the NE through to
 * the screen.
 */
package com.talnoTec.pcgui.view.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 14 and 15: the L2 and L3 priority screens show the stand-in's levels and ports, in the
 * map of the NE's family (eight levels on ML744, four on the 60 family's ML624).
 */
class PrioViewTest {
    /**
     * The directory holds the second NE's data file and the UI's working files.
     */
    @TempDir
    Path dir;

    @Test
    void eachFamilyShowsItsLevelsAndThePorts() throws Exception {
        String sample = Files.readString(StandIn.ML744);
        try (StandIn ml624 = StandIn.start(dir, "ml624.txt", sample.replace("MODEL=ML744-O", "MODEL=ML624"));
             UiTestSupport ui = new UiTestSupport(dir)) {
            ui.addNe(ui.standIn(StandIn.ML744).getPort(), "admin", "admin");
            ui.addNe(ml624.getPort(), "admin", "admin");
            ui.start();
            // Both NEs must be logged in before any screen is selected.
            for (int i = 0; i < 2; i++) {
                ui.awaitStatus(ui.getNe(i), NEConnectionStatus.LOGGED_IN);
            }
            PrioView l2 = show(ui, 0, ConfigViewTypeSpecifier.L2PRIO);
            // The first NE's family has eight levels, from HHH=7 down to LLL=0.
            assertEquals(List.of("HHH=7", "HH=6", "H=5", "MH=4", "ML=3", "L=2", "LL=1", "LLL=0"), rows(l2.getLevelsTable()));
            assertEquals("CoS", UiTestSupport.onEdt(() -> l2.getLevelsTable().getColumnName(1)));
            assertEquals("HSL-1, COLAN-1, ETH-1", UiTestSupport.onEdt(() -> l2.getPortsLabel().getText()));
            // a change on the NE reaches the screen through the NE's DBCHG
            ui.getNe(0).getInterface().executeCommand("ED-L2PRIO::BRIDGE-1:::HHH=6;");
            UiTestSupport.waitUntil("the changed level", () -> rows(l2.getLevelsTable()).get(0).equals("HHH=6"));

            PrioView l3 = show(ui, 0, ConfigViewTypeSpecifier.L3PRIO);
            assertEquals("DSCP/TOS", UiTestSupport.onEdt(() -> l3.getLevelsTable().getColumnName(1)));
            // At L3 the top level maps to 63 rather than 7.
            assertEquals("HHH=63", rows(l3.getLevelsTable()).get(0));
            assertEquals("HSL-2, LAG-1", UiTestSupport.onEdt(() -> l3.getPortsLabel().getText()));

            // The second NE's family shows four levels only.
            PrioView four = show(ui, 1, ConfigViewTypeSpecifier.L2PRIO);
            assertEquals(List.of("HH=6", "MH=4", "L=2", "LLL=0"), rows(four.getLevelsTable()));
        }
    }

    /** Selects the NE's screen of that type in the tree and returns its view once filled. */
    private static PrioView show(UiTestSupport ui, int ne, ConfigViewTypeSpecifier type) throws Exception {
        // The first model of the requested type is used; orElseThrow fails the test when the NE
        // has none.
        ConfigScreenModel model = ((VersionNetworkElement) ui.getNe(ne)).getModels().stream()
            .filter(m -> m.getType() == type).findFirst().orElseThrow();
        UiTestSupport.onEdt(() -> { ui.getFrame().getLinksTreePanel().selectModel(model); return null; });
        // The view must be a PrioView, hold this very model and have at least one row, so a view
        // that is created but still empty does not end the wait.
        UiTestSupport.waitUntil(type + " shown", () -> UiTestSupport.onEdt(() ->
            ui.getFrame().getConfigScreenPanel().getCurrentConfigView() instanceof PrioView
            && ui.getFrame().getConfigScreenPanel().getCurrentConfigView().getModel() == model
            && ((PrioView) ui.getFrame().getConfigScreenPanel().getCurrentConfigView()).getLevelsTable().getRowCount() > 0));
        return (PrioView) UiTestSupport.onEdt(() -> ui.getFrame().getConfigScreenPanel().getCurrentConfigView());
    }

    /**
     * Each row joins column 0 and column 1 with "=", so level HHH with value 7 gives "HHH=7".
     */
    private static List<String> rows(JTable t) {
        return UiTestSupport.onEdt(() -> {
            List<String> r = new ArrayList<>();
            for (int i = 0; i < t.getRowCount(); i++) {
                r.add(t.getValueAt(i, 0) + "=" + t.getValueAt(i, 1));
            }
            return r;
        });
    }
}
