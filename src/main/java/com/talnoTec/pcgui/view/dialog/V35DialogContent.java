/*
 * Edits a V.35 port's in-service state and its rate through a checkbox and a combo box of timeslot
 * counts. getFromModel copies the V35DialogModel into the widgets. performEdit writes them back
 * and lets the model send the edit. Combo index i always stands for i+1 timeslots, that is
 * (i+1)*64 kbit/s, and both directions rely on this mapping.
 */
package com.talnoTec.pcgui.view.dialog;

import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.util.Tl1CommandBuilder;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.DialogBoldLabel;
import com.talnoTec.pcgui.comp.DialogComboBox;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.dialog.V35DialogModel;
import com.talnoTec.pcgui.view.DialogContent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;

/**
 * Dialog content for a V.35 port's state (in service or not) and rate, chosen as a number of
 * 64-kbit timeslots (1 to {@link #MAX_TIMESLOTS}).
 */
public class V35DialogContent extends DialogContent {

	/** The largest number of 64-kbit timeslots a port takes. */
	public static final int MAX_TIMESLOTS = 32;

	private final JCheckBox cb_State = new JCheckBox();
	private final DialogBoldLabel l_Rate = new DialogBoldLabel();
	private final DialogComboBox cb_Rate = new DialogComboBox();

	/**
	 * @param newControlDialog the dialog that holds this content
	 */
	public V35DialogContent(ControlDialog newControlDialog) {
		// A failure while building the widgets is only printed, so the dialog still opens,
		// possibly incomplete.
		super(newControlDialog);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(new GridBagLayout());
		cb_State.setText(GlobalResources.getLocalString("V35DialogContent.State"));
		cb_State.setOpaque(false);
		l_Rate.setText(GlobalResources.getLocalString("V35View.Rate"));
		String format = GlobalResources.getLocalString("V35DialogContent.RateToTimeSlot");
		for (int slots = 1; slots <= MAX_TIMESLOTS; slots++) {
			// Argument 0 is the rate and argument 1 the slot count. The last entry, for example,
			// is formatted with 2048 and 32.
			cb_Rate.addItem(MessageFormat.format(format, slots * 64, slots));
		}
		add(cb_State, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(l_Rate, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(cb_Rate, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
	}

	@Override
	public Class<? extends DialogModel> getModelClass() {
		return V35DialogModel.class;
	}

	/** Shows the port's state and rate (no rate selected when the NE's is not a timeslot count). */
	@Override
	public void getFromModel() {
		V35DialogModel m = (V35DialogModel) model;
		cb_State.setSelected(m.isEnabled());
		// Rate 128 gives 2 slots and index 1. Rate 100 leaves remainder 36, and rate 2112 gives 33
		// slots, which is over 32; both give -1, so nothing is selected.
		int slots = m.getRate() / 64;
		cb_Rate.setSelectedIndex(m.getRate() % 64 == 0 && slots >= 1 && slots <= MAX_TIMESLOTS ? slots - 1 : -1);
	}

	/** Sends the state and the chosen rate with ED-V35. */
	@Override
	public boolean performEdit() {
		V35DialogModel m = (V35DialogModel) model;
		m.setEnabled(cb_State.isSelected());
		// With no rate selected, the model keeps its current rate and only the state changes.
		if (cb_Rate.getSelectedIndex() >= 0) {
			// Index 4 is sent as rate 5*64 = 320.
			m.setRate((cb_Rate.getSelectedIndex() + 1) * 64);
		}
		return m.performEdit();
	}

	/** @return the command the dialog sends (ED-V35) */
	public static String getTl1Command() {
		return Tl1CommandBuilder.getCommand(CommandVerb.ED, CommandModifier.V35);
	}
}
