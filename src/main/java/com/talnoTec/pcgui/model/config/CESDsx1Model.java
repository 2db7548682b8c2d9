/*
 * Lists a DS1 port for every CES-port and DS1-index pair the NE reports, and counts the screen as
 * accessible when at least one was found and tracked.
 */
package com.talnoTec.pcgui.model.config;

import com.dalmetro.pcgui.AgentEntityStatus;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.metalight.Port;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.VersionNetworkElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of the CES DS1 screen: the NE's CES DS1 ports (DS1-ces-n, read with RTRV-DS1) and
 * whether each is enabled.
 */
public class CESDsx1Model extends PortScreenModel {

	/**
	 * @param ne the NE
	 * @param networkElement the connection that holds the NE
	 */
	public CESDsx1Model(MetaLightNE ne, VersionNetworkElement networkElement) {
		super(ConfigViewTypeSpecifier.CESDSX1, ne, networkElement, "CESDsx1View.TreeLabelFormat");
	}

	/** @return the DS1 ports, CES port by CES port */
	@Override
	public List<Port> getPorts() {
		List<Port> ports = new ArrayList<Port>();
		// Both indexes are 1-based: 2 CES ports with 4 DS1 each probe (1,1) to (2,4), eight
		// lookups. A null NE yields an empty list.
		for(int i = 1; metaLightNE != null && i <= metaLightNE.getCESPortCount(); i++) {
			for(int j = 1; j <= metaLightNE.getDSx1PortCount(); j++) {
				// Empty slots (null) are skipped, and the getter is called twice for each port
				// that is kept.
				if(metaLightNE.getIDSx1Port(i, j) != null) ports.add(metaLightNE.getIDSx1Port(i, j));
			}
		}
		return ports;
	}

	@Override
	protected void recalculateSelfStatus() {
		// Status reflects only the ports tracked at the last initAgents, not the live port count.
		setSelfStatus(getAgents().isEmpty() ? AgentEntityStatus.Inaccessible : AgentEntityStatus.Accessible);
	}

	/** @return {TID} */
	@Override
	public Object[] getTitleLabelArgs() {
		return new Object[] { metaLightNE == null ? "" : metaLightNE.getTID() };
	}
}
