package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.talnoTec.formatter.Property;

import java.util.Map;

/**
 * The NE's LLDP settings, read with RTRV-LLDP (one LLDP record, e.g. {@code "LLDP:ENABLE=Y"}).
 */
public class LLDP extends ConfigurableAgentEntity {

	/** The TL1 parameters of the LLDP record. */
	private enum LLDPProperty implements Property {
		ENABLE
	}

	private static final Map<Property, String> properties = Map.of(LLDPProperty.ENABLE, "enable");

	private BoolYN enable;

	/**
	 * @param ne the NE
	 */
	public LLDP(MetaLightNE ne) {
		super(null, ne);
	}

	@Override
	public Map<Property, String> getProperties() {
		return properties;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.LLDP);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, CommandModifier.LLDP);
	}

	/** @return whether LLDP runs on the NE (ENABLE), NO when the NE tells nothing */
	public BoolYN getEnable() {
		return enable == null ? BoolYN.NO : enable;
	}
}
