package com.talnoTec.pcgui;

import com.talnoTec.pcgui.view.ConfigView;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of config screens. Each names its view class(es) and its position in the tree;
 * views are created by class name, so a screen whose view class is not in the build has no views
 * and is left out of the tree.
 */
public enum ConfigViewTypeSpecifier {
    /** Current alarms, history and event buffer. */
    ALARMS(10, "AlarmsView"),
    /** CES clock. */
    CESCLOCK(20, "CESClockView"),
    /** CES DS1 port. */
    CESDSX1(30, "CESDsx1View"),
    /** RADIUS / TACACS+ client. */
    RADIUS(40, "RadiusView"),
    /** V.35 port. */
    V35PORT(50, "V35View"),
    /** Ethernet port: PoE and MACsec, shown as tabs. */
    ETHERNETPORT(60, "EthernetPortPoEView", "EthernetPortMacSecView"),
    /** DMT parent profiles. */
    DMTPROFILES(70, "DMTParentProfilesView"),
    /** Craft ports and dial-up modem. */
    COMM(80, "CommView"),
    /** Layer-2 priority. */
    L2PRIO(90, "L2PrioView"),
    /** Layer-3 priority. */
    L3PRIO(100, "L3PrioView");

    /** The package of all view classes. */
    private static final String VIEW_PACKAGE = "com.talnoTec.pcgui.view.config.";

    private final int treePosition;
    private final String[] viewClassNames;

    ConfigViewTypeSpecifier(int treePosition, String... simpleNames) {
        this.treePosition = treePosition;
        this.viewClassNames = new String[simpleNames.length];
        for (int i = 0; i < simpleNames.length; i++) {
            viewClassNames[i] = VIEW_PACKAGE + simpleNames[i];
        }
    }

    /** @return the sort key of this screen under an NE's link (smaller first) */
    public int getTreePosition() {
        return treePosition;
    }

    /** @return the fully qualified names of this screen's view classes */
    public String[] getViewClassNames() {
        return viewClassNames.clone();
    }

    /** @return whether at least one of this screen's view classes is in the build */
    public boolean isAvailable() {
        for (String name : viewClassNames) {
            if (findViewClass(name) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates this screen's views; view classes missing from the build are skipped.
     *
     * @return the new views, possibly empty
     */
    public ConfigView[] createViews() {
        List<ConfigView> views = new ArrayList<>();
        for (String name : viewClassNames) {
            Class<? extends ConfigView> cls = findViewClass(name);
            if (cls == null) {
                continue;
            }
            try {
                views.add(cls.getConstructor().newInstance());
            } catch (ReflectiveOperationException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return views.toArray(new ConfigView[0]);
    }

    private static Class<? extends ConfigView> findViewClass(String name) {
        try {
            return Class.forName(name).asSubclass(ConfigView.class);
        } catch (ClassNotFoundException | ClassCastException | LinkageError e) {
            return null;
        }
    }
}
