/*
 * Presents one V.35 port and filters the NE's alarm list down to that port. Each call rescans
 * every NE alarm and keeps those whose AID text matches the port's AID, ignoring case. Alarm
 * listeners are registered on the whole NE. A refresh re-reads the port and then the NE's alarms.
 */
package com.talnoTec.pcgui.model.config;

import com.dalmetro.commontoversion.IAlarmCondition;
import com.dalmetro.metalight.AlarmsContainer;
import com.dalmetro.metalight.event.AlarmListListener;
import com.dalmetro.mlenum.CAid;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.metalight.V35Port;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.VersionNetworkElement;

/**
 * The model of one V.35 port's screen: the port's state, rate and PWE peer MAC (RTRV-V35), and,
 * as an AlarmsContainer, the port's PM alarms: the NE's current alarms whose AID is the port's.
 * Title and tree label arguments: {0} the port number, {1} the AID, {2} the NE's TID.
 */
public class V35Model extends SinglePortModel<V35Port> implements AlarmsContainer {

	/**
	 * @param ne the NE
	 * @param networkElement the connection that holds the NE
	 * @param port the port this screen shows
	 */
	public V35Model(MetaLightNE ne, VersionNetworkElement networkElement, V35Port port) {
		super(ConfigViewTypeSpecifier.V35PORT, ne, networkElement, "V35View.TreeLabelFormat", port);
	}

	@Override
	public CAid getAid() {
		return port.getAid();
	}

	/** Re-reads the port and the NE's current alarms. */
	@Override
	public void doRefreshFromNE() {
		// Queues the port's refresh on the TL1 worker; the alarm refresh below is called directly
		// from this method, outside that queue.
		super.doRefreshFromNE();
		metaLightNE.refreshAlarmsAll();
	}

	/** @return whether the port is in service */
	@Override
	public boolean isEnabled() {
		return port.isEnabled();
	}

	/** @return the rate in kbit/s */
	public int getRate() {
		return port.getRate();
	}

	/** @return the MAC address of the pseudowire's peer, or null */
	public String getPwePeerMac() {
		return port.getPwePeerMac();
	}

	/** @return the number of the NE's current alarms on this port */
	@Override
	public int getAlarmsCount() {
		int n = 0;
		// A full scan of the NE's alarms on every call; nothing is cached.
		for (int i = 0; i < metaLightNE.getAlarmsCount(); i++) {
			if (isPortAlarm(metaLightNE.getAlarmConditionAt(i))) n++;
		}
		return n;
	}

	/**
	 * @param index the position among this port's alarms, 0-based
	 * @return the alarm there, or null
	 */
	@Override
	public IAlarmCondition getAlarmConditionAt(int index) {
		// n counts the port alarms seen so far. With NE alarms [port, other, port] and index 1:
		// i=0 raises n to 1, i=1 is skipped, and i=2 matches n==1 and returns the third alarm.
		for (int i = 0, n = 0; i < metaLightNE.getAlarmsCount(); i++) {
			IAlarmCondition a = metaLightNE.getAlarmConditionAt(i);
			// The && short-circuits, so n only advances on port alarms.
			if (isPortAlarm(a) && n++ == index) return a;
		}
		// An index past the last port alarm, or a negative one, gives null.
		return null;
	}

	/** @param listener told of each change of the NE's current alarms */
	@Override
	public void addAlarmListListener(AlarmListListener listener) {
		// Listeners hear every change to the NE's alarms, not only this port's, and must re-read
		// the filtered count.
		metaLightNE.addAlarmListListener(listener);
	}

	/** @param listener a listener added before */
	@Override
	public void removeAlarmListListener(AlarmListListener listener) {
		metaLightNE.removeAlarmListListener(listener);
	}

	private boolean isPortAlarm(IAlarmCondition a) {
		// Compares the port AID's text with the alarm's AID string, ignoring case; a null alarm
		// never matches.
		return a != null && port.getAid().toString().equalsIgnoreCase(a.getAid());
	}
}
