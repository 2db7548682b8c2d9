/*
 * A JLabel given a plain font and a foreground colour looked up in the program's UI resources.
 */
package com.dalmetro.pcgui.comp;

import java.awt.Font;

import javax.swing.JLabel;

import com.dalmetro.pcgui.UIResources;

/**
 * A plain label for dialogs, in the colour "Dialog.PlainLabel.FG".
 */
public class DialogPlainLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	/** Creates an empty label. */
	public DialogPlainLabel() {
		this(""); //$NON-NLS-1$
	}

	/**
	 * @param text - the text.
	 */
	public DialogPlainLabel(String text) {
		super(text);
		// Forces the plain style while keeping the default font's family and size.
		setFont(getFont().deriveFont(Font.PLAIN));
		setForeground(UIResources.getColorResource("Dialog.PlainLabel.FG")); //$NON-NLS-1$
	}
}
