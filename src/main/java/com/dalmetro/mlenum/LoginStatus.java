/*
 * Lists the login states of an NE session. Without its own valueOf, text is matched through
 * StringEnumeration.getValues, for example "LOGGED_IN".
 */
package com.dalmetro.mlenum;

/**
 * The login state of an NE session. The value is the TL1 text.
 */
public class LoginStatus extends StringEnumeration {
    public static final LoginStatus LOGGED_IN = new LoginStatus("LOGGED_IN");
    public static final LoginStatus LOGGED_OUT = new LoginStatus("LOGGED_OUT");
    public static final LoginStatus LOGIN_FAILED = new LoginStatus("LOGIN_FAILED");
    public static final LoginStatus LOGGING_IN = new LoginStatus("LOGGING_IN");

    private LoginStatus(String value) {
        super(value);
    }
}
