/*
 * A closed set of parameter names for retrieving and editing the NE's communication ports. Each
 * constant is a StringEnumeration whose value is the name written in TL1. Each is also a Property,
 * so code that handles entity parameters generically can take them. The set covers both craft
 * ports, the dial-up modem's role or on/off switch, the PFU's hold on the modem port, and the flag
 * that extends an edit to the peer SDU.
 */
package com.talnoTec.formatter.properties;

import com.dalmetro.mlenum.StringEnumeration;
import com.talnoTec.formatter.Property;

/**
 * The parameters of RTRV-/ED-COMM (the NE's craft ports and dial-up modem). The value of each
 * constant is its TL1 parameter name.
 */
public class CommProperty extends StringEnumeration implements Property {

	/** CRAFTENABLE: craft port 1 enabled (Y/N) */
	public static final CommProperty CRAFTENABLE = new CommProperty("CRAFTENABLE");
	/** CRAFTRATE: craft port 1 rate (a CraftRate) */
	public static final CommProperty CRAFTRATE = new CommProperty("CRAFTRATE");
	/** CRAFTROLE: the role of the craft port (a ModemRoleType) */
	public static final CommProperty CRAFTROLE = new CommProperty("CRAFTROLE");
	/** CRAFT2ENABLE: craft port 2 enabled (Y/N) */
	public static final CommProperty CRAFT2ENABLE = new CommProperty("CRAFT2ENABLE");
	/** CRAFT2RATE: the rate of craft port 2, also of the modem in the CRAFT role (a CraftRate) */
	public static final CommProperty CRAFT2RATE = new CommProperty("CRAFT2RATE");
	/** MODEMROLE: the role of the dial-up modem (a ModemRoleType) */
	public static final CommProperty MODEMROLE = new CommProperty("MODEMROLE");
	/** MODEMENABLE: the dial-up modem on or off (Y/N), where the NE has no modem roles */
	public static final CommProperty MODEMENABLE = new CommProperty("MODEMENABLE");
	/** PFUENABLE: the PFU holds the modem port, which then cannot be edited (Y/N) */
	public static final CommProperty PFUENABLE = new CommProperty("PFUENABLE");
	/** SDUPEER: apply the edit to the peer SDU as well (Y/N; ED only) */
	public static final CommProperty SDUPEER = new CommProperty("SDUPEER");

	/**
	 * Private, so the constants above are the only instances.
	 */
	private CommProperty(String value) {
		super(value);
	}
}
