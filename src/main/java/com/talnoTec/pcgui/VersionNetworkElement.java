/*
 * Keeps the list of config screen models for each NE connection and keeps the tree and screen
 * panel in step with the login state. loggedIn clears any old models, then builds and sorts the
 * new ones, starts their agents, publishes them to the list, adds them to the tree and finally
 * reads their values from the NE. loggedOut and a repeated login both go through destroyModels,
 * which takes the list under its lock and tears the models down outside it. The list is the only
 * shared state, and it is read through copies. editAllSelected spreads one dialog model over the
 * NEs selected in the tree.
 */
package com.talnoTec.pcgui;

import com.dalmetro.pcgui.LinksTreePanel;
import com.dalmetro.pcgui.MainFrame;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.utils.groupOperations.IMultiDialogModel;
import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.COMetaLightNE;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.metalight.V35Port;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.AlarmsModel;
import com.talnoTec.pcgui.model.config.CESClockModel;
import com.talnoTec.pcgui.model.config.CESDsx1Model;
import com.talnoTec.pcgui.model.config.CommModel;
import com.talnoTec.pcgui.model.config.DMTParentProfilesNEModel;
import com.talnoTec.pcgui.model.config.EthernetPortModel;
import com.talnoTec.pcgui.model.config.PrioModel;
import com.talnoTec.pcgui.model.config.RadiusModel;
import com.talnoTec.pcgui.model.config.V35Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An NE connection with config screens: after login it creates the screen models the NE
 * supports (createModels), starts their agents and adds them under the NE's link in the tree.
 */
public class VersionNetworkElement extends NetworkElement {
    /**
     * Guarded by its own monitor, and held in tree order once loggedIn has run.
     */
    private final List<ConfigScreenModel> models = new ArrayList<ConfigScreenModel>();

    /**
     * @param host the NE's address
     * @param port the NE's TL1 port
     * @param user the login user
     * @param password the login password
     */
    public VersionNetworkElement(String host, int port, String user, String password) {
        super(host, port, user, password);
    }

    /**
     * Creates the screen models this NE supports, each guarded by what decides whether the NE has
     * the screen (a SupportItem, an entity that may be null).
     *
     * @return the new models
     */
    protected List<ConfigScreenModel> createModels() {
        // Creation order here is not the tree order; loggedIn sorts the list afterwards.
        MetaLightNE ne = getMetaLightNE();
        List<ConfigScreenModel> list = new ArrayList<ConfigScreenModel>();
        // The RADIUS screen needs both the support item and the entity.
        if (ne.isSupported(SupportItem.RADIUS) && ne.getRadius() != null) list.add(new RadiusModel(ne, this));
        // The alarms screen is the only one every NE gets.
        list.add(new AlarmsModel(ne, this));
        if (ne.getCOMM() != null) list.add(new CommModel(ne, this));
        // the CES clock screen on a CO NE, the CES DS1 screen wherever the NE has CES ports
        if (ne.isSupported(SupportItem.CES) && ne instanceof COMetaLightNE) list.add(new CESClockModel(ne, this));
        if (ne.isSupported(SupportItem.CES) && ne.getCESPortCount() > 0) list.add(new CESDsx1Model(ne, this));
        // One model per V35 port.
        for (V35Port p : ne.getV35Ports()) list.add(new V35Model(ne, this, p));
        if (ne.isSupported(SupportItem.DMT)) list.add(new DMTParentProfilesNEModel(ne, this));
        if (ne.getL2Prio() != null) list.add(new PrioModel(ConfigViewTypeSpecifier.L2PRIO, ne, this));
        if (ne.getL3Prio() != null) list.add(new PrioModel(ConfigViewTypeSpecifier.L3PRIO, ne, this));
        // Ports are numbered from 1 up to the count inclusive. With a count of 4 and port 3
        // missing, models are made for ports 1, 2 and 4.
        for (int i = 1; i <= ne.getEthPortCount(); i++) {
            if (ne.getEthernetPort(i) != null) list.add(new EthernetPortModel(ne, this, ne.getEthernetPort(i)));
        }
        return list;
    }

