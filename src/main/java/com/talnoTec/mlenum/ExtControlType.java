/*
 * Closed set of external control modes, each pairing a value code with a description; the private
 * constructor means only the three constants exist.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

public class ExtControlType extends StringEnumeration {
    public static final ExtControlType HSLUP = new ExtControlType("HSLUP","Close relay if at least one HSL is UP");
    public static final ExtControlType N = new ExtControlType("N","Office alarms");
    public static final ExtControlType Y = new ExtControlType("Y","External controls");
    
    private ExtControlType(String value, String desc) {
        super(value, desc);
    } 
 
 
    public static ExtControlType valueOf(String s) {
        // The base class looks the value code up for this class, and the result is cast to
        // ExtControlType.
        return (ExtControlType)getByValue(s, ExtControlType.class);
    }    
}
