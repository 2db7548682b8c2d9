/*
 * Base of every config screen's model. Subclasses fill the agent list in initAgents via addAgent,
 * and the model registers itself as each agent's change listener. Each change runs
 * recalculateSelfStatus and then posts a ChangeEvent to the listeners on the Swing event thread.
 * The agent list is guarded by its own lock and copied before iteration or unregistering.
 * clearAgents or destroy must run before the model is dropped, or it stays registered with its
 * agents.
 */
package com.talnoTec.pcgui.model;

import com.dalmetro.metalight.event.AgentChangeEvent;
import com.dalmetro.metalight.event.AgentChangeListener;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.dalmetro.version.IProductSupport;
import com.talnoTec.metalight.AgentEntity;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.util.ListenerList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The model of one config screen of one NE: it tracks the agent entities the screen shows,
 * listens for their changes and tells its listeners (the screen panel) on the event thread.
 */
public abstract class ConfigScreenModel implements AgentChangeListener {
    /** Format of the tree label; its arguments are getTitleLabelArgs(). */
    protected MessageFormat treeLabelFormat;
    /** The NE whose data this model shows. */
    protected MetaLightNE metaLightNE;
    /** The connection that holds the NE (may be null). */
    protected VersionNetworkElement networkElement;
    /** Listeners of this model (ChangeListener and model-specific ones). */
    protected ListenerList listenerList = new ListenerList();

    /**
     * Fixed screen kind; its name() is the fallback tree label.
     */
    private final ConfigViewTypeSpecifier type;
    /**
     * Agents this model listens to, each held once; every access synchronizes on this list.
     */
    private final List<AgentEntity> agents = new ArrayList<AgentEntity>();
    /**
     * Declared volatile so a status set on one thread is seen by readers on another without
     * locking. It stays Inaccessible until a subclass sets it.
     */
    private volatile AgentEntityStatus selfStatus = AgentEntityStatus.Inaccessible;

    /**
     * @param type the screen kind
     * @param ne the NE whose data this model shows
     * @param networkElement the connection that holds the NE
     */
    public ConfigScreenModel(ConfigViewTypeSpecifier type, MetaLightNE ne, VersionNetworkElement networkElement) {
        this.type = type;
        this.metaLightNE = ne;
        this.networkElement = networkElement;
    }

    /** @return the screen kind */
    public ConfigViewTypeSpecifier getType() {
        return type;
    }

    /** @return the NE whose data this model shows */
    public MetaLightNE getMetaLightNE() {
        return metaLightNE;
    }

    /** @return the NE's product support, or null without an NE */
    public IProductSupport getIProductSupport() {
        // Unlike DialogModel.getIProductSupport, this answers null instead of throwing when no NE
        // is set.
        return metaLightNE == null ? null : metaLightNE.getIProductSupport();
    }

    /** @return the connection that holds the NE */
    public VersionNetworkElement getNetworkElement() {
        return networkElement;
    }

    /**
     * Sets a new NE.
     *
     * @param newMetaLightNE the new NE
     */
    protected void setMetaLightNE(MetaLightNE newMetaLightNE) {
        metaLightNE = newMetaLightNE;
    }

    /** @return the AID of the entity this screen shows, or null */
    public CAid getAid() {
        // Base answer for screens without a single entity; RemoveRestoreButton ignores clicks on
        // such screens.
        return null;
    }

    /** @return the arguments of the tree label and title formats */
    public abstract Object[] getTitleLabelArgs();

    /** @return the label of this model's node in the tree */
    public String getTreeLabel() {
        if (treeLabelFormat == null) {
            // A model that never sets a format shows its kind's constant name, e.g. a RADIUS
            // screen without one shows "RADIUS".
            return type.name();
        }
        // MessageFormat is not synchronized, and some formats are shared objects from
        // MessageFormatResources, so formatting locks the format itself.
        synchronized (treeLabelFormat) {
            return treeLabelFormat.format(getTitleLabelArgs());
        }
    }

    /** Adds this model's agents from the current NE (calls addAgent). */
    public abstract void initAgents();

    /** Drops this model's agents (calls removeAllAgents). */
    public abstract void clearAgents();

