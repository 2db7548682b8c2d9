/*
 * A JLabel whose font is made bold when the label is built.
 */
package com.dalmetro.pcgui.comp;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A bold label for dialogs.
 */
public class DialogBoldLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	/** Creates an empty label. */
	public DialogBoldLabel() {
		this(""); //$NON-NLS-1$
	}

	/**
	 * @param text - the text.
	 */
	public DialogBoldLabel(String text) {
		super(text);
		// Derives from the label's current font, keeping its family and size and changing only the
		// style.
		setFont(getFont().deriveFont(Font.BOLD));
	}
}
