/*
 * Lists the connection states of an NE. LOGGED_IN here and LoginStatus.LOGGED_IN have the same
 * text but are separate objects, and equality is identity, so they never compare equal.
 */
package com.dalmetro.mlenum;

/**
 * The connection state of an NE. The value is the TL1 text.
 */
public class NEConnectionStatus extends StringEnumeration {
    public static final NEConnectionStatus CONNECTING = new NEConnectionStatus("CONNECTING");
    public static final NEConnectionStatus CONNECTED = new NEConnectionStatus("CONNECTED");
    public static final NEConnectionStatus LOGGED_IN = new NEConnectionStatus("LOGGED_IN");
    public static final NEConnectionStatus DISCONNECTED = new NEConnectionStatus("DISCONNECTED");
    public static final NEConnectionStatus FAILED = new NEConnectionStatus("FAILED");

    private NEConnectionStatus(String value) {
        super(value);
    }
}
