/*
 * Tests the Ethernet port screen with its PoE and MACsec tabs, and the PoE configuration and
 * operation dialogs. start applies regex replacements to the sample data, starts a StandIn and the
 * main window and waits for the login; open finds the port's EthernetPortModel among the NE's
 * screen models and selects it. Tests press buttons by their text, confirm the outcome with raw
 * RTRV-ETH reads of the NE, and poll with waitUntil because both the NE edit and the screen update
 * arrive after the press. Some checks build a dialog with ControlDialog.create and dispose it at
 * once, only to read its content.
 */
package com.talnoTec.pcgui;

import static com.dalmetro.pcgui.UiTestSupport.allText;
import static com.dalmetro.pcgui.UiTestSupport.awaitDialog;
import static com.dalmetro.pcgui.UiTestSupport.find;
import static com.dalmetro.pcgui.UiTestSupport.onEdt;
import static com.dalmetro.pcgui.UiTestSupport.press;
import static com.dalmetro.pcgui.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.talnoTec.mlenum.PoEMode;
import com.talnoTec.pcgui.comp.DynamicButton;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.EthernetPortModel;
import com.talnoTec.pcgui.view.WarningMessage;
import com.talnoTec.pcgui.view.dialog.EthernetPoEDialogContent;
import com.talnoTec.pcgui.view.dialog.EthernetPoEEnableDialogContent;

import java.awt.Dialog;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Ethernet port screen (PoE and MACsec tabs) and its PoE dialogs against the NE stand-in. */
class EthernetPortScreenTest {
    /**
     * Replacement text that makes the sample an ML684DLP-M; used as the second half of a (regex,
     * replacement) pair.
     */
    private static final String ML684 = "MODEL=ML684DLP-M";

    @TempDir
    Path dir;

    @Test
    void poeViewShowsThePortAndConfigSetsTheMode() throws Exception {
        // Without pairs the sample NE is served unchanged.
        try (UiTestSupport ui = start()) {
            open(ui, 1);
            String text = allText(screen(ui));
            assertTrue(text.contains("Ethernet Port 1 - NE-744"), text);
            // find returns null when nothing matches, so no JTabbedPane means the screen shows
            // only the PoE content.
            assertNull(onEdt(() -> find(screen(ui), JTabbedPane.class, t -> true)), "no MACsec tab without MAC_SEC");
            assertFalse(onEdt(() -> find(screen(ui), JScrollPane.class, p -> true).getHorizontalScrollBar().isShowing()),
                    "the whole PoE tab in the opened window");
            // On the sample, port 1 is enabled, applied and configured to mode B, so its button
            // offers Release.
            for (String s : new String[] { "Enabled\n", "Applied\n", "B\n", PoEMode.Mode_B.getDesc(), "Release PoE..." }) {
                assertTrue(text.contains(s), s);
            }
            press(screen(ui), "Config...");
            ControlDialog d = (ControlDialog) awaitDialog("PoE Configuration - Ethernet Port 1");
            JComboBox<?> modes = onEdt(() -> find(d, JComboBox.class, c -> true));
            // On the default model the dialog lists only A, B and Full: NONE and the 90 W mode are
            // left out.
            assertEquals(List.of(PoEMode.Mode_A, PoEMode.Mode_B, PoEMode.Mode_Full), items(modes), "no NONE, no 90 W");
            // setSelectedItem runs on the event thread; returning null lets the lambda pass
            // through onEdt.
            onEdt(() -> { modes.setSelectedItem(PoEMode.Mode_A); return null; });
            press(d, "OK");
            // OK sends the edit; PSEMODE=A on the NE's record shows it arrived, and the screen
            // then shows mode A's description.
            waitUntil("PSEMODE=A on the NE", () -> "A".equals(eth(ui, "ETH-1").getValue("PSEMODE")));
            waitUntil("the new mode on the screen", () -> allText(screen(ui)).contains(PoEMode.Mode_A.getDesc()));
        }
    }

    @Test
    void the90WModeIsOfferedOnlyOn68xDlpM() throws Exception {
        // Two pairs: the model becomes ML684DLP-M and every PSEACTUALMODE=B becomes FULL.
        try (UiTestSupport ui = start("MODEL=ML744-O", ML684, "PSEACTUALMODE=B", "PSEACTUALMODE=FULL")) {
            EthernetPortModel m = open(ui, 1);
            String text = allText(screen(ui));
            // On this model an actual FULL is shown with the 90 W item's description.
            assertTrue(text.contains(PoEMode.Mode_Full_90.getDesc()), "the actual FULL mode is the 90 W one");
            assertFalse(onEdt(() -> find(screen(ui), DynamicButton.class, b -> "Config...".equals(b.getText())).isVisible()),
                    "FORCE_POE models hide Config and the configured mode");
            // The first-commit view hides Config there, so the dialog is opened as the button would.
            List<Object> modes = onEdt(() -> {
                // dispose only releases the window, so the built combo box can still be read
                // afterwards.
                ControlDialog d = ControlDialog.create(m, EthernetPoEDialogContent.class, null);
                d.dispose();
                return items(find(d, JComboBox.class, c -> true));
            });
            // On ML684DLP-M the 90 W mode is offered as a fourth item.
            assertEquals(List.of(PoEMode.Mode_A, PoEMode.Mode_B, PoEMode.Mode_Full, PoEMode.Mode_Full_90), modes);
        }
    }

