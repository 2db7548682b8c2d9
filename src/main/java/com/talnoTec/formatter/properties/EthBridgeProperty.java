/*
 * Defines a closed set of EthBridgeProperty constants, each built from one TL1 parameter name that
 * is handed to StringEnumeration and typed as a Property so the formatter code can use it as a
 * key. The constructor is private, so the constants below are the only instances. The named levels
 * (HIGHEST to LOW) and the letter levels (HHH to LLL) sit beside EQPT_AID, whose field name
 * differs from its value EQPT.
 */
package com.talnoTec.formatter.properties;

import com.dalmetro.mlenum.StringEnumeration;
import com.talnoTec.formatter.Property;

/**
 * The parameters of RTRV-/ED-L2PRIO and L3PRIO (priority levels to queues). The value of each
 * constant is its TL1 parameter name.
 */
public class EthBridgeProperty extends StringEnumeration implements Property {

	/** TL1 parameter HIGHEST */
	public static final EthBridgeProperty HIGHEST = new EthBridgeProperty("HIGHEST");
	/** TL1 parameter HIGH */
	public static final EthBridgeProperty HIGH = new EthBridgeProperty("HIGH");
	/** TL1 parameter MEDIUM */
	public static final EthBridgeProperty MEDIUM = new EthBridgeProperty("MEDIUM");
	/** TL1 parameter LOW */
	public static final EthBridgeProperty LOW = new EthBridgeProperty("LOW");
	/** TL1 parameter HHH */
	public static final EthBridgeProperty HHH = new EthBridgeProperty("HHH");
	/** TL1 parameter HH */
	public static final EthBridgeProperty HH = new EthBridgeProperty("HH");
	/** TL1 parameter H */
	public static final EthBridgeProperty H = new EthBridgeProperty("H");
	/** TL1 parameter MH */
	public static final EthBridgeProperty MH = new EthBridgeProperty("MH");
	/** TL1 parameter ML */
	public static final EthBridgeProperty ML = new EthBridgeProperty("ML");
	/** TL1 parameter L */
	public static final EthBridgeProperty L = new EthBridgeProperty("L");
	/** TL1 parameter LL */
	public static final EthBridgeProperty LL = new EthBridgeProperty("LL");
	/** TL1 parameter LLL */
	public static final EthBridgeProperty LLL = new EthBridgeProperty("LLL");
	/** TL1 parameter EQPT */
	public static final EthBridgeProperty EQPT_AID = new EthBridgeProperty("EQPT");

	/**
	 * Private so that the constants declared above are the only instances any code can obtain.
	 */
	private EthBridgeProperty(String value) {
		// Hands the TL1 name to StringEnumeration as this constant's value.
		super(value);
	}
}
