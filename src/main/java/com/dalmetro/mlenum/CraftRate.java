/*
 * Lists the craft port bit rates, each value being the decimal rate as TL1 text. valueOf("9600")
 * gives BitPS_9600, while text with spaces or another rate gives null, because matching is exact.
 */
package com.dalmetro.mlenum;

/**
 * The bit rate of a craft (serial) port. The value is the TL1 text.
 */
public class CraftRate extends StringEnumeration {
    public static final CraftRate BitPS_9600 = new CraftRate("9600");
    public static final CraftRate BitPS_19200 = new CraftRate("19200");
    public static final CraftRate BitPS_38400 = new CraftRate("38400");
    public static final CraftRate BitPS_57600 = new CraftRate("57600");
    public static final CraftRate BitPS_115200 = new CraftRate("115200");

    private CraftRate(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static CraftRate valueOf(String s) {
        return (CraftRate) getByValue(s, CraftRate.class);
    }
}