    /** Computes this model's status and reports it with setSelfStatus. */
    protected abstract void recalculateSelfStatus();

    /**
     * Tracks an agent and listens for its changes.
     *
     * @param agent the agent (null is ignored)
     */
    protected void addAgent(AgentEntity agent) {
        // Null is skipped, so subclasses can pass an NE getter's result straight in.
        if (agent == null) {
            return;
        }
        synchronized (agents) {
            // A duplicate returns early, so the listener is never added twice for the same agent.
            if (agents.contains(agent)) {
                return;
            }
            agents.add(agent);
        }
        // The listener is added after the lock is released, so agent code never runs while this
        // list is locked.
        agent.addAgentChangeListener(this);
    }

    /** Stops tracking all agents added with addAgent. */
    protected void removeAllAgents() {
        List<AgentEntity> copy;
        synchronized (agents) {
            // The list is copied and cleared under the lock and unregistered outside it, so agent
            // code runs unlocked and a concurrent getAgents already sees the list empty.
            copy = new ArrayList<AgentEntity>(agents);
            agents.clear();
        }
        for (AgentEntity agent : copy) {
            agent.removeAgentChangeListener(this);
        }
    }

    /** @return the tracked agents */
    protected List<AgentEntity> getAgents() {
        synchronized (agents) {
            // Returns a snapshot; changing it does not change what is tracked.
            return new ArrayList<AgentEntity>(agents);
        }
    }

    /** Receives a tracked agent's change; calls doAgentChanged. */
    @Override
    public void agentChanged(AgentChangeEvent e) {
        doAgentChanged(e);
    }

    /**
     * Handles a tracked agent's change: recalculates the status and tells the listeners.
     * Subclasses update their own data first and then call this.
     *
     * @param evt the change
     */
    public void doAgentChanged(AgentChangeEvent evt) {
        // Status is recomputed before the listeners are scheduled, so a listener that reads
        // getSelfStatus sees the new value.
        recalculateSelfStatus();
        fireModelChanged();
    }

    /**
     * Sets this model's status.
     *
     * @param status the new status
     */
    protected void setSelfStatus(AgentEntityStatus status) {
        // Notifies no one by itself; the view hears of the change through fireModelChanged in
        // doAgentChanged.
        selfStatus = status;
    }

    /** @return this model's status */
    public AgentEntityStatus getSelfStatus() {
        return selfStatus;
    }

    /** Starts a refresh of the tracked agents from the NE, on the NE's TL1 worker. */
    public void doRefreshFromNE() {
        // Each tracked agent gets its own task on the connection's TL1 worker; with no agents,
        // nothing is queued.
        for (final AgentEntity agent : getAgents()) {
            networkElement.getTL1Worker().invokeLater(new Runnable() {
                public void run() {
                    agent.refresh();
                }
            });
        }
    }

    /**
     * Adds a listener told (on the event thread) after the model's data changed.
     *
     * @param l the listener
     */
    public void addModelChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    /**
     * Removes a listener added with addModelChangeListener.
     *
     * @param l the listener
     */
    public void removeModelChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    /** Tells the model change listeners, on the event thread. */
    protected void fireModelChanged() {
        // Always deferred with invokeLater, even on the event thread, so listeners never run
        // inside an agent's change callback.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ChangeEvent event = new ChangeEvent(ConfigScreenModel.this);
                // Reads the array as class/listener pairs: i steps back by 2 from length-2, so
                // four entries are checked at index 2 and then 0, each with its listener at i+1,
                // newest pair first.
                Object[] listeners = listenerList.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    // The class test skips model-specific listeners held in the same list.
                    if (listeners[i] == ChangeListener.class) {
                        ((ChangeListener) listeners[i + 1]).stateChanged(event);
                    }
                }
            }
        });
    }

    /** Detaches this model from its agents before it is dropped. */
    protected void destroy() {
        // Only unregisters from the agents; listeners added to this model stay in listenerList.
        removeAllAgents();
    }

    /** Calls destroy() (which subclasses may keep protected) for the framework. */
    public final void dispose() {
        // Declared final so teardown changes go through destroy, and dispose always runs it.
        destroy();
    }
}
