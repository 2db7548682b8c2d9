/*
 * Lists the config screen kinds, each with a fixed tree sort key and a createViews method that
 * builds new view objects on every call. ConfigScreenPanel shows one returned view directly and
 * several as tabs, so the array length decides the layout.
 */
package com.talnoTec.pcgui;

import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.view.ConfigView;
import com.talnoTec.pcgui.view.config.AlarmsView;
import com.talnoTec.pcgui.view.config.CESClockView;
import com.talnoTec.pcgui.view.config.CESDsx1View;
import com.talnoTec.pcgui.view.config.CommView;
import com.talnoTec.pcgui.view.config.DMTParentProfilesView;
import com.talnoTec.pcgui.view.config.EthernetPortMacSecView;
import com.talnoTec.pcgui.view.config.EthernetPortPoEView;
import com.talnoTec.pcgui.view.config.L2PrioView;
import com.talnoTec.pcgui.view.config.L3PrioView;
import com.talnoTec.pcgui.view.config.RadiusView;
import com.talnoTec.pcgui.view.config.V35View;

/**
 * The kinds of config screens: each creates its view(s) and has its position in the tree.
 */
public enum ConfigViewTypeSpecifier {
    /** Current alarms, history and event buffer. */
    ALARMS(10),
    /** CES clock. */
    CESCLOCK(20),
    /** CES DS1 port. */
    CESDSX1(30),
    /** RADIUS / TACACS+ client. */
    RADIUS(40),
    /** V.35 port. */
    V35PORT(50),
    /** Ethernet port: PoE and, where the NE supports MACsec, MACsec, shown as tabs. */
    ETHERNETPORT(60),
    /** DMT parent profiles. */
    DMTPROFILES(70),
    /** Craft ports and dial-up modem. */
    COMM(80),
    /** Layer-2 priority. */
    L2PRIO(90),
    /** Layer-3 priority. */
    L3PRIO(100);

    /**
     * Positions run from 10 to 100 in steps of ten, in the same order as the constants are
     * declared.
     */
    private final int treePosition;

    ConfigViewTypeSpecifier(int treePosition) {
        this.treePosition = treePosition;
    }

    /** @return the sort key of this screen under an NE's link (smaller first) */
    public int getTreePosition() {
        return treePosition;
    }

    /**
     * Creates this screen's views.
     *
     * @param ne the NE whose screen it is, or null
     * @return the new views
     */
    public ConfigView[] createViews(MetaLightNE ne) {
        // Each call returns new views, so no view object is shared between calls;
        // ConfigScreenPanel destroys them in clear.
        switch (this) {
        case ALARMS:
            return new ConfigView[] { new AlarmsView() };
        case CESCLOCK:
            return new ConfigView[] { new CESClockView() };
        case CESDSX1:
            return new ConfigView[] { new CESDsx1View() };
        case RADIUS:
            return new ConfigView[] { new RadiusView() };
        case V35PORT:
            return new ConfigView[] { new V35View() };
        case ETHERNETPORT:
            // A null NE skips the support check and yields only the PoE view, so the screen has no
            // tabs. With MAC_SEC support it has two views, shown as PoE and MACsec tabs.
            if (ne != null && ne.isSupported(SupportItem.MAC_SEC)) {
                return new ConfigView[] { new EthernetPortPoEView(), new EthernetPortMacSecView() };
            }
            return new ConfigView[] { new EthernetPortPoEView() };
        case DMTPROFILES:
            return new ConfigView[] { new DMTParentProfilesView() };
        case COMM:
            return new ConfigView[] { new CommView() };
        case L2PRIO:
            return new ConfigView[] { new L2PrioView() };
        // default covers L3PRIO, the only constant not named in a case; any constant without its
        // own case would also land here and get an L3PrioView.
        default:
            return new ConfigView[] { new L3PrioView() };
        }
    }
}
