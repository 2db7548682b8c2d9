/*
 * Holds the text of one warning, which starts empty and is replaced by setMessage.
 */
package com.talnoTec.pcgui.view;

/**
 * A warning a dialog content asks the user to confirm before its edit is sent.
 */
public class WarningMessage {
    /**
     * Empty by default, so getMessage returns null only if setMessage was given null.
     */
    private String message = "";

    /** Creates an empty warning. */
    public WarningMessage() {
    }

    /** @param message the text shown to the user */
    public void setMessage(String message) {
        this.message = message;
    }

    /** @return the text shown to the user */
    public String getMessage() {
        return message;
    }
}