    @Test
    void operateAndReleasePoEWarnAndFlipThePseEnable() throws Exception {
        // The pair appends DENY=SDNC to ETH-3's record, after which the NE refuses ETH-3's edit
        // with SDNC; [^\n]* keeps the match inside that line.
        try (UiTestSupport ui = start("(ETH-3 [^\\n]*)", "$1,DENY=SDNC")) {
            open(ui, 2);
            assertTrue(allText(screen(ui)).contains("Not applied"));
            // Operating port 2 asks for confirmation; then PSEENABLE on the NE turns Y and the
            // button changes to Release.
            operate(ui, "Operate PoE...", 2, true);
            waitUntil("PSEENABLE=Y on ETH-2", () -> "Y".equals(eth(ui, "ETH-2").getValue("PSEENABLE")));
            waitUntil("Release PoE on the screen", () -> allText(screen(ui)).contains("Release PoE..."));

            open(ui, 1);
            // Releasing port 1 passes no warning here and sets PSEENABLE=N.
            operate(ui, "Release PoE...", 1, false);
            waitUntil("PSEENABLE=N on ETH-1", () -> "N".equals(eth(ui, "ETH-1").getValue("PSEENABLE")));

            open(ui, 3);
            operate(ui, "Operate PoE...", 3, true);
            // ETH-3's edit is refused: the error dialog quotes SDNC, and PSEENABLE stays N.
            String error = allText(awaitDialog("Error"));
            assertTrue(error.contains("the NE refused the edit (SDNC)"), error);
            assertEquals("N", eth(ui, "ETH-3").getValue("PSEENABLE"));
        }
    }

    @Test
    void lldpRulesOfPorts3And4On684DlpM() throws Exception {
        // Four pairs: model ML684DLP-M, ETH-4 enabled, and LLDP switched on in ETH-4's record
        // only.
        try (UiTestSupport ui = start("MODEL=ML744-O", ML684, "ETH-4 ENABLED=N", "ETH-4 ENABLED=Y",
                "(ETH-4 [^\\n]*),LLDP=N", "$1,LLDP=Y")) {
            String notEnabled = "LLDP is not enabled on this port";
            // Port 3 warns that LLDP is off on it, port 4 does not warn, port 2 warns about the
            // power change, and port 1 does not warn.
            assertTrue(warning(open(ui, 3)).startsWith(notEnabled), "LLDP on the NE, not on port 3");
            assertNull(warning(open(ui, 4)), "LLDP on the NE and on port 4");
            assertTrue(warning(open(ui, 2)).startsWith("This changes the power"), "port 2 is no LLDP port");
            assertNull(warning(open(ui, 1)), "port 1 is releasing");
            // LLDP is turned off on the NE itself; its change report makes the program read LLDP
            // again, after which port 4 warns too.
            ui.getNe(0).getInterface().executeCommand("ED-LLDP::LLDP:::ENABLE=N;");
            waitUntil("the NE's DBCHG to re-read LLDP", () -> ui.getNe(0).getMetaLightNE().getLLDP().getEnable() == BoolYN.NO);
            assertTrue(warning(open(ui, 4)).startsWith(notEnabled), "no LLDP on the NE");
        }
    }

    @Test
    void macSecRowsFollowTheTl1Version() throws Exception {
        try (UiTestSupport ui = start("MODEL=ML744-O", ML684)) {
            open(ui, 1);
            // On ML684DLP-M the MACsec tab exists, and its title and the sample's MACsec values
            // appear once it is selected.
            assertEquals("Card Ethernet Port 1 - NE-744", macSecTab(ui));
            String text = allText(screen(ui));
            for (String s : new String[] { "0123456789ABCDEF", "10,20,30", "Encrypted" }) {
                assertTrue(text.contains(s), s);
            }
            assertTrue(labelVisible(ui, "MACsec VLANs:") && labelVisible(ui, "Management Traffic:"));
        }
        // With TL1 8.40 the MACsec values still show, but the VLAN and management traffic rows are
        // hidden.
        try (UiTestSupport ui = start("MODEL=ML744-O", ML684, "TL1VER=8.41", "TL1VER=8.40")) {
            open(ui, 1);
            macSecTab(ui);
            assertTrue(allText(screen(ui)).contains("0123456789ABCDEF"));
            assertFalse(labelVisible(ui, "MACsec VLANs:") || labelVisible(ui, "Management Traffic:"), "before 8.4.1");
        }
    }