    /**
     * Replaces the NE's screen models after login, in the order of
     * ConfigViewTypeSpecifier.getTreePosition(). Runs on the NE's TL1 worker.
     */
    @Override
    protected void loggedIn() {
        super.loggedIn();
        // Clears the models of an earlier login first, so logging in again does not leave two sets
        // in the tree.
        destroyModels();
        List<ConfigScreenModel> created = createModels();
        // Collections.sort is stable, so models with equal tree positions keep their creation
        // order. Integer.compare avoids the overflow that subtracting the positions could cause.
        Collections.sort(created, new Comparator<ConfigScreenModel>() {
            public int compare(ConfigScreenModel a, ConfigScreenModel b) {
                return Integer.compare(a.getType().getTreePosition(), b.getType().getTreePosition());
            }
        });
        for (ConfigScreenModel model : created) {
            try {
                // A model whose agents fail to start is still added and refreshed; the failure is
                // only printed.
                model.initAgents();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Published before the tree sees the models, so getModel can already find them when they
        // appear on screen.
        synchronized (models) {
            models.addAll(created);
        }
        LinksTreePanel tree = getTree();
        // Without a main window the models exist but are not shown.
        if (tree != null) {
            for (ConfigScreenModel model : created) {
                tree.addModel(this, model);
            }
        }
        for (ConfigScreenModel model : created) {
            try {
                // Refreshed last, after the models are in the tree, and a failing refresh does not
                // stop the others.
                model.doRefreshFromNE();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Removes the NE's screens when its link ends. Runs on the NE's TL1 worker. */
    @Override
    protected void loggedOut() {
        super.loggedOut();
        // Models are removed on every logout, and a later loggedIn creates them anew.
        destroyModels();
    }

    /** Removes the NE's screen models from the tree and the screen panel, and destroys them. */
    protected void destroyModels() {
        List<ConfigScreenModel> old;
        // Copying and clearing under the lock, then working on the copy outside it, means tree and
        // panel calls never run while the lock is held. A second call then finds the list empty.
        synchronized (models) {
            old = new ArrayList<ConfigScreenModel>(models);
            models.clear();
        }
        // Nothing to tear down, as when loggedIn runs after loggedOut has already cleared the
        // list.
        if (old.isEmpty()) {
            return;
        }
        ConfigScreenPanel panel = getConfigScreenPanel();
        // The panel is blanked first if it shows one of these models, so it is not left on a
        // disposed model.
        if (panel != null && old.contains(panel.getCurrentModel())) {
            panel.showModel(null);
        }
        LinksTreePanel tree = getTree();
        if (tree != null) {
            tree.removeModels(this);
        }
        for (ConfigScreenModel model : old) {
            // Agents are cleared before each model is disposed.
            model.clearAgents();
            model.dispose();
        }
    }

    /**
     * Null when there is no main window.
     */
    private LinksTreePanel getTree() {
        MainFrame frame = getTopFrame();
        return frame == null ? null : frame.getLinksTreePanel();
    }

    /** @return the main window's config screen panel, or null without a main window */
    public ConfigScreenPanel getConfigScreenPanel() {
        MainFrame frame = getTopFrame();
        return frame == null ? null : frame.getConfigScreenPanel();
    }

    /** @return the NE's screen models */
    public List<ConfigScreenModel> getModels() {
        synchronized (models) {
            // Returns a copy, so callers can iterate it while the NE logs in or out.
            return new ArrayList<ConfigScreenModel>(models);
        }
    }

    /**
     * @param modelClass a screen model class
     * @return the NE's first model of that class, or null
     */
    public <T> T getModel(Class<T> modelClass) {
        // Models are in tree order, so when a class has several models, such as one V35Model per
        // port, the first in the tree is returned.
        for (ConfigScreenModel model : getModels()) {
            if (modelClass.isInstance(model)) {
                return modelClass.cast(model);
            }
        }
        return null;
    }

    /**
     * Applies one dialog model's values to every logged-in NE selected in the tree (to this NE
     * alone when none is selected). A failure on one NE is shown and the others still get the edit.
     *
     * @param model the dialog model
     */
    public void editAllSelected(IMultiDialogModel model) {
        LinksTreePanel tree = getTree();
        // The selection can include other NEs. This NE is used alone only when nothing is selected
        // or there is no tree.
        List<NetworkElement> targets = tree == null ? null : tree.getSelectedNetworkElements();
        if (targets == null || targets.isEmpty()) {
            targets = List.of(this);
        }
        for (NetworkElement ne : targets) {
            // NEs without a MetaLightNE are skipped without a message.
            if (ne.getMetaLightNE() == null) {
                continue;
            }
            try {
                model.applyTo(ne);
            } catch (RuntimeException e) {
                // The error dialog is queued, so the loop goes on to the next NE at once.
                ControlDialog.showEditError(ne, e);
            }
        }
    }
}
