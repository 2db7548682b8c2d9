/*
 * Lists the RADIUS authentication modes as TL1 enumeration values. Each constant's TL1 string is
 * its own name. toString() shows the label looked up in GlobalResources during enum
 * initialization, falling back to the name when that lookup gave null. getDefaultValue selects
 * LOCAL.
 */
package com.dalmetro.mlenum;

import com.dalmetro.pcgui.GlobalResources;
import com.dalmetro.tl1.ITL1Enumeration;

public enum RadiusType implements ITL1Enumeration {
    LOCAL, 
    RADIUSANDLOCAL, 
    RADIUS;

    private final String tl1Value;
    private final String displayName;
    
    RadiusType() {
        this.tl1Value = this.name();
        this.displayName = GlobalResources.getLocalString(this);
    }

    /**
     * Allows a TL1 string different from the constant name, but each of the three constants uses
     * the no-argument form.
     */
    RadiusType(String tl1Value) {
        this.tl1Value = tl1Value;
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

    public static RadiusType getDefaultValue() {
        return LOCAL;
    }
    
}
