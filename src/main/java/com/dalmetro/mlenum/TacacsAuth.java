/*
 * Lists the TACACS authentication methods as TL1 enumeration values. The TL1 string is the
 * constant name, and toString() shows the localized GlobalResources label, falling back to the
 * name when none is found. getDefaultValue selects CHAP.
 */
package com.dalmetro.mlenum;

import com.dalmetro.pcgui.GlobalResources;
import com.dalmetro.tl1.ITL1Enumeration;

public enum TacacsAuth implements ITL1Enumeration {
    ASCII, CHAP, PAP;

    private final String tl1Value;
    private final String displayName;
    
    TacacsAuth() {
        this.tl1Value = this.name();
        this.displayName = GlobalResources.getLocalString(this);
    }

    @Override
    public String toString() {
        if (displayName != null) {
            return displayName;
        }
        return this.name();
    }

    @Override
    public String getTl1value() {
        if (tl1Value != null) {
            return tl1Value;
        }
        return this.name();
    }

    public static TacacsAuth getDefaultValue() {
        return CHAP;
    }
    
}
