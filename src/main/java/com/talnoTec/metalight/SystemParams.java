/*
 * Describes the SYS record through a static map from each SystemParamsProperty to a field name,
 * and hands that map and the SYS modifier to SingleRecordEntity, which builds the read and edit
 * commands. Getters for the alarm and COMM fields turn null, meaning not yet read or not reported,
 * into fixed defaults. The CES clock and DMT getters return null unchanged.
 */
package com.talnoTec.metalight;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CommandModifier;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.SystemParamsProperty;
import com.talnoTec.mlenum.DSX1TYPE;
import com.talnoTec.mlenum.ExtControlType;
import com.talnoTec.mlenum.Standard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The NE's system parameters, read with RTRV-SYS (one SYS record) and written with ED-SYS. Each
 * parameter has a field plus a line in the properties map below.
 */
public class SystemParams extends SingleRecordEntity {

	/** TL1 parameter -> name of the field holding its value. */
	private static final Map<Property, String> properties = new LinkedHashMap<Property, String>();

	static {
		// ---- Alarms
		properties.put(SystemParamsProperty.NODECONFIG, "nodeConfig");
		// The map value is the field's name, which here differs from the TL1 name, so renaming the
		// field needs this string changed too.
		properties.put(SystemParamsProperty.EXTCTRL, "newExternalControl");
		// ---- COMM
		properties.put(SystemParamsProperty.DUALSDU, "dualSDU");
		properties.put(SystemParamsProperty.SDUMASTER, "sduMaster");
		// ---- CES clock
		properties.put(SystemParamsProperty.DS1TYPE, "dsx1Type");
		properties.put(SystemParamsProperty.CESJBUF, "cesJBufSize");
		properties.put(SystemParamsProperty.CESLOADFRAMES, "cesLoadByFrames");
		properties.put(SystemParamsProperty.CESLOADBYTES, "cesLoadByBytes");
		properties.put(SystemParamsProperty.SSM, "ssm");
		properties.put(SystemParamsProperty.STANDARD, "standard");
		// ---- DMT parent profiles
		properties.put(SystemParamsProperty.MAXDMTPROF, "maxDmtProfiles");
	}

	// ---- Alarms
	private String nodeConfig;
	private ExtControlType newExternalControl;
	// ---- COMM
	private BoolYN dualSDU;
	private BoolYN sduMaster;

	/**
	 * @param ne the NE
	 */
	public SystemParams(MetaLightNE ne) {
		// Every SystemParams shares the one static map; only the NE differs between instances.
		super(ne, properties, CommandModifier.SYS);
	}

	// ---- Alarms
	/**
	 * @return the node's configuration as the NE reports it (e.g. "CO"), or "" before it is read
	 */
	public String getNodeConfig() {
		return nodeConfig != null ? nodeConfig : "";
	}

	/**
	 * @return the use of the alarm relays; {@link ExtControlType#N} (office alarms) when not read
	 */
	public ExtControlType getNewExternalControl() {
		return newExternalControl != null ? newExternalControl : ExtControlType.N;
	}

	// ---- COMM
	/** @return whether the NE has two SDUs (DUALSDU=Y); false when not read */
	public boolean isDualSDU() {
		// Compared by identity with the shared constant, so both null and NO give false.
		return dualSDU == BoolYN.YES;
	}

	/** @return whether this SDU is the master of the pair; true unless the NE reports SDUMASTER=N */
	public boolean isMaster() {
		// The defaults lean opposite ways: before SYS is read the NE counts as having a single SDU
		// that is also master.
		return sduMaster != BoolYN.NO;
	}

	// ---- CES clock
	private DSX1TYPE dsx1Type;
	/**
	 * Integer rather than int, so a parameter that was not read stays null instead of reading as
	 * 0.
	 */
	private Integer cesJBufSize;
	private Integer cesLoadByFrames;
	private Integer cesLoadByBytes;
	private BoolYN ssm;
	private Standard standard;

	/** @return the DS1 line type (DS1TYPE), or null */
	public DSX1TYPE getDsx1Type() {
		return dsx1Type;
	}

	/** @return the CES jitter buffer size (CESJBUF), or null */
	public Integer getCesJBufSize() {
		return cesJBufSize;
	}

	/** @return the CES payload size in frames (CESLOADFRAMES), or null */
	public Integer getCesLoadByFrames() {
		return cesLoadByFrames;
	}

	/** @return the CES payload size in bytes (CESLOADBYTES), or null */
	public Integer getCesLoadByBytes() {
		return cesLoadByBytes;
	}

	/** @return whether the NE uses SSM (SSM), or null */
	public BoolYN getSSM() {
		return ssm;
	}

	/** @return the network side standard (STANDARD), or null */
	public Standard getStandard() {
		return standard;
	}

	// ---- DMT parent profiles
	private Integer maxDmtProfiles;

	/** @return the most DMT parent profiles the NE holds (MAXDMTPROF), or null */
	public Integer getMaxDmtProfiles() {
		return maxDmtProfiles;
	}
}
