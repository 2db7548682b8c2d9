/*
 * Keeps three AlarmList objects for one NE and fills them by two paths. refreshLater queues
 * RTRV-ALM or RTRV-ALMHIST on the connection's TL1 worker, and the response lines, as
 * AlarmCondition objects, replace the chosen list. The autonomous dispatcher, registered in the
 * constructor, passes accepted reports to notifyNewAutonomous, which puts their lines at the front
 * of the event buffer.
 */
package com.talnoTec.metalight;

import com.dalmetro.commontoversion.IAlarmCondition;
import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1Autonomous;
import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.tl1.AutonomousClient;

import java.util.ArrayList;
import java.util.List;

/**
 * An NE's alarm lists: the current alarms (RTRV-ALM), the alarm history log (RTRV-ALMHIST) and
 * the event buffer that collects the alarm and event reports (REPT ALM / REPT EVT) the NE sends
 * autonomously; a REPT ALM also re-reads the current alarms.
 */
public class NEAlarms extends AgentEntity implements AutonomousClient {

	private final AlarmList current = new AlarmList();
	private final AlarmList history = new AlarmList();
	private final AlarmList eventBuffer = new AlarmList();

	/**
	 * Registers for the NE's autonomous messages.
	 *
	 * @param ne the NE
	 */
	public NEAlarms(MetaLightNE ne) {
		super(ne);
		// Registration happens in the constructor, so reports reach this object as soon as it
		// exists, before either list has been read.
		ne.getInterface().getAutonomousDispatcher().addClient(this);
	}

	/** @return the current alarms */
	public AlarmList getCurrent() {
		return current;
	}

	/** @return the program's copy of the alarm history log */
	public AlarmList getHistory() {
		return history;
	}

	/** @return the alarm and event reports received */
	public AlarmList getEventBuffer() {
		return eventBuffer;
	}

	/**
	 * Re-reads a list from the NE on its TL1 worker.
	 *
	 * @param historyLog true for the history log, false for the current alarms
	 */
	public void refreshLater(final boolean historyLog) {
		// The read is queued on the TL1 worker instead of running on the caller's thread; the
		// worker is reached through the NE's MetaLightPair connection.
		getMetaLightNE().getMetaLightPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
			public void run() {
				read(historyLog);
			}
		});
	}

	/** Reads a list; a denied or unanswered command leaves it as it was. */
	private void read(boolean historyLog) {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV,
				historyLog ? CommandModifier.ALMHIST : CommandModifier.ALM);
		// setAll runs only when executeCommand returns. A RuntimeException skips it, so the chosen
		// list keeps its earlier contents and only a message goes to stderr.
		try {
			(historyLog ? history : current).setAll(toAlarms(
					getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command()).getLines()));
		} catch (RuntimeException e) {
			System.err.println(cmd.getCommandName() + ": " + e.getMessage());
		}
	}

	private static List<IAlarmCondition> toAlarms(TL1ResponseLine[] lines) {
		List<IAlarmCondition> out = new ArrayList<IAlarmCondition>();
		for (TL1ResponseLine l : lines) {
			// Each response line becomes one alarm built from its AID and parameter block, kept in
			// response order.
			out.add(new AlarmCondition(l.getAid(), l.getParams()));
		}
		return out;
	}

	@Override
	public boolean accept(TL1Autonomous msg) {
		return "ALM".equals(msg.getVerb()) || "EVT".equals(msg.getVerb());
	}

	@Override
	public void notifyNewAutonomous(TL1Autonomous msg) {
		for (IAlarmCondition a : toAlarms(msg.getLines())) {
			// addFirst on each line in turn reverses the report: lines A then B leave B at the
			// front, then A, then the older entries.
			eventBuffer.addFirst(a);
		}
		if ("ALM".equals(msg.getVerb())) {
			// Only ALM reports change the current alarms; an EVT report goes to the buffer alone.
			refreshLater(false);
		}
	}
}
