package com.talnoTec.pcgui.view.dialog;

import static com.dalmetro.pcgui.UiTestSupport.allText;
import static com.dalmetro.pcgui.UiTestSupport.awaitDialog;
import static com.dalmetro.pcgui.UiTestSupport.find;
import static com.dalmetro.pcgui.UiTestSupport.onEdt;
import static com.dalmetro.pcgui.UiTestSupport.press;
import static com.dalmetro.pcgui.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.mlenum.CraftRate;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.talnoTec.metalight.Comm;
import com.talnoTec.mlenum.ModemRoleType;
import com.talnoTec.pcgui.comp.DialogComboBox;
import com.talnoTec.pcgui.model.config.CommModel;
import com.talnoTec.pcgui.view.config.CommView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The craft port and dial-up modem dialogs (jobs 12 and 13), opened from the COMM screen of the
 * real main window, against the NE stand-in.
 */
class CommDialogsTest {

    /** The sample NE's model and versions, replaced to make it an x300 model (dial-up modem). */
    private static final String SAMPLE = "MODEL=ML744-O,SWVER=8.4,MINOR=1,TL1VER=8.41";

    /**
     * A new directory for each test; it holds ne.txt and is also the UiTestSupport working
     * directory.
     */
    @TempDir
    Path dir;

    /** Starts the main window on the sample NE with the texts replaced (pairs: old, new). */
    private UiTestSupport start(String... replace) throws Exception {
        // The pairs are applied in order, each with String.replace on the whole text, so every
        // occurrence changes and a later pair sees the earlier edits; an odd number of arguments
        // throws at replace[i + 1].
        String data = Files.readString(StandIn.ML744);
        for (int i = 0; i < replace.length; i += 2) data = data.replace(replace[i], replace[i + 1]);
        Path f = dir.resolve("ne.txt");
        Files.writeString(f, data);
        UiTestSupport ui = new UiTestSupport(dir);
        // The NE logs in as admin/admin, and the call blocks until it reaches LOGGED_IN, so later
        // steps always act on a logged-in NE.
        ui.addNe(ui.standIn(f).getPort(), "admin", "admin").start().awaitStatus(ui.getNe(0), NEConnectionStatus.LOGGED_IN);
        // waitUntil retries selectModel until it returns true, so a tree that does not yet list
        // the NE only delays the test.
        waitUntil("the COMM screen", () -> ui.getFrame().getLinksTreePanel().selectModel(ui.getNe(0), CommModel.class));
        // find gives null until some CommView is showing, so this waits for the COMM screen to be
        // displayed, not just built.
        waitUntil("the COMM view", () -> onEdt(() -> find(ui.getFrame(), CommView.class, v -> v.isShowing())) != null);
        return ui;
    }

    /**
     * This reads the GUI's copy of the COMM values, which changes only after the NE's report is
     * processed; the tests therefore poll it with waitUntil rather than reading it once.
     */
    private static Comm comm(NetworkElement ne) {
        return ne.getMetaLightNE().getCOMM();
    }

    /** @return the parameter of the stand-in's COMM record, read now over the NE's link */
    private static String rtrv(NetworkElement ne, String name) {
        return ne.getInterface().executeCommand("RTRV-COMM:::;").getLines()[0].getValue(name);
    }

    /** @return the dialog's combo boxes holding items of the class, in layout order */
    private static List<JComboBox<?>> combos(Component dialog, Class<?> items) {
        List<JComboBox<?>> l = new ArrayList<>();
        // The predicate always returns false, so find never stops early and visits every combo
        // box; the side effect collects matches. Only the first item's class is tested, so empty
        // combos are never collected.
        onEdt(() -> find(dialog, JComboBox.class, c -> {
            if (c.getItemCount() > 0 && items.isInstance(c.getItemAt(0))) l.add(c);
            return false;
        }));
        return l;
    }

