/*
 * Models the L2 or L3 priority screen from one entity chosen by the screen kind. initAgents picks
 * the NE's L2Prio or L3Prio. getLevels walks the fixed highest-first LEVELS list, keeps the levels
 * present in the entity's property map and reads each value through a getter found by reflection.
 * getLevels, getQueueId and getPorts all need initAgents to have found an entity.
 */
package com.talnoTec.pcgui.model.config;

import com.dalmetro.mlenum.CAid;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.EthBridgeProperty;
import com.talnoTec.metalight.ConfigurableAgentEntity;
import com.talnoTec.metalight.L2Prio;
import com.talnoTec.metalight.L3Prio;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The model of the bridge's layer-2 (L2PRIO) or layer-3 (L3PRIO) priority screen: the priority
 * levels of the map that the NE's product family uses, with their queue values, and the ports
 * that take them.
 */
public class PrioModel extends ConfigScreenModel {
    /** Every level, highest first; a family's map holds some of them. */
    private static final EthBridgeProperty[] LEVELS = {
        EthBridgeProperty.HIGHEST, EthBridgeProperty.HIGH, EthBridgeProperty.MEDIUM,
        EthBridgeProperty.LOW, EthBridgeProperty.HHH, EthBridgeProperty.HH, EthBridgeProperty.H,
        EthBridgeProperty.MH, EthBridgeProperty.ML, EthBridgeProperty.L, EthBridgeProperty.LL,
        EthBridgeProperty.LLL };

    /**
     * The L2Prio or L3Prio entity; null before initAgents, after clearAgents, or when the NE has
     * none.
     */
    private ConfigurableAgentEntity prio;

    /**
     * @param type ConfigViewTypeSpecifier.L2PRIO or L3PRIO
     * @param ne the NE
     * @param networkElement the connection that holds the NE
     */
    public PrioModel(ConfigViewTypeSpecifier type, MetaLightNE ne, VersionNetworkElement networkElement) {
        super(type, ne, networkElement);
        // Any type other than L2PRIO gets the L3 format.
        treeLabelFormat = new MessageFormat(GlobalResources.getLocalString(
            type == ConfigViewTypeSpecifier.L2PRIO ? "L2PrioView.TreeLabelFormat" : "L3PrioView.TreeLabelFormat"));
    }

    @Override
    public void initAgents() {
        // Same rule as the format: anything but L2PRIO reads the L3Prio entity.
        prio = getType() == ConfigViewTypeSpecifier.L2PRIO ? metaLightNE.getL2Prio() : metaLightNE.getL3Prio();
        addAgent(prio);
        recalculateSelfStatus();
    }

    @Override
    public void clearAgents() {
        removeAllAgents();
        prio = null;
    }

    @Override
    protected void recalculateSelfStatus() {
        setSelfStatus(prio != null ? AgentEntityStatus.Accessible : AgentEntityStatus.Inaccessible);
    }

    /** @return {TID} */
    @Override
    public Object[] getTitleLabelArgs() {
        return new Object[] { metaLightNE == null ? "" : metaLightNE.getTID() };
    }

    /** @return the heading of the queue column (L2Prio/L3Prio.getQueueId) */
    public String getQueueId() {
        // Anything that is not an L2Prio is cast to L3Prio; with a null prio the cast passes and
        // the call throws NullPointerException.
        return prio instanceof L2Prio ? ((L2Prio) prio).getQueueId() : ((L3Prio) prio).getQueueId();
    }

    /**
     * @return one row {level, queue value} per level of the family's map, highest first
     */
    public List<Object[]> getLevels() {
        List<Object[]> rows = new ArrayList<Object[]>();
        // Maps each level property to the name of the entity field holding it; a family's map
        // holds only its own levels.
        Map<Property, String> map = prio.getProperties();
        for (EthBridgeProperty level : LEVELS) {
            // Order comes from LEVELS, not from the map, so a map holding L, H and MH always
            // yields rows H, MH, L.
            if (map.containsKey(level)) {
                // The first cell is the level's toString(); the second is the getter's result, or
                // null when no getter is found.
                rows.add(new Object[] { level.toString(), getValue(map.get(level)) });
            }
        }
        return rows;
    }

    /** Reads a level through the entity's getter for the mapped field (getHH for "hh"). */
    private Object getValue(String fieldName) {
        // getMethods lists public methods, inherited ones included. The first zero-argument method
        // whose name matches ignoring case wins, so field "hh" finds getHH or getHh.
        for (Method m : prio.getClass().getMethods()) {
            if (m.getParameterCount() == 0 && m.getName().equalsIgnoreCase("get" + fieldName)) {
                try {
                    return m.invoke(prio);
                } catch (ReflectiveOperationException e) {
                    // A failed access or invocation leaves this one cell empty instead of failing
                    // the whole table.
                    return null;
                }
            }
        }
        return null;
    }

    /** @return the AIDs of the ports that take these priorities (getPorts) */
    public Vector<CAid> getPorts() {
        // Same cast rule as getQueueId.
        return prio instanceof L2Prio ? ((L2Prio) prio).getPorts() : ((L3Prio) prio).getPorts();
    }
}
