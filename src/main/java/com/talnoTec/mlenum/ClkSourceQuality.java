/*
 * Three fixed instances that give a clock source's quality as its TL1 text. No lookup by text is
 * declared here, and the private constructor keeps the set closed.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The quality of a clock source. The value is the TL1 text.
 */
public class ClkSourceQuality extends StringEnumeration {
    public static final ClkSourceQuality GOOD = new ClkSourceQuality("GOOD");
    public static final ClkSourceQuality DEGRADED = new ClkSourceQuality("DEGRADED");
    public static final ClkSourceQuality FAILED = new ClkSourceQuality("FAILED");

    private ClkSourceQuality(String value) {
        super(value);
    }
}
