/*
 * Lists the CES DS1 ports of the model, one row each, with the port's AID on the left and a
 * localized enabled or disabled text on the right. The rows are rebuilt from scratch on every
 * refresh inside one titled group panel. An empty filler below takes the extra height.
 */
package com.talnoTec.pcgui.view.config;

import com.talnoTec.metalight.Port;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.GroupPanel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.config.CESDsx1Model;
import com.talnoTec.pcgui.view.ConfigView;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JPanel;

/**
 * The CES DS1 screen: one row per CES DS1 port, its AID and whether it is enabled.
 */
public class CESDsx1View extends ConfigView {

	private final GroupPanel p_ports = new GroupPanel();

	/** Creates the view. */
	public CESDsx1View() {
		super(ConfigViewTypeSpecifier.CESDSX1);
		titleFormat = new MessageFormat(GlobalResources.getLocalString("CESDsx1View.TitleFormat"));
		jbInit();
	}

	private void jbInit() {
		p_ports.setTitle(GlobalResources.getLocalString("CESDsx1View.Title.Ports"));
		add(p_ports, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		add(new JPanel(), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/** Rebuilds the rows from the model's ports. */
	@Override
	public void refreshFromModel() {
		super.refreshFromModel();
		// All old rows are removed first, so a port that has gone from the list does not leave a
		// stale row.
		p_ports.removeAll();
		CESDsx1Model m = (CESDsx1Model) getModel();
		// With no model the list is empty, and the group ends up with no rows.
		List<Port> ports = m == null ? List.of() : m.getPorts();
		for(int row = 0; row < ports.size(); row++) {
			FieldLabel l = new FieldLabel();
			// Each port must have a non-null AID, since its string form is the row label.
			l.setText(ports.get(row).getAid().toString());
			ValueLabel v = new ValueLabel();
			v.setText(GlobalResources.getLocalString(ports.get(row).isEnabled() ? "CESDsx1View.Enabled"
				: "CESDsx1View.Disabled"));
			// The row index doubles as the grid row: for example, the third port goes to gridy 2,
			// with its AID in column 0 and its state in column 1.
			p_ports.add(l, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 19, 0, 0), 0, 0));
			p_ports.add(v, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), 0, 0));
		}
		// Children were replaced after the panel was laid out, so it must re-layout and repaint to
		// show the new rows.
		p_ports.revalidate();
		p_ports.repaint();
	}
}
