/*
 * Extends Port with the ETH record's LAG, PoE, LLDP and MACsec values and a batched edit.
 * getProperties adds these parameters to Port's property map, each paired with the name of a field
 * declared here, and the getters turn absent values into defaults. The setters only queue values
 * in pendingEdit; update sends them all in one ED-ETH and then re-reads the port.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.PortProperty;
import com.talnoTec.mlenum.PoEMode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An Ethernet port, read with RTRV-ETH; it also tells the LAG it belongs to.
 */
public class EthernetPort extends Port {

	/**
	 * Shared by every EthernetPort and filled once, on the first getProperties call, from Port's
	 * map plus the ETH-only entries.
	 */
	private static final Map<Property, String> ethProperties = new HashMap<Property, String>();

	private CAid lag;

	/**
	 * @param ne the NE
	 * @param line the port's record
	 */
	public EthernetPort(MetaLightNE ne, TL1ResponseLine line) {
		super(ne, "ETH", line);
	}

	@Override
	protected Map<Property, String> getProperties() {
		// The lock makes the empty check and the fill one step, so two ports on different threads
		// cannot both fill the map.
		synchronized(ethProperties) {
			if(ethProperties.isEmpty()) {
				ethProperties.putAll(super.getProperties());
				ethProperties.put(PortProperty.LAG, "lag");
				putPoEMacSecProperties(ethProperties);
			}
		}
		return ethProperties;
	}

	/** @return the port's LAG (LAG), whose prefix is NONE when the port is in no LAG; or null */
	public CAid getLAG() {
		return lag;
	}

	// ---- Ethernet port PoE, LLDP and MACsec: the ETH record's values and the ED-ETH edit

	private BoolYN pseEnable;
	private PoEMode pseMode;
	private PoEMode pseActualMode;
	private BoolYN lldp;
	private Boolean macSec;
	private String macSecKey;
	private String macSecVlanInClear;
	private String macSecVlans;
	private Boolean macSecMgmtBypass;
	/** The values of the next ED-ETH, in the order they were set. */
	private final Map<Property, Object> pendingEdit = new LinkedHashMap<Property, Object>();

	/**
	 * Each string is the name of a field in this class, e.g. PSEMODE pairs with pseMode.
	 */
	private static void putPoEMacSecProperties(Map<Property, String> map) {
		map.put(PortProperty.PSEENABLE, "pseEnable");
		map.put(PortProperty.PSEMODE, "pseMode");
		map.put(PortProperty.PSEACTUALMODE, "pseActualMode");
		map.put(PortProperty.LLDP, "lldp");
		map.put(PortProperty.MACSEC, "macSec");
		map.put(PortProperty.MACSECKEY, "macSecKey");
		map.put(PortProperty.MACSECVLANINCLEAR, "macSecVlanInClear");
		map.put(PortProperty.MACSECVLANS, "macSecVlans");
		map.put(PortProperty.MACSECMGMTBYPASS, "macSecMgmtBypass");
	}

	/** @return whether the port supplies PoE power (PSEENABLE), NO when the NE tells nothing */
	public BoolYN getPseEnable() {
		return pseEnable == null ? BoolYN.NO : pseEnable;
	}

	/** @return the configured PoE mode (PSEMODE), PoEMode's default when the NE tells nothing */
	public PoEMode getPseMode() {
		// getDefaultValue's result needs the cast to PoEMode.
		return pseMode == null ? (PoEMode) PoEMode.getDefaultValue() : pseMode;
	}

	/** @return the PoE mode in effect (PSEACTUALMODE), Mode_None when the NE tells nothing */
	public PoEMode getPseActualMode() {
		return pseActualMode == null ? PoEMode.Mode_None : pseActualMode;
	}

	/** @return whether LLDP runs on the port (LLDP), NO when the NE tells nothing */
	public BoolYN getLldp() {
		return lldp == null ? BoolYN.NO : lldp;
	}

	/** @return whether MACsec is on (MACSEC=Y) */
	public boolean isMacSecEnabled() {
		// A null macSec, meaning not reported, counts as off, the same as FALSE.
		return Boolean.TRUE.equals(macSec);
	}

	/** @return the MACsec key (MACSECKEY), or null */
	public String getMacSecKey() {
		return macSecKey;
	}

	/** @return the VLANs that pass in clear (MACSECVLANINCLEAR), or null */
	public String getMacSecVlanInClear() {
		return macSecVlanInClear;
	}

	/** @return the MACsec VLAN list, '&amp;'-separated (MACSECVLANS), "" when the NE tells nothing */
	public String getMacSecVlans() {
		return macSecVlans == null ? "" : macSecVlans;
	}

	/** @return whether management traffic bypasses MACsec (MACSECMGMTBYPASS=Y) */
	public boolean getMacSecMgmtBypass() {
		return Boolean.TRUE.equals(macSecMgmtBypass);
	}

	/** @param enabled the port's ENABLED value for the next {@link #update()} */
	public synchronized void setEnabled(boolean enabled) {
		// The LinkedHashMap keeps the order in which properties were first set; setting the same
		// property again replaces its value but not its position.
		pendingEdit.put(PortProperty.ENABLED, BoolYN.valueOf(enabled));
	}

	/** @param enable the PSEENABLE value for the next {@link #update()} */
	public synchronized void setPseEnable(BoolYN enable) {
		pendingEdit.put(PortProperty.PSEENABLE, enable);
	}

	/** @param mode the PSEMODE value for the next {@link #update()} */
	public synchronized void setPseMode(PoEMode mode) {
		pendingEdit.put(PortProperty.PSEMODE, mode);
	}

	/**
	 * Sends the values set since the last update with ED-ETH, then re-reads the port (call it
	 * off the event dispatch thread).
	 *
	 * @throws com.dalmetro.tl1.TL1ErrorException when the NE denies the edit
	 * @throws com.dalmetro.tl1.TimeoutException when the NE does not answer
	 */
	public void update() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.ETH);
		cmd.setAidWithoutChangeModifier(getAid());
		// Copying and clearing under the setters' lock means a value set during the send goes into
		// the next update, rather than being lost or sent twice.
		synchronized(this) {
			for(Map.Entry<Property, Object> e : pendingEdit.entrySet()) cmd.setProperty(e.getKey(), e.getValue());
			// Cleared before sending, so the values of an edit the NE denies are not resent by the
			// next update; with nothing pending, an ED-ETH with only the AID is still sent.
			pendingEdit.clear();
		}
		try {
			getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		} finally {
			// Done in finally so the port is re-read after a denial or timeout too; the exception
			// still reaches the caller.
			refresh();
		}
	}
}
