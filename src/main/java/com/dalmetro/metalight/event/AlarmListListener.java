package com.dalmetro.metalight.event;

import java.util.EventListener;

/**
 * Hears the changes of an alarm list.
 */
public interface AlarmListListener extends EventListener {

	/**
	 * Called on the event dispatch thread after the list changed.
	 *
	 * @param event the event; its source is the list
	 */
	void alarmListChanged(AlarmListEvent event);
}
