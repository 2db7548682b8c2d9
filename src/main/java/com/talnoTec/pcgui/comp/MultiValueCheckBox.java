/*
 * A JCheckBox whose only addition is getSelected(), a get-prefixed accessor that returns the same
 * tick state as isSelected().
 */
package com.talnoTec.pcgui.comp;

import javax.swing.JCheckBox;

/**
 * A check box for dialogs.
 */
public class MultiValueCheckBox extends JCheckBox {

	private static final long serialVersionUID = 1L;

	/** Creates an unticked box without text. */
	public MultiValueCheckBox() {
		super();
	}

	/**
	 * @param text - the text.
	 */
	public MultiValueCheckBox(String text) {
		super(text);
	}

	/** @return the same as {@link #isSelected()}. */
	public boolean getSelected() {
		return isSelected();
	}
}
