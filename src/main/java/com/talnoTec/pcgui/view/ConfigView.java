/*
 * Base panel for a config screen. It holds the screen model and empty hooks that subclasses fill
 * in to show data, wire buttons and adapt to the NE's support levels. The two static walkers
 * recurse through a container tree, either enabling or disabling labels and buttons or setting the
 * text of every value label, so a subclass can change a whole screen in one call. After destroy,
 * getModel returns null.
 */
package com.talnoTec.pcgui.view;

import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.comp.DynamicButton;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.RemoveRestoreButton;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.version.MLSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;

/**
 * A config screen's view: a panel that shows its model's data (refreshFromModel) and holds the
 * buttons that open the screen's dialogs. The screen panel creates it, sets its model, its
 * buttons' actions and its NE's support levels, then refreshes it whenever the model changes.
 */
public class ConfigView extends JPanel {
    /** Title format; its arguments are the model's getTitleLabelArgs(). */
    protected MessageFormat titleFormat;
    /** Tree label format of this screen. */
    protected MessageFormat treeLabelFormat;
    /** The model shown; null until setModelObject. */
    protected ConfigScreenModel model;
    /** The margins around the view's content. */
    protected Insets insets = new Insets(10, 10, 10, 10);

    /**
     * @param type the screen kind this view belongs to (the view does not keep it)
     */
    public ConfigView(ConfigViewTypeSpecifier type) {
        // Subclasses add their fields with GridBagConstraints; the type argument is not kept.
        super(new GridBagLayout());
        // Not opaque, so the background behind the screen shows through.
        setOpaque(false);
    }

    /** @return the margins around the view's content */
    @Override
    public Insets getInsets() {
        // Returns the field itself, not a copy, so the layout keeps 10 pixels clear on each side
        // and a caller that changes the returned Insets changes this view's margins.
        return insets;
    }

    /** Shows the model's current data; the base does nothing and tolerates a null model. */
    public void refreshFromModel() {
    }

    /** @return the model shown, or null */
    public ConfigScreenModel getModel() {
        return model;
    }

    /**
     * Sets the model to show.
     *
     * @param model the model, or null
     */
    public void setModelObject(ConfigScreenModel model) {
        this.model = model;
    }

    /** @return the title format (the constructor's format) */
    public MessageFormat getTitleFormat() {
        return titleFormat;
    }

    /** Sets the dialogs and TL1 commands of the view's buttons; the base has none. */
    public void initButtonsActions() {
    }

    /**
     * Adapts the view to the NE's support levels; the base does nothing.
     *
     * @param ver the NE's support levels
     */
    public void setVersionSupport(MLSupport ver) {
    }

    /** Releases the view before it is dropped. */
    public void destroy() {
        // Only the model reference is dropped here; a subclass's later refreshFromModel sees null.
        model = null;
    }

    /**
     * Enables or disables every FieldLabel under root, recursing into nested containers. The
     * entity's DynamicButtons follow too, except those kept usable with
     * setEnabledWhenEntityDisabled(true). A RemoveRestoreButton is told the entity's state.
     *
     * @param enabled the new state
     * @param root the container to walk
     */
    public static void setAllFieldLabelsEnabled(boolean enabled, Container root) {
        for (Component c : root.getComponents()) {
            // RemoveRestoreButton is tested before DynamicButton, so it gets setEntityEnabled
            // instead of setEnabled even if it is also a DynamicButton. A FieldLabel is set but
            // not searched for children.
            if (c instanceof FieldLabel) {
                c.setEnabled(enabled);
            } else if (c instanceof RemoveRestoreButton) {
                ((RemoveRestoreButton) c).setEntityEnabled(enabled);
            } else if (c instanceof DynamicButton) {
                // Example: disabling, with a button whose isEnabledWhenEntityDisabled is true,
                // gives false || true, so the button stays enabled; enabling always enables.
                c.setEnabled(enabled || ((DynamicButton) c).isEnabledWhenEntityDisabled());
            } else if (c instanceof Container) {
                // Any other Swing component is also a Container and is searched; components
                // without children end the recursion.
                setAllFieldLabelsEnabled(enabled, (Container) c);
            }
        }
    }

    /**
     * Sets the text of every ValueLabel under root, recursing into nested containers.
     *
     * @param text the text
     * @param root the container to walk
     */
    public static void setAllValueLabelsText(String text, Container root) {
        for (Component c : root.getComponents()) {
            // A ValueLabel gets the text and is not searched further; any other Container is
            // walked into.
            if (c instanceof ValueLabel) {
                ((ValueLabel) c).setText(text);
            } else if (c instanceof Container) {
                setAllValueLabelsText(text, (Container) c);
            }
        }
    }
}
