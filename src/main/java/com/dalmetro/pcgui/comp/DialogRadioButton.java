/*
 * A JRadioButton made non-opaque, so the dialog's background shows through behind it.
 */
package com.dalmetro.pcgui.comp;

import javax.swing.JRadioButton;

/**
 * A radio button for dialogs.
 */
public class DialogRadioButton extends JRadioButton {

	private static final long serialVersionUID = 1L;

	/** Creates a radio button without text. */
	public DialogRadioButton() {
		super();
		setOpaque(false);
	}
}
