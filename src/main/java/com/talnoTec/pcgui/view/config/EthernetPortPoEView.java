/*
 * Shows the Power over Ethernet state, status, configured mode and actual mode of one Ethernet
 * port, read from an EthernetPortModel, with two buttons that open the PoE enable and
 * configuration dialogs. The constructor builds the layout once through jbInit. The framework then
 * calls refreshFromModel to fill the values, initButtonsActions to bind the dialogs, and
 * setVersionSupport to show or hide controls for the device's feature level. The class implements
 * Runnable, but run does nothing.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.mlenum.BoolYN;
import com.talnoTec.mlenum.PoEMode;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.DynamicButton;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.GroupPanel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.EthernetPortModel;
import com.talnoTec.pcgui.view.ConfigView;
import com.talnoTec.pcgui.view.dialog.EthernetPoEDialogContent;
import com.talnoTec.pcgui.view.dialog.EthernetPoEEnableDialogContent;
import com.talnoTec.version.MLSupport;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;

public class EthernetPortPoEView extends ConfigView implements Runnable {
	
	private final JPanel panelPoEValues = new JPanel();
	
	private final JPanel panelButtons = new JPanel();

	private final DynamicButton buttonConfiguration = new DynamicButton();

	private final DynamicButton buttonEnable = new DynamicButton();
	
	private final ValueLabel valuePoEState = new ValueLabel();
	
	private final FieldLabel labelPoEState = new FieldLabel();
	
	private final ValueLabel valuePoEStatus = new ValueLabel();
	
	private final FieldLabel labelPoEStatus = new FieldLabel();
	
	private final ValueLabel valuePoEMode = new ValueLabel();
	
	private final FieldLabel labelPoEMode = new FieldLabel();

	private final ValueLabel valueAPoEMode = new ValueLabel();
	
	private final FieldLabel labelAPoEMode = new FieldLabel();
	
	private final ValueLabel notePoEMode = new ValueLabel();
	
	private final ValueLabel notePoEAMode = new ValueLabel();

	public EthernetPortPoEView() {
		super(ConfigViewTypeSpecifier.ETHERNETPORT);
		
		// Both formats are built from localized strings before jbInit runs, so they exist even if
		// building the layout fails.
		this.treeLabelFormat = new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TreeLabelFormat"));
		titleFormat = new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TitleFormat"));
		
		try {
			// Any exception from jbInit is printed and swallowed, so the view is still created
			// with whatever layout was finished.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refreshFromModel() {
		/* Call superclass' method */
		super.refreshFromModel();

		EthernetPortModel myModel = (EthernetPortModel) getModel();

		/*
		 * Model may be null at the startup of the GUI when setModelObject wasn't
		 * already called
		 */
		if (myModel == null) {
			return;
		}
		// The button states follow the entity's enabled flag on every refresh, so they also switch
		// off when the port becomes disabled.
		this.buttonConfiguration.setEnabled(myModel.isEnabled());
		this.buttonEnable.setEnabled(myModel.isEnabled());
		
		// If the port oject is enabled:
		if (myModel.isEnabled()) {
			setAllFieldLabelsEnabled(true, this);

			// Only BoolYN.NO counts as off; any other value shows the state as enabled and turns
			// the button into the release action.
			if (myModel.getPseEnable().equals(BoolYN.NO)) {
				this.buttonEnable.setText(GlobalResources.getLocalString("EthernetPortPoEView.Button.OperatePoE"));
				this.valuePoEState.setText(GlobalResources.getLocalString("EthernetPortPoEView.Disable"));
			} else {
				this.buttonEnable.setText(GlobalResources.getLocalString("EthernetPortPoEView.Button.ReleasePoE"));
				this.valuePoEState.setText(GlobalResources.getLocalString("EthernetPortPoEView.Enable"));
			}
			// The dialog and TL1 commands are set again on each refresh, with the same values that
			// initButtonsActions sets.
			this.buttonConfiguration.setDialogToInvoke(EthernetPoEDialogContent.class);
			this.buttonConfiguration.setTl1Commands(EthernetPoEDialogContent.getTl1Command());

			// On the 684DLP_M and 680DLP_M models the configured mode value is hidden and only the
			// actual mode is shown. An actual mode of Mode_Full is described with Mode_Full_90's
			// text. notePoEMode is not written in this branch, so it keeps any earlier text.
			if (this.model.getMetaLightNE().getIProductSupport().isModel684DLP_M() || this.model.getMetaLightNE().getIProductSupport().isModel680DLP_M()) {
				this.valuePoEMode.setVisible(false);
				this.valueAPoEMode.setText(myModel.getPseActualMode());
				if (myModel.getPseActualMode().equals(PoEMode.Mode_Full))
					this.notePoEAMode.setText(PoEMode.Mode_Full_90.getDesc());
				else
					this.notePoEAMode.setText(myModel.getPseActualMode().getDesc());
			} else {
				this.valuePoEMode.setVisible(true);
				this.valuePoEMode.setText(myModel.getPseMode());
				this.notePoEMode.setText(myModel.getPseMode().getDesc());
				this.valueAPoEMode.setText(myModel.getPseActualMode());
				this.notePoEAMode.setText(myModel.getPseActualMode().getDesc());
			}
			// Status depends only on the actual mode: Mode_None shows NotApplied, and every other
			// mode shows Applied.
			if (myModel.getPseActualMode().equals(PoEMode.Mode_None))
				this.valuePoEStatus.setText(GlobalResources.getLocalString("EthernetPortPoEView.NotApplied"));
			else
				this.valuePoEStatus.setText(GlobalResources.getLocalString("EthernetPortPoEView.Applied"));
		}
		// If the port object is disabled, reset all the fields:
		else {
			// A disabled port greys out the field labels and blanks every value label, including
			// both notes. The button texts are left as they were.
			setAllFieldLabelsEnabled(false, this);
			setAllValueLabelsText("", this);
		}
	}

	@Override
	public void setModelObject(ConfigScreenModel model) {
		super.setModelObject(model);
	}

	/**
	 * This body is empty, so running this view in a thread returns at once.
	 */
	@Override
	public void run() {
	}

	private void jbInit() throws Exception {
		GroupPanel panelPoE = new GroupPanel();
		panelPoE.setTitle(GlobalResources.getLocalString("EthernetPortPoEView.Title.PoEPanel"));
		panelPoE.setLayout(new GridBagLayout());
		
		this.labelPoEState.setText(GlobalResources.getLocalString("EthernetPortPoEView.PoE.State"));
		this.labelPoEStatus.setText(GlobalResources.getLocalString("EthernetPortPoEView.PoE.Status"));
		this.labelPoEMode.setText(GlobalResources.getLocalString("EthernetPortPoEView.PoE.Mode"));
		this.labelAPoEMode.setText(GlobalResources.getLocalString("EthernetPortPoEView.PoE.ActualMode"));
		
		setLayout(new GridBagLayout());

		// Values panel
		this.panelPoEValues.setOpaque(false);
		this.panelPoEValues.setLayout(new GridBagLayout());

		this.panelButtons.setOpaque(false);
		this.panelButtons.setLayout(new FlowLayout());

		//Constraints relevant to all labels:
        final Insets insets = new Insets(3,5,0,0);

        //Constraints for labels:
		final GridBagConstraints gridBagLabels = new GridBagConstraints(0,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				insets,
				0,
				0);
        final GridBagConstraints gridBagValues = new GridBagConstraints(1, 
				0, 
				1, 
				1, 
				1.0, 
				0.0, 
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				insets, 
				0, 
				0);
		// Notes go in column 2, to the right of the values, and fill their cell in both
		// directions.
		final GridBagConstraints gridBagNote = new GridBagConstraints(2, 
						0, 
						1, 
						1, 
						1.0, 
						0.0, 
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH,
						insets, 
						0, 
						0);
		this.panelPoEValues.add(labelPoEState, gridBagLabels);
		this.panelPoEValues.add(valuePoEState, gridBagValues);
		
		gridBagLabels.gridy++;
		gridBagValues.gridy++;
		gridBagNote.gridy++;
		this.panelPoEValues.add(labelPoEStatus, gridBagLabels);
		this.panelPoEValues.add(valuePoEStatus, gridBagValues);
		gridBagLabels.gridy++;
		gridBagValues.gridy++;
		gridBagNote.gridy++;
		this.panelPoEValues.add(labelPoEMode, gridBagLabels);
		this.panelPoEValues.add(valuePoEMode, gridBagValues);
		// From here on, each note spans two columns.
		gridBagNote.gridwidth = 2;
		this.panelPoEValues.add(notePoEMode, gridBagNote);
		gridBagNote.gridy++;
		this.panelPoEValues.add(notePoEAMode, gridBagNote);
		gridBagLabels.gridy++;
		gridBagValues.gridy++;
		this.panelPoEValues.add(labelAPoEMode, gridBagLabels);
		this.panelPoEValues.add(valueAPoEMode, gridBagValues);
		
		this.buttonConfiguration.setText(GlobalResources.getLocalString("EthernetPortPoEView.Button.Config"));
		
		FlowLayout flowLayout1 = new FlowLayout();
		flowLayout1.setVgap(0);
		this.panelButtons.setLayout(flowLayout1);
		this.panelButtons.add(this.buttonEnable, null);
		this.panelButtons.add(this.buttonConfiguration, null);
		panelPoE.add(this.panelPoEValues, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// The group panel takes the top cell and grows horizontally, so the value grid inside it
		// widens with the view.
		add(panelPoE, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0, 0));
		// The buttons panel sits in row 2 across two columns and is anchored to the bottom right.
		// Row 1 is left empty.
		add(this.panelButtons, new GridBagConstraints(0, 2, 2, 1, 0.0, 1.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0),
			0, 0));
	}

	@Override
	public void initButtonsActions() {
		buttonConfiguration.setDialogToInvoke(EthernetPoEDialogContent.class);
		buttonConfiguration.setTl1Commands(EthernetPoEDialogContent.getTl1Command());
		// Both buttons stay disabled while the entity is disabled or the session is read-only.
		buttonConfiguration.setEnabledWhenEntityDisabled(false);
		buttonConfiguration.setEnabledOnReadOnly(false);

		buttonEnable.setEnabledWhenEntityDisabled(false);
		buttonEnable.setEnabledOnReadOnly(false);

		// The enable button gets a dialog but no TL1 commands, unlike the configuration button.
		this.buttonEnable.setDialogToInvoke(EthernetPoEEnableDialogContent.class);
	}

	@Override
	public void setVersionSupport(MLSupport ver) {
		// The configuration button, mode label and mode value show only when force PoE is
		// NOT_SUPPORTED. On other models, refreshFromModel later sets the mode value visible
		// again.
		this.buttonEnable.setSupport(ver.getMaintenanceWarnningSupport());
		this.buttonConfiguration.setVisible(ver.getForcePoESupport() == MLSupport.NOT_SUPPORTED);
		this.labelPoEMode.setVisible(ver.getForcePoESupport() == MLSupport.NOT_SUPPORTED);
		this.valuePoEMode.setVisible(ver.getForcePoESupport() == MLSupport.NOT_SUPPORTED);
	}
}
