/*
 * Holds the craft port and modem values a dialog wants changed in the pending map until
 * performEdit copies them onto the NE's Comm entity and sends them. The rate and role getters look
 * in pending first, so a value the dialog set shows back before it is sent; the other getters read
 * Comm directly. Calling setProperyNull before performEdit drops the values that already match the
 * NE. performEdit empties pending on every call, so the next round of setters starts from nothing.
 * The modem keys that setProperyNull and performEdit read are filled by DialupModemDialogModel.
 */
package com.talnoTec.pcgui.model.dialog;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CraftRate;
import com.talnoTec.metalight.Comm;
import com.talnoTec.metalight.DetectedSDU;
import com.talnoTec.mlenum.ModemRoleType;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.version.ProductSupport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The model of the craft port dialog. Getters read the NE's COMM settings, except that a value
 * already set here is returned as set; setters hold the values to send with ED-COMM (null leaves
 * a parameter out of the edit). It also tells whether the program's own session runs over a
 * craft port.
 */
public class CraftConfigDialogModel extends DialogModel {
    /** Values to send, by name; a key that is present has been set (possibly to null). */
    protected final Map<String, Object> pending = new LinkedHashMap<String, Object>();
    /**
     * performEdit turns true into BoolYN.YES on the Comm entity; false passes null, so the peer
     * setting is left out of the edit rather than sent as NO.
     */
    private boolean sduPeer;
    /**
     * Starts true, so every performEdit re-reads COMM unless a caller turned this off; nothing
     * here sets it back, so false lasts for later edits on the same instance.
     */
    private boolean needRefresh = true;

    /**
     * @param screenModel the COMM screen's model
     */
    public CraftConfigDialogModel(ConfigScreenModel screenModel) {
        super(screenModel);
    }

    /** @return the NE's COMM entity */
    protected Comm comm() {
        // Fetched anew on each call, so getters and performEdit all use the entity the NE holds at
        // that moment.
        return getMetaLightNE().getCOMM();
    }

    /** @return the NE's product support */
    public ProductSupport getProductSupport() {
        return getMetaLightNE().getProductSupport();
    }

    /** @param sduPeer whether the edit applies to the peer SDU as well */
    public void setSDUPeer(boolean sduPeer) {
        this.sduPeer = sduPeer;
    }

    /** @param enabled craft port 1 enabled */
    public void setCraftEnabled(boolean enabled) {
        // Always stores a non-null BoolYN, so an enable once set is sent unless setProperyNull
        // finds it equal to the NE's value; getCraftEnabled reads only the NE and does not show
        // it.
        pending.put("craftEnabled", BoolYN.valueOf(enabled));
    }

    /** @return the NE's craft port 1 enabled, or null */
    public BoolYN getCraftEnabled() {
        return comm().getCraftEnabled();
    }

    /** @param rate the rate of craft port 1, or null to leave it */
    public void setCraftRate(CraftRate rate) {
        pending.put("craftRate", rate);
    }

    /** @return the rate set here, else the NE's rate of craft port 1 */
    public CraftRate getCraftRate() {
        // containsKey rather than a null test: a rate set to null returns null here instead of the
        // NE's rate. Example: setCraftRate(null) then getCraftRate() gives null even when the NE
        // reports 9600.
        return pending.containsKey("craftRate") ? (CraftRate) pending.get("craftRate") : comm().getCraftRate();
    }

    /** @return the rate shown when the NE reports none (9600) */
    public CraftRate getDefaultCraftRate() {
        return CraftRate.BitPS_9600;
    }

    /** @param enabled craft port 2 enabled, or null to leave it */
    public void setCraft2(BoolYN enabled) {
        pending.put("craft2", enabled);
    }

    /** @return the NE's craft port 2 enabled, or null */
    public BoolYN getCraft2() {
        return comm().getCraft2();
    }

    /** @param rate the rate of craft port 2, or null to leave it */
    public void setCraft2Rate(CraftRate rate) {
        pending.put("craft2Rate", rate);
    }

    /** @return the NE's rate of craft port 2, or null */
    public CraftRate getCraft2Rate() {
        return comm().getCraft2Rate();
    }

