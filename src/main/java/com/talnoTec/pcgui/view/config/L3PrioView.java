/*
 * Binds PrioView to the L3PRIO view type and the "L3PrioView" resource prefix, which selects its
 * title format and level-group heading.
 */
package com.talnoTec.pcgui.view.config;

import com.talnoTec.pcgui.ConfigViewTypeSpecifier;

/**
 * The bridge's layer-3 priority screen (L3Prio): DSCP/TOS priority levels to queues.
 */
public class L3PrioView extends PrioView {
    /** Creates the view; it shows nothing until a model is set. */
    public L3PrioView() {
        super(ConfigViewTypeSpecifier.L3PRIO, "L3PrioView");
    }
}
