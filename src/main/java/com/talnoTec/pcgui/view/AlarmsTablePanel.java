/*
 * Lays out one alarms table in a scroll pane above a right-aligned row of buttons, inside a titled
 * border whose title can be changed later. The panel creates and owns the table.
 */
package com.talnoTec.pcgui.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * A titled panel holding an alarms table and, below it, a row of buttons.
 */
public class AlarmsTablePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a field so that setTitle can change the title of the border already on the panel.
	 */
	private final TitledBorder border = BorderFactory.createTitledBorder("");
	private final AlarmsTable table = new AlarmsTable();
	private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	/** Creates an untitled panel with an empty table. */
	public AlarmsTablePanel() {
		jbInit();
	}

	private void jbInit() {
		setLayout(new GridBagLayout());
		setBorder(border);
		setOpaque(false);
		buttons.setOpaque(false);
		JScrollPane scroll = new JScrollPane(table);
		// The 600 by 120 preferred size sets the panel's starting size; weights of 1.0 let the
		// scroll pane take all extra space.
		scroll.setPreferredSize(new Dimension(600, 120));
		add(scroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// A vertical weight of zero keeps the button row at its preferred height, with a 3-pixel
		// gap above it.
		add(buttons, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0));
	}

	/** @return the table */
	public AlarmsTable getAlarmsTable() {
		return table;
	}

	/**
	 * @param layout the layout of the buttons row
	 */
	public void setButtonsLayout(FlowLayout layout) {
		// Replaces the right-aligned FlowLayout set at creation.
		buttons.setLayout(layout);
	}

	/**
	 * @param title the title shown on the border
	 */
	public void setTitle(String title) {
		border.setTitle(title);
		// Changing a border's title does not repaint it, so the panel is repainted here.
		repaint();
	}

	/**
	 * @param button a button added to the end of the buttons row
	 */
	public void addButton(JComponent button) {
		buttons.add(button);
	}
}
