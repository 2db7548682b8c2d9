/*
 * Builds a V.35 port from its RTRV-V35 record and keeps it current by two paths. Setters queue
 * values with addSetCall for a later update, which sends ED-V35. DBCHG reports that name this port
 * trigger refresh, which sends RTRV-V35. One static map gives the field for each property on both
 * paths, and the constructor reads the line before registering, so the fields are filled before
 * the dispatcher knows the port.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1Autonomous;
import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.tl1.AutonomousClient;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.V35Property;

import java.util.HashMap;
import java.util.Map;

/**
 * A V.35 port, read with RTRV-V35 and edited with ED-V35, e.g.
 * {@code "V35-1:PST=IS,RATE=1024,PWEPEERMAC=00-11-22-33-44-55"}. A DBCHG naming the port
 * (ED-, RMV- or RST-V35) re-reads it.
 */
public class V35Port extends ConfigurableAgentEntity implements AutonomousClient {

	private static final Map<Property, String> properties = new HashMap<Property, String>();

	static {
		properties.put(V35Property.PST, "pst");
		properties.put(V35Property.RATE, "rate");
		properties.put(V35Property.PWEPEERMAC, "pwePeerMac");
	}

	private String pst;
	/**
	 * Integer so that a missing RATE stays null; getRate turns that into 0.
	 */
	private Integer rate;
	private String pwePeerMac;

	/**
	 * Reads the port's record and registers for the NE's DBCHG reports.
	 *
	 * @param ne the NE
	 * @param line the port's record
	 */
	public V35Port(MetaLightNE ne, TL1ResponseLine line) {
		// The record's AID goes up to ConfigurableAgentEntity, and accept later compares incoming
		// report lines against it.
		super(CAid.valueOf(line.getAid()), ne);
		line.applyProperties(this, properties);
		ne.getInterface().getAutonomousDispatcher().addClient(this);
	}

	@Override
	public Map<Property, String> getProperties() {
		return properties;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.V35);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, CommandModifier.V35);
	}

	/** @return whether the port is in service (PST=IS) */
	public boolean isEnabled() {
		return "IS".equalsIgnoreCase(pst);
	}

	/** @return the rate in kbit/s (RATE), 0 when the NE tells none */
	public int getRate() {
		return rate == null ? 0 : rate;
	}

	/** @return the MAC address of the pseudowire's peer (PWEPEERMAC), or null */
	public String getPwePeerMac() {
		return pwePeerMac;
	}

	/** @param enabled the port's state (PST IS or OOS) for the next {@link #update()} */
	public void setEnabled(boolean enabled) {
		// Queues the field name with the TL1 text IS or OOS, the same text that RTRV-V35 reports
		// in PST.
		addSetCall("pst", enabled ? "IS" : "OOS");
	}

	/** @param kbits the rate in kbit/s for the next {@link #update()} */
	public void setRate(int kbits) {
		addSetCall("rate", kbits);
	}

	/** Accepts the DBCHG reports that name this port's AID and a V35 command. */
	@Override
	public boolean accept(TL1Autonomous msg) {
		// The verb test comes first, so only V35 DBCHG reports are scanned line by line.
		if(!msg.isDBCHGOf("V35")) return false;
		for(TL1ResponseLine l : msg.getLines()) {
			// The port's AID text is matched against each line's AID ignoring case, so V35-1
			// matches v35-1; one matching line is enough.
			if(getAid().toString().equalsIgnoreCase(l.getAid())) return true;
		}
		return false;
	}

	/** Re-reads the port (delivered on the NE's TL1 worker). */
	@Override
	public void notifyNewAutonomous(TL1Autonomous msg) {
		// The report's contents are not used; the whole port is re-read.
		refresh();
	}
}
