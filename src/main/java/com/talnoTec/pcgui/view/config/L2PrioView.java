/*
 * Binds PrioView to the L2PRIO view type and the "L2PrioView" resource prefix, which selects its
 * title format and level-group heading.
 */
package com.talnoTec.pcgui.view.config;

import com.talnoTec.pcgui.ConfigViewTypeSpecifier;

/**
 * The bridge's layer-2 priority screen (L2Prio): CoS priority levels to queues.
 */
public class L2PrioView extends PrioView {
    /** Creates the view; it shows nothing until a model is set. */
    public L2PrioView() {
        super(ConfigViewTypeSpecifier.L2PRIO, "L2PrioView");
    }
}
