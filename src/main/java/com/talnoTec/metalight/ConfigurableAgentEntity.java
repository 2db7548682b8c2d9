/*
 * Adds a read/edit cycle to AgentEntity. Setters store field-name/value pairs. doUpdateAgent
 * builds the ED command, stamps the AID, copies each pending value onto the property mapped to its
 * field, clears the pending values and sends the command. refresh sends the RTRV command, lets the
 * first response line write its parameters into the fields named by getProperties, and fires a
 * change event.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1Response;
import com.dalmetro.mlenum.CAid;
import com.talnoTec.formatter.Property;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entity that is read with one RTRV command and edited with one ED command. Setters record
 * pending values with {@link #addSetCall}; an update puts them into the ED command and sends it.
 */
public abstract class ConfigurableAgentEntity extends AgentEntity {

	private final CAid aid;
	/**
	 * Keyed by field name, so setting the same field a second time replaces the first value but
	 * keeps its original place. The insertion order is the order in which values reach the
	 * command.
	 */
	private final Map<String, Object> setCalls = new LinkedHashMap<String, Object>();

	/**
	 * @param aid the entity's AID, or null for none
	 * @param ne the NE this entity belongs to
	 */
	protected ConfigurableAgentEntity(CAid aid, MetaLightNE ne) {
		super(ne);
		this.aid = aid;
	}

	/** @return the AID put on the entity's commands, or null */
	public CAid getAid() {
		return aid;
	}

	/** @return the map from each TL1 property to the name of the field that holds its value */
	public abstract Map<Property, String> getProperties();

	/** @return the RTRV command that reads the entity */
	protected abstract MetaLightCommand getRefreshCommand();

	/** @return the ED command that writes the entity */
	protected abstract MetaLightCommand getUpdateCommand();

	/**
	 * Records a pending value for the next update.
	 *
	 * @param fieldName the field whose property gets the value
	 * @param value the value; null leaves the property out of the update
	 */
	protected synchronized void addSetCall(String fieldName, Object value) {
		setCalls.put(fieldName, value);
	}

	/**
	 * Puts the pending values into the command, each under the property mapped to its field
	 * (pending values of fields with no property are left out).
	 *
	 * @param cmd the update command
	 */
	protected synchronized void applyTransaction(MetaLightCommand cmd) {
		Map<Property, String> props = getProperties();
		for(Map.Entry<String, Object> call : setCalls.entrySet()) {
			for(Map.Entry<Property, String> p : props.entrySet()) {
				// Every property is scanned for each pending value. A field mapped from two
				// properties gets the value under both, and a field in no mapping is dropped.
				if(p.getValue().equals(call.getKey())) cmd.setProperty(p.getKey(), call.getValue());
			}
		}
	}

	/**
	 * Ends the transaction of the command: the pending values are cleared.
	 *
	 * @param cmd the update command
	 */
	protected synchronized void completeTransaction(MetaLightCommand cmd) {
		// cmd is not used; only the pending values are cleared.
		setCalls.clear();
	}

	/**
	 * Sends the pending values with the update command.
	 *
	 * @throws com.dalmetro.tl1.TL1ErrorException when the NE denies the edit
	 * @throws com.dalmetro.tl1.TimeoutException when the NE does not answer
	 */
	protected void doUpdateAgent() {
		MetaLightCommand cmd = getUpdateCommand();
		// Stamps the AID on the command, or none when the entity has no AID.
		cmd.setAidWithoutChangeModifier(getAid());
		applyTransaction(cmd);
		// The pending values are cleared before the command is sent, so if executeCommand throws
		// they are already gone and must be set again.
		completeTransaction(cmd);
		// The answer is not read back into the fields; a refresh is needed to see the NE's new
		// values.
		getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
	}

	/** Sends the pending values to the NE (call it off the event dispatch thread). */
	public void update() {
		doUpdateAgent();
	}

	/**
	 * Reads the entity with the refresh command, applies the first response line to the fields
	 * and tells the listeners.
	 *
	 * @throws com.dalmetro.tl1.TL1ErrorException when the NE denies the command
	 * @throws com.dalmetro.tl1.TimeoutException when the NE does not answer
	 */
	@Override
	public void refresh() {
		MetaLightCommand cmd = getRefreshCommand();
		cmd.setAidWithoutChangeModifier(getAid());
		TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		// Only the first line is applied. An empty answer leaves the fields as they were, yet the
		// listeners are still told of a change.
		if(resp.getLines().length > 0) resp.getLines()[0].applyProperties(this, getProperties());
		// Set right before manageEvents so every refresh fires exactly one event.
		entityChanged = true;
		manageEvents();
	}
}
