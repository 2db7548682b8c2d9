/*
 * A plain JTextField subclass with no added behaviour.
 */
package com.talnoTec.pcgui.comp;

import javax.swing.JTextField;

/**
 * A text field for dialogs.
 */
public class DialogTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	/** Creates an empty field. */
	public DialogTextField() {
		super();
	}
}
