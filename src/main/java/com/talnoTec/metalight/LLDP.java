/*
 * Single-record entity for the NE-wide LLDP setting; SingleRecordEntity receives the LLDP modifier
 * and the property map.
 */
package com.talnoTec.metalight;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CommandModifier;
import com.talnoTec.formatter.Property;

import java.util.Map;

/**
 * The NE's LLDP settings, read with RTRV-LLDP (one LLDP record, e.g. {@code "LLDP:ENABLE=Y"}).
 */
public class LLDP extends SingleRecordEntity {

	/** The TL1 parameters of the LLDP record. */
	private enum LLDPProperty implements Property {
		ENABLE
	}

	/**
	 * Immutable map from ENABLE to the name of the enable field below.
	 */
	private static final Map<Property, String> properties = Map.of(LLDPProperty.ENABLE, "enable");

	private BoolYN enable;

	/**
	 * @param ne the NE
	 */
	public LLDP(MetaLightNE ne) {
		super(ne, properties, CommandModifier.LLDP);
	}

	/** @return whether LLDP runs on the NE (ENABLE), NO when the NE tells nothing */
	public BoolYN getEnable() {
		// Null until a read succeeds, so a denied RTRV-LLDP shows as NO.
		return enable == null ? BoolYN.NO : enable;
	}
}