    // ---- helpers

    /** Starts the program against a stand-in holding the sample NE with the (regex, replacement) pairs. */
    private UiTestSupport start(String... replacements) throws Exception {
        String data = Files.readString(StandIn.ML744);
        // Pairs are applied in order with replaceAll, so later patterns see earlier replacements;
        // an odd count throws at replacements[i + 1].
        for (int i = 0; i < replacements.length; i += 2) data = data.replaceAll(replacements[i], replacements[i + 1]);
        // A new subdirectory and a nanoTime file name keep two starts in one test apart.
        UiTestSupport ui = new UiTestSupport(Files.createTempDirectory(dir, "ne"));
        Path file = Files.writeString(dir.resolve("ne-" + System.nanoTime() + ".txt"), data);
        ui.addNe(ui.standIn(file).getPort(), "admin", "admin").start();
        ui.awaitStatus(ui.getNe(0), NEConnectionStatus.LOGGED_IN);
        return ui;
    }

    /** Selects the screen of Ethernet port n in the tree and waits until it is shown. */
    private static EthernetPortModel open(UiTestSupport ui, int n) throws InterruptedException {
        VersionNetworkElement ne = (VersionNetworkElement) ui.getNe(0);
        // A one-element array lets the polling lambda hand out what it found, since a lambda
        // cannot assign a local variable.
        EthernetPortModel[] m = new EthernetPortModel[1];
        waitUntil("the screen of ETH-" + n, () -> {
            for (ConfigScreenModel s : ne.getModels()) {
                // getIndexes()[0] is matched against n, so open(ui, 3) finds ETH-3's model; if
                // several match, the last one wins.
                if (s instanceof EthernetPortModel && s.getAid().getIndexes()[0] == n) m[0] = (EthernetPortModel) s;
            }
            return m[0] != null;
        });
        ui.getFrame().getLinksTreePanel().selectModel(m[0]);
        // The screen counts as shown only when it holds this model and has a title, so a previous
        // port's screen is never read.
        waitUntil("the shown screen", () -> screen(ui).getCurrentModel() == m[0] && !screen(ui).getTitleText().isEmpty());
        return m[0];
    }

    private static ConfigScreenPanel screen(UiTestSupport ui) {
        return ui.getFrame().getConfigScreenPanel();
    }

    /** Selects the MACsec tab and returns the title. */
    private static String macSecTab(UiTestSupport ui) {
        return onEdt(() -> {
            // The MACsec tab is index 1; the title is read in the same event-thread call, after
            // the switch.
            find(screen(ui), JTabbedPane.class, t -> true).setSelectedIndex(1);
            return screen(ui).getTitleText();
        });
    }

    private static boolean labelVisible(UiTestSupport ui, String text) {
        // The label must exist; its visibility alone tells whether the row is shown.
        return onEdt(() -> find(screen(ui), FieldLabel.class, l -> text.equals(l.getText())).isVisible());
    }

    /** The warning the Operate / Release PoE dialog of the port asks before its edit, or null. */
    private static String warning(EthernetPortModel m) {
        return onEdt(() -> {
            // The dialog is built and disposed only to ask its content; a null WarningMessage
            // means the edit would go out without asking.
            ControlDialog d = ControlDialog.create(m, EthernetPoEEnableDialogContent.class, null);
            d.dispose();
            WarningMessage w = d.getContent().getWarningMessageIfNeeded();
            return w == null ? null : w.getMessage();
        });
    }

    /** Presses the PoE button, then OK, then (when warned) Yes, and waits until the dialog closed. */
    private static void operate(UiTestSupport ui, String button, int n, boolean warned) throws InterruptedException {
        // A warned operation adds a Warning dialog needing Yes before the edit goes out; waiting
        // until the PoE dialog is no longer displayable shows it was disposed.
        press(screen(ui), button);
        Dialog d = awaitDialog("PoE Operation - Ethernet Port " + n);
        press(d, "OK");
        if (warned) {
            Dialog warning = awaitDialog("Warning");
            assertTrue(allText(warning).contains("Are you sure?"), allText(warning));
            press(warning, "Yes");
        }
        waitUntil("the dialog closed", () -> !d.isDisplayable());
    }

    private static TL1ResponseLine eth(UiTestSupport ui, String aid) {
        // Reads an ETH record straight from the NE, e.g. RTRV-ETH::ETH-1:;, so checks see the NE's
        // value rather than the program's copy.
        return ui.getNe(0).getInterface().executeCommand("RTRV-ETH::" + aid + ":;").getLines()[0];
    }

    private static List<Object> items(JComboBox<?> box) {
        // The combo box's items in their order, for comparing with an expected list.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) items.add(box.getItemAt(i));
        return items;
    }
}
