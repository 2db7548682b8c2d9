/*
 * A thin subclass that passes the owner frame and title straight to the base library's modal
 * dialog.
 */
package com.talnoTec.pcgui;

import java.awt.Frame;

/**
 * A modal dialog; see {@link com.dalmetro.pcgui.ModalDialog}.
 */
public class ModalDialog extends com.dalmetro.pcgui.ModalDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a modal dialog with a title.
	 *
	 * @param owner - the owner frame, may be null.
	 * @param title - the title.
	 */
	public ModalDialog(Frame owner, String title) {
		super(owner, title);
	}
}
