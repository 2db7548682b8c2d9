package com.talnoTec.pcgui.comp;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * A titled group inside a dialog. Its layout is a GridBagLayout until replaced.
 */
public class DialogSubGroupPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final TitledBorder border = BorderFactory.createTitledBorder(""); //$NON-NLS-1$

	/** Creates an untitled group. */
	public DialogSubGroupPanel() {
		super(new GridBagLayout());
		setBorder(border);
	}

	/**
	 * @param title - the title shown on the group's border.
	 */
	public void setTitle(String title) {
		border.setTitle(title);
		repaint();
	}
}
