/*
 * Drives the RADIUS / TACACS+ configuration screen end to end. Each test writes NE data files,
 * starts them with the main window through UiTestSupport, selects the RADIUS model in the links
 * tree, opens the Configuration dialog and fills its private fields by reflection. Every result is
 * checked twice: on the NE, through a fresh retrieve command in rtrv, and on the screen, by
 * polling its text or the visibility of its components. Swing state is only touched inside onEdt.
 * The NE round trip and the screen refresh are asynchronous, so waitUntil is used for them. The ui
 * field is set by start and closed after each test.
 */
package com.talnoTec.pcgui;

import static com.dalmetro.pcgui.UiTestSupport.awaitDialog;
import static com.dalmetro.pcgui.UiTestSupport.find;
import static com.dalmetro.pcgui.UiTestSupport.onEdt;
import static com.dalmetro.pcgui.UiTestSupport.press;
import static com.dalmetro.pcgui.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.pcgui.UiTestSupport;
import com.talnoTec.mlenum.RadiusType;
import com.talnoTec.pcgui.comp.DynamicButton;
import com.talnoTec.pcgui.model.config.RadiusModel;
import com.talnoTec.pcgui.view.config.RadiusView;
import com.talnoTec.pcgui.view.dialog.RadiusConfigDialogContent;

import java.awt.Dialog;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The RADIUS / TACACS+ screen and its dialog, through the main window against NE stand-ins. */
class RadiusScreenTest {
    /**
     * A new directory for each test holds the data files and is UiTestSupport's working directory;
     * tacacsRowsFollowTheTl1Version moves it to a subdirectory for its second run.
     */
    @TempDir
    Path dir;
    /**
     * Stays null when a test fails before start, which is why tearDown checks it.
     */
    private UiTestSupport ui;

    @AfterEach
    void tearDown() {
        if (ui != null) ui.close();
    }

    @Test
    void configureChangesTheNeAndTheScreen() throws Exception {
        VersionNetworkElement ne = start(Files.readString(StandIn.ML744)).get(0);
        RadiusView view = openScreen(ne);
        ControlDialog dialog = openDialog(view);
        RadiusConfigDialogContent c = (RadiusConfigDialogContent) dialog.getContent();
        onEdt(() -> {
            text(c, "tf_server").setText("10.0.0.9");
            text(c, "tf_secret").setText("newsecret");
            text(c, "tf_pollinterval").setText("7");
            // The item is an Integer; a non-editable JComboBox ignores an item its model does not
            // hold, so a wrong type would leave the old value and fail the POLLMAX assertion
            // below.
            combo(c, "cb_pollmax").setSelectedItem(4);
            text(c, "tf_deadtime").setText("30");
            return null;
        });
        press(dialog, "OK");
        // The dialog is disposed on OK only once validation passes, and the NE is read only after
        // that.
        waitUntil("the dialog to close", () -> !dialog.isDisplayable());
        TL1ResponseLine line = rtrv(ne);
        assertEquals("10.0.0.9", line.getValue("SERVER"));
        assertEquals("newsecret", line.getValue("SECRET"));
        assertEquals("7", line.getValue("POLLINTERVAL"));
        assertEquals("4", line.getValue("POLLMAX"));
        assertEquals("30", line.getValue("DEADTIME"));
        // The screen adds units, so dead time 30 shows as "30 min" and the poll interval 7 as "7
        // sec"; the trailing newline that allText puts after each text keeps "30 min\n" from
        // matching "130 min\n".
        waitUntil("the screen to show the new values", () -> {
            String shown = UiTestSupport.allText(view);
            return shown.contains("10.0.0.9\n") && shown.contains("30 min\n") && shown.contains("7 sec\n");
        });
    }

    @Test
    void eachInputCheckReportsItsMessage() throws Exception {
        VersionNetworkElement ne = start(Files.readString(StandIn.ML744)).get(0);
        ControlDialog dialog = openDialog(openScreen(ne));
        RadiusConfigDialogContent c = (RadiusConfigDialogContent) dialog.getContent();
        // Each call refills every field and leaves exactly one value bad. The ranges checked are
        // poll 1 to 1000, where 0, 1001 and empty fail, and dead time 0 to 1440, where 1441 and
        // empty fail.
        assertEquals("Please enter the server address.", check(dialog, c, "", "s", "5", "20"));
        assertEquals("The address 10.0.0.300 is not valid.", check(dialog, c, "10.0.0.300", "s", "5", "20"));
        assertEquals("Please enter the secret.", check(dialog, c, "10.0.0.1", "", "5", "20"));
        String poll = "The poll interval must be between 1 and 1000 seconds.";
        assertEquals(poll, check(dialog, c, "10.0.0.1", "s", "0", "20"));
        assertEquals(poll, check(dialog, c, "10.0.0.1", "s", "1001", "20"));
        assertEquals(poll, check(dialog, c, "10.0.0.1", "s", "", "20"));
        String dead = "The dead time must be between 0 and 1440 minutes.";
        assertEquals(dead, check(dialog, c, "10.0.0.1", "s", "5", "1441"));
        assertEquals(dead, check(dialog, c, "10.0.0.1", "s", "5", ""));
        assertTrue(dialog.isShowing(), "bad input keeps the dialog open");
        assertEquals("10.0.0.5", rtrv(ne).getValue("SERVER"), "nothing was sent");
    }

