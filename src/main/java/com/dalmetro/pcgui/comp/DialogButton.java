/*
 * A JButton subclass with no behaviour of its own, used as the push button type of dialogs.
 */
package com.dalmetro.pcgui.comp;

import javax.swing.JButton;

/**
 * A push button for dialogs.
 */
public class DialogButton extends JButton {

	private static final long serialVersionUID = 1L;

	/** Creates a button without text. */
	public DialogButton() {
		super();
	}
}
