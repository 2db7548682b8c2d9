/*
 * Gives a config screen view an alarms panel that is created with the view for subclasses to place
 * in their layout; the table inside shows alarms only after a container is set on it through
 * getAlarmsTable.
 */
package com.talnoTec.pcgui.view;

import com.talnoTec.pcgui.ConfigViewTypeSpecifier;

/**
 * A screen view that shows, beside its own fields, an alarms table in an AlarmsTablePanel; the
 * subclass places the panel in its layout and gives the table its container.
 */
public class AlarmedConfigView extends ConfigView {

	private static final long serialVersionUID = 1L;

	/**
	 * Created with the view and never replaced, so both getters always return the same panel and
	 * the same table.
	 */
	private final AlarmsTablePanel alarmsPanel = new AlarmsTablePanel();

	/**
	 * @param type the screen type
	 */
	public AlarmedConfigView(ConfigViewTypeSpecifier type) {
		super(type);
	}

	/** @return the alarms table of the alarms panel */
	public AlarmsTable getAlarmsTable() {
		return alarmsPanel.getAlarmsTable();
	}

	/** @return the alarms panel (the name's spelling is the callers') */
	public AlarmsTablePanel getAlaramsPanel() {
		return alarmsPanel;
	}
}
