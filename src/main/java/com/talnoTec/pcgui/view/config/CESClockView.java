/*
 * Shows CES clock and system values read-only, as two titled groups of label and value rows built
 * once from fixed name tables. refreshFromModel fills the rows by position: it builds an Object
 * array in the same order as each name table and copies it into the value labels. When the NE has
 * no CES clock, the clock group is blanked but the system group is still filled. Boolean and
 * BoolYN values become localized Yes or No texts, and null stays null.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.mlenum.BoolYN;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.GroupPanel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.config.CESClockModel;
import com.talnoTec.pcgui.view.ConfigView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

/**
 * The CES clock screen: the clock's sources, selected source, status, switch, qualities, PLL
 * bandwidth, SSM levels and frequencies (clock group), and the NE's CES parameters (system
 * group), one row each.
 */
public class CESClockView extends ConfigView {

	/** Row names of the clock group (resource keys "CESClockView.&lt;name&gt;"). */
	private static final String[] CLOCK_ROWS = { "PrimarySource", "PrimaryRefType", "PrimaryOK",
		"PrimaryFdn", "PrimarySSMQualityIn", "PrimaryAssmqlin", "SecondarySource", "SecondaryRefType",
		"SecondaryOK", "SecondaryFdn", "SecondarySSMQualityIn", "SecondaryAssmqlin", "SelectedSource",
		"Status", "ClkLock", "SWReason", "SwitchDate", "Time", "ClkSourceQuality", "ClkPLLTrackingBW",
		"SsmQualityOut", "Acqfrq", "ApsthfrqJump", "ApsthfrqOffset" };
	/** Row names of the system group. */
	private static final String[] SYSTEM_ROWS = { "Dsx1Type", "CesJBufSize", "CesLoadByFrames",
		"CesLoadByBytes", "SysSSM", "Standard" };

	private final GroupPanel p_clock = new GroupPanel();
	private final GroupPanel p_system = new GroupPanel();
	/**
	 * Sized from the name tables and filled by addRows, so index i of each array belongs to row i.
	 */
	private final ValueLabel[] v_clock = new ValueLabel[CLOCK_ROWS.length];
	private final ValueLabel[] v_system = new ValueLabel[SYSTEM_ROWS.length];

	/** Creates the view. */
	public CESClockView() {
		super(ConfigViewTypeSpecifier.CESCLOCK);
		titleFormat = new MessageFormat(GlobalResources.getLocalString("CESClockView.TitleFormat"));
		jbInit();
	}

	private void jbInit() {
		p_clock.setTitle(GlobalResources.getLocalString("CESClockView.Title.Clock"));
		p_system.setTitle(GlobalResources.getLocalString("CESClockView.Title.System"));
		addRows(p_clock, CLOCK_ROWS, v_clock);
		addRows(p_system, SYSTEM_ROWS, v_system);
		// Both groups have weighty 0.0 and stay at their natural height.
		add(p_clock, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		add(p_system, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// An empty filler with weighty 1.0 takes the leftover height and keeps the groups at the
		// top.
		add(new JPanel(), new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/** Adds one row of a field label and a value label per name to the group. */
	private static void addRows(GroupPanel group, String[] names, ValueLabel[] values) {
		group.setLayout(new GridBagLayout());
		// Each name gives one grid row: the label in column 0 with a 19-pixel left inset, and the
		// value in column 1, which stretches. The new value label is stored at the same index.
		for(int row = 0; row < names.length; row++) {
			FieldLabel l = new FieldLabel();
			l.setText(GlobalResources.getLocalString("CESClockView." + names[row]));
			values[row] = new ValueLabel();
			group.add(l, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 19, 0, 0), 0, 0));
			group.add(values[row], new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), 0, 0));
		}
	}

	@Override
	public void refreshFromModel() {
		super.refreshFromModel();
		// A null model leaves every label as it was.
		CESClockModel m = (CESClockModel) getModel();
		if(m == null) return;
		// Without a CES clock interface the clock values are all blanked by setAllValueLabelsText.
		// Control still falls through to the system group.
		if(m.getMetaLightNE().getICesClock() == null) {
			setAllValueLabelsText("", p_clock);
		} else {
			// Entries follow CLOCK_ROWS: for example, index 1 is the primary source's reference
			// type, computed from getPrimarySource, and index 7 is the same for the secondary
			// source.
			Object[] clock = { m.getPrimarySource(), m.getReferenceType(m.getPrimarySource()),
				yesNo(m.getPrimaryOK()), m.getPrimaryFdn(), m.getPrimarySSMQualityIn(), yesNo(m.getPrimaryAssmqlin()),
				m.getSecondarySource(), m.getReferenceType(m.getSecondarySource()), yesNo(m.getSecondaryOK()),
				m.getSecondaryFdn(), m.getSecondarySSMQualityIn(), yesNo(m.getSecondaryAssmqlin()),
				m.getSelectedSource(), m.getStatus(), yesNo(m.getClkLock()), m.getSWReason(),
				m.getSwitchDate() == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(m.getSwitchDate()),
				m.getTime(), m.getCesClkSourceQuality(), m.getClkPLLTrackingBW(), m.getSsmQualityOut(),
				m.getAcqfrq(), m.getApsthfrqJump(), m.getApsthfrqoFFSet() };
			setTexts(v_clock, clock);
		}
		Object[] system = { m.getDsx1Type(), m.getCesJBufSize(), m.getCesLoadByFrames(),
			m.getCesLoadByBytes(), yesNo(m.getSysSSM()), m.getStandard() };
		setTexts(v_system, system);
	}

	private static void setTexts(ValueLabel[] labels, Object[] values) {
		// Runs over the labels' length, so each values array must have at least as many entries as
		// its labels array.
		for(int i = 0; i < labels.length; i++) {
			labels[i].setText(values[i]);
		}
	}

	/** @return "Yes", "No" or null for a Boolean */
	private static String yesNo(Boolean b) {
		// True maps to the Yes key, false to the No key, and null stays null.
		return b == null ? null : GlobalResources.getLocalString(b ? "CESClockView.Yes" : "CESClockView.No");
	}

	/** @return "Yes", "No" or null for a BoolYN */
	private static String yesNo(Object v) {
		// Any non-null value other than BoolYN.YES counts as No. Boolean.valueOf returns a
		// Boolean, so this call goes to the Boolean overload.
		return v == null ? null : yesNo(Boolean.valueOf(BoolYN.YES.equals(v)));
	}
}
