/*
 * Event sent to AgentChangeListener after an agent entity's values have changed; its source is the
 * entity.
 */
package com.dalmetro.metalight.event;

import java.util.EventObject;

/**
 * Tells that an agent entity (the source) has changed.
 */
public class AgentChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * @param source the entity that changed
	 */
	public AgentChangeEvent(Object source) {
		super(source);
	}
}
