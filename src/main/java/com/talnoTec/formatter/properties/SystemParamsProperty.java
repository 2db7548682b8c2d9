/*
 * Collects the system-parameter names as SystemParamsProperty constants that the formatter code
 * can use as Property keys, grouped by the screen they serve: alarms, comm, CES clock and DMT
 * parent profiles. The private constructor passes each name to StringEnumeration, so the declared
 * constants are the only instances.
 */
package com.talnoTec.formatter.properties;

import com.dalmetro.mlenum.StringEnumeration;
import com.talnoTec.formatter.Property;

/**
 * The parameters of RTRV-/ED-SYS (the NE's system parameters). The value of each constant is its
 * TL1 parameter name.
 */
public class SystemParamsProperty extends StringEnumeration implements Property {

	// ---- Alarms
	/** TL1 parameter NODECONFIG: the node's configuration (e.g. CO, CPE) */
	public static final SystemParamsProperty NODECONFIG = new SystemParamsProperty("NODECONFIG");
	/** TL1 parameter EXTCTRL: the use of the alarm relays (an ExtControlType value) */
	public static final SystemParamsProperty EXTCTRL = new SystemParamsProperty("EXTCTRL");

	// ---- COMM (craft ports and dial-up modem)
	/** TL1 parameter DUALSDU: the NE has two SDUs (Y/N) */
	public static final SystemParamsProperty DUALSDU = new SystemParamsProperty("DUALSDU");
	/** TL1 parameter SDUMASTER: this SDU is the master of the pair (Y/N) */
	public static final SystemParamsProperty SDUMASTER = new SystemParamsProperty("SDUMASTER");

	/**
	 * Private so only these constants exist. The constants declared after the constructor are
	 * still created in textual order during class initialization, so their place in the file does
	 * not affect them.
	 */
	private SystemParamsProperty(String value) {
		super(value);
	}

	// ---- CES clock
	/** TL1 parameter DS1TYPE: the DS1 line type (a DSX1TYPE value) */
	public static final SystemParamsProperty DS1TYPE = new SystemParamsProperty("DS1TYPE");
	/** TL1 parameter CESJBUF: the CES jitter buffer size */
	public static final SystemParamsProperty CESJBUF = new SystemParamsProperty("CESJBUF");
	/** TL1 parameter CESLOADFRAMES: the CES payload size in frames */
	public static final SystemParamsProperty CESLOADFRAMES = new SystemParamsProperty("CESLOADFRAMES");
	/** TL1 parameter CESLOADBYTES: the CES payload size in bytes */
	public static final SystemParamsProperty CESLOADBYTES = new SystemParamsProperty("CESLOADBYTES");
	/** TL1 parameter SSM: Y/N, the NE uses SSM */
	public static final SystemParamsProperty SSM = new SystemParamsProperty("SSM");
	/** TL1 parameter STANDARD: the network side standard (a Standard value) */
	public static final SystemParamsProperty STANDARD = new SystemParamsProperty("STANDARD");

	// ---- DMT parent profiles
	/** TL1 parameter MAXDMTPROF: the most DMT parent profiles the NE holds */
	public static final SystemParamsProperty MAXDMTPROF = new SystemParamsProperty("MAXDMTPROF");
}
