/*
 * Base for the data behind an edit dialog. It borrows the NE from the screen model it was built
 * with and answers support queries for it. Subclasses read the current values and implement
 * performEdit to send changes.
 */
package com.talnoTec.pcgui.model;

import com.dalmetro.version.IProductSupport;
import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.MetaLightNE;

/**
 * The model a dialog edits: it reads the current values from the screen's NE and sends the
 * values the dialog sets (performEdit). Every subclass has a public constructor taking the
 * screen's ConfigScreenModel, which ControlDialog calls.
 */
public abstract class DialogModel {
    /** The model of the screen the dialog was opened from. */
    protected final ConfigScreenModel screenModel;

    /**
     * @param screenModel the model of the screen the dialog was opened from
     */
    public DialogModel(ConfigScreenModel screenModel) {
        this.screenModel = screenModel;
    }

    /** @return the NE the dialog edits */
    public MetaLightNE getMetaLightNE() {
        // Goes through the screen model on every call, so after setMetaLightNE on the screen the
        // dialog follows the new NE.
        return screenModel.getMetaLightNE();
    }

    /** @return the product support of the NE the dialog edits */
    public IProductSupport getIProductSupport() {
        // Assumes an NE is present; isSupported below checks for null instead and answers false
        // without one.
        return getMetaLightNE().getIProductSupport();
    }

    /**
     * @param item a support item
     * @return whether the NE supports it
     */
    public boolean isSupported(SupportItem item) {
        return getMetaLightNE() != null && getMetaLightNE().isSupported(item);
    }

    /**
     * Sends the values set on this model to the NE. Runs off the event thread.
     *
     * @return true when something was sent
     */
    public abstract boolean performEdit();
}
