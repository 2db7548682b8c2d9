/*
 * Shows the state, rate and PWE peer MAC of a V35Model, with an alarms table and a strip holding a
 * link, a remove/restore button and a configuration button. The constructor lays out a
 * configuration group above the superclass alarms panel. refreshFromModel fills the labels and
 * blanks them all when the entity is disabled, though the state row always stays shown.
 * setModelObject and destroy attach and detach the model as the alarms table's container.
 * initButtonsActions binds the configuration button to the multi-entity dialog, and
 * setVersionSupport decides whether the remove/restore button is shown.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.metalight.AlarmsContainer;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.DynamicButton;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.GroupPanel;
import com.talnoTec.pcgui.comp.LinkButton;
import com.talnoTec.pcgui.comp.RemoveRestoreButton;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.V35Model;
import com.talnoTec.pcgui.view.AlarmedConfigView;
import com.talnoTec.pcgui.view.AlarmsTablePanel;
import com.talnoTec.pcgui.view.MultipleEntitiesDialogContent;
import com.talnoTec.pcgui.view.dialog.V35DialogContent;
import com.talnoTec.version.MLSupport;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;

public class V35View extends AlarmedConfigView {

	private final FieldLabel l_StateLabel = new FieldLabel();
	private final ValueLabel v_State = new ValueLabel();

	private final FieldLabel l_Rate = new FieldLabel();
	private final ValueLabel v_Rate = new ValueLabel();

	private final ValueLabel v_PwePeerMacLabel = new ValueLabel();

	private final LinkButton lb_viewPWE = new LinkButton();

	private final DynamicButton b_Configuration = new DynamicButton();

	/**
	 * Right-aligned with a 2 pixel horizontal gap and no vertical gap; jbInit hands it to the
	 * alarms panel.
	 */
	private final FlowLayout alarmButtonsLayout = new FlowLayout(
			FlowLayout.RIGHT, 2, 0);

	private final RemoveRestoreButton buttonRemoveRestore = new RemoveRestoreButton();

	public V35View() {
		super(ConfigViewTypeSpecifier.V35PORT);
		treeLabelFormat = new MessageFormat(GlobalResources.getLocalString(
			"V35View.TreeLabelFormat"));

		titleFormat = new MessageFormat(GlobalResources.getLocalString(
			"V35View.TitleFormat"));

		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		b_Configuration.setEnabledWhenEntityDisabled(true);
	}

	public void refreshFromModel() {
		super.refreshFromModel();
		// The cast requires the model on this view to be a V35Model.
		V35Model model = (V35Model) getModel();

		StringBuffer actionCommand = new StringBuffer();
		actionCommand.append("navigate:");
		actionCommand.append(model.getMetaLightNE().isAttached() ? "peer" :
			"attached");

		// When enabled, the rate goes into argument {0} and rate/64 into argument {1}; for
		// example, 1024 gives 16. When disabled, the static helpers dim every field label and
		// blank every value label found in this view.
		if (model.isEnabled()) {
			AlarmedConfigView.setAllFieldLabelsEnabled(true, this);
			// Show rate in kbit and timeslots.
			v_Rate.setText(MessageFormat.format(GlobalResources
					.getLocalString("V35DialogContent.RateToTimeSlot"),
					model.getRate(), model.getRate() / 64)
			);
			v_PwePeerMacLabel.setText(model.getPwePeerMac());
	  }
	  else {
			AlarmedConfigView.setAllFieldLabelsEnabled(false, this);
		  AlarmedConfigView.setAllValueLabelsText("", this);
	  }

	  // The state label and value are set after the blanket disable and blanking, so the state
	  // always shows, whether the entity is enabled or not.
	  l_StateLabel.setEnabled(true);
		String state = model.isEnabled() ?
				GlobalResources.getLocalString("PrimaryState.Enabled") :
				GlobalResources.getLocalString("PrimaryState.Disabled");
		v_State.setText(state);
	}

	public void setModelObject(ConfigScreenModel model) {
		// The superclass receives even a null model, but a null is never made the alarms
		// container. The cast requires every non-null model to implement AlarmsContainer.
		super.setModelObject(model);
		if (model == null) { return; }
		super.getAlarmsTable().setContainer( (AlarmsContainer) model);
	}

	private void jbInit() throws Exception {

		JPanel p_dummy = new JPanel();
		
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		this.setLayout(gridBagLayout1);

		// The group title, like several labels below, uses DSX1View resource keys.
		GroupPanel p_Conf = new GroupPanel();
		GridBagLayout gridBagLayout2 = new GridBagLayout();
		GridBagLayout gridBagLayout3 = new GridBagLayout();
		p_Conf.setTitle(GlobalResources.getLocalString("DSX1View.TitleConf"));
		p_Conf.setLayout(gridBagLayout2);

		FieldLabel l_PwePeerMacLabel = new FieldLabel();
		lb_viewPWE.setText(GlobalResources.getLocalString("V35View.ViewPWE"));
		l_StateLabel.setText(GlobalResources.getLocalString("V35View.State"));
		l_PwePeerMacLabel.setText(GlobalResources.getLocalString(
				"V35View.PwePeerMac"));
		FieldLabel l_LBOLabel = new FieldLabel();
		l_LBOLabel.setText(GlobalResources.getLocalString("DSX1View.LBO"));
		FieldLabel l_lineMode = new FieldLabel();
		FieldLabel l_lpbk = new FieldLabel();
		FieldLabel l_PortStatus = new FieldLabel();
		l_lpbk.setText(GlobalResources.getLocalString("DSX1View.Loopback"));
		l_PortStatus.setText(GlobalResources.getLocalString(
		    "DSX1View.label.Status"));
		l_lineMode.setText(GlobalResources.getLocalString(
		    "DSX1View.label.LineMode"));
		l_Rate.setText(GlobalResources.getLocalString("V35View.Rate"));

		b_Configuration.setText(GlobalResources.getLocalString(
				"V35View.Button.Config"));

		JPanel jPanel1 = new JPanel();
		FlowLayout flowLayout2 = new FlowLayout();
		jPanel1.setLayout(flowLayout2);

		JPanel panelConfiguration = new JPanel();
		JPanel panelConfigLeft = new JPanel();
		JPanel panelConfigRight = new JPanel();

		GridLayout gridLayout2 = new GridLayout();
		GridBagLayout gridBagLayout6 = new GridBagLayout();
		GridBagLayout gridBagLayout7 = new GridBagLayout();

		JPanel panellpbkButtons = new JPanel();
		GridLayout gridLayout3 = new GridLayout();

		JPanel jPanel6 = new JPanel();
		FlowLayout flowLayout1 = new FlowLayout();

		panelConfiguration.setLayout(gridLayout2);
		panelConfigLeft.setLayout(gridBagLayout6);
		panelConfigRight.setLayout(gridBagLayout7);

		jPanel1.setOpaque(false);
		// The command string names MultipleEntitiesDialogContent and V35DialogContent, the same
		// pair that initButtonsActions sets through setDialogToInvoke and setArgs.
		b_Configuration.setActionCommand(
				"invokedialog:com.talnoTec.pcgui.view.MultipleEntitiesDialogContent:com.talnoTec.pcgui.view.dialog.V35DialogContent");
		// The link's command names CESDsx1Model as its navigation target.
		lb_viewPWE.setActionCommand(
				"navigate:co:com.talnoTec.pcgui.model.config.CESDsx1Model");
		panelConfigLeft.setOpaque(false);
		panelConfigRight.setOpaque(false);
		panelConfiguration.setOpaque(false);
		panellpbkButtons.setOpaque(false);
		panellpbkButtons.setLayout(gridLayout3);
		gridLayout3.setHgap(4);

		jPanel6.setOpaque(false);
		jPanel6.setLayout(flowLayout1);
		flowLayout1.setVgap(0);

		flowLayout2.setVgap(0);

		// The alarms panel comes from the superclass; here it gets the shared buttons layout and
		// its title, and below it is placed in row 1.
		AlarmsTablePanel p_Alm = super.getAlaramsPanel();
		p_Alm.setButtonsLayout(alarmButtonsLayout);
		p_Alm.setTitle(GlobalResources.getLocalString(
				"AlarmsTablePanel.PMTitle"));

		p_dummy.setOpaque(false);
		
		// The config group in row 0 takes width only, while the alarms panel in row 1 has weighty
		// 1.0 and fills both ways, so it absorbs all extra height.
		add(p_Conf, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
																			 ,GridBagConstraints.CENTER
																			 , GridBagConstraints.HORIZONTAL
																			 , new Insets(0, 0, 0, 0), 0, 0));
		// Config group
		//------------------------------------------------------------------------------------------------------
		p_Conf.add(panelConfiguration,
							 new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
																			, GridBagConstraints.CENTER,
																			GridBagConstraints.HORIZONTAL,
																			new Insets(0, 0, 0, 0), 0, 0));
		// The button strip sits under the configuration panel at the bottom right; the right inset
		// of -2 pushes it 2 pixels past the group edge.
		p_Conf.add(jPanel1,
							 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
																			, GridBagConstraints.SOUTHEAST,
																			GridBagConstraints.NONE,
																			new Insets(5, 0, 0, -2), 0, 0));

		// panelConfiguration uses a default GridLayout, which ignores these constraints, so the
		// left and right halves get equal width in one row.
		panelConfiguration.add(panelConfigLeft,
													 new GridBagConstraints(0, 0, 1, 1, 1, 1
																									, GridBagConstraints
																									.CENTER,
																									GridBagConstraints.HORIZONTAL,
																									new Insets(0, 0, 0, 0), 0, 0));
		panelConfiguration.add(panelConfigRight,
													 new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
																									, GridBagConstraints.EAST,
																									GridBagConstraints.HORIZONTAL,
																									new Insets(0, 0, 0, 0), 0, 0));

		//--- jPanel1 (linkPWE)
		jPanel1.add(lb_viewPWE, null);
		// The order of adding sets the left-to-right order in the FlowLayout: link, then
		// remove/restore, then configuration.
		jPanel1.add(buttonRemoveRestore, null);
		jPanel1.add(b_Configuration, null);

		//--- panelConfigLeft (configuration parameters)
		int row = 0;
		// row is incremented after each label/value pair; the rate and MAC rows have weighty 1, so
		// spare height goes to them rather than to the state row.
		panelConfigLeft.add(l_StateLabel
		                    , new GridBagConstraints(0, row, 1, 1, 0, 0
																		, GridBagConstraints.WEST
																			, GridBagConstraints.NONE
																			, new Insets(3, 19, 0, 0), 0, 0));
  	panelConfigLeft.add(v_State
		                    , new GridBagConstraints(1, row, 1, 1, 1, 0
																		, GridBagConstraints.WEST
																			, GridBagConstraints.HORIZONTAL
																			, new Insets(3, 5, 0, 0), 0, 0));
		row++;
  	panelConfigLeft.add(l_Rate
		                    , new GridBagConstraints(0, row, 1, 1, 0, 1
																		, GridBagConstraints.WEST
																			, GridBagConstraints.NONE
																			, new Insets(3, 19, 0, 0), 0, 0));
  	panelConfigLeft.add(v_Rate
		                    , new GridBagConstraints(1, row, 1, 1, 1, 1
																		, GridBagConstraints.WEST
																			, GridBagConstraints.HORIZONTAL
																			, new Insets(3, 5, 0, 0), 0, 0));
		row++;
  	panelConfigLeft.add(l_PwePeerMacLabel
		                    , new GridBagConstraints(0, row, 1, 1, 0, 1
																		, GridBagConstraints.WEST
																			, GridBagConstraints.NONE
																			, new Insets(3, 19, 0, 0), 0, 0));
  	// Unlike the state and rate values, the MAC value does not fill horizontally.
  	panelConfigLeft.add(v_PwePeerMacLabel
		                    , new GridBagConstraints(1, row, 1, 1, 1, 1
																		, GridBagConstraints.WEST
																			, GridBagConstraints.NONE
																			, new Insets(3, 5, 0, 0), 0, 0));


		//--- Alarms panel
		//----------------------------------------------------------------------------------
		add(p_Alm, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
		                                  , GridBagConstraints.CENTER
			, GridBagConstraints.BOTH
			, new Insets(5, 0, 0, 0), 0, 0));




	}

	public void destroy() {
		// The superclass teardown runs first, then the alarms table is detached from the model,
		// the reverse of setModelObject.
		super.destroy();
		super.getAlarmsTable().setContainer(null);
	}

  public void initButtonsActions() {

		// The dialog class and its argument are set separately; the argument is the
		// V35DialogContent class name as a string.
		b_Configuration.setDialogToInvoke(MultipleEntitiesDialogContent.class);
		b_Configuration.setArgs(V35DialogContent.class.getName());
	    b_Configuration.setTl1Commands(V35DialogContent.getTl1Command());
   }

  public void setVersionSupport(MLSupport ver) {
		// setSupport receives the raw support value, while the button is shown only when that
		// value equals SUPPORTED.
		buttonRemoveRestore.setSupport(ver.getVerSupport_8_3_5AndUpSupport());
		buttonRemoveRestore.setVisible(ver.getVerSupport_8_3_5AndUpSupport() == MLSupport.SUPPORTED);
	}
}
