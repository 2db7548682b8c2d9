package com.talnoTec.mlenum;

import com.dalmetro.pcgui.GlobalResources;
import com.dalmetro.tl1.ITL1Enumeration;

/**
 *
 * This RadiusType defines the types of authentication User Account databases which are available.
 * 
 */
public enum RadiusType implements ITL1Enumeration {
    /** The User Account database only includes User Accounts configured in the local Database. */
    LOCAL,
    
    /** The User Account database include RADIUS User Accounts merged with locally-configured User Accounts. */
    RADIUSANDLOCAL,
    
    /** The User Account database includes RADIUS User Accounts only. */
    RADIUS,
    /**
     * A '+' cannot appear in an enum name, so the TL1 value is given explicitly and differs from
     * name().
     */
    TACACS("TACACS+"),
    TACACSANDLOCAL("TACACS+ANDLOCAL");
    
  
    /** This String Object contains the TL1 representation of this Instance */
    private final String tl1Value;
    /** This String Object contains the display representation of this Instance */
    private final String displayName;
    
    
    /** Creates a new instance of this RadiusType
     */
    private RadiusType() {
        // Constants declared without an argument send their own name as the TL1 value.
        tl1Value = name();
        // The display text is looked up with the constant itself as the key.
        displayName = GlobalResources.getLocalString(this);
    }
    
    /** Creates a new instance of this RadiusType
     * @param tl1Value The TL1 value to be used for this RadiusType
     */
    private RadiusType(String tl1Value) {
        this.tl1Value = tl1Value;
        displayName = GlobalResources.getLocalString(this);
    }
    
    
    /** This Method returns the display representation of this RadiusType
     * @return The display representation of this RadiusType
     */
    public String toString() {
        // Falls back to the constant name when no localized text was found.
        if (displayName!=null) {
            return displayName;
        }
        return name();
    }
    
    
    
    /** This Method returns the TL1 value for this RadiusType
     * @return The TL1 value for this RadiusType
     */
    public String getTl1value() {
        if (tl1Value!=null) {
            return tl1Value;
        }
        return name();
    }
    
    
    /** Returns the default value for this RadiusType.
     * @return The default value for this RadiusType
     */
    public static RadiusType getDefaultValue() {
        // LOCAL, the local-only account database, is the default.
        return RadiusType.LOCAL;
    }
    
}
