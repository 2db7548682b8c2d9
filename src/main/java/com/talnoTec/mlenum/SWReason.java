package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * Why the clock switched source. The value is the TL1 text.
 */
public class SWReason extends StringEnumeration {
    public static final SWReason MANUAL = new SWReason("MANUAL");
    public static final SWReason AUTO = new SWReason("AUTO");
    public static final SWReason NONE = new SWReason("NONE");

    private SWReason(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static SWReason valueOf(String s) {
        return (SWReason) getByValue(s, SWReason.class);
    }
}
