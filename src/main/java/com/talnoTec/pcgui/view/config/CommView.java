/*
 * Shows eight rows of communication settings as label and value pairs, addressed through the index
 * constants. refreshFromModel reads the Comm object and the NE's support items to decide, row by
 * row, whether a row is visible and what it shows. The craft and modem buttons are plain
 * DynamicButtons: initButtonsActions tells each which dialog class to open and which TL1 commands
 * go with it. The modem button is hidden when the NE has no dial-up modem.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.Comm;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.mlenum.ModemRoleType;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.DynamicButton;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.config.CommModel;
import com.talnoTec.pcgui.view.ConfigView;
import com.talnoTec.pcgui.view.dialog.CraftConfigDialogContent;
import com.talnoTec.pcgui.view.dialog.DialupModemDialogContent;
import com.talnoTec.version.ProductSupport;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;

/**
 * The NE's communication settings: craft port 1 (and its role and port 2 where the NE has a
 * serial server or USB craft port) and the dial-up modem (role and rate where the NE has modem
 * roles, else on/off). The buttons open the craft port and the dial-up modem dialogs.
 */
public class CommView extends ConfigView {
    /**
     * Both arrays have one slot per row constant, eight in all.
     */
    private final FieldLabel[] labels = new FieldLabel[8];
    private final ValueLabel[] values = new ValueLabel[8];
    /**
     * Each constant is both an array index and a grid row, and KEYS lists the resource names in
     * the same order.
     */
    private static final int CRAFT = 0, RATE = 1, ROLE = 2, CRAFT2 = 3, RATE2 = 4, MODEM_ROLE = 5, MODEM_RATE = 6,
            MODEM = 7;
    private static final String[] KEYS = { "CraftEnabled", "CraftRate", "CraftRole", "Craft2Enabled", "Craft2Rate",
            "ModemRole", "ModemRate", "ModemState" };

    final DynamicButton b_craft = new DynamicButton();
    final DynamicButton b_modem = new DynamicButton();

    /** Creates the view. */
    public CommView() {
        super(ConfigViewTypeSpecifier.COMM);
        titleFormat = new MessageFormat(GlobalResources.getLocalString("CommView.TitleFormat"));
        // A failure while building the layout is only printed, so the view is still created,
        // possibly incomplete.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new FieldLabel();
            labels[i].setText(GlobalResources.getLocalString("CommView." + KEYS[i]));
            values[i] = new ValueLabel();
            // "---" stands for no value until the first refresh, and also for a null value later.
            values[i].setText("---");
            add(labels[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));
            add(values[i], new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        }
        b_craft.setText(GlobalResources.getLocalString("CommView.Button.Craft"));
        b_modem.setText(GlobalResources.getLocalString("CommView.Button.Modem"));
        JPanel p_buttons = new JPanel();
        p_buttons.setOpaque(false);
        p_buttons.add(b_craft);
        p_buttons.add(b_modem);
        // The buttons take the row after the last value row (gridy 8), span both columns and sit
        // at the right.
        add(p_buttons, new GridBagConstraints(0, labels.length, 2, 1, 1.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        JPanel p_dummy = new JPanel();
        p_dummy.setOpaque(false);
        // The filler at gridy 9 takes the leftover height, so the rows stay at the top.
        add(p_dummy, new GridBagConstraints(0, labels.length + 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /** Shows the COMM values; rows the NE does not have are hidden. */
    @Override
    public void refreshFromModel() {
        CommModel m = (CommModel) getModel();
        Comm comm = m == null ? null : m.getComm();
        // A missing model or Comm returns early, so the labels keep the values from the last
        // refresh.
        if (comm == null) {
            return;
        }
        MetaLightNE ne = m.getMetaLightNE();
        // A second craft port is assumed when the NE has either a serial server port or USB craft.
        boolean port2 = ne.isSupported(SupportItem.SERIAL_SERVER_PORT) || ne.isSupported(SupportItem.USB_CRAFT);
        boolean modem = ne.isSupported(SupportItem.DIALUP_MODEM);
        boolean roles = ne.isSupported(SupportItem.MODEM_ROLE);
        // the craft role where the craft port dialog offers it
        ProductSupport ps = ne.getProductSupport();
        // Example: a 6xxDT model with a second port shows the role row; the 680DL_M and 680DLP_M
        // models never do, even when the other conditions hold.
        boolean craftRole = port2 && (ps.isModel6xxDT() || ps.isModel68xDnew())
                && !(ps.isModel680DL_M() || ps.isModel680DLP_M());
        show(CRAFT, true, onOff(comm.getCraftEnabled()));
        show(RATE, true, comm.getCraftRate());
        show(ROLE, craftRole, comm.getCraftRole());
        show(CRAFT2, port2, onOff(comm.getCraft2()));
        show(RATE2, port2, comm.getCraft2Rate());
        show(MODEM_ROLE, modem && roles, comm.getModemRole());
        // This row appears only when the modem role is CRAFT, and it displays the Comm's craft 2
        // rate.
        show(MODEM_RATE, modem && roles && comm.getModemRole() == ModemRoleType.CRAFT, comm.getCraft2Rate());
        // The on/off state is shown only for a modem without role support, so it never appears
        // alongside the role row.
        show(MODEM, modem && !roles, onOff(comm.getDialupModemStatus()));
        // The modem button follows dial-up modem support, while the craft button is always
        // visible.
        b_modem.setVisible(modem);
    }

    private void show(int row, boolean visible, Object value) {
        labels[row].setVisible(visible);
        values[row].setVisible(visible);
        // Visibility and text are set together, so a hidden row still holds the latest value.
        values[row].setText(value == null ? "---" : value.toString());
    }

    private static String onOff(BoolYN v) {
        // Only BoolYN.YES gives the On text; any other non-null value gives Off, and null gives
        // null, which show turns into "---".
        return v == null ? null : GlobalResources.getLocalString(v == BoolYN.YES ? "CommView.On" : "CommView.Off");
    }

    /** The buttons open the craft port and the dial-up modem dialogs. */
    @Override
    public void initButtonsActions() {
        // Each button gets the dialog content class it opens and that content's TL1 commands.
        b_craft.setDialogToInvoke(CraftConfigDialogContent.class);
        b_craft.setTl1Commands(CraftConfigDialogContent.getTl1Command());
        b_modem.setDialogToInvoke(DialupModemDialogContent.class);
        b_modem.setTl1Commands(DialupModemDialogContent.getTl1Command());
    }
}
