/*
 * Lists the known AID prefixes as StringEnumeration constants whose value is their TL1 text. CAid
 * uses valueOf to give each parsed AID its prefix.
 */
package com.dalmetro.mlenum;

/**
 * The prefix of an AID (the text before the first index). The value is the TL1 text.
 */
public class AIDPrefix extends StringEnumeration {
    /**
     * Each constant registers itself in the StringEnumeration registry under AIDPrefix as it is
     * created, in this order. valueOf searches that list, so a second constant with an existing
     * text would never be found.
     */
    public static final AIDPrefix NONE = new AIDPrefix("NONE");
    public static final AIDPrefix HSL = new AIDPrefix("HSL");
    public static final AIDPrefix COLAN = new AIDPrefix("COLAN");
    public static final AIDPrefix ETH = new AIDPrefix("ETH");
    public static final AIDPrefix GBE = new AIDPrefix("GBE");
    public static final AIDPrefix LAG = new AIDPrefix("LAG");
    public static final AIDPrefix BRIDGE = new AIDPrefix("BRIDGE");
    public static final AIDPrefix V35 = new AIDPrefix("V35");
    public static final AIDPrefix DS1 = new AIDPrefix("DS1");
    public static final AIDPrefix CES = new AIDPrefix("CES");
    public static final AIDPrefix EXTCLK = new AIDPrefix("EXTCLK");
    public static final AIDPrefix PROF = new AIDPrefix("PROF");
    public static final AIDPrefix SDU = new AIDPrefix("SDU");
    public static final AIDPrefix SYS = new AIDPrefix("SYS");

    private AIDPrefix(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static AIDPrefix valueOf(String s) {
        // Matching is exact and case-sensitive: "ETH" gives ETH, "eth" or "EXT-CLK" gives null.
        // "NONE" gives the NONE constant, not null.
        return (AIDPrefix) getByValue(s, AIDPrefix.class);
    }
}