    @Test
    void tacacsRowsFollowTheTl1Version() throws Exception {
        // Only the method is changed, so the TL1 version stays at the sample's 8.41.
        String data = Files.readString(StandIn.ML744).replace("METHOD=RADIUS", "METHOD=TACACS+");
        RadiusView view = openScreen(start(data).get(0));
        assertTrue(visible(view, "v_tacacsauth") && visible(view, "v_servicetype"));
        assertFalse(visible(view, "v_pollinterval"));
        // The title names TACACS+ only when the TL1 version supports it; at 8.30 it starts with
        // "RADIUS - ".
        assertTrue(title().startsWith("RADIUS / TACACS+ - NE-744"), title());
        RadiusConfigDialogContent c = (RadiusConfigDialogContent) openDialog(view).getContent();
        // Five methods are offered here, against three at 8.30, which lack TACACS and
        // TACACSANDLOCAL.
        assertEquals(5, combo(c, "cb_method").getItemCount());
        assertTrue(visible(c, "cb_tacacsauth") && visible(c, "cb_servicetype"));
        // The first UI is closed before start creates the second one.
        ui.close();

        // The second run gets its own directory, so its ne0.txt and UiTestSupport files do not mix
        // with the first run's.
        dir = Files.createDirectory(dir.resolve("tl1-8.30"));
        // Only the TL1 version changes, so the method stays RADIUS and the poll interval row is
        // shown.
        view = openScreen(start(Files.readString(StandIn.ML744).replace("TL1VER=8.41", "TL1VER=8.30")).get(0));
        assertFalse(visible(view, "v_tacacsauth") || visible(view, "v_servicetype"));
        assertTrue(visible(view, "v_pollinterval"));
        assertTrue(title().startsWith("RADIUS - NE-744"), title());
        c = (RadiusConfigDialogContent) openDialog(view).getContent();
        JComboBox<?> methods = combo(c, "cb_method");
        assertEquals(3, methods.getItemCount());
        for (int i = 0; i < methods.getItemCount(); i++) {
            Object method = methods.getItemAt(i);
            assertFalse(method == RadiusType.TACACS || method == RadiusType.TACACSANDLOCAL, String.valueOf(method));
        }
        assertFalse(visible(c, "cb_tacacsauth"));
    }

    @Test
    void localClearsTheServerSettingsBelowTl1835() throws Exception {
        VersionNetworkElement ne = start(Files.readString(StandIn.ML744).replace("TL1VER=8.41", "TL1VER=8.30")).get(0);
        RadiusView view = openScreen(ne);
        ControlDialog dialog = openDialog(view);
        RadiusConfigDialogContent c = (RadiusConfigDialogContent) dialog.getContent();
        onEdt(() -> {
            combo(c, "cb_method").setSelectedItem(RadiusType.LOCAL);
            return null;
        });
        press(dialog, "OK");
        waitUntil("the dialog to close", () -> !dialog.isDisplayable());
        TL1ResponseLine line = rtrv(ne);
        assertEquals("LOCAL", line.getValue("METHOD"));
        assertEquals("0.0.0.0", line.getValue("SERVER"));
        waitUntil("the screen to hide the parameters", () -> !visible(view, "p_parameters"));
    }

    @Test
    void oneEditGoesToTwoSelectedNes() throws Exception {
        String ml744 = Files.readString(StandIn.ML744);
        // The second NE's data is the sample with only the NE name changed, so both start with the
        // same RADIUS values.
        List<VersionNetworkElement> nes = start(ml744, ml744.replace("NE-744", "NE-745"));
        RadiusView view = openScreen(nes.get(0));
        // Each NE's RADIUS model object is matched by identity against every visible tree row, and
        // addSelectionPath keeps the earlier selection, leaving both nodes selected.
        onEdt(() -> {
            JTree tree = ui.getFrame().getLinksTreePanel().getTree();
            for (VersionNetworkElement ne : nes) {
                for (int row = 0; row < tree.getRowCount(); row++) {
                    TreePath p = tree.getPathForRow(row);
                    Object node = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
                    if (node == ne.getModel(RadiusModel.class)) tree.addSelectionPath(p);
                }
            }
            return null;
        });
        // The panel has to report both NEs before the dialog opens, because the dialog's OK sends
        // to the selected NEs.
        assertEquals(2, ui.getFrame().getLinksTreePanel().getSelectedNetworkElements().size());
        ControlDialog dialog = openDialog(view);
        RadiusConfigDialogContent c = (RadiusConfigDialogContent) dialog.getContent();
        onEdt(() -> {
            text(c, "tf_pollinterval").setText("9");
            text(c, "tf_deadtime").setText("44");
            return null;
        });
        press(dialog, "OK");
        waitUntil("the dialog to close", () -> !dialog.isDisplayable());
        // Both NEs must hold the values, so a single OK reached each selected NE.
        for (VersionNetworkElement ne : nes) {
            TL1ResponseLine line = rtrv(ne);
            assertEquals("44", line.getValue("DEADTIME"), ne.getName());
            assertEquals("9", line.getValue("POLLINTERVAL"), ne.getName());
        }
    }

