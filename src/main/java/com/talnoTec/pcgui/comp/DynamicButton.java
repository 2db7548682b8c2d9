package com.talnoTec.pcgui.comp;

import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.view.ConfigView;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A view button that opens a dialog: a click creates a ControlDialog over the model of the
 * ConfigView that holds the button, with the content class set by setDialogToInvoke.
 * Rules: the button follows the entity's enabled state (ConfigView.setAllFieldLabelsEnabled)
 * unless setEnabledWhenEntityDisabled(true); its support level is kept for the dialog.
 */
public class DynamicButton extends JButton {
    private Class<?> dialogToInvoke;
    private String args;
    private String[] tl1Commands = new String[0];
    private boolean enabledWhenEntityDisabled;
    private boolean enabledOnReadOnly = true;
    private int support = 3;

    /** Creates a button with no dialog. */
    public DynamicButton() {
        addActionListener(e -> invokeDialog());
    }

    /** @param dialogContentClass the DialogContent subclass the button opens */
    public void setDialogToInvoke(Class<?> dialogContentClass) {
        this.dialogToInvoke = dialogContentClass;
    }

    /** @return the DialogContent subclass the button opens, or null */
    public Class<?> getDialogToInvoke() {
        return dialogToInvoke;
    }

    /** @param args the argument handed to the dialog (ControlDialog.getArgs()) */
    public void setArgs(String args) {
        this.args = args;
    }

    /** @return the argument handed to the dialog */
    public String getArgs() {
        return args;
    }

    /** @param commands the TL1 commands the dialog sends */
    public void setTl1Commands(String... commands) {
        this.tl1Commands = commands == null ? new String[0] : commands.clone();
    }

    /** @return the TL1 commands the dialog sends */
    public String[] getTl1Commands() {
        return tl1Commands.clone();
    }

    /** @param enabled whether the button stays usable while the view's entity is disabled */
    public void setEnabledWhenEntityDisabled(boolean enabled) {
        this.enabledWhenEntityDisabled = enabled;
    }

    /** @return whether the button stays usable while the view's entity is disabled */
    public boolean isEnabledWhenEntityDisabled() {
        return enabledWhenEntityDisabled;
    }

    /** @param enabled whether the button is usable under read-only access */
    public void setEnabledOnReadOnly(boolean enabled) {
        this.enabledOnReadOnly = enabled;
    }

    /** @return whether the button is usable under read-only access */
    public boolean isEnabledOnReadOnly() {
        return enabledOnReadOnly;
    }

    /** @param level the MLSupport level of the button's function (3 supported, 1 not) */
    public void setSupport(int level) {
        this.support = level;
    }

    /** @return the MLSupport level of the button's function */
    public int getSupport() {
        return support;
    }

    /** Opens the dialog over the model of the enclosing view. */
    protected void invokeDialog() {
        ConfigView view = (ConfigView) SwingUtilities.getAncestorOfClass(ConfigView.class, this);
        if (dialogToInvoke == null || view == null || view.getModel() == null) {
            return;
        }
        ControlDialog dialog = ControlDialog.create(view.getModel(), dialogToInvoke, args, tl1Commands);
        if (dialog != null) {
            dialog.setVisible(true);
        }
    }
}
