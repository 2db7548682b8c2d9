/*
 * A thin subclass of the base library's plain label that adds setSupport to map a support level to
 * visibility.
 */
package com.talnoTec.pcgui.comp;

import com.talnoTec.version.MLSupport;

/**
 * A plain dialog label that can be shown or hidden by a support level.
 */
public class DialogPlainLabel extends com.dalmetro.pcgui.comp.DialogPlainLabel {

	private static final long serialVersionUID = 1L;

	/** Creates an empty label. */
	public DialogPlainLabel() {
		super();
	}

	/**
	 * @param text - the text.
	 */
	public DialogPlainLabel(String text) {
		super(text);
	}

	/**
	 * Applies a support level (as MLSupport gives them): 3 (supported) shows the label, any other
	 * level hides it. A later setVisible call overrides this.
	 *
	 * @param level - the support level.
	 */
	public void setSupport(int level) {
		// Visibility is the only effect; text and font are left as they are.
		setVisible(level == MLSupport.SUPPORTED);
	}
}
