/*
 * Gives the program's dialogs one base whose constructors pass the owner through to JDialog and
 * fix modality to true, except the JFrame and boolean constructor, which takes it from the caller.
 */
package com.dalmetro.pcgui;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Base of the program's dialogs. Every constructor except {@link #ModalDialog(JFrame, boolean)}
 * makes a modal dialog, so {@code setVisible(true)} blocks until the dialog closes.
 */
public class ModalDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a dialog with the given modality.
	 *
	 * @param owner - the owner frame, may be null.
	 * @param modal - true for a modal dialog.
	 */
	public ModalDialog(JFrame owner, boolean modal) {
		// With modal false, setVisible(true) returns at once instead of blocking.
		super(owner, modal);
	}

	/**
	 * Creates a modal dialog.
	 *
	 * @param owner - the owner frame, may be null.
	 */
	public ModalDialog(Frame owner) {
		super(owner, true);
	}

	/**
	 * Creates a modal dialog owned by another dialog.
	 *
	 * @param owner - the owner dialog, may be null.
	 */
	public ModalDialog(JDialog owner) {
		super(owner, true);
	}

	/**
	 * Creates a modal dialog with a title.
	 *
	 * @param owner - the owner frame, may be null.
	 * @param title - the title.
	 */
	public ModalDialog(Frame owner, String title) {
		super(owner, title, true);
	}
}