    private static JCheckBox box(Component dialog, int index) {
        List<JCheckBox> l = new ArrayList<>();
        // "&& false" makes each showing box get added while the search carries on; hidden boxes
        // are skipped, so index 0 is the first visible box, and too high an index throws
        // IndexOutOfBoundsException.
        onEdt(() -> find(dialog, JCheckBox.class, c -> c.isShowing() && l.add(c) && false));
        return l.get(index);
    }

    private static void select(JComboBox<?> c, Object item) {
        // Selecting on the EDT fires the combo's listeners just as a user's choice would, e.g. the
        // enabling of the rate combo in the modem tests.
        onEdt(() -> { c.setSelectedItem(item); return null; });
    }

    private static void click(JCheckBox c) {
        // doClick toggles the box and fires its action listeners, as a mouse click does.
        onEdt(() -> { c.doClick(); return null; });
    }

    /** Closes the window as its close box does (a warning so closed is declined). */
    private static void closeWindow(Window w) {
        // The close event is posted with invokeLater, so the test thread never waits for the
        // closing handler; callers follow it with awaitClosed.
        SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    /** Waits until the edit cut the NE's session, then logs in again. */
    private static void awaitCutAndReconnect(UiTestSupport ui, NetworkElement ne) throws InterruptedException {
        // The status must first be seen as DISCONNECTED; otherwise connect could act on a session
        // that is still open, and the LOGGED_IN wait would pass at once.
        ui.awaitStatus(ne, NEConnectionStatus.DISCONNECTED);
        ne.connect();
        ui.awaitStatus(ne, NEConnectionStatus.LOGGED_IN);
    }

    private static void awaitClosed(Dialog d) throws InterruptedException {
        // isShowing is polled on the EDT until it returns false.
        waitUntil("the dialog closed", () -> !onEdt(d::isShowing));
    }

    /**
     * With the sample's LAN session a craft rate change does not cut the link, so the test ends by
     * checking that the NE is still logged in.
     */
    @Test
    void theCraftRateEditReachesTheNeAndTheScreen() throws Exception {
        try (UiTestSupport ui = start()) {
            press(ui.getFrame(), "Craft Ports...");
            Dialog d = awaitDialog("Craft Port of NE-744");
            select(combos(d, CraftRate.class).get(0), CraftRate.BitPS_115200);
            press(d, "OK");
            awaitClosed(d);
            waitUntil("the new rate", () -> comm(ui.getNe(0)).getCraftRate() == CraftRate.BitPS_115200);
            waitUntil("the screen", () -> allText(ui.getFrame()).contains("115200"));
            assertEquals(NEConnectionStatus.LOGGED_IN, ui.getNe(0).getCurrStatus());
        }
    }

    @Test
    void disablingTheCraftPortOfTheOwnSessionWarnsThenDisconnects() throws Exception {
        // Turning CID=LAN into CID=CRAFT makes the test's own session use the craft port, so
        // disabling that port would end it.
        try (UiTestSupport ui = start("CID=LAN", "CID=CRAFT")) {
            NetworkElement ne = ui.getNe(0);
            press(ui.getFrame(), "Craft Ports...");
            Dialog d = awaitDialog("Craft Port of NE-744");
            // Box 0 is the first showing check box, the craft-port enable.
            click(box(d, 0));
            press(d, "OK");
            Dialog w = awaitDialog("Warning");
            assertTrue(allText(w).contains("Disabling the craft port ends the session"));
            closeWindow(w); // declined: nothing is sent, the dialog stays
            awaitClosed(w);
            assertTrue(onEdt(d::isShowing));
            assertEquals("Y", rtrv(ne, "CRAFTENABLE"));
            press(d, "OK");
            press(awaitDialog("Warning"), "Yes");
            awaitClosed(d);
            awaitCutAndReconnect(ui, ne);
            assertEquals("N", comm(ne).getCraftEnabled().getValue());
        }
    }

    @Test
    void port2OnASerialServerNeWarnsForItsRoleAndItsRateChangeCutsTheCraft2Session() throws Exception {
        // Model ML684DT gives the combined craft-and-serial dialog, and CID=CRAFT2 puts the
        // session on port 2.
        try (UiTestSupport ui = start("MODEL=ML744-O", "MODEL=ML684DT", "CID=LAN", "CID=CRAFT2")) {
            NetworkElement ne = ui.getNe(0);
            press(ui.getFrame(), "Craft Ports...");
            Dialog d = awaitDialog("Craft and Serial Ports of NE-744");
            JComboBox<?> role = combos(d, ModemRoleType.class).get(0);
            // indexOf returning -1 means the role combo does not offer MODEM for this model.
            assertFalse(onEdt(() -> ((DialogComboBox) role).indexOf(ModemRoleType.MODEM) >= 0));
            select(role, ModemRoleType.SERIAL);
            JCheckBox port2 = box(d, 1);
            click(port2);
            press(d, "OK");
            Dialog w = awaitDialog("Warning");
            assertTrue(allText(w).contains("With the SERIAL or PFU role"));
            closeWindow(w);
            awaitClosed(w);
            // The second click undoes the first, and CRAFT replaces SERIAL; this time OK closes
            // the dialog without a warning, while the rate change still cuts the CRAFT2 session.
            click(port2);
            select(role, ModemRoleType.CRAFT);
            select(combos(d, CraftRate.class).get(1), CraftRate.BitPS_38400);
            press(d, "OK");
            awaitClosed(d);
            awaitCutAndReconnect(ui, ne);
            assertEquals(CraftRate.BitPS_38400, comm(ne).getCraft2Rate());
            assertEquals("Y", comm(ne).getCraft2().getValue());
        }
    }

    @Test
    void port2WithNoStoredRateTakesTheChosenRateAndCutsTheCraft2Session() throws Exception {
        try (UiTestSupport ui = start("MODEL=ML744-O", "MODEL=ML684DT", "CID=LAN", "CID=CRAFT2", "CRAFT2RATE=9600,", "")) {
            NetworkElement ne = ui.getNe(0);
            press(ui.getFrame(), "Craft Ports...");
            Dialog d = awaitDialog("Craft and Serial Ports of NE-744");
            press(d, "OK");
            awaitClosed(d);
            awaitCutAndReconnect(ui, ne);
            assertEquals(CraftRate.BitPS_9600, comm(ne).getCraft2Rate());
        }
    }

    @Test
    void theSlaveSduNoteOpensWithAnUnsetCraftEnable() throws Exception {
        // These pairs make the NE a slave of a dual-SDU pair, drop its own CRAFTENABLE, and insert
        // an SDU-2 record just ahead of the first SESSION line.
        try (UiTestSupport ui = start("MAXDMTPROF=16", "MAXDMTPROF=16,DUALSDU=Y,SDUMASTER=N", "CRAFTENABLE=Y,", "",
                "SESSION SESSION-1", "SDU SDU-2 LOGINACTIVE=N,CRAFTENABLE=Y,CRAFTRATE=9600\nSESSION SESSION-1")) {
            press(ui.getFrame(), "Craft Ports...");
            Dialog d = awaitDialog("Craft Port of NE-744");
            JLabel note = onEdt(() -> find(d, JLabel.class, l -> l.getText().startsWith("This SDU is the slave")));
            assertTrue(onEdt(note::isShowing));
            // Red is the colour the note would take if the craft port counted as disabled.
            assertFalse(Color.red.equals(onEdt(note::getForeground)), "an unset craft enable counts as enabled");
        }
    }

    @Test
    void theScreenShowsTheCraftRoleOnlyWhereTheDialogOffersIt() throws Exception {
        try (UiTestSupport ui = start("MODEL=ML744-O", "MODEL=ML680DL-M")) {
            assertTrue(showing(ui, "Craft port 2:"), "the USB craft port");
            assertFalse(showing(ui, "Craft role:"), "the ML680DL-M's craft dialog has no role");
        }
    }

    private static boolean showing(UiTestSupport ui, String label) {
        // The label text must match exactly and the label must be showing; a hidden label with the
        // same text does not count.
        return onEdt(() -> find(ui.getFrame(), JLabel.class, l -> l.isShowing() && label.equals(l.getText())) != null);
    }

    @Test
    void theModemRoleLayoutSendsTheRoleAndTheCraftRate() throws Exception {
        // The whole SAMPLE string is swapped, changing the model to ML1300 and the versions to
        // 5.6; the 5.5 case below gets the on/off layout instead.
        try (UiTestSupport ui = start(SAMPLE, "MODEL=ML1300,SWVER=5.6,TL1VER=5.6")) {
            press(ui.getFrame(), "Dial-up Modem...");
            Dialog d = awaitDialog("Dial-up Modem of NE-744");
            // null shows that the role layout has no visible check box.
            assertEquals(null, onEdt(() -> find(d, JCheckBox.class, Component::isShowing)));
            JComboBox<?> role = combos(d, ModemRoleType.class).get(0);
            JComboBox<?> rate = combos(d, CraftRate.class).get(0);
            assertEquals(ModemRoleType.MODEM, onEdt(role::getSelectedItem));
            // The rate combo stays disabled while the role is MODEM, and becomes enabled once
            // CRAFT is chosen.
            assertFalse(onEdt(rate::isEnabled));
            select(role, ModemRoleType.CRAFT);
            assertTrue(onEdt(rate::isEnabled));
            select(rate, CraftRate.BitPS_19200);
            press(d, "OK");
            awaitClosed(d);
            waitUntil("the new role", () -> comm(ui.getNe(0)).getModemRole() == ModemRoleType.CRAFT);
            assertEquals(CraftRate.BitPS_19200, comm(ui.getNe(0)).getCraft2Rate());
        }
    }

    @Test
    void withoutModemRolesTheModemIsSwitchedOnAndOff() throws Exception {
        try (UiTestSupport ui = start(SAMPLE, "MODEL=ML1300,SWVER=5.5,TL1VER=5.5")) {
            press(ui.getFrame(), "Dial-up Modem...");
            Dialog d = awaitDialog("Dial-up Modem of NE-744");
            assertFalse(onEdt(combos(d, ModemRoleType.class).get(0)::isShowing));
            JCheckBox state = box(d, 0);
            assertEquals("Dial-up modem enabled", state.getText());
            assertFalse(onEdt(state::isSelected));
            click(state);
            press(d, "OK");
            awaitClosed(d);
            // String.valueOf turns a null status into "null", so the wait keeps polling instead of
            // throwing.
            waitUntil("the modem on", () -> "Y".equals(String.valueOf(comm(ui.getNe(0)).getDialupModemStatus())));
            waitUntil("the screen", () -> allText(ui.getFrame()).contains("Dial-up modem:\nEnabled"));
        }
    }

    @Test
    void aPfuOnTheModemPortIsAnInputError() throws Exception {
        try (UiTestSupport ui = start(SAMPLE, "MODEL=ML1300,SWVER=5.6,TL1VER=5.6", "PFUENABLE=N", "PFUENABLE=Y")) {
            press(ui.getFrame(), "Dial-up Modem...");
            Dialog d = awaitDialog("Dial-up Modem of NE-744");
            select(combos(d, ModemRoleType.class).get(0), ModemRoleType.NONE);
            press(d, "OK");
            Dialog e = awaitDialog("Error");
            waitUntil("the PFU message", () -> allText(e).contains("The PFU uses the modem port"));
            press(e, "Close");
            awaitClosed(e);
            assertTrue(onEdt(d::isShowing));
            closeWindow(d);
            awaitClosed(d);
            // The rejected edit never reached the NE: its role is still MODEM.
            assertEquals("MODEM", rtrv(ui.getNe(0), "MODEMROLE"));
        }
    }
}
