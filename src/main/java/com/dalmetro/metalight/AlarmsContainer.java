package com.dalmetro.metalight;

import com.dalmetro.commontoversion.IAlarmCondition;
import com.dalmetro.metalight.event.AlarmListListener;

/**
 * An ordered list of alarm conditions that tells its listeners when it changes.
 */
public interface AlarmsContainer {

	/**
	 * @return the number of alarms in the container
	 */
	int getAlarmsCount();

	/**
	 * @param index the position, 0-based
	 * @return the alarm at that position, or null when there is none
	 */
	IAlarmCondition getAlarmConditionAt(int index);

	/**
	 * @param listener told of each change of the list
	 */
	void addAlarmListListener(AlarmListListener listener);

	/**
	 * @param listener a listener added before
	 */
	void removeAlarmListListener(AlarmListListener listener);
}
