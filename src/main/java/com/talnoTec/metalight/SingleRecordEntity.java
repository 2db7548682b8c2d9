/*
 * Supplies the three hooks ConfigurableAgentEntity needs for a record that has no AID: the
 * property map, plus RTRV and ED commands built from one modifier list given by the subclass. The
 * super call passes null in the argument where V35Port passes its AID.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.talnoTec.formatter.Property;

import java.util.Map;

/**
 * An entity that the NE holds as one record without an AID, read with RTRV and edited with ED on
 * the same modifiers (e.g. RTRV-COMM and ED-COMM).
 */
public abstract class SingleRecordEntity extends ConfigurableAgentEntity {

	private final Map<Property, String> properties;
	private final CommandModifier[] modifiers;

	/**
	 * @param ne the NE
	 * @param properties the map from each TL1 property of the record to the field that holds it
	 * @param modifiers the modifiers of the record's commands, e.g. CLK, CES for RTRV-CLK-CES
	 */
	protected SingleRecordEntity(MetaLightNE ne, Map<Property, String> properties,
			CommandModifier... modifiers) {
		super(null, ne);
		this.properties = properties;
		// The varargs array is kept as passed and reused for every command, so the RTRV and ED
		// commands always carry the same modifiers.
		this.modifiers = modifiers;
	}

	@Override
	public Map<Property, String> getProperties() {
		return properties;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, modifiers);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, modifiers);
	}
}
