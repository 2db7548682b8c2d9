/*
 * A button that opens a modal configuration dialog for the screen it sits on. Its click listener
 * calls invokeDialog, which finds the enclosing ConfigView at click time rather than at
 * construction, so the button works only once it is placed in a view with a model. The content
 * class and the argument stored by the setters go unchanged to ControlDialog.create. Several other
 * setters only accept a value and keep nothing.
 */
package com.talnoTec.pcgui.comp;

import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.view.ConfigView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A view button that opens a dialog: a click creates a ControlDialog over the model of the
 * ConfigView that holds the button, with the content class set by setDialogToInvoke.
 * Rules: the button follows the entity's enabled state (ConfigView.setAllFieldLabelsEnabled)
 * unless setEnabledWhenEntityDisabled(true).
 */
public class DynamicButton extends JButton {
    /**
     * Null until setDialogToInvoke is called, and a click does nothing while it is null.
     */
    private Class<?> dialogToInvoke;
    private String args;
    /**
     * Only stored and returned in this class.
     */
    private boolean enabledWhenEntityDisabled;

    /** Creates a button with no dialog. */
    public DynamicButton() {
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                invokeDialog();
            }
        });
    }

    /** @param dialogContentClass the DialogContent subclass the button opens */
    public void setDialogToInvoke(Class<?> dialogContentClass) {
        this.dialogToInvoke = dialogContentClass;
    }

    /** @param args the argument handed to the dialog (ControlDialog.getArgs()) */
    public void setArgs(String args) {
        this.args = args;
    }

    /**
     * Takes the TL1 commands the dialog sends; the button does not act on them.
     *
     * @param commands the commands
     */
    public void setTl1Commands(String... commands) {
    }

    /** @param enabled whether the button stays usable while the view's entity is disabled */
    public void setEnabledWhenEntityDisabled(boolean enabled) {
        this.enabledWhenEntityDisabled = enabled;
    }

    /** @return whether the button stays usable while the view's entity is disabled */
    public boolean isEnabledWhenEntityDisabled() {
        return enabledWhenEntityDisabled;
    }

    /**
     * Takes whether the button is usable under read-only access; the button does not act on it.
     *
     * @param enabled whether the button is usable under read-only access
     */
    public void setEnabledOnReadOnly(boolean enabled) {
    }

    /**
     * Takes the MLSupport level of the button's function; the button does not act on it.
     *
     * @param level the MLSupport level (3 supported, 1 not)
     */
    public void setSupport(int level) {
    }

    /** Opens the dialog over the model of the enclosing view. */
    protected void invokeDialog() {
        // Looked up on every click, so the model comes from whichever view holds the button at
        // that moment.
        ConfigView view = (ConfigView) SwingUtilities.getAncestorOfClass(ConfigView.class, this);
        // A click with no content class, outside a view, or before the view has a model does
        // nothing.
        if (dialogToInvoke == null || view == null || view.getModel() == null) {
            return;
        }
        // create shows its own error message and returns null on failure.
        ControlDialog dialog = ControlDialog.create(view.getModel(), dialogToInvoke, args);
        if (dialog != null) {
            // The dialog is modal, so this call blocks until the dialog is closed.
            dialog.setVisible(true);
        }
    }
}
