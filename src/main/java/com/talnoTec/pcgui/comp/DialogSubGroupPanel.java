/*
 * Adds no members to GroupPanel and behaves exactly like it.
 */
package com.talnoTec.pcgui.comp;

/**
 * A titled group inside a dialog: a GroupPanel (GridBagLayout until replaced, setTitle).
 */
public class DialogSubGroupPanel extends GroupPanel {

	private static final long serialVersionUID = 1L;
}
