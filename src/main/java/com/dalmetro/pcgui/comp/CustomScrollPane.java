/*
 * Extends the Swing scroll pane with one call that colours the arrow buttons of both its vertical
 * and horizontal scroll bars.
 */
package com.dalmetro.pcgui.comp;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * A scroll pane whose scroll bars' arrow buttons can be given a colour.
 */
public class CustomScrollPane extends JScrollPane {

	private static final long serialVersionUID = 1L;

	/** Creates an empty scroll pane. */
	public CustomScrollPane() {
		super();
	}

	/**
	 * Sets the background colour of the arrow buttons of both scroll bars.
	 *
	 * @param color - the colour.
	 */
	public void setScrollArrowButtonsColor(Color color) {
		colorArrows(getVerticalScrollBar(), color);
		colorArrows(getHorizontalScrollBar(), color);
	}

	/**
	 * The arrow buttons are found as the JButton children that the scroll bar's UI added. The
	 * colour is applied once, so buttons that a later UI change creates keep their default. A null
	 * bar is skipped.
	 */
	private static void colorArrows(JScrollBar bar, Color color) {
		if (bar == null) return;
		for (Component c : bar.getComponents()) {
			if (c instanceof JButton) c.setBackground(color);
		}
	}
}
