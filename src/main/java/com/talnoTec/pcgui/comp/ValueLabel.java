/*
 * Shows a field's value as bold text and hides itself wherever the support level is anything but
 * SUPPORTED.
 */
package com.talnoTec.pcgui.comp;

import com.talnoTec.version.MLSupport;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * The value of a field on a screen, in bold.
 */
public class ValueLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	/** Creates an empty label. */
	public ValueLabel() {
		super();
		// Derives from the current font, so only the weight changes and the family and size stay.
		setFont(getFont().deriveFont(Font.BOLD));
	}

	/**
	 * Shows a value's {@code toString()}, or nothing for null.
	 *
	 * @param value - the value.
	 */
	public void setText(Object value) {
		// The String argument resolves to the more specific JLabel.setText(String) overload, so
		// this call does not recurse.
		setText(value == null ? "" : value.toString()); //$NON-NLS-1$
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