    /** @param role the role of the craft port, or null to leave it */
    public void setCraftRole(ModemRoleType role) {
        pending.put("craftRole", role);
    }

    /** @return the NE's role of the craft port, or null */
    public ModemRoleType getCraftRole() {
        return comm().getCraftRole();
    }

    /** @return whether the program is logged in to this NE directly */
    public boolean isAttached() {
        // Identity comparison: true only when the pair's attached entity is this very NE object.
        return getMetaLightNE().getPair().getAttached() == getMetaLightNE();
    }

    /** @return whether the program's own session runs over a craft port */
    public boolean isCraftSession() {
        return getMetaLightNE().getISession().isCraft();
    }

    /** @return whether the NE is a CPE unit (NODECONFIG=CPE) */
    public boolean isCpeSession() {
        // The constant goes first, so a null NODECONFIG gives false instead of throwing; an NE
        // reporting neither CPE nor CO is false here and in isCO.
        return "CPE".equals(getMetaLightNE().getSystemParams().getNodeConfig());
    }

    /** @return whether the NE is a CO unit (NODECONFIG=CO) */
    public boolean isCO() {
        return "CO".equals(getMetaLightNE().getSystemParams().getNodeConfig());
    }

    /** @param needRefresh false to skip the re-read after the edit (the link is about to close) */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** Leaves out of the edit every value set here that equals the NE's current value. */
    public void setProperyNull() {
        Comm c = comm();
        // Pairs each pending key with the NE's current value; the keys must be spelled as the
        // setters and performEdit spell them, or that value is never compared.
        Object[][] current = { { "craftEnabled", c.getCraftEnabled() }, { "craftRate", c.getCraftRate() },
                { "craft2", c.getCraft2() }, { "craft2Rate", c.getCraft2Rate() }, { "craftRole", c.getCraftRole() },
                { "modemRole", c.getModemRole() }, { "dialupModemStatus", c.getDialupModemStatus() } };
        for (Object[] e : current) {
            // Compares by reference (==), so a match needs the very object the NE's getter
            // returns. A key the NE reports as null is skipped, and a key absent from pending
            // reads as null and never matches. Example: NE rate 9600 and setCraftRate(9600) leave
            // null under craftRate, so the rate is not sent.
            if (e[1] != null && e[1] == pending.get(e[0])) {
                // Keeps the key with a null value instead of removing it, so getCraftRate and
                // getModelRole then return null rather than falling back to the NE's value.
                pending.put((String) e[0], null);
            }
        }
    }

    /** @return the detected SDU's craft port enabled (NO when no SDU was detected) */
    public BoolYN getDetectedSDUCraft() {
        DetectedSDU sdu = getMetaLightNE().getDetectedSDU();
        // With no SDU detected the craft port reads as NO, while the rate getter below gives null
        // in the same case.
        return sdu == null ? BoolYN.NO : sdu.getCraft();
    }

    /** @return the detected SDU's craft rate, or null */
    public CraftRate getDetectedSDUCraftRate() {
        DetectedSDU sdu = getMetaLightNE().getDetectedSDU();
        return sdu == null ? null : sdu.getCraftRate();
    }

    /** Sends the values set here with ED-COMM, then re-reads COMM unless told not to. */
    @Override
    public boolean performEdit() {
        Comm c = comm();
        // A key never set reads as null from the map, the same as one set to null, so every
        // parameter not chosen in the dialog is left out of the edit.
        c.setCraftEnabled((BoolYN) pending.get("craftEnabled"));
        c.setCraftRate((CraftRate) pending.get("craftRate"));
        c.setCraft2((BoolYN) pending.get("craft2"));
        c.setCraft2Rate((CraftRate) pending.get("craft2Rate"));
        c.setCraftRole((ModemRoleType) pending.get("craftRole"));
        c.setModemRole((ModemRoleType) pending.get("modemRole"));
        c.setDialupModemStatus((BoolYN) pending.get("dialupModemStatus"));
        c.setSDUPeer(sduPeer ? BoolYN.YES : null);
        // Cleared before update, so the values are gone even if the send fails, and a later
        // performEdit sends only what is set again.
        pending.clear();
        c.update();
        if (needRefresh) {
            // Skipped after setNeedRefresh(false).
            c.refresh();
        }
        return true;
    }
}
