/*
 * Holds one input error as a message string, which starts empty, and a field component that
 * getField returns as stored; getField yields null while no field has been assigned.
 */
package com.talnoTec.pcgui.view;

import java.awt.Component;

/**
 * An input error found by a dialog content when OK is pressed: the text shown to the user and,
 * optionally, the field that holds the bad input.
 */
public class InputErrorMessage {
    /**
     * Starts as an empty string, so getMessage returns null only if setMessage was given null.
     */
    private String message = "";
    private Component field;

    /** Creates an empty message. */
    public InputErrorMessage() {
    }

    /** @param message the text shown to the user */
    public void setMessage(String message) {
        this.message = message;
    }

    /** @return the text shown to the user */
    public String getMessage() {
        return message;
    }

    /** @return the field that holds the bad input, or null */
    public Component getField() {
        return field;
    }
}
