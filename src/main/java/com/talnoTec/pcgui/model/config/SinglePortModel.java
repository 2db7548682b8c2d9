/*
 * Narrows the port screen to exactly one port, fixed at construction. getPorts wraps it as the
 * only agent. The title arguments and status come from getAid and isEnabled, which subclasses map
 * onto their port entity.
 */
package com.talnoTec.pcgui.model.config;

import com.dalmetro.mlenum.CAid;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.talnoTec.metalight.AgentEntity;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.VersionNetworkElement;

import java.util.Collections;
import java.util.List;

/**
 * The model of one port's screen: the port is the screen's agent, and the screen is accessible
 * while the port is enabled. Title and tree label arguments: {0} the port number, {1} the AID,
 * {2} the NE's TID.
 *
 * @param <P> the port's entity class
 */
public abstract class SinglePortModel<P extends AgentEntity> extends PortScreenModel {

	/** The port this screen shows. */
	protected final P port;

	/**
	 * @param type the screen kind
	 * @param ne the NE
	 * @param networkElement the connection that holds the NE
	 * @param treeLabelKey the resource key of the tree label format
	 * @param port the port this screen shows
	 */
	protected SinglePortModel(ConfigViewTypeSpecifier type, MetaLightNE ne, VersionNetworkElement networkElement,
			String treeLabelKey, P port) {
		super(type, ne, networkElement, treeLabelKey);
		// Assigned after the superclass constructor has run; that is safe because getPorts is only
		// called later, from initAgents.
		this.port = port;
	}

	/** @return the port this screen shows */
	public P getPort() {
		return port;
	}

	/** @return the port's AID */
	@Override
	public abstract CAid getAid();

	/** @return whether the port is enabled */
	public abstract boolean isEnabled();

	/** @return the port this screen shows, alone */
	@Override
	protected List<P> getPorts() {
		// An immutable one-element list; a null port yields a list holding null, which addAgent
		// then skips.
		return Collections.singletonList(port);
	}

	/** @return {port number, AID, TID} */
	@Override
	public Object[] getTitleLabelArgs() {
		// The AID's first index is the port number, so indexes [3] give {3, the AID text, the
		// TID}. Unlike the TID-only models, this needs a non-null NE.
		return new Object[] { getAid().getIndexes()[0], getAid().toString(), metaLightNE.getTID() };
	}

	/** Accessible while the port is enabled, else Inaccessible. */
	@Override
	protected void recalculateSelfStatus() {
		// Status follows the port's enabled flag, not merely whether the port exists.
		setSelfStatus(isEnabled() ? AgentEntityStatus.Accessible : AgentEntityStatus.Inaccessible);
	}
}
