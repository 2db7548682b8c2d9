package com.dalmetro.metalight.event;

import java.util.EventListener;

/**
 * Hears the changes of an agent entity (after a refresh from the NE).
 */
public interface AgentChangeListener extends EventListener {

	/**
	 * Called after the entity's values changed.
	 *
	 * @param e the event; its source is the entity
	 */
	void agentChanged(AgentChangeEvent e);
}
