/*
 * Lists the SNMPv3 encryption choices as TL1 enumeration values. The TL1 string is the constant
 * name, and toString() returns the GlobalResources label for the constant, or the name when that
 * label is null.
 */
package com.dalmetro.mlenum;

import com.dalmetro.pcgui.GlobalResources;
import com.dalmetro.tl1.ITL1Enumeration;

public enum SNMPv3Encrypt implements ITL1Enumeration {
    DES, AES128;

    private final String tl1Value;
    private final String displayName;
    
    SNMPv3Encrypt() {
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
    
}
