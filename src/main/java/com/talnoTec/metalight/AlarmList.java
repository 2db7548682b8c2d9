/*
 * Keeps an NE's alarm conditions in a list guarded by this object's monitor. Every edit (setAll,
 * addFirst, clear) goes through change, which queues it to the Swing event dispatch thread. There
 * the edit runs under the lock, and then every AlarmListListener gets an AlarmListEvent. The
 * synchronized getters therefore never see a half-applied edit.
 */
package com.talnoTec.metalight;

import com.dalmetro.commontoversion.IAlarmCondition;
import com.dalmetro.metalight.AlarmsContainer;
import com.dalmetro.metalight.event.AlarmListEvent;
import com.dalmetro.metalight.event.AlarmListListener;
import com.talnoTec.util.ListenerList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * One of an NE's alarm lists (current alarms, history log, event buffer). Changes are made on
 * the event dispatch thread, whichever thread asks for them, and then told to the listeners
 * there, so a table reading the list always sees it whole.
 */
public class AlarmList implements AlarmsContainer {

	private final List<IAlarmCondition> alarms = new ArrayList<IAlarmCondition>();
	private final ListenerList listenerList = new ListenerList();

	@Override
	public synchronized int getAlarmsCount() {
		return alarms.size();
	}

	@Override
	public synchronized IAlarmCondition getAlarmConditionAt(int index) {
		// An out-of-range index gives null instead of throwing, so a caller holding a count from
		// before an edit gets null rather than an exception.
		return index >= 0 && index < alarms.size() ? alarms.get(index) : null;
	}

	@Override
	public void addAlarmListListener(AlarmListListener listener) {
		listenerList.add(AlarmListListener.class, listener);
	}

	@Override
	public void removeAlarmListListener(AlarmListListener listener) {
		listenerList.remove(AlarmListListener.class, listener);
	}

	/**
	 * Replaces the content.
	 *
	 * @param newAlarms the new alarms, in order
	 */
	void setAll(final List<IAlarmCondition> newAlarms) {
		// newAlarms is read only when the queued edit runs, so the list holds whatever the
		// caller's list contains at that moment, not at the time of this call.
		change(new Runnable() {
			public void run() {
				alarms.clear();
				alarms.addAll(newAlarms);
			}
		});
	}

	/**
	 * Puts an alarm first (the newest report at the top).
	 *
	 * @param alarm the alarm
	 */
	void addFirst(final IAlarmCondition alarm) {
		change(new Runnable() {
			public void run() {
				// Index 0 puts the newest alarm first and shifts the others down by one.
				alarms.add(0, alarm);
			}
		});
	}

	/** Empties the list. */
	void clear() {
		change(new Runnable() {
			public void run() {
				alarms.clear();
			}
		});
	}

	/** Runs the change on the event dispatch thread, then tells the listeners (last added first). */
	private void change(final Runnable edit) {
		// Always queued, even when already on the dispatch thread. The edit and its notification
		// therefore happen after the caller returns, and in the order the changes were asked for.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The lock makes the edit atomic for the synchronized getters. Listeners are
				// called outside it, so they can read the list without holding the monitor during
				// their work.
				synchronized (AlarmList.this) {
					edit.run();
				}
				AlarmListEvent event = new AlarmListEvent(AlarmList.this);
				Object[] listeners = listenerList.getListenerList();
				// The array holds class/listener pairs: index i is the class and i+1 is the
				// listener. Stepping back from the last pair by two reaches every pair, newest
				// first.
				for (int i = listeners.length - 2; i >= 0; i -= 2) {
					if (listeners[i] == AlarmListListener.class) {
						((AlarmListListener) listeners[i + 1]).alarmListChanged(event);
					}
				}
			}
		});
	}
}
