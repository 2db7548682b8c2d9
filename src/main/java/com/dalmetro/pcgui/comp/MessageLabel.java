/*
 * A JTextArea that cannot be edited and wraps long text onto new lines.
 */
package com.dalmetro.pcgui.comp;

import javax.swing.JTextArea;

/**
 * A read-only, word-wrapped text area that shows a message like a label.
 */
public class MessageLabel extends JTextArea {

	private static final long serialVersionUID = 1L;

	/** Creates an empty message label. */
	public MessageLabel() {
		super();
		setEditable(false);
		setLineWrap(true);
		// Breaks lines between words instead of in the middle of them.
		setWrapStyleWord(true);
	}
}
