/*
 * Wraps the NE's single COMM entity as the screen's only agent. initAgents fetches and tracks it,
 * clearAgents drops it, and the screen is Accessible exactly while it is held.
 */
package com.talnoTec.pcgui.model.config;

import com.dalmetro.pcgui.AgentEntityStatus;
import com.talnoTec.metalight.Comm;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.MessageFormatResources;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;

/**
 * The model of the communication settings screen: the NE's craft ports and dial-up modem (its
 * COMM entity).
 */
public class CommModel extends ConfigScreenModel {
    /**
     * Set only by initAgents and cleared by clearAgents; null means there is nothing to show.
     */
    private Comm comm;

    /**
     * @param newMetaLightNE the NE
     * @param newNetworkElement the connection that holds the NE
     */
    public CommModel(MetaLightNE newMetaLightNE, VersionNetworkElement newNetworkElement) {
        super(ConfigViewTypeSpecifier.COMM, newMetaLightNE, newNetworkElement);
        treeLabelFormat = MessageFormatResources.CommModel;
    }

    /** @return the NE's COMM entity, or null before initAgents */
    public Comm getComm() {
        return comm;
    }

    @Override
    public void initAgents() {
        // Needs a non-null NE. A null COMM is allowed: addAgent ignores it and the status becomes
        // Inaccessible.
        comm = metaLightNE.getCOMM();
        addAgent(comm);
        // Status is set right away, because no agent change may ever arrive to run doAgentChanged.
        recalculateSelfStatus();
    }

    @Override
    public void clearAgents() {
        removeAllAgents();
        // Status is not recalculated here, so getSelfStatus keeps its last value until the next
        // recalculation.
        comm = null;
    }

    @Override
    protected void recalculateSelfStatus() {
        setSelfStatus(comm != null ? AgentEntityStatus.Accessible : AgentEntityStatus.Inaccessible);
    }

    /** @return {TID} */
    @Override
    public Object[] getTitleLabelArgs() {
        return new Object[] { metaLightNE == null ? "" : metaLightNE.getTID() };
    }
}
