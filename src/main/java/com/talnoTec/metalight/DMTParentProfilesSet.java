/*
 * Keeps the NE's DMT parent profiles as an array that is replaced whole on each change. refresh
 * reads them with RTRV-DMT-PROF, and moves itself to the TL1 worker when called on the event
 * thread. deleteProfileEntry sends DLT-DMT-PROF and then removes the profile from the local array.
 * Because accept claims DMT-PROF DBCHG reports, MetaLightNE's DBCHG handler skips this set, and
 * notifyNewAutonomous refreshes it instead.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1Autonomous;
import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.tl1.AutonomousClient;
import com.dalmetro.tl1.TL1ErrorException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The NE's DMT parent profiles, read with RTRV-DMT-PROF and deleted with DLT-DMT-PROF. A DBCHG
 * report of a DMT-PROF command re-reads them.
 */
public class DMTParentProfilesSet extends AgentEntity implements AutonomousClient {

	/** Profile 1 is the default profile ("-1", the default profile AID); it cannot be changed. */
	private static final int[] UNEDITABLE_PROFILES = { 1 };

	/**
	 * Volatile and never changed in place: each new array is built first and assigned in one step,
	 * so other threads see either the old set or the new set whole.
	 */
	private volatile DMTParentProfileEntry[] entries = new DMTParentProfileEntry[0];

	/**
	 * Creates the set (empty until {@link #refresh()}) and registers it for the NE's DBCHG reports.
	 *
	 * @param ne the NE the profiles belong to
	 */
	public DMTParentProfilesSet(MetaLightNE ne) {
		super(ne);
		ne.getInterface().getAutonomousDispatcher().addClient(this);
	}

	/**
	 * Re-reads the profiles (on the NE's TL1 worker when called on the event thread) and tells
	 * the listeners.
	 *
	 * @throws TL1ErrorException when the NE denies the command
	 */
	@Override
	public void refresh() {
		// On the event thread the read is posted to the worker and this call returns without
		// reading; the posted run is off the event thread, so it reaches the read below.
		if(SwingUtilities.isEventDispatchThread()) {
			getMetaLightNE().getMetaLightPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
				public void run() {
					refresh();
				}
			});
			return;
		}
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.DMT, CommandModifier.PROF);
		// Entries keep the NE's line order; a response with no lines gives an empty set.
		List<DMTParentProfileEntry> read = new ArrayList<DMTParentProfileEntry>();
		for(TL1ResponseLine l : getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command()).getLines()) {
			read.add(new DMTParentProfileEntry(getMetaLightNE(), l));
		}
		entries = read.toArray(new DMTParentProfileEntry[0]);
		entityChanged = true;
		manageEvents();
	}

	/** @return the profiles in the NE's order */
	public DMTParentProfileEntry[] getProfilesEntries() {
		// A copy, so callers cannot alter the shared array.
		return entries.clone();
	}

	/**
	 * @param profileAid a profile AID, e.g. "PROF-2" (any case)
	 * @return the profile, or null when the set holds none with that AID
	 */
	public DMTParentProfileEntry getProfileEntry(String profileAid) {
		for(DMTParentProfileEntry e : entries) {
			// First match wins, e.g. "prof-2" finds PROF-2.
			if(e.getProfileAid().equalsIgnoreCase(profileAid)) return e;
		}
		return null;
	}

	/** @return the most profiles the NE holds, as its system parameters tell; 0 when they do not */
	public int getMaxProfiles() {
		Integer max = getMetaLightNE().getSystemParams().getMaxDmtProfiles();
		// A missing system parameter reads as 0, not null.
		return max == null ? 0 : max.intValue();
	}

	/** @return the numbers of the profiles that cannot be deleted or changed */
	public int[] getUneditableProfiles() {
		return UNEDITABLE_PROFILES.clone();
	}

	/**
	 * Deletes a profile from the NE with DLT-DMT-PROF (call it off the event thread); the profile
	 * leaves the set at once.
	 *
	 * @param entry the profile
	 * @param refreshNow whether to re-read the set right away (false: the NE's DBCHG re-reads it)
	 * @throws TL1ErrorException when the NE denies the delete
	 */
	public void deleteProfileEntry(DMTParentProfileEntry entry, boolean refreshNow) throws TL1ErrorException {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.DLT, CommandModifier.DMT, CommandModifier.PROF);
		cmd.setAidWithoutChangeModifier(CAid.valueOf(entry.getProfileAid()));
		// A denied delete throws here, so the local set is left untouched.
		getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		List<DMTParentProfileEntry> left = new ArrayList<DMTParentProfileEntry>();
		for(DMTParentProfileEntry e : entries) {
			// Every entry with that AID, compared without case, is dropped.
			if(!e.getProfileAid().equalsIgnoreCase(entry.getProfileAid())) left.add(e);
		}
		entries = left.toArray(new DMTParentProfileEntry[0]);
		entityChanged = true;
		manageEvents();
		// With refreshNow false, the pruned set stands until a DMT-PROF DBCHG arrives.
		if(refreshNow) refresh();
	}

	/** Takes the DBCHG reports of DMT-PROF commands. */
	@Override
	public boolean accept(TL1Autonomous msg) {
		// Returning true also makes MetaLightNE's handler skip this set, so one report causes one
		// re-read, not two.
		return msg.isDBCHGOf("DMT-PROF");
	}

	/** Re-reads the profiles after a DBCHG report. */
	@Override
	public void notifyNewAutonomous(TL1Autonomous msg) {
		refresh();
	}
}
