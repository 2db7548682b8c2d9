package com.talnoTec.pcgui;

/**
 * The texts and main window for the com.talnoTec classes; all helpers are inherited.
 */
public class GlobalResources extends com.dalmetro.pcgui.GlobalResources {

    /** Not instantiated. */
    protected GlobalResources() {
    }
}
