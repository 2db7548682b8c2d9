/*
 * Pairs a NetworkElement connection with the MetaLightNE reached through it. Both references are
 * fixed at construction and the two getters hand them back unchanged; NEAlarms reaches the
 * connection's TL1 worker through this pair.
 */
package com.talnoTec.metalight;

import com.dalmetro.pcgui.NetworkElement;

/**
 * Joins an NE's entities to the connection they came through.
 */
public class MetaLightPair {

	private final NetworkElement networkElement;
	private final MetaLightNE attached;

	/**
	 * @param networkElement the connection
	 * @param attached the NE logged in through it
	 */
	public MetaLightPair(NetworkElement networkElement, MetaLightNE attached) {
		this.networkElement = networkElement;
		this.attached = attached;
	}

	/** @return the connection */
	public NetworkElement getNetworkElement() {
		return networkElement;
	}

	/** @return the NE logged in through the connection */
	public MetaLightNE getAttached() {
		return attached;
	}
}
