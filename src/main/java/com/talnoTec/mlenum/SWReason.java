/*
 * Three fixed instances, MANUAL, AUTO and NONE, each holding its TL1 text; nothing outside this
 * class can add more.
 */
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
}