    // ---- helpers

    /** Starts one stand-in per data text and the main window; waits until each NE's RADIUS is read. */
    private List<VersionNetworkElement> start(String... dataTexts) throws Exception {
        // Each call creates a new UiTestSupport and writes data text i to ne<i>.txt, so a second
        // call in one directory would overwrite the files.
        ui = new UiTestSupport(dir);
        for (int i = 0; i < dataTexts.length; i++) {
            Path file = Files.writeString(dir.resolve("ne" + i + ".txt"), dataTexts[i]);
            ui.addNe(ui.standIn(file).getPort(), "admin", "admin");
        }
        ui.start();
        List<VersionNetworkElement> nes = new ArrayList<>();
        for (NetworkElement ne : ui.getFrame().getNetworkElements()) {
            VersionNetworkElement vne = (VersionNetworkElement) ne;
            // Each NE has to be logged in, and its RADIUS model must have a non-null server, which
            // means the first retrieve has been read, before a screen may be opened.
            ui.awaitStatus(vne, NEConnectionStatus.LOGGED_IN);
            waitUntil("the RADIUS settings of " + vne.getKey(), () -> vne.getModel(RadiusModel.class) != null
                    && vne.getModel(RadiusModel.class).getServer() != null);
            nes.add(vne);
        }
        return nes;
    }

    private RadiusView openScreen(VersionNetworkElement ne) throws InterruptedException {
        // selectModel returns false when the tree has no node for that model, which fails the test
        // here.
        assertTrue(ui.getFrame().getLinksTreePanel().selectModel(ne, RadiusModel.class));
        // The config panel swaps its view asynchronously after selection, so the current view is
        // polled on the EDT until it is a RadiusView.
        waitUntil("the RADIUS view", () -> onEdt(() -> ui.getFrame().getConfigScreenPanel().getCurrentConfigView()) instanceof RadiusView);
        return onEdt(() -> (RadiusView) ui.getFrame().getConfigScreenPanel().getCurrentConfigView());
    }

    private static ControlDialog openDialog(RadiusView view) throws InterruptedException {
        // The first DynamicButton in the view is pressed by its own text, so the test does not
        // depend on the button's label.
        press(view, onEdt(() -> find(view, DynamicButton.class, b -> true).getText()));
        return (ControlDialog) awaitDialog("Configuration");
    }

    /** Fills the dialog, presses OK and returns the error dialog's message (and closes it). */
    private static String check(ControlDialog d, RadiusConfigDialogContent c, String server, String secret,
            String poll, String dead) throws InterruptedException {
        onEdt(() -> {
            // The method is reset to RADIUS on every call so the server, secret and timer fields
            // are all validated.
            combo(c, "cb_method").setSelectedItem(RadiusType.RADIUS);
            text(c, "tf_server").setText(server);
            text(c, "tf_secret").setText(secret);
            text(c, "tf_pollinterval").setText(poll);
            text(c, "tf_deadtime").setText(dead);
            return null;
        });
        press(d, "OK");
        // A rejected input shows an Error dialog; its message is the JTextArea text, trimmed of
        // surrounding whitespace.
        Dialog error = awaitDialog("Error");
        String message = onEdt(() -> find(error, JTextArea.class, a -> true).getText());
        press(error, "Close");
        // Waiting for the close keeps the next awaitDialog("Error") from finding this same dialog.
        waitUntil("the error dialog to close", () -> !error.isShowing());
        return message.trim();
    }

    /** Reads the NE's RADIUS client record again through the NE's interface. */
    private static TL1ResponseLine rtrv(NetworkElement ne) {
        // Builds the RTRV command from the verb and the RADIUS and CLIENT modifiers, and takes the
        // first response line, so it assumes the NE returns at least one.
        return ne.getInterface().executeCommand(new MetaLightCommand(CommandVerb.RTRV, CommandModifier.RADIUS,
                CommandModifier.CLIENT).createTL1Command()).getLines()[0];
    }

    private String title() {
        return onEdt(() -> ui.getFrame().getConfigScreenPanel().getTitleText());
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses; an unknown name or a
     * failed access becomes an AssertionError that fails the test.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JTextComponent text(Object owner, String name) {
        return (JTextComponent) field(owner, name);
    }

    private static JComboBox<?> combo(Object owner, String name) {
        return (JComboBox<?>) field(owner, name);
    }

    /**
     * isVisible is read on the EDT and gives the component's own flag, regardless of whether its
     * parents are showing.
     */
    private static boolean visible(Object owner, String name) {
        return onEdt(() -> ((JComponent) field(owner, name)).isVisible());
    }
}
