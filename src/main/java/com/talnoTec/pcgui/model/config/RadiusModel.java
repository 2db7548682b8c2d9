/*
 * Wraps the NE's single Radius agent for the RADIUS/TACACS+ screen. initAgents fetches and tracks
 * it, clearAgents drops it, and the status is Accessible exactly while it is held. The getters
 * pass the agent's values straight through, so calling them before initAgents, after clearAgents
 * or without an agent throws NullPointerException.
 */
package com.talnoTec.pcgui.model.config;

import com.dalmetro.mlenum.TacacsAuth;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.dalmetro.tl1.TacacsServType;
import com.dalmetro.util.IPAddress;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.metalight.Radius;
import com.talnoTec.mlenum.RadiusType;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.MessageFormatResources;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;

/**
 * The model of the RADIUS / TACACS+ screen: the NE's RADIUS client settings (its Radius agent).
 */
public class RadiusModel extends ConfigScreenModel {
    /**
     * Null before initAgents, after clearAgents, or when the NE has no Radius agent; every getter
     * below dereferences it.
     */
    private Radius radius;

    /**
     * @param newMetaLightNE the NE
     * @param newNetworkElement the connection that holds the NE
     */
    public RadiusModel(MetaLightNE newMetaLightNE, VersionNetworkElement newNetworkElement) {
        super(ConfigViewTypeSpecifier.RADIUS, newMetaLightNE, newNetworkElement);
        treeLabelFormat = MessageFormatResources.RadiusModel;
    }

    /** @return the NE's Radius agent, or null before initAgents */
    public Radius getRadius() {
        return radius;
    }

    @Override
    public void initAgents() {
        // Needs a non-null NE; a null agent is skipped by addAgent.
        radius = metaLightNE.getRadius();
        addAgent(radius);
        // Computed right away, so the status is correct before any change event arrives.
        recalculateSelfStatus();
    }

    @Override
    public void clearAgents() {
        removeAllAgents();
        // Dropped after unregistering; the status keeps its last value until the next
        // recalculation.
        radius = null;
    }

    @Override
    protected void recalculateSelfStatus() {
        setSelfStatus(radius != null ? AgentEntityStatus.Accessible : AgentEntityStatus.Inaccessible);
    }

    /** @return {TID} */
    @Override
    public Object[] getTitleLabelArgs() {
        return new Object[] { metaLightNE == null ? "" : metaLightNE.getTID() };
    }

    /** @return the authentication method (never null) */
    public RadiusType getMethod() {
        return radius.getMethod();
    }

    /** @return the primary server, or null */
    public IPAddress getServer() {
        return radius.getServer();
    }

    /** @return the server port */
    public Integer getServPort() {
        // These numeric getters return boxed Integer, so callers that unbox must check for null.
        return radius.getServPort();
    }

    /** @return the poll interval in seconds */
    public Integer getPollInterval() {
        return radius.getPollInterval();
    }

    /** @return the poll maximum */
    public Integer getPollMax() {
        return radius.getPollMax();
    }

    /** @return the dead time in minutes */
    public Integer getDeadTime() {
        return radius.getDeadTime();
    }

    /** @return the shared secret */
    public String getSecret() {
        // Passed on exactly as the agent holds it; nothing here masks it.
        return radius.getSecret();
    }

    /** @return the TACACS+ authentication type */
    public TacacsAuth getTacacsAuth() {
        return radius.getTacacsAuth();
    }

    /** @return the TACACS+ service type */
    public TacacsServType getTacacsServType() {
        return radius.getTacacsServType();
    }

    /** @return the backup server, or null */
    public IPAddress getBackupIP() {
        return radius.getBackupIP();
    }
}
