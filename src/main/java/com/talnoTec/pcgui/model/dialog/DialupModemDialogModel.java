/*
 * Adds the dial-up modem's role and on/off state to the craft port dialog's pending values. They
 * go under the modemRole and dialupModemStatus keys, which the parent's setProperyNull and
 * performEdit already read, so this class needs no send logic of its own. The defaults and the
 * detected SDU's role give the dialog something to show where the NE reports nothing.
 */
package com.talnoTec.pcgui.model.dialog;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CraftRate;
import com.talnoTec.metalight.DetectedSDU;
import com.talnoTec.mlenum.ModemRoleType;
import com.talnoTec.pcgui.model.ConfigScreenModel;

/**
 * The model of the dial-up modem dialog: the modem's role and, in the CRAFT role, its rate (the
 * craft port 2 rate) where the NE has modem roles, else its on/off state. Sent with ED-COMM like
 * the craft port dialog's values.
 */
public class DialupModemDialogModel extends CraftConfigDialogModel {

    /**
     * @param screenModel the COMM screen's model
     */
    public DialupModemDialogModel(ConfigScreenModel screenModel) {
        super(screenModel);
    }

    /** @param role the modem's role, or null to leave it */
    public void setModemRole(ModemRoleType role) {
        pending.put("modemRole", role);
    }

    /** @return the role set with setModemRole, else the NE's modem role (or null) */
    public ModemRoleType getModelRole() {
        // Same containsKey rule as getCraftRate: a role set to null, or nulled by setProperyNull,
        // reads as null rather than as the NE's role.
        return pending.containsKey("modemRole") ? (ModemRoleType) pending.get("modemRole") : comm().getModemRole();
    }

    /** @return the role shown when the NE reports none (MODEM) */
    public ModemRoleType getDefaultModelRole() {
        return ModemRoleType.MODEM;
    }

    /** @return the rate shown when the NE reports none (9600) */
    public CraftRate getDefaultCraft2Rate() {
        return CraftRate.BitPS_9600;
    }

    /** @param status the modem on or off, or null to leave it */
    public void setDialupModemStatus(BoolYN status) {
        pending.put("dialupModemStatus", status);
    }

    /** @return the NE's modem on/off state, or null */
    public BoolYN getDialupModemStatus() {
        // Reads only the NE, so a status given to setDialupModemStatus is not reflected here.
        return comm().getDialupModemStatus();
    }

    /** @return the detected SDU's modem role, or null */
    public ModemRoleType getDetectedSDUModemRole() {
        DetectedSDU sdu = getMetaLightNE().getDetectedSDU();
        // Null both when no SDU was detected and when the SDU reports no role.
        return sdu == null ? null : sdu.getModemRole();
    }

    /** @return whether the PFU holds the modem port (the modem cannot be edited then) */
    public boolean isPFUEnable() {
        return comm().isPFUEnable();
    }
}
