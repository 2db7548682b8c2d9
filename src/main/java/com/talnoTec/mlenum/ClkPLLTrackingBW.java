/*
 * Two fixed instances, NARROW and WIDE, each holding its TL1 text; the private constructor allows
 * no others.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The tracking bandwidth of the clock PLL. The value is the TL1 text.
 */
public class ClkPLLTrackingBW extends StringEnumeration {
    public static final ClkPLLTrackingBW NARROW = new ClkPLLTrackingBW("NARROW");
    public static final ClkPLLTrackingBW WIDE = new ClkPLLTrackingBW("WIDE");

    private ClkPLLTrackingBW(String value) {
        super(value);
    }
}
