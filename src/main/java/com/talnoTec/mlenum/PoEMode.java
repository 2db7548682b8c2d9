/*
 * Power-over-Ethernet modes as constants, each with a value code and a description of pin use and
 * wattage. The private constructor keeps the set closed, valueOf finds a constant by its code, and
 * Mode_B serves as the default.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.ObjectEnumerationType;
import com.dalmetro.mlenum.StringEnumeration;

public class PoEMode extends StringEnumeration {
    public static final PoEMode Mode_A = new PoEMode("A","Data and Power on same 4 pins, Power by 1,2(+) and 3,6(-), up to 30W");
    public static final PoEMode Mode_B = new PoEMode("B","Data and Power on separate 4 pins, Power by 4,5(+) and 7,8 (-), up to 30W");
    public static final PoEMode Mode_Full = new PoEMode("FULL","Power on all 8 pins, up to 60W");
    public static final PoEMode Mode_None = new PoEMode("NONE","Power off");
    public static final PoEMode Mode_Full_90 = new PoEMode("FULL","Power on all 8 pins, up to 90W");
    
    private PoEMode(String value, String desc) {
        super(value, desc);
    } 
 
 
    public static PoEMode valueOf(String s) {
        // The base class lookup is done by value code for this class, and its result is cast to
        // PoEMode.
        return (PoEMode)getByValue(s, PoEMode.class);
    }    
    
    public static ObjectEnumerationType getDefaultValue(){
        // The default is returned as ObjectEnumerationType, so callers that need a PoEMode must
        // cast it.
        return Mode_B;
    }    
}
