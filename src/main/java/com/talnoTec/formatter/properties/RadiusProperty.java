/*
 * Lists the RADIUS client parameter names as RadiusProperty constants, each a StringEnumeration
 * value that the formatter code can use as a Property key. Because the constructor is private,
 * these eleven constants are the whole set, and another parameter can only be added as a new
 * constant here.
 */
package com.talnoTec.formatter.properties;

import com.dalmetro.mlenum.StringEnumeration;
import com.talnoTec.formatter.Property;

/**
 * The parameters of RTRV-/ED-RADIUS-CLIENT. The value of each constant is its TL1 parameter name.
 */
public class RadiusProperty extends StringEnumeration implements Property {

	/** TL1 parameter SERVER */
	public static final RadiusProperty SERVER = new RadiusProperty("SERVER");
	/** TL1 parameter SERVPORT */
	public static final RadiusProperty SERVPORT = new RadiusProperty("SERVPORT");
	/** TL1 parameter POLLINTERVAL */
	public static final RadiusProperty POLLINTERVAL = new RadiusProperty("POLLINTERVAL");
	/** TL1 parameter POLLMAX */
	public static final RadiusProperty POLLMAX = new RadiusProperty("POLLMAX");
	/** TL1 parameter DEADTIME */
	public static final RadiusProperty DEADTIME = new RadiusProperty("DEADTIME");
	/** TL1 parameter SECRET */
	public static final RadiusProperty SECRET = new RadiusProperty("SECRET");
	/** TL1 parameter METHOD */
	public static final RadiusProperty METHOD = new RadiusProperty("METHOD");
	/** TL1 parameter BACKUPIP */
	public static final RadiusProperty BACKUPIP = new RadiusProperty("BACKUPIP");
	/** TL1 parameter BACKUPSECRET */
	public static final RadiusProperty BACKUPSECRET = new RadiusProperty("BACKUPSECRET");
	/** TL1 parameter TACACSAUTH */
	public static final RadiusProperty TACACSAUTH = new RadiusProperty("TACACSAUTH");
	/** TL1 parameter SERVICETYPE */
	public static final RadiusProperty SERVICETYPE = new RadiusProperty("SERVICETYPE");

	/**
	 * Private so no instance beyond the constants above can exist. The name passed here is the
	 * constant's value.
	 */
	private RadiusProperty(String value) {
		super(value);
	}
}
