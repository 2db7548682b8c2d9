/*
 * A password field built on a TL1StringDocument, so every edit passes through that document.
 */
package com.talnoTec.pcgui.comp;

import javax.swing.JPasswordField;

import com.talnoTec.util.text.TL1StringDocument;

/**
 * A password field whose document is a {@link TL1StringDocument}, so it takes only text that TL1
 * can carry.
 */
public class DialogPasswordField extends JPasswordField {

	private static final long serialVersionUID = 1L;

	/** Creates an empty field. */
	public DialogPasswordField() {
		// No initial text and 0 columns, so the field's width comes from the layout.
		super(new TL1StringDocument(), null, 0);
	}
}
