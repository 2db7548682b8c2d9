/*
 * Represents the AID of an Ethernet-side port; it parses like CAid and adds a check for the HSL
 * prefix.
 */
package com.dalmetro.mlenum;

/**
 * The AID of an Ethernet-side port (ETH, GBE, COLAN, HSL, LAG ...).
 */
public class CEthAid extends CAid {

    /** Parses text as CAid does. */
    protected CEthAid(String text) {
        super(text);
    }

    /** Returns the AID for text, or null when text is null or empty. */
    public static CEthAid valueOf(String text) {
        return text == null || text.isEmpty() ? null : new CEthAid(text);
    }

    /** Whether the prefix is HSL. */
    public boolean isPrefixHSL() {
        // Identity comparison works because AIDPrefix.valueOf returns the registered constant
        // itself.
        return getPrefix() == AIDPrefix.HSL;
    }
}
