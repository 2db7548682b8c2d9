package com.talnoTec.pcgui.view.config;

import com.dalmetro.mlenum.AIDPrefix;
import com.dalmetro.mlenum.CEthAid;
import com.dalmetro.version.SupportItem;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.EthernetPortModel;
import com.talnoTec.pcgui.view.ConfigView;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;

/**
 * This class is used for displaying Ethernet port MAC Sec configuration
 * information.
 */
public class EthernetPortMacSecView extends ConfigView {

	/** Panel containing the MacSec fields */
	private final JPanel          panelConfigurationLeft       = new JPanel();
	
	@SuppressWarnings("unused")
	private final JPanel          panelConfigurationRight      = new JPanel();

	/** Label containing the MacSec setting */
	private final FieldLabel      labelMacSecEnabled           = new FieldLabel();
	/** Value containing the MacSec setting */
	private final ValueLabel      valueMacSecEnabled           = new ValueLabel();
	/** Label containing the MacSec Key */
	private final FieldLabel      labelMacSecKey               = new FieldLabel();
	/** Value containing the MacSec Key */
	private final ValueLabel      valueMacSecKey               = new ValueLabel();
	/** Label containing the number of vlans in clear */
	private final FieldLabel      labelMacSecVlanInClear       = new FieldLabel();
	/** Value containing the number of vlans in clear */
	private final ValueLabel      valueMacSecVlanInClear       = new ValueLabel();
	
	/** Label containing the vlans list */
	private final FieldLabel      labelMacSecVlans             = new FieldLabel();
	/** Value containing the vlans list */
	private final ValueLabel      valueMacSecVlans             = new ValueLabel();
	/** Label containing the MacSec Bypass for Management */
	private final FieldLabel      labelMacSecMgmtBypass        = new FieldLabel();
	/** Value containing the MacSec Bypass for Management */
	private final ValueLabel      valueMacSecMgmtBypass        = new ValueLabel();

	/** boolean that indicates if at least one MEP have error at ethernet port */
	boolean                       mepHasAtLeastOneErr;
	/** boolean that indicates if at least one port is down at ethernet port */
	boolean                       isPortsNotUp;
	/** Statistics thread */
	private Thread                statisticsThread;

	/** Stop flag for the statistics thread **/
	@SuppressWarnings("unused")
	private boolean               killThread                   = true;
	

	/** Constructor */
	public EthernetPortMacSecView() {
		super(ConfigViewTypeSpecifier.ETHERNETPORT);
		// A layout failure is only printed, and the view is still constructed.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/** Display relevant data */
	@Override
	public void refreshFromModel() {

		/* Call superclass' method */
		super.refreshFromModel();

		final EthernetPortModel myModel = (EthernetPortModel) getModel();
		/*
		 * Model may be null at the startup of the GUI when setModelObject wasn't
		 * already called
		 */
		if (myModel == null) {
			// Nothing is updated here, so the placeholders set in jbInit stay.
			return;
		}

		// If the port oject is enabled:
		if (myModel.isEnabled()) {
			
			setAllFieldLabelsEnabled(true, this);

			// Without MAC_SEC support this method sets no value, so the fields keep whatever text
			// they already had.
			if (myModel.getMetaLightNE().isSupported(SupportItem.MAC_SEC)) {
				
				valueMacSecEnabled.setText(myModel.isMacSecEnabled() ? GlobalResources.getLocalString("MacSec.Enabled") : GlobalResources.getLocalString("MacSec.Disabled"));
				
				valueMacSecKey.setText(myModel.getMacSecKey());
				
				valueMacSecVlanInClear.setText(myModel.getMacSecVlanInClear());
				
				// The VLAN list and management bypass are shown only when the element supports TL1
				// 8.4.1 and up. Otherwise both label and value are hidden, so their "---"
				// placeholder never appears.
				if (myModel.getMetaLightNE().getIProductSupport().isTl1VerSupport_8_4_1andUp()) {
					// if the new parameters introduced and supported in TL1 Ver 8.4.1
					// vlans
					labelMacSecVlans.setVisible(true);
					valueMacSecVlans.setVisible(true);
					String macSecVlansList = myModel.getMacSecVlans();
					// The model holds the VLAN list with "&" between entries and the view shows
					// commas instead, so "10&20&30" is displayed as "10,20,30".
					macSecVlansList = macSecVlansList.replace("&", ",");
					valueMacSecVlans.setText(macSecVlansList);
					// MgmtBypass
					labelMacSecMgmtBypass.setVisible(true);
					valueMacSecMgmtBypass.setVisible(true);
					// The flag means management traffic bypasses MacSec, so true is shown as
					// non-encrypted and false as encrypted.
					valueMacSecMgmtBypass.setText(myModel.getMacSecMgmtBypass()? 
							GlobalResources.getLocalString("MacSec.NonEncrypted") : GlobalResources.getLocalString("MacSec.Encrypted"));
				}
				else { // hide new MacSec parameters added in TL1 Ver 8.4.1
					labelMacSecVlans.setVisible(false);
					valueMacSecVlans.setVisible(false);
					labelMacSecMgmtBypass.setVisible(false);
					valueMacSecMgmtBypass.setVisible(false);
				}
			}
		} // If the port object is disabled, reset all the fields:
		else {
			setAllFieldLabelsEnabled(false, this);
			// A disabled port clears every value, including the "---" placeholders, and greys out
			// the labels.
			setAllValueLabelsText("", this);
		}
	}

	/**
	 * Set the model object
	 * 
	 * @param model ConfigScreenModel class
	 */
	@Override
	public void setModelObject(ConfigScreenModel model) {
		// The cast throws ClassCastException for any non-null model that is not an
		// EthernetPortModel, before the superclass stores it.
		@SuppressWarnings("unused")
		final EthernetPortModel myModel = (EthernetPortModel) model;
		super.setModelObject(model);
	}
	
	
	private void jbInit() throws Exception {
		final GridBagLayout gridBagLayoutMain = new GridBagLayout();
		this.setLayout(gridBagLayoutMain);
		
		labelMacSecEnabled.setText(GlobalResources.getLocalString("EthernetPortView.MACsec.Enabled"));
		labelMacSecKey.setText(GlobalResources.getLocalString("EthernetPortView.MACsec.MacSecKey"));
		labelMacSecVlanInClear.setText(GlobalResources.getLocalString("EthernetPortView.MACsec.MacSecVlanInClear"));
		labelMacSecVlans.setText(GlobalResources.getLocalString("EthernetPortView.MACsec.MacSecVlans"));
		labelMacSecMgmtBypass.setText(GlobalResources.getLocalString("EthernetPortView.MACsec.MacSecMgmtBypass"));
		// Reset all values until refresh data is received
		valueMacSecEnabled.setText("---");
		valueMacSecKey.setText("---");
		valueMacSecVlanInClear.setText("---");
		valueMacSecVlans.setText("---");
		valueMacSecMgmtBypass.setText("---");
		
		int panelsRow = 0;

		// Init the configuration panel
		initPanelConfiguration(panelsRow);
	}

	/**
	 * This method initialises the configuration panel
	 * 
	 * @param panelsRow the index of the row this panel is located in
	 */
	private void initPanelConfiguration(int panelsRow) {
		final JPanel panelConfigurationValues = new JPanel();
		final GridBagLayout layoutConfigLeft = new GridBagLayout();
		final GridBagLayout layoutConfigRight = new GridBagLayout();
		final FlowLayout flowLayoutButtonsOam = new FlowLayout();
		
		flowLayoutButtonsOam.setHgap(2);
		flowLayoutButtonsOam.setVgap(0);
		
		this.panelConfigurationLeft.setLayout(layoutConfigLeft);
		this.panelConfigurationRight.setLayout(layoutConfigRight);
		
		panelConfigurationValues.setLayout(new GridBagLayout());
		this.panelConfigurationRight.setOpaque(false);
		panelConfigurationValues.setOpaque(false);
		this.panelConfigurationLeft.setOpaque(false);

		// The left panel is the only one added to this view. It sits in the given row and
		// stretches horizontally.
		this.add(this.panelConfigurationLeft, new GridBagConstraints( 0, panelsRow, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 0, 0),
				0,
				0));

        initPanelConfigurationLeft();
	}

