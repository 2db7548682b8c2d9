/*
 * Builds a Swing form that edits a network element's dial-up modem setting through a
 * DialupModemDialogModel. If the model supports MODEM_ROLE, the form shows a role combo plus a
 * rate combo that is enabled only for CRAFT; otherwise it shows a single on/off checkbox.
 * getFromModel fills the controls and shows or hides them, and performEdit copies the choices back
 * and then calls the model's own performEdit. On dual-SDU elements getFromModel also adds an SDU
 * peer checkbox to the control dialog, and on a slave it shows a note that turns red when the
 * model's role differs from the detected SDU's role. setVersionSupport trims or restores the two
 * high craft rates.
 */
package com.talnoTec.pcgui.view.dialog;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.mlenum.CraftRate;
import com.dalmetro.pcgui.UIResources;
import com.dalmetro.util.Tl1CommandBuilder;
import com.dalmetro.version.SupportItem;
import com.talnoTec.mlenum.ModemRoleType;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.DialogBoldLabel;
import com.talnoTec.pcgui.comp.DialogComboBox;
import com.talnoTec.pcgui.comp.DialogPlainLabel;
import com.talnoTec.pcgui.comp.MultiValueCheckBox;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.dialog.DialupModemDialogModel;
import com.talnoTec.pcgui.view.DialogContent;
import com.talnoTec.version.MLSupport;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

public class DialupModemDialogContent extends DialogContent {
    /**
     * On/off checkbox, used only when the model lacks MODEM_ROLE support; getFromModel hides it
     * otherwise.
     */
    private final MultiValueCheckBox cb_state = new MultiValueCheckBox();

    private final DialogBoldLabel l_modemRole = new DialogBoldLabel();

    /**
     * Offers the ModemRoleType values except SERIAL, which jbInit removes.
     */
    private final DialogComboBox cb_modemRole = new DialogComboBox(ModemRoleType.class);

    private final DialogBoldLabel l_rate = new DialogBoldLabel();

    /**
     * The 57600 and 115200 entries are removed or re-added by setVersionSupport.
     */
    private final DialogComboBox cb_rate = new DialogComboBox(CraftRate.class);

    private final DialogPlainLabel l_bps = new DialogPlainLabel();

    /**
     * Shown only on a dual-SDU slave; getFromModel hides it and marks it unsupported in every
     * other case.
     */
    private final DialogPlainLabel l_noteDualSDU = new DialogPlainLabel();

