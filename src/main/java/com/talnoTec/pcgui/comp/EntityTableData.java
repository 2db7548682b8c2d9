/*
 * Holds the entity rows of a table and reads column values from them by reflection. The row array
 * is copied on the way in and on the way out, so neither the caller's array nor a returned one can
 * change the stored rows.
 */
package com.talnoTec.pcgui.comp;

import com.talnoTec.metalight.AgentEntity;

import java.lang.reflect.Method;

/**
 * The rows of an entity table: one agent entity a row. A column is a property name whose value
 * the entity's public getter {@code get<Property>()} (or {@code is<Property>()}) gives.
 */
public class EntityTableData {

	private volatile AgentEntity[] entities;

	/**
	 * @param entities the rows (null for none)
	 */
	public EntityTableData(AgentEntity[] entities) {
		setEntities(entities);
	}

	/**
	 * Replaces the rows (any thread; a table reads them again when told to refresh).
	 *
	 * @param entities the new rows (null for none)
	 */
	public void setEntities(AgentEntity[] entities) {
		// null becomes an empty array, so getEntities never returns null.
		this.entities = entities == null ? new AgentEntity[0] : entities.clone();
	}

	/** @return the rows */
	public AgentEntity[] getEntities() {
		return entities.clone();
	}

	/**
	 * @param entity a row's entity
	 * @param property a column's property name, e.g. "ProfileAid"
	 * @return the value of the entity's getter for the property, or null when it has none
	 */
	public static Object getValue(AgentEntity entity, String property) {
		// get is tried before is: for the property "Enabled", getEnabled is used when both exist.
		for(String prefix : new String[] { "get", "is" }) {
			try {
				Method m = entity.getClass().getMethod(prefix + property);
				return m.invoke(entity);
			} catch(NoSuchMethodException e) {
				// try the next prefix
			} catch(ReflectiveOperationException e) {
				// A getter that throws or cannot be called gives null, just as a missing getter
				// does.
				return null;
			}
		}
		return null;
	}
}
