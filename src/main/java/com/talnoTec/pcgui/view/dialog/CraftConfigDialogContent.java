/*
 * Shows and edits the settings of a device's craft ports: port 1 enable, baud rate and role, plus
 * a second port group when serial server or USB craft is supported. setVersionSupport and
 * getFromModel set which items and widgets appear and fill them from a CraftConfigDialogModel.
 * performEdit writes the widgets back, commits through the model and may drop the current
 * connection. getWarningMessageIfNeeded runs as a separate check and returns the first warning
 * that applies. Listeners added in jbInit keep the rate combos' enabled state tied to the enable
 * checkboxes and the role.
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
import com.talnoTec.pcgui.comp.DialogSubGroupPanel;
import com.talnoTec.pcgui.comp.MultiValueCheckBox;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.dialog.CraftConfigDialogModel;
import com.talnoTec.pcgui.view.DialogContent;
import com.talnoTec.pcgui.view.WarningMessage;
import com.talnoTec.version.MLSupport;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CraftConfigDialogContent extends DialogContent 
{

	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * Port 1 rate label; its text is set in jbInit, and changeEnabled greys it together with
	 * cb_rate.
	 */
	private DialogBoldLabel l_port1Rate = new DialogBoldLabel();
	private final DialogBoldLabel l_craftRole = new DialogBoldLabel(GlobalResources.getLocalString("CraftConfigDialogContent.Label.CraftRole"));
	private DialogComboBox cmb_craftRole  = new DialogComboBox(ModemRoleType.class);
	private DialogComboBox cb_rate = new DialogComboBox(CraftRate.class);
	private MultiValueCheckBox cb_enabled = new MultiValueCheckBox();
	private DialogPlainLabel l_bps = new DialogPlainLabel(GlobalResources.getLocalString("NetworkConfigDialogContent.BpsLabel"));
	private JLabel jLabel1 = new JLabel();
	private DialogPlainLabel l_noteDualSDU = new DialogPlainLabel();
	private MultiValueCheckBox cb_port2Enabled = new MultiValueCheckBox(GlobalResources.getLocalString("NetworkConfigDialogContent.CraftEnabled"));
	private DialogBoldLabel l_port2Rate = new DialogBoldLabel(GlobalResources.getLocalString("NetworkConfigDialogContent.BaudRate"));
	private DialogComboBox cb_rate2 = new DialogComboBox(CraftRate.class);
	private DialogPlainLabel l_bps2 = new DialogPlainLabel(GlobalResources.getLocalString("NetworkConfigDialogContent.BpsLabel"));

	private DialogSubGroupPanel panelPort1 = new DialogSubGroupPanel();
	private DialogSubGroupPanel panelPort2 = new DialogSubGroupPanel();
	
	/**
	 * Any exception from building the layout is printed and swallowed, so the object is still
	 * created.
	 */
	public CraftConfigDialogContent(ControlDialog newControlDialog) 
	{
		super(newControlDialog);
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean performEdit()
	{
		// The enable flag is written only when the checkbox is enabled; an unchecked port also
		// gets a null rate here.
		CraftConfigDialogModel model = (CraftConfigDialogModel)this.model;
		model.setSDUPeer(getControlDialog().isCbxSduSelected());
		
		if (cb_enabled.isEnabled())
		{
			model.setCraftEnabled(cb_enabled.isSelected());
			if (!cb_enabled.isSelected())
				{
					model.setCraftRate(null);
				}
		}
		boolean willDisconnect = false;
		
		if (model.isAttached() && model.isCraftSession())
		{
			if (model.isSupported(SupportItem.SERIAL_SERVER_PORT) || model.isSupported(SupportItem.USB_CRAFT))			
			{
				// A session whose CID is "CRAFT2" runs over port 2, so only port 2's enable and
				// rate matter; otherwise port 1's are checked.
				boolean isCraft2Connect = model.getMetaLightNE().getPair().getAttached().getISession().getCID().equals("CRAFT2"); 
				if (isCraft2Connect){
					if (!cb_port2Enabled.isSelected())
						willDisconnect = true;
					else
						if (!cb_rate2.getSelectedItem().equals(model.getCraft2Rate()))
							willDisconnect = true;
				}
				else{
					if ( (cb_enabled.isEnabled() && !cb_enabled.isSelected()) || (!cb_rate.getSelectedItem().equals(model.getCraftRate())))
						willDisconnect = true;				
				}
			}
			else
				if ( (cb_enabled.isEnabled() && !cb_enabled.isSelected()) || (!cb_rate.getSelectedItem().equals(model.getCraftRate())))
					willDisconnect = true;				
		}

		if (!cb_enabled.isEnabled() || cb_enabled.isSelected())
			model.setCraftRate((CraftRate)cb_rate.getSelectedItem());
		
		// No refresh is asked for when the session is dropped right after the commit.
		if (willDisconnect)
			model.setNeedRefresh(false);
		
		if (model.getMetaLightNE().getDetectedSDU()!=null)
		{
			model.setProperyNull();
		}
		
		// Port 2 settings are written only when that port exists; the role is written only for the
		// two model families tested here.
		if (model.isSupported(SupportItem.SERIAL_SERVER_PORT) || model.isSupported(SupportItem.USB_CRAFT))			
		{
			model.setCraft2(BoolYN.valueOf(cb_port2Enabled.isSelected()));
			if (model.getProductSupport().isModel6xxDT() || model.getProductSupport().isML68xDxx_M()) {
				model.setCraftRole((ModemRoleType)cmb_craftRole.getSelectedItem());
			}
			model.setCraft2Rate((CraftRate)cb_rate2.getSelectedItem());
		}
		
		// The connection is dropped only after this commit, so the new settings reach the device
		// first.
		model.performEdit();
		
		// the current craft session is affected by the change, so drop the connection
		if (willDisconnect)
			model.getMetaLightNE().getPair().getNetworkElement().getConnectionManager().disconnect(false);

		return true;
	}

	@Override
	public Class<? extends DialogModel> getModelClass()
	{
		return CraftConfigDialogModel.class;
	}

	@Override
	public void getFromModel()
	{
		CraftConfigDialogModel model = (CraftConfigDialogModel)this.model;
		
		// A null rate in the model shows the model's default rate instead.
		cb_rate.setSelectedItem((model.getCraftRate()!=null) ? model.getCraftRate() : model.getDefaultCraftRate());

		// The enable checkbox is greyed for CO or when CRAFT_ENABLE is unsupported, unless
		// CRAFT_ENABLE_ALWAYS overrides both.
		if ( (model.isCO() || !model.isSupported(SupportItem.CRAFT_ENABLE)) && !model.isSupported(SupportItem.CRAFT_ENABLE_ALWAYS))
			cb_enabled.setEnabled(false);
		
		// An unset enable value shows as checked; only an explicit NO clears it.
		cb_enabled.setSelected(model.getCraftEnabled()!= BoolYN.NO);
		// Called directly because setSelected may fire no item event when the state does not
		// change, which would leave the rate widgets out of step.
		changeEnabled();
		
		//Dual SDU
		if (model.getMetaLightNE().isDualSDU())
		{
			// Defaults to false when no SDU is detected, so the added checkbox then starts
			// unselected.
			boolean sduActive = false; 
			if (model.getMetaLightNE().getDetectedSDU() != null)
				sduActive = model.getMetaLightNE().getDetectedSDU().isSDULogInActive();
			getControlDialog().addCheckboxToDialog(sduActive);
			// The note is shown only on a unit that is not master.
			if (!model.getMetaLightNE().getSystemParams().isMaster())
			{
				l_noteDualSDU.setVisible(true);
				l_noteDualSDU.setSupport(MLSupport.SUPPORTED);
		        // The note turns red when this unit's craft settings differ from those of the
		        // detected SDU. An unset enable counts as enabled, as the checkbox shows it.
		        if (((model.getCraftEnabled() != BoolYN.NO) ==  model.getDetectedSDUCraft().booleanValue()) && (model.getCraftRate() == model.getDetectedSDUCraftRate()))
		        	l_noteDualSDU.setForeground(UIResources.getColorResource("Dialog.PlainLabel.FG"));
		        else
		        	l_noteDualSDU.setForeground(Color.red);
			}
			else
			{
				l_noteDualSDU.setVisible(false);
				l_noteDualSDU.setSupport(MLSupport.NOT_SUPPORTED);
			}
		}
		else
		{
			l_noteDualSDU.setVisible(false);
			l_noteDualSDU.setSupport(MLSupport.NOT_SUPPORTED);
		}
		
		// The role row stays visible only for the two model families tested here, and even then
		// not for the 680DL_M and 680DLP_M variants.
		if (model.getIProductSupport().isModel6xxDT() || model.getIProductSupport().isModel68xDnew()) 
		{
			if (model.getProductSupport().isModel680DL_M() || model.getProductSupport().isModel680DLP_M()) {
				cmb_craftRole.setVisible(false);
				l_craftRole.setVisible(false);
			}
		}
		else {
			cmb_craftRole.setVisible(false);
			l_craftRole.setVisible(false);
		}

		if (model.isSupported(SupportItem.SERIAL_SERVER_PORT) || model.isSupported(SupportItem.USB_CRAFT))
		{
			// MODEM is never offered once port 2 exists; each family then removes further roles
			// and defaults a null role to CRAFT.
			cmb_craftRole.removeItem(ModemRoleType.MODEM);
			Object value;
			value = model.getCraft2();
            // A null port 2 enable shows as checked; otherwise only YES checks it.
            if (value == null)
			   cb_port2Enabled.setSelected(true);		
            else 
            	cb_port2Enabled.setSelected(BoolYN.YES.equals(value));
            
            value = model.getCraftRole();
            if (model.getProductSupport().isModel6xxDT()) {
    			cmb_craftRole.removeItem(ModemRoleType.NONE);
        		cmb_craftRole.setSelectedItem((value == null) ? ModemRoleType.CRAFT : value);
            }
            if (model.getProductSupport().isML68xDxx_M()) {
    			cmb_craftRole.removeItem(ModemRoleType.NONE);
    			cmb_craftRole.removeItem(ModemRoleType.SERIAL);
    			if (model.getProductSupport().isModel680DL_M() || model.getProductSupport().isModel680DLP_M())
					cmb_craftRole.removeItem(ModemRoleType.PFU);
        		cmb_craftRole.setSelectedItem((value == null) ? ModemRoleType.CRAFT : value);
            }

			// A null port 2 rate falls back to the same default as port 1.
			value = model.getCraft2Rate();
            cb_rate2.setSelectedItem((value==null) ? model.getDefaultCraftRate() : value);

		}
	}

	
	
	@Override
	public WarningMessage getWarningMessageIfNeeded()
	{
		CraftConfigDialogModel model = (CraftConfigDialogModel)this.model;
		// Warns when the user unchecks port 1 while attached through a craft session that is not a
		// CPE session; this check wins over the role check below.
		boolean needWarning = cb_enabled.isEnabled() && model.isCraftSession() && !model.isCpeSession() && !cb_enabled.isSelected() && model.isAttached();
		if (needWarning)
		{
			WarningMessage warnMsg = new WarningMessage();
			warnMsg.setMessage(GlobalResources.getLocalString("NetworkConfigDialogContent.WarnMsg.DisablingCraft"));
			return warnMsg;
		}
		
		// A SERIAL or PFU role with port 2 unchecked gets a warning on the model family tested
		// here; null means nothing to warn about.
		if ((model.isSupported(SupportItem.SERIAL_SERVER_PORT) || model.isSupported(SupportItem.USB_CRAFT)) && model.getProductSupport().isModel6xxDT())
		{
			if ((cmb_craftRole.getSelectedItem() == ModemRoleType.SERIAL  || 
							cmb_craftRole.getSelectedItem() == ModemRoleType.PFU) && (!cb_port2Enabled.isSelected()))
			{
				WarningMessage warnMsg = new WarningMessage();
				warnMsg.setMessage(GlobalResources.getLocalString("CraftConfigDialogContent.WarnMsg"));
					return warnMsg;
				
			}
		}
		return null;
	}
	
	@Override
	public String getTitleFormat() {
		
		// Serial server and USB craft support both use the same serial title key; the parent
		// format is used otherwise.
		if(model.isSupported(SupportItem.SERIAL_SERVER_PORT))
			return GlobalResources.getLocalString("com.talnoTec.pcgui.view.dialog.CraftConfigDialogContent.TitleFormat.Serial");
		else if (model.isSupported(SupportItem.USB_CRAFT))
			return GlobalResources.getLocalString("com.talnoTec.pcgui.view.dialog.CraftConfigDialogContent.TitleFormat.Serial");
		else
			return super.getTitleFormat();
	}


	/**
	 * Port 1 goes in a grid of rows: enable checkbox, role label and combo, rate label with combo
	 * and bps unit, an empty spacer label, then the dual SDU note.
	 */
	private void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		
		panelPort1.setTitle(GlobalResources.getLocalString("CraftConfigDialogContent.Title.Port1"));
		panelPort2.setTitle(GlobalResources.getLocalString("CraftConfigDialogContent.Title.Port2"));
		
		panelPort1.setLayout(new GridBagLayout());
		panelPort2.setLayout(new GridBagLayout());
		
		
		cb_enabled.setText(GlobalResources.getLocalString("NetworkConfigDialogContent.CraftEnabled"));
		
		// Toggling port 1 enable re-runs changeEnabled so the rate row follows the checkbox.
		cb_enabled.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				changeEnabled();	
			}
		});
		
		cb_port2Enabled.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				cb_rate2.setEnabled(cb_port2Enabled.isSelected());
			}
		});

		// The port 1 rate is editable only while the role is CRAFT and port 1 is enabled; any
		// other role greys it.
		cmb_craftRole.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if(ModemRoleType.CRAFT.equals(cmb_craftRole.getSelectedItem()))
					cb_rate.setEnabled(cb_enabled.isSelected());
				else
					cb_rate.setEnabled(false);
			}
		});

		l_port1Rate.setText(GlobalResources.getLocalString("NetworkConfigDialogContent.BaudRate"));
		
		l_noteDualSDU.setText(GlobalResources.getLocalString("DetectedSDU.WarningMSG.CommonResources"));
		
		// One constraints object is reused; gridx, gridy and insets are reset before each add, so
		// changing the order moves widgets to other cells.
		GridBagConstraints grids = new GridBagConstraints(0,0, 1,1, 0,0, GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0,0);
		panelPort1.add(cb_enabled,grids);

		grids.gridx = 0;
		grids.gridy++;
		grids.insets = new Insets(3, 15, 5, 0);
		panelPort1.add(l_craftRole,grids);
		grids.gridx++;
		grids.insets = new Insets(3, 5, 0, 0);
		panelPort1.add(cmb_craftRole,grids);

		grids.gridx = 0;
		grids.gridy++;
		grids.gridwidth = 1;
		grids.insets = new Insets(0, 15, 0, 0);
		panelPort1.add(l_port1Rate,grids);
		
		grids.gridx++;
		grids.insets = new Insets(0, 5, 0, 0);
		panelPort1.add(cb_rate,grids);
		
		grids.gridx++;
		grids.insets = new Insets(0, 3, 0, 0);
		panelPort1.add(l_bps,grids);

		grids.gridx = 0;
		grids.gridy++;
		grids.gridwidth = 4;
		grids.anchor = GridBagConstraints.NORTHWEST;
		// The 350-pixel right inset on an empty label sets a minimum width for the group.
		grids.insets = new Insets(3, 0, 0, 350);
		panelPort1.add(jLabel1,grids);
		
		grids.gridy++;
		grids.fill = GridBagConstraints.HORIZONTAL;
		grids.insets = new Insets(6, 5, 0, 0);
		panelPort1.add(l_noteDualSDU,grids);
		
		////////////////Port2//////////////////
		grids = new GridBagConstraints(0,0, 1,1, 1,0, GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0,0);

		// Port 2 widgets sit in a nested panel that is not opaque, so the group panel's background
		// shows through.
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setOpaque(false);

		panel.add(cb_port2Enabled,grids);

		grids.gridy++;
		grids.gridwidth = 1;
		grids.insets = new Insets(0, 15, 0, 0);
		panel.add(l_port2Rate,grids);
		
		grids.gridx++;
		grids.insets = new Insets(0, 5, 0, 0);
		panel.add(cb_rate2,grids);
		
		grids.gridx++;
		grids.insets = new Insets(0, 3, 0, 0);
		panel.add(l_bps2,grids);
		
		grids = new GridBagConstraints(0,0, 1,1, 1,0, GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0,0);
		panelPort2.add(panel, grids);

		// Both groups fill horizontally and share the vertical weight, stacked port 1 above port
		// 2.
		grids = new GridBagConstraints(0,0, 1,1, 1,1, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,  new Insets(0, 0, 0, 0), 0,0);
		
		this.add(panelPort1, grids);
		grids.gridy++;
		this.add(panelPort2, grids);
		
	}

	/**
	 * Enables only the port 1 rate label, combo and unit from the checkbox; it does not look at
	 * the role.
	 */
	void changeEnabled()
	{
		l_bps.setEnabled(cb_enabled.isSelected());
		l_port1Rate.setEnabled(cb_enabled.isSelected());
		cb_rate.setEnabled(cb_enabled.isSelected());
	}
	
	@Override
	public void setVersionSupport(MLSupport ver)
	{

		// The 57600 and 115200 rates are offered only with high rate support; checking for 57600
		// first avoids adding both again on a repeat call.
		if(ver.getCraftHighRateSupport() == MLSupport.SUPPORTED)	
		{
			if(cb_rate.indexOf(CraftRate.BitPS_57600)==-1)
			{	
				cb_rate.addItem(CraftRate.BitPS_57600);
				cb_rate.addItem(CraftRate.BitPS_115200);
			}
		}
		else 
		{
			// Removing an item that is absent from the combo leaves it unchanged, so this is safe
			// when the rates were never added.
			cb_rate.removeItem(CraftRate.BitPS_115200);
			cb_rate.removeItem(CraftRate.BitPS_57600);
		}
		
		int serialTerminal = ver.getSerialServerSupport(); //Serial Terminal 
		int craft2 = ver.getUsbCraftSupport(); 
		// The role row and the port 2 group show when either serial server or USB craft is
		// supported; the setSupport calls use only the serial server flag.
		l_craftRole.setVisible((serialTerminal == MLSupport.SUPPORTED) || (craft2 == MLSupport.SUPPORTED)); 
		cmb_craftRole.setVisible((serialTerminal == MLSupport.SUPPORTED) || (craft2 == MLSupport.SUPPORTED)); 

		cb_port2Enabled.setVisible((serialTerminal == MLSupport.SUPPORTED) || (craft2 == MLSupport.SUPPORTED)); 
		l_port2Rate.setSupport(serialTerminal); 
		l_port2Rate.setVisible((serialTerminal == MLSupport.SUPPORTED) || (craft2 == MLSupport.SUPPORTED)); 
		cb_rate2.setSupport(serialTerminal);
		cb_rate2.setVisible((serialTerminal == MLSupport.SUPPORTED) || (craft2 == MLSupport.SUPPORTED)); 
		l_bps2.setSupport(serialTerminal); 
		l_bps2.setVisible((serialTerminal == MLSupport.SUPPORTED) || (craft2 == MLSupport.SUPPORTED)); 
		panelPort2.setVisible((serialTerminal == MLSupport.SUPPORTED) || (craft2 == MLSupport.SUPPORTED)); 
		
	}
	   @Override
	   public String [] getTl1OperationConmmands ()
	   {
		   // One ED COMM command describes the whole edit.
		   return new String [] {getTl1Command()};
	   }
   
	   /**
	    * Static so the command can be built without a dialog instance.
	    */
	   public static String getTl1Command()
	   {
		   return Tl1CommandBuilder.getCommand(CommandVerb.ED, CommandModifier.COMM);
	   }
}