    /**
     * Creates a new Dialup Modem Dialog Content.
     * @param newControlDialog the control dialog. {@link ControlDialog}
     */
    public DialupModemDialogContent(ControlDialog newControlDialog) {
        super(newControlDialog);
        try {
            // A failure here is only printed, so the panel can be left partly laid out rather than
            // failing construction.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<? extends DialogModel> getModelClass() {
        return DialupModemDialogModel.class;
    }

	/**
	 * Parse/validate user entry and edit the data.
	 * @return <code>true</code> - data edited.
	 */
    @Override
    public boolean performEdit() {
        DialupModemDialogModel model = (DialupModemDialogModel)this.model;

        // The peer flag is read from the checkbox that getFromModel adds to the control dialog on
        // dual-SDU elements.
        model.setSDUPeer(getControlDialog().isCbxSduSelected());
        // The model carries either a modem role or an on/off status, never both. The unused one is
        // set to null; the rate goes with the CRAFT role only.
        if (model.isSupported(SupportItem.MODEM_ROLE)) {
            model.setModemRole((ModemRoleType) cb_modemRole.getSelectedItem());
            // For example, role CRAFT with BitPS_57600 selected stores BitPS_57600; any other role
            // stores null even though the rate combo still holds a value.
            model.setCraft2Rate(ModemRoleType.CRAFT.equals(cb_modemRole.getSelectedItem()) ? (CraftRate) cb_rate.getSelectedItem() : null);
            model.setDialupModemStatus(null);
        } else {
            model.setDialupModemStatus(BoolYN.valueOf(cb_state.isSelected()));
            model.setModemRole(null);
        }
        // This runs after the role and status fields are set and before the model edit, and only
        // when an SDU has been detected.
        if (model.getMetaLightNE().getDetectedSDU() != null) {
            model.setProperyNull();
        }

        // Returns true whatever the model's edit reports.
        model.performEdit();
        return true;
    }

    @Override
    public void getFromModel() {
        DialupModemDialogModel model = (DialupModemDialogModel)this.model;
        if (model.isSupported(SupportItem.MODEM_ROLE)) {
	    // What if the user selected a different object and returned to this
	    // object before apply is performed?
            cb_modemRole.setSelectedItem(model.getModelRole() != null ? model.getModelRole() : model.getDefaultModelRole());
            // Same enabling rule as cbModemRoleState; the rate is loaded (or defaulted) only in
            // the CRAFT case, so other roles leave the rate combo as it was.
            if (cb_modemRole.getSelectedItem().equals(ModemRoleType.CRAFT)) {
                l_rate.setEnabled(true);
                cb_rate.setEnabled(true);
                l_bps.setEnabled(true);

                cb_rate.setSelectedItem(model.getCraft2Rate() != null ? model.getCraft2Rate() : model.getDefaultCraft2Rate());
            } else {
                l_rate.setEnabled(false);
                cb_rate.setEnabled(false);
                l_bps.setEnabled(false);
            }
            // Keeps the rate controls in step with the role after the user changes the selection.
            cb_modemRole.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent evt) {
                    cbModemRoleState();
                }
            });
            cb_state.setVisible(false);
        } else {
            // Checked only for YES; NO or null leaves it unchecked.
            cb_state.setSelected(model.getDialupModemStatus() == BoolYN.YES);
            l_modemRole.setVisible(false);
            cb_modemRole.setVisible(false);
            l_rate.setVisible(false);
            cb_rate.setVisible(false);
            l_bps.setVisible(false);
        }
        
        // Dual SDU: add the SDU peer checkbox and show a note about the modem role on the slave.
        if (model.getMetaLightNE().isDualSDU()){
        	// Stays false when no SDU has been detected.
        	boolean sduActive = false;
        	if (model.getMetaLightNE().getDetectedSDU() != null){
        		sduActive = (model.getMetaLightNE().getDetectedSDU()).isSDULogInActive();
        	}
        	getControlDialog().addCheckboxToDialog(sduActive);
        	
        	if(!model.getMetaLightNE().getSystemParams().isMaster()){//SDU is Slave then:
	            l_noteDualSDU.setVisible(true);
	            l_noteDualSDU.setSupport(MLSupport.SUPPORTED);
	            // Compared by reference; any mismatch, including a null role on one side, paints
	            // the note red, otherwise it uses the plain-label foreground resource.
	            if (model.getModelRole() != model.getDetectedSDUModemRole()){
	            	l_noteDualSDU.setForeground(Color.red);
	            }
	            else{
	            	l_noteDualSDU.setForeground(UIResources.getColorResource("Dialog.PlainLabel.FG"));
	            }
            }
            else{
            	l_noteDualSDU.setVisible(false);
            	l_noteDualSDU.setSupport(MLSupport.NOT_SUPPORTED);
            }
        }
        else{
            l_noteDualSDU.setVisible(false);
            l_noteDualSDU.setSupport(MLSupport.NOT_SUPPORTED);
        }        
    }

    @Override
    public void setVersionSupport(MLSupport ver) {
        // Without high-rate support both high rates are removed; with it they are appended as
        // 57600 then 115200, but only if 57600 is absent, so repeated calls do not add duplicates.
        if (ver.getCraftHighRateSupport() != MLSupport.SUPPORTED) {
            cb_rate.removeItem(CraftRate.BitPS_115200);
            cb_rate.removeItem(CraftRate.BitPS_57600);
        } else if (cb_rate.indexOf(CraftRate.BitPS_57600) == -1) {
            cb_rate.addItem(CraftRate.BitPS_57600);
            cb_rate.addItem(CraftRate.BitPS_115200);
        }
    }

  ///////////////////////Input Error Checking.

    @Override
    public boolean hasInputErrors() {
        DialupModemDialogModel model = (DialupModemDialogModel)this.model;
        // The PFU-enable flag is the only input error this panel reports.
        if (model.isPFUEnable()) return true;
        return false;
    }

    @Override
    public String getInputErrorMessage() {
        DialupModemDialogModel model = (DialupModemDialogModel)this.model;
        if (model.isPFUEnable()) return GlobalResources.getLocalString("DialupModemDialogContent.PFUEnable");
        return super.getInputErrorMessage();
    }

    @Override
    public void setFocusOnErrorField() {
        DialupModemDialogModel model = (DialupModemDialogModel)this.model;
        // A PFU error points at no field here, so focus is left where it is.
        if (model.isPFUEnable()) return;
        super.setFocusOnErrorField();
    }

  ///////////////////////Warning Checking.

    @Override
    public boolean needWarning() {
        // This dialog never asks for a warning.
        return false;
    }

    @Override
    public String getWarningMessage() {
        return super.getWarningMessage();
    }

    private void jbInit() throws Exception {
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        JLabel jLabel2 = new JLabel();
        this.setLayout(gridBagLayout1);
        cb_state.setText(GlobalResources.getLocalString("DialupModemDialogContent.ModemStateCheckBox"));
        l_modemRole.setText(GlobalResources.getLocalString("DialupModemDialogContent.ModemRole"));
        l_rate.setText(GlobalResources.getLocalString("NetworkConfigDialogContent.BaudRate"));
        l_bps.setText(GlobalResources.getLocalString("NetworkConfigDialogContent.BpsLabel"));
        l_noteDualSDU.setText(GlobalResources.getLocalString("DetectedSDU.WarningMSG.CommonResources"));
        // SERIAL is never offered as a role.
        cb_modemRole.removeItem(ModemRoleType.SERIAL);
        // Grid rows: 1 holds the checkbox, 2 the role label and combo, 3 the rate label, combo and
        // bps unit, and 4 the note, which spans four columns.
        this.add(cb_state, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(l_modemRole, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(cb_modemRole, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        this.add(l_bps, new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        this.add(l_rate, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(cb_rate, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        // This label has no text; its 350-pixel right inset across four columns widens the grid.
        this.add(jLabel2, new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 350), 0, 0));
        this.add(l_noteDualSDU, new GridBagConstraints(0, 4, 4, 1, 0.0, 0.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 5, 0, 0), 0, 0));
        
    }
    /**
     * Listener target; it assumes a non-null selection. Rate controls are enabled only for CRAFT.
     */
    public void cbModemRoleState() {
        if (cb_modemRole.getSelectedItem().equals(ModemRoleType.CRAFT)) {
            l_rate.setEnabled(true);
            cb_rate.setEnabled(true);
            l_bps.setEnabled(true);
        } else {
            l_rate.setEnabled(false);
            cb_rate.setEnabled(false);
            l_bps.setEnabled(false);
        }
    }

    @Override
    public String[] getTl1OperationConmmands() {
        // The operation issues one command, the one built by getTl1Command.
        return new String[] {getTl1Command()};
    }

    public static String getTl1Command() {
        return Tl1CommandBuilder.getCommand(CommandVerb.ED, CommandModifier.COMM);
    }
}
