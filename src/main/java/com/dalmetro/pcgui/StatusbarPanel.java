/*
 * Wraps the NE status panel in an etched border at the bottom of the main window; the inner panel
 * is created with the bar and reached through getNeStatus.
 */
package com.dalmetro.pcgui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The status bar at the bottom of the main window; it holds the NE status panel.
 */
public class StatusbarPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final NeStatusPanel neStatus = new NeStatusPanel();

	/** Creates the status bar. */
	public StatusbarPanel() {
		jbInit();
	}

	private void jbInit() {
		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEtchedBorder());
		// Weight 1.0 with horizontal fill stretches the status lines across the full width.
		add(neStatus, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	/** @return the panel that shows each NE's login and connection status. */
	public NeStatusPanel getNeStatus() {
		return neStatus;
	}
}
