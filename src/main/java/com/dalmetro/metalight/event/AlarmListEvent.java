/*
 * Event sent to AlarmListListener when an alarm list changes; its source is the changed list.
 */
package com.dalmetro.metalight.event;

import java.util.EventObject;

/**
 * Tells that an alarm list (the source, an AlarmsContainer) has changed.
 */
public class AlarmListEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * @param source the alarm list that changed
	 */
	public AlarmListEvent(Object source) {
		super(source);
	}
}
