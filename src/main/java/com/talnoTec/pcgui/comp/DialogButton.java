/*
 * An empty subclass of the base library's dialog button.
 */
package com.talnoTec.pcgui.comp;

/**
 * A push button for dialogs; see {@link com.dalmetro.pcgui.comp.DialogButton}.
 */
public class DialogButton extends com.dalmetro.pcgui.comp.DialogButton {

	private static final long serialVersionUID = 1L;

	/** Creates a button without text. */
	public DialogButton() {
		super();
	}
}
