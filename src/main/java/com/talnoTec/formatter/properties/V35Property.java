/*
 * Names the three V.35 port parameters as V35Property constants usable as Property keys; the
 * private constructor keeps them the only instances.
 */
package com.talnoTec.formatter.properties;

import com.dalmetro.mlenum.StringEnumeration;
import com.talnoTec.formatter.Property;

/**
 * The parameters of the V.35 port records (RTRV-V35 / ED-V35). The value of each constant is its
 * TL1 parameter name.
 */
public class V35Property extends StringEnumeration implements Property {

	/** TL1 parameter PST (primary state: IS in service, OOS out of service) */
	public static final V35Property PST = new V35Property("PST");
	/** TL1 parameter RATE (kbit/s, a multiple of 64) */
	public static final V35Property RATE = new V35Property("RATE");
	/** TL1 parameter PWEPEERMAC (MAC address of the pseudowire's peer) */
	public static final V35Property PWEPEERMAC = new V35Property("PWEPEERMAC");

	/**
	 * Private so the three constants above are the whole set.
	 */
	private V35Property(String value) {
		super(value);
	}
}
