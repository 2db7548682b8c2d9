/*
 * Supplies the agent lifecycle shared by port screens. initAgents tracks whatever getPorts returns
 * and then computes the status, and clearAgents untracks all of it. The constructor builds the
 * tree label format from a localized pattern.
 */
package com.talnoTec.pcgui.model.config;

import com.talnoTec.metalight.AgentEntity;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;

import java.text.MessageFormat;
import java.util.List;

/**
 * The model of a screen that shows ports of the NE: the ports are the screen's agents, and the
 * tree label format is the text of a resource key.
 */
public abstract class PortScreenModel extends ConfigScreenModel {

	/**
	 * @param type the screen kind
	 * @param ne the NE
	 * @param networkElement the connection that holds the NE
	 * @param treeLabelKey the resource key of the tree label format
	 */
	protected PortScreenModel(ConfigViewTypeSpecifier type, MetaLightNE ne, VersionNetworkElement networkElement,
			String treeLabelKey) {
		super(type, ne, networkElement);
		// Each model gets its own MessageFormat, so the lock in getTreeLabel is per screen.
		treeLabelFormat = new MessageFormat(GlobalResources.getLocalString(treeLabelKey));
	}

	/** @return the ports this screen shows */
	protected abstract List<? extends AgentEntity> getPorts();

	/** Tracks the screen's ports, then works out the status. */
	@Override
	public void initAgents() {
		// Nulls and duplicates from getPorts are dropped by addAgent.
		for(AgentEntity port : getPorts()) {
			addAgent(port);
		}
		recalculateSelfStatus();
	}

	/** Stops tracking the ports. */
	@Override
	public void clearAgents() {
		// Leaves the status as it was; a later initAgents recomputes it.
		removeAllAgents();
	}
}
