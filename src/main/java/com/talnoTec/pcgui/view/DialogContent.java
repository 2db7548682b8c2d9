/*
 * Base of a ControlDialog's editing panel: it keeps its dialog and model and offers hooks with
 * neutral defaults for the title, TL1 commands, warnings, input errors, refresh delay and skipping
 * empty edits. A subclass overrides a matching pair, such as hasInputErrors with
 * getInputErrorMessage, and the IfNeeded methods turn that pair into a message object or null.
 * ControlDialog hands a reported error back with setLastInputError, so setFocusOnErrorField can
 * return the user to the faulty field.
 */
package com.talnoTec.pcgui.view;

import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.version.MLSupport;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The content of a ControlDialog: the widgets of one edit. ControlDialog creates it with its
 * (ControlDialog) constructor, sets its model (an instance of getModelClass()), calls
 * setVersionSupport and getFromModel; on OK it checks getInputErrorMessageIfNeeded and
 * getWarningMessageIfNeeded, then calls performEdit off the event thread.
 */
public abstract class DialogContent extends JPanel {
    /** The model this content edits; set by ControlDialog before getFromModel. */
    protected DialogModel model;

    /**
     * Fixed for the content's lifetime.
     */
    private final ControlDialog controlDialog;
    /**
     * Null until an error is reported; nothing here clears it, so setFocusOnErrorField keeps using
     * the last error given.
     */
    private InputErrorMessage lastInputError;

    /**
     * @param newControlDialog the dialog that holds this content
     */
    public DialogContent(ControlDialog newControlDialog) {
        this.controlDialog = newControlDialog;
    }

    /** @return the dialog that holds this content */
    public ControlDialog getControlDialog() {
        return controlDialog;
    }

    /** @param model the model this content edits */
    public void setModel(DialogModel model) {
        this.model = model;
    }

    /** @return the class of the model this content edits */
    public abstract Class<? extends DialogModel> getModelClass();

    /** Fills the widgets from the model; called once per dialog. */
    public abstract void getFromModel();

    /**
     * Applies the input to the model and sends it. Runs off the event thread.
     *
     * @return true when edited
     */
    public abstract boolean performEdit();

    /** @return the TL1 commands this dialog sends */
    public String[] getTl1OperationConmmands() {
        // A new empty array each call, meaning the dialog sends no commands.
        return new String[0];
    }

    /**
     * @return the dialog title pattern (MessageFormat over the screen's title arguments); by
     *         default the text of the key "&lt;class name&gt;.TitleFormat"
     */
    public String getTitleFormat() {
        // The key comes from the runtime class name, so each subclass gets its own key without
        // overriding; for a subclass x.y.Foo the key is x.y.Foo.TitleFormat.
        return GlobalResources.getLocalString(getClass().getName() + ".TitleFormat");
    }

    /**
     * Adapts the widgets to the NE's support levels; the base does nothing.
     *
     * @param ver the NE's support levels
     */
    public void setVersionSupport(MLSupport ver) {
    }

    /** @return whether the edit needs the user's confirmation; false by default */
    public boolean needWarning() {
        return false;
    }

    /** @return the text of the confirmation; empty by default */
    public String getWarningMessage() {
        return "";
    }

    /** @return the warning to confirm before the edit, or null for none */
    public WarningMessage getWarningMessageIfNeeded() {
        // needWarning gates the message, so getWarningMessage is not consulted when no warning is
        // needed.
        if (!needWarning()) {
            return null;
        }
        WarningMessage warning = new WarningMessage();
        warning.setMessage(getWarningMessage());
        return warning;
    }

    /** @return whether the input holds an error; false by default */
    public boolean hasInputErrors() {
        return false;
    }

    /** @return the text of the input error; empty by default */
    public String getInputErrorMessage() {
        return "";
    }

    /** @return the input error to report, or null when the input is fine */
    public InputErrorMessage getInputErrorMessageIfNeeded() {
        // getInputErrorMessage is read only when hasInputErrors is true.
        if (!hasInputErrors()) {
            return null;
        }
        InputErrorMessage error = new InputErrorMessage();
        error.setMessage(getInputErrorMessage());
        return error;
    }

    /**
     * Remembers the input error ControlDialog reported, for setFocusOnErrorField.
     *
     * @param error the error reported
     */
    public void setLastInputError(InputErrorMessage error) {
        this.lastInputError = error;
    }

    /** Moves the focus to the field of the last reported input error, if it names one. */
    public void setFocusOnErrorField() {
        // With no error reported, or an error naming no field, the focus stays where it is.
        Component field = lastInputError == null ? null : lastInputError.getField();
        if (field != null) {
            // requestFocusInWindow asks for focus within the dialog's own window and does not
            // bring that window forward.
            field.requestFocusInWindow();
        }
    }

    /** @return seconds to wait after the edit before the screen is refreshed; 0 by default */
    public int getUpdateDelay() {
        // A subclass returns a positive number when the NE needs time before the new values can be
        // read back.
        return 0;
    }

    /** @return whether nothing is sent when the user changed nothing; false by default */
    public boolean skipEditWhenNoUserInput() {
        // The default sends the edit even when the user changed nothing.
        return false;
    }
}
