/*
 * Builds a Swing form that edits an Ethernet port's PoE mode through an EthernetDialogModel.
 * getFromModel prunes the mode combo, selects the model's mode and shows that mode's description
 * in a note. An action listener keeps the note in step with later selections. performEdit marks
 * the model enabled, stores the chosen mode and returns the model's own edit result. The TL1
 * operation is the command built from the ED verb and the ETH modifier.
 */
package com.talnoTec.pcgui.view.dialog;

import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.util.Tl1CommandBuilder;
import com.talnoTec.mlenum.PoEMode;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.DialogBoldLabel;
import com.talnoTec.pcgui.comp.DialogComboBox;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.dialog.EthernetDialogModel;
import com.talnoTec.pcgui.view.DialogContent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EthernetPoEDialogContent extends DialogContent {

    /**
     * Starts with every PoEMode value; getFromModel removes some of them.
     */
    private final DialogComboBox cb_PoEMode = new DialogComboBox(PoEMode.class);

    private final DialogBoldLabel l_PoEMode = new DialogBoldLabel();

    /**
     * Shows the description of the mode currently selected.
     */
    private final ValueLabel notePoEMode = new ValueLabel();

    public EthernetPoEDialogContent(ControlDialog newControlDialog) {
        super(newControlDialog);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new GridBagLayout());
        l_PoEMode.setText(GlobalResources.getLocalString("EthernetPoEDialogContent.PoE.Mode"));

        this.addComponentsToGrid();
        cb_PoEMode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Casts the selection to PoEMode, so it assumes the combo holds a non-null
                // PoEMode.
                notePoEMode.setText(((PoEMode) cb_PoEMode.getSelectedItem()).getDesc());
            }
        });
    }

    private void addComponentsToGrid() {
        // Label at column 0 and combo at column 1 of row 0; the note fills row 1 across both
        // columns.
        GridBagConstraints gridLabel = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0);
        GridBagConstraints gridValue = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0);
        GridBagConstraints gridBagNote = new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0);

        this.add(l_PoEMode, gridLabel);
        this.add(cb_PoEMode, gridValue);
        this.add(notePoEMode, gridBagNote);
    }

    @Override
    public Class<? extends DialogModel> getModelClass() {
        return EthernetDialogModel.class;
    }

    /**
     * Get the data from the external model.
     */
    public void getFromModel() {
        EthernetDialogModel myModel = (EthernetDialogModel) model;
        // Mode_None is never offered; nothing shown adds removed items back, so they stay removed
        // for the panel's life.
        cb_PoEMode.removeItem(PoEMode.Mode_None);
        // The 90W mode is only offered on the 684 and 680 models
        if (!myModel.getMetaLightNE().getIProductSupport().isModel684DLP_M()
                && !myModel.getMetaLightNE().getIProductSupport().isModel680DLP_M()) {
            // Mode_Full_90 is removed unless the element is a 684DLP_M or 680DLP_M model.
            cb_PoEMode.removeItem(PoEMode.Mode_Full_90);
        }
        cb_PoEMode.setSelectedItem(myModel.getPseMode());
        // The note is set here from the model rather than from the combo selection.
        notePoEMode.setText(myModel.getPseMode().getDesc());
    }

    @Override
    public boolean performEdit() {
        EthernetDialogModel model = (EthernetDialogModel) this.model;
        // The port is marked enabled before the mode is stored, so any edit also enables it.
        model.setEnabled(true);
        model.setPseMode((PoEMode) cb_PoEMode.getSelectedItem());
        return model.performEdit();
    }

    public void changeEnabled(Boolean enabled) {
        EthernetDialogModel myModel = (EthernetDialogModel) model;
    }

    protected boolean canDelete() {
        return true;
    }

    public boolean isSupportEnabledCheckBox() {
        return true;
    }

    @Override
    public boolean skipEditWhenNoUserInput() {
        return true;
    }

    public void updateApplyToPeer() {
        // Не обновлять "Применить к синхронному" чекбокс.
    }

    @Override
    public String[] getTl1OperationConmmands() {
        // Returns the same single-command array as the static getTl1Command.
        return new String[] { Tl1CommandBuilder.getCommand(CommandVerb.ED, CommandModifier.ETH) };
    }

    public static String[] getTl1Command() {
        return new String[] { Tl1CommandBuilder.getCommand(CommandVerb.ED, CommandModifier.ETH) };
    }
}
