/*
 * Collects RADIUS and TACACS+ settings in its own fields and sends them to a Radius entity: the
 * screen's NE through performEdit, or any other NE through applyTo, so one set of values can go to
 * several NEs. The getters read the screen model, not these fields, so the dialog shows the NE's
 * values while the fields hold only what the user changed. Both paths meet in send, which copies
 * each non-null field onto the entity and calls update once. Choosing the LOCAL method sends only
 * the clear.
 */
package com.talnoTec.pcgui.model.dialog;

import com.dalmetro.mlenum.TacacsAuth;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.tl1.TacacsServType;
import com.dalmetro.util.IPAddress;
import com.dalmetro.utils.groupOperations.IMultiDialogModel;
import com.talnoTec.metalight.Radius;
import com.talnoTec.mlenum.RadiusType;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.config.RadiusModel;

/**
 * The model of the RADIUS dialog. Getters read the screen's current values; setters hold the
 * values to send, where null leaves a parameter out of the edit. performEdit sends them to the
 * screen's NE, applyTo to any NE (several selected NEs).
 */
public class RadiusConfigDialogModel extends DialogModel implements IMultiDialogModel {
    /**
     * Each field stays null until its setter runs, and null leaves that parameter out. Nothing
     * resets the fields, so each performEdit or applyTo sends the same values again.
     */
    private IPAddress server;
    private Integer servPort;
    private Integer pollInterval;
    private Integer pollMax;
    private Integer deadTime;
    private String secret;
    private RadiusType method;
    private TacacsAuth tacacsAuth;
    private TacacsServType tacacsServType;
    private IPAddress backupIP;
    private String backupSecret;

    /**
     * @param screenModel the RADIUS screen's model
     */
    public RadiusConfigDialogModel(ConfigScreenModel screenModel) {
        super(screenModel);
    }

    /**
     * The cast throws ClassCastException unless the screen model is a RadiusModel; every getter
     * and performEdit go through it.
     */
    private RadiusModel radiusModel() {
        return (RadiusModel) screenModel;
    }

    /** @return the current primary server, or null */
    public IPAddress getServer() {
        return radiusModel().getServer();
    }

    /** @param server the server to send, or null */
    public void setServer(IPAddress server) {
        this.server = server;
    }

    /** @return the current secret */
    public String getSecret() {
        return radiusModel().getSecret();
    }

    /** @param secret the secret to send, or null */
    public void setSecret(String secret) {
        this.secret = secret;
    }

    /** @return the current server port */
    public Integer getServPort() {
        return radiusModel().getServPort();
    }

    /** @param servPort the port to send, or null */
    public void setServPort(Integer servPort) {
        this.servPort = servPort;
    }

    /** @return the current poll interval */
    public Integer getPollInterval() {
        return radiusModel().getPollInterval();
    }

    /** @param pollInterval the poll interval to send, or null */
    public void setPollInterval(Integer pollInterval) {
        this.pollInterval = pollInterval;
    }

    /** @return the current poll maximum */
    public Integer getPollMax() {
        return radiusModel().getPollMax();
    }

    /** @param pollMax the poll maximum to send, or null */
    public void setPollMax(Integer pollMax) {
        this.pollMax = pollMax;
    }

    /** @return the current dead time */
    public Integer getDeadTime() {
        return radiusModel().getDeadTime();
    }

    /** @param deadTime the dead time to send, or null */
    public void setDeadTime(Integer deadTime) {
        this.deadTime = deadTime;
    }

    /** @return the current method */
    public RadiusType getMethod() {
        return radiusModel().getMethod();
    }

    /** @param method the method to send, or null */
    public void setMethod(RadiusType method) {
        this.method = method;
    }

    /** @return the current TACACS+ authentication type */
    public TacacsAuth getTacacsAuth() {
        return radiusModel().getTacacsAuth();
    }

    /** @param tacacsAuth the TACACS+ authentication type to send, or null */
    public void setTacacsAuth(TacacsAuth tacacsAuth) {
        this.tacacsAuth = tacacsAuth;
    }

    /** @return the current TACACS+ service type */
    public TacacsServType getTacacsServType() {
        return radiusModel().getTacacsServType();
    }

    /** @param tacacsServType the TACACS+ service type to send, or null */
    public void setTacacsServType(TacacsServType tacacsServType) {
        this.tacacsServType = tacacsServType;
    }

    /** @return the current backup server, or null */
    public IPAddress getBackupIP() {
        return radiusModel().getBackupIP();
    }

    /** @param backupIP the backup server to send ("0.0.0.0" resets it), or null */
    public void setBackupIP(IPAddress backupIP) {
        this.backupIP = backupIP;
    }

    /** @param backupSecret the backup secret to send, or null */
    public void setBackupSecret(String backupSecret) {
        // There is no matching getter, so the backup secret is never shown back through this
        // model.
        this.backupSecret = backupSecret;
    }

    /** @return whether the NE's server addresses are IPv6 */
    public boolean isNEHasIPv6() {
        IPAddress current = getServer();
        // Judges by the primary server alone, by looking for a colon in its text form; a dotted
        // IPv4 text has none. With no server the result is false.
        return current != null && current.toString().contains(":");
    }

    /** Sends the values to the screen's NE. */
    @Override
    public boolean performEdit() {
        send(radiusModel().getRadius());
        return true;
    }

    /** Sends the values to the given NE. */
    @Override
    public void applyTo(NetworkElement ne) {
        // Uses the target NE's own Radius entity, so the values go to that NE and the screen's NE
        // is not touched.
        send(ne.getMetaLightNE().getRadius());
    }

    private void send(Radius radius) {
        // LOCAL goes through the entity's clearRadiusIP, which also clears the server settings
        // where the NE's TL1 version needs it.
        if (RadiusType.LOCAL.equals(method)) {
            radius.clearRadiusIP();
            // Returns before the other fields and before update, so with LOCAL no server, port or
            // secret set in the dialog is sent.
            return;
        }
        // Each value is set only when given, so the entity keeps its values for the parameters the
        // user left alone.
        if (server != null) radius.setServer(server);
        if (servPort != null) radius.setServPort(servPort);
        if (pollInterval != null) radius.setPollInterval(pollInterval);
        if (pollMax != null) radius.setPollMax(pollMax);
        if (deadTime != null) radius.setDeadTime(deadTime);
        if (secret != null) radius.setSecret(secret);
        if (method != null) radius.setMethod(method);
        if (tacacsAuth != null) radius.setTacacsAuth(tacacsAuth);
        if (tacacsServType != null) radius.setTacacsServType(tacacsServType);
        if (backupIP != null) radius.setBackupIP(backupIP);
        if (backupSecret != null) radius.setBackupSecret(backupSecret);
        // One update sends everything set above together; it runs even when every field is null.
        radius.update();
    }
}
