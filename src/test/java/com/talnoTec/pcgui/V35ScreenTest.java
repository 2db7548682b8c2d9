package com.talnoTec.pcgui;

import static com.dalmetro.pcgui.UiTestSupport.allText;
import static com.dalmetro.pcgui.UiTestSupport.awaitDialog;
import static com.dalmetro.pcgui.UiTestSupport.find;
import static com.dalmetro.pcgui.UiTestSupport.onEdt;
import static com.dalmetro.pcgui.UiTestSupport.press;
import static com.dalmetro.pcgui.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.CESDsx1Model;
import com.talnoTec.pcgui.model.config.V35Model;
import com.talnoTec.pcgui.view.AlarmsTable;
import com.talnoTec.pcgui.view.config.V35View;

import java.awt.Dialog;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The V.35 port screen (job 8) through the main window against NE stand-ins. */
class V35ScreenTest {
    /** A PM alarm of V35-1 beside the sample's alarms of other entities. */
    private static final String PM_ALARM = "ALM V35-1 NTFCNCDE=MN,CONDTYPE=T-UAS,SRVEFF=NSA,DESC=\"Unavailable seconds\"\n";
    /**
     * A new directory for each test holds the generated data files and the UI's working files.
     */
    @TempDir
    Path dir;
    private UiTestSupport ui;
    private StandIn standIn;
    /**
     * Set at the end of start to NE 0.
     */
    private VersionNetworkElement ne;

    @AfterEach
    void tearDown() {
        if (ui != null) ui.close();
    }

    @Test
    void viewShowsThePortItsPmAlarmsAndConfigChangesTheRate() throws Exception {
        start("ML652VT");
        V35View view = open(0, "1024 kbit/s (16 timeslots)");
        String text = allText(view);
        // allText separates texts with newlines, so this checks that each label is directly
        // followed by its value.
        assertTrue(text.contains("State:\nEnabled\nRate:\n1024 kbit/s (16 timeslots)\nPWE peer MAC:\n00-11-22-33-44-55\n"), text);
        assertEquals("V.35 Port 1 - NE-744", onEdt(() -> ui.getFrame().getConfigScreenPanel().getTitleText()));

        // only the port's own alarms (any case of its AID), re-read after each alarm report
        AlarmsTable table = onEdt(() -> find(view, AlarmsTable.class, t -> true));
        // The only row is the PM_ALARM appended to the sample; column 0 holds the AID and column 2
        // the condition type.
        waitUntil("the PM alarm", () -> onEdt(table::getRowCount) == 1);
        assertEquals(List.of("V35-1", "T-UAS"), onEdt(() -> List.of(table.getValueAt(0, 0), table.getValueAt(0, 2))));
        // A V35-2 alarm followed by a clear of V35-1 T-UAS must leave zero rows; one row would
        // mean the other port's alarm was shown.
        standIn.send("ALM V35 \"V35-2:NTFCNCDE=MN,CONDTYPE=T-SES\"");
        standIn.send("ALM V35 \"V35-1:NTFCNCDE=CL,CONDTYPE=T-UAS\"");
        waitUntil("the cleared PM alarm", () -> onEdt(table::getRowCount) == 0);
        // The lower-case AID still matches the port.
        standIn.send("ALM V35 \"v35-1:NTFCNCDE=MN,CONDTYPE=T-ES\"");
        waitUntil("the new PM alarm", () -> onEdt(table::getRowCount) == 1);
        assertEquals("T-ES", onEdt(() -> table.getValueAt(0, 2)));

        // Config: the dialog shows the port's values; OK sends ED-V35 and the view follows the DBCHG
        press(view, "Config");
        Dialog dialog = awaitDialog("V.35 Port 1 Configuration - NE-744");
        // The rate combo is the first JComboBox in the dialog.
        JComboBox<?> rate = onEdt(() -> find(dialog, JComboBox.class, c -> true));
        assertEquals("1024 kbit/s (16 timeslots)", onEdt(rate::getSelectedItem));
        // The test expects index 31 to be the 2048 kbit/s (32 timeslots) entry.
        onEdt(() -> { rate.setSelectedIndex(31); return null; });
        press(dialog, "OK");
        waitUntil("the new rate", () -> allText(view).contains("2048 kbit/s (32 timeslots)"));
        // Everything from the PWEPEERMAC parameter onward is cut off, so only the state and rate
        // are compared.
        assertEquals("PST=IS,RATE=2048", portOnNe("V35-1").replaceAll(",PWEPEERMAC.*", ""));
    }

