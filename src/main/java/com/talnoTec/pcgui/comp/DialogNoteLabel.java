/*
 * An empty JLabel whose font is switched to italic once, in the constructor.
 */
package com.talnoTec.pcgui.comp;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A note in a dialog, in italics.
 */
public class DialogNoteLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	/** Creates an empty note. */
	public DialogNoteLabel() {
		super();
		// deriveFont keeps the family and size of the look's font and changes only the style.
		setFont(getFont().deriveFont(Font.ITALIC));
	}
}
