/*
 * A plain JLabel that names a field, with setSupport to show or hide it by support level.
 */
package com.talnoTec.pcgui.comp;

import com.talnoTec.version.MLSupport;

import javax.swing.JLabel;

/**
 * The name of a field on a screen.
 */
public class FieldLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	/** Creates an empty label. */
	public FieldLabel() {
		super();
	}

	/**
	 * Applies a support level: 3 (supported) shows the label, any other level hides it.
	 *
	 * @param level - the support level.
	 */
	public void setSupport(int level) {
		setVisible(level == MLSupport.SUPPORTED);
	}
}
