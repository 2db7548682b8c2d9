/*
 * Three fixed instances naming the selected clock source by its TL1 text; the private constructor
 * allows no values beyond PRIMARY, SECONDARY and INTERNAL.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The selected clock source. The value is the TL1 text.
 */
public class TimingReference extends StringEnumeration {
    public static final TimingReference PRIMARY = new TimingReference("PRIMARY");
    public static final TimingReference SECONDARY = new TimingReference("SECONDARY");
    public static final TimingReference INTERNAL = new TimingReference("INTERNAL");

    private TimingReference(String value) {
        super(value);
    }
}
