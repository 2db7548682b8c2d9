/*
 * Gives each NE entity a back-reference to its MetaLightNE, a list of change listeners and a
 * one-shot change flag. A subclass sets entityChanged after applying fresh data and then calls
 * manageEvents, which fires one AgentChangeEvent and clears the flag. destroy detaches the entity
 * from the NE's autonomous dispatcher when it is an AutonomousClient, then drops the listeners.
 */
package com.talnoTec.metalight;

import com.dalmetro.metalight.event.AgentChangeEvent;
import com.dalmetro.metalight.event.AgentChangeListener;
import com.dalmetro.tl1.AutonomousClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the NE's entities: knows its MetaLightNE and tells its listeners when it changed.
 */
public abstract class AgentEntity {

	private final MetaLightNE metaLightNE;
	/**
	 * Copy-on-write so manageEvents can iterate while listeners are added or removed, including
	 * from inside a callback, without a ConcurrentModificationException.
	 */
	private final List<AgentChangeListener> listeners = new CopyOnWriteArrayList<AgentChangeListener>();

	/** Set when fresh NE data has been applied; {@link #manageEvents()} fires and clears it. */
	protected boolean entityChanged;

	/**
	 * @param ne the NE this entity belongs to
	 */
	protected AgentEntity(MetaLightNE ne) {
		this.metaLightNE = ne;
	}

	/** @return the NE this entity belongs to */
	public MetaLightNE getMetaLightNE() {
		return metaLightNE;
	}

	/** Re-reads the entity from the NE; this base has nothing to read. */
	public void refresh() {
	}

	/**
	 * Ends the entity's life: an entity that takes the NE's autonomous messages stops hearing them,
	 * and its listeners are dropped.
	 */
	public void destroy() {
		// The null checks let destroy run on an entity with no NE or no open interface; in that
		// case there is no dispatcher to leave and only the listeners are cleared.
		if(this instanceof AutonomousClient && metaLightNE != null && metaLightNE.getInterface() != null) {
			metaLightNE.getInterface().getAutonomousDispatcher().deleteClient((AutonomousClient) this);
		}
		listeners.clear();
	}

	/** @param l a listener to hear this entity's changes */
	public void addAgentChangeListener(AgentChangeListener l) {
		// Null and duplicate listeners are ignored, so a listener added twice is still called only
		// once per event.
		if(l != null && !listeners.contains(l)) listeners.add(l);
	}

	/** @param l a listener that no longer hears this entity's changes */
	public void removeAgentChangeListener(AgentChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Fires an AgentChangeEvent to the listeners when {@link #entityChanged} is set, then clears
	 * it. Listeners are called on the calling thread.
	 */
	protected void manageEvents() {
		if(!entityChanged) return;
		// Cleared before firing, so a second call, including one made from within a listener,
		// fires nothing until new data sets the flag again.
		entityChanged = false;
		AgentChangeEvent e = new AgentChangeEvent(this);
		for(AgentChangeListener l : listeners) {
			l.agentChanged(e);
		}
	}
}