    @Test
    void removeRestoreAndViewPwe() throws Exception {
        start("ML652VT");
        V35View view = open(0, "1024 kbit/s");
        // After Remove the NE reports PST=OOS and the view blanks the rate and the peer MAC.
        press(view, "Remove");
        waitUntil("the removed port", () -> allText(view).contains("State:\nDisabled\nRate:\n\nPWE peer MAC:\n\n"));
        assertTrue(portOnNe("V35-1").startsWith("PST=OOS"));
        assertTrue(onEdt(() -> find(view, javax.swing.AbstractButton.class, b -> "Config".equals(b.getText())).isEnabled()),
                "Config stays usable on a removed port");
        press(view, "Restore");
        waitUntil("the restored port", () -> allText(view).contains("State:\nEnabled\nRate:\n1024 kbit/s"));
        assertTrue(portOnNe("V35-1").startsWith("PST=IS"));

        // the port out of service from the start offers Restore
        V35View second = open(1, "Restore");
        assertTrue(allText(second).contains("State:\nDisabled\n"));

        // View PWE switches the config panel to the CES DS1 model.
        press(second, "View PWE");
        waitUntil("the CES DS1 screen",
                () -> onEdt(() -> ui.getFrame().getConfigScreenPanel().getCurrentModel()) instanceof CESDsx1Model);
    }

    @Test
    void aDeniedRemoveIsReportedAndNesWithoutV35HaveNoPortScreen() throws Exception {
        // Two NEs start, and only the first one's model has V.35 ports.
        start("ML652VT", "ML744-O");
        V35View view = open(0, "1024 kbit/s");
        // The port is deleted on the NE directly, so the GUI's Remove is refused and its error
        // text carries the NE's IIAC code.
        ne.getInterface().executeCommand("DLT-V35::V35-1:;");
        press(view, "Remove");
        Dialog error = awaitDialog("Error");
        String message = onEdt(() -> find(error, JTextArea.class, a -> true).getText());
        assertTrue(message.contains("IIAC"), message);
        press(error, "Close");

        VersionNetworkElement noV35 = (VersionNetworkElement) ui.getNe(1);
        // No V35Model is built for an NE whose model lacks V.35.
        assertEquals(null, noV35.getModel(V35Model.class), "the ML744-O does not support V.35");
    }

    // ---- helpers

    /** Starts one stand-in per model (the sample NE with a V35-1 PM alarm) and the main window. */
    private void start(String... models) throws Exception {
        ui = new UiTestSupport(dir);
        // The PM alarm line is added after the sample's own alarms.
        String sample = Files.readString(StandIn.ML744) + PM_ALARM;
        for (String model : models) {
            // Files are named after the model, so passing the same model twice would overwrite one
            // file.
            Path file = Files.writeString(dir.resolve(model + ".txt"), sample.replace("MODEL=ML744-O", "MODEL=" + model));
            StandIn s = ui.standIn(file);
            if (standIn == null) standIn = s;
            ui.addNe(s.getPort(), "admin", "admin");
        }
        ui.start();
        for (int i = 0; i < models.length; i++) {
            VersionNetworkElement n = (VersionNetworkElement) ui.getNe(i);
            ui.awaitStatus(n, NEConnectionStatus.LOGGED_IN);
            // Each NE counts as ready once it is logged in and has at least one screen model.
            waitUntil("the screens of " + models[i], () -> !n.getModels().isEmpty());
        }
        ne = (VersionNetworkElement) ui.getNe(0);
    }

    /** Selects the i-th V.35 port screen of the first NE and returns its view once it shows the text. */
    private V35View open(int i, String shown) throws Exception {
        // Ports are taken in getModels order; asking for more ports than the NE has throws
        // IndexOutOfBoundsException.
        ConfigScreenModel m = ne.getModels().stream().filter(V35Model.class::isInstance).toList().get(i);
        ui.getFrame().getLinksTreePanel().selectModel(m);
        // The model is compared by identity, so only this port's screen ends the wait.
        waitUntil("the view", () -> onEdt(() -> ui.getFrame().getConfigScreenPanel().getCurrentModel()) == m);
        V35View view = (V35View) onEdt(() -> ui.getFrame().getConfigScreenPanel().getCurrentConfigView());
        waitUntil(shown, () -> allText(view).contains(shown));
        return view;
    }

    /** @return the port's parameters as the stand-in holds them */
    private String portOnNe(String aid) {
        // Takes the parameters of the first RTRV-V35 response line in their text form.
        String line = ne.getInterface().executeCommand("RTRV-V35::" + aid + ":;").getLines()[0].getParams().toString();
        // Strips braces and spaces, so text reading like {PST=IS, RATE=2048} becomes
        // PST=IS,RATE=2048.
        return line.replaceAll("[{} ]", "");
    }
}