	/**
	 * This method initialises the left configuration panel
	 */
	private void initPanelConfigurationLeft() {

		final Insets insets = new Insets(3, 5, 0, 0);

		// Constraints for labels:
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
		// Constraints for values:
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

		/* Add MacSec fields */
		this.panelConfigurationLeft.add(this.labelMacSecEnabled, gridBagLabels);
		this.panelConfigurationLeft.add(this.valueMacSecEnabled, gridBagValues);
		// Label and value rows advance together, so a new field needs both increments or its label
		// and value land on different rows. GridBagLayout copies the constraints on add, which is
		// why the same two objects can be reused.
		gridBagLabels.gridy++;
		gridBagValues.gridy++;
		this.panelConfigurationLeft.add(this.labelMacSecKey, gridBagLabels);
		this.panelConfigurationLeft.add(this.valueMacSecKey, gridBagValues);
		gridBagLabels.gridy++;
		gridBagValues.gridy++;
		this.panelConfigurationLeft.add(this.labelMacSecVlanInClear, gridBagLabels);
		this.panelConfigurationLeft.add(this.valueMacSecVlanInClear, gridBagValues);
		gridBagLabels.gridy++;
		gridBagValues.gridy++;
		this.panelConfigurationLeft.add(this.labelMacSecVlans, gridBagLabels);
		this.panelConfigurationLeft.add(this.valueMacSecVlans, gridBagValues);
		gridBagLabels.gridy++;
		gridBagValues.gridy++;
		this.panelConfigurationLeft.add(this.labelMacSecMgmtBypass, gridBagLabels);
		this.panelConfigurationLeft.add(this.valueMacSecMgmtBypass, gridBagValues);
		

	}

	
	@Override
	public MessageFormat getTitleFormat() {
		// Before a model is set there is no element to test, so the superclass format is used.
		if (model == null) {
			return super.getTitleFormat();
		}
		// Checks run in order and the first match wins, so an MLxx card gets the ML50 title
		// whatever its AID prefix. The casts below expect the model's AID to be a CEthAid.
		if (model.getMetaLightNE().isSupported(SupportItem.MLxx_CARD))
			return new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TitleFormat.ML50"));
		else if (((CEthAid) model.getAid()).getPrefix().equals(AIDPrefix.COLAN))
			return new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TitleFormat.COLAN"));
		else if (((CEthAid) model.getAid()).isPrefixHSL())
			return new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TitleFormat.HSL"));
		else if (((CEthAid) model.getAid()).getIndexes()[0] > model.getMetaLightNE().getFirstSfpOffset())
			return new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TitleFormat.GigaPort"));
		else if (model.getMetaLightNE().getIProductSupport().isSupportedDualSDU() 
					&& model.getMetaLightNE().getISystemParams().isDualSDU() && model.getMetaLightNE().getIDetectedSDU() != null)
			return new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TitleFormat.ETHSDU"));
		else
			return new MessageFormat(GlobalResources.getLocalString("EthernetPortView.TitleFormat" + ".ETH"));

	}

}
