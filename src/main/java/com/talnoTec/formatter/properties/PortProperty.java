/*
 * Holds the port-record parameter names as PortProperty constants that the formatter code can use
 * as Property keys. Each constant passes its TL1 name to StringEnumeration through the private
 * constructor, so no other instance can be made. The first group covers the port fields the
 * priority screens read. The later group, for the ETH records, covers the PoE, LLDP and MACsec
 * parameters.
 */
package com.talnoTec.formatter.properties;

import com.dalmetro.mlenum.StringEnumeration;
import com.talnoTec.formatter.Property;

/**
 * The parameters of the port records (RTRV-HSL, -COLAN, -ETH, -GBE, -LAG) that the priority
 * screens read. The value of each constant is its TL1 parameter name.
 */
public class PortProperty extends StringEnumeration implements Property {

	/** TL1 parameter ENABLED */
	public static final PortProperty ENABLED = new PortProperty("ENABLED");
	/** TL1 parameter PRIORITY */
	public static final PortProperty PRIORITY = new PortProperty("PRIORITY");
	/** TL1 parameter QOS */
	public static final PortProperty QOS = new PortProperty("QOS");
	/** TL1 parameter LAG */
	public static final PortProperty LAG = new PortProperty("LAG");
	/** TL1 parameter PORTS */
	public static final PortProperty PORTS = new PortProperty("PORTS");

	/**
	 * Private so only the declared constants exist. The constants declared after this constructor
	 * are still static fields, created in textual order during class initialization, so their
	 * position changes nothing.
	 */
	private PortProperty(String value) {
		super(value);
	}

	// ---- Ethernet port PoE, LLDP and MACsec: parameters of the ETH records
	/** TL1 parameter PSEENABLE (Y/N: the port supplies PoE power) */
	public static final PortProperty PSEENABLE = new PortProperty("PSEENABLE");
	/** TL1 parameter PSEMODE (the configured PoE mode) */
	public static final PortProperty PSEMODE = new PortProperty("PSEMODE");
	/** TL1 parameter PSEACTUALMODE (the PoE mode in effect) */
	public static final PortProperty PSEACTUALMODE = new PortProperty("PSEACTUALMODE");
	/** TL1 parameter LLDP (Y/N: LLDP runs on the port) */
	public static final PortProperty LLDP = new PortProperty("LLDP");
	/** TL1 parameter MACSEC (Y/N) */
	public static final PortProperty MACSEC = new PortProperty("MACSEC");
	/** TL1 parameter MACSECKEY */
	public static final PortProperty MACSECKEY = new PortProperty("MACSECKEY");
	/** TL1 parameter MACSECVLANINCLEAR */
	public static final PortProperty MACSECVLANINCLEAR = new PortProperty("MACSECVLANINCLEAR");
	/** TL1 parameter MACSECVLANS ('&amp;'-separated VLAN list) */
	public static final PortProperty MACSECVLANS = new PortProperty("MACSECVLANS");
	/** TL1 parameter MACSECMGMTBYPASS (Y/N: management traffic bypasses MACsec) */
	public static final PortProperty MACSECMGMTBYPASS = new PortProperty("MACSECMGMTBYPASS");
}
