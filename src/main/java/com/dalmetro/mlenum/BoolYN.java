/*
 * Represents TL1's Y/N flag as exactly two constants, with conversion from and to Java booleans.
 */
package com.dalmetro.mlenum;

/**
 * A TL1 yes/no flag. The value is the TL1 text.
 */
public class BoolYN extends StringEnumeration {
    public static final BoolYN YES = new BoolYN("Y");
    public static final BoolYN NO = new BoolYN("N");

    private BoolYN(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static BoolYN valueOf(String s) {
        // Matching is exact text, so "Y" gives YES, but "y" and "TRUE" give null.
        return (BoolYN) getByValue(s, BoolYN.class);
    }

    /** Returns YES for true and NO for false. */
    public static BoolYN valueOf(boolean b) {
        return b ? YES : NO;
    }

    /** Returns true for YES. */
    public boolean booleanValue() {
        // Identity comparison works because the private constructor limits the instances to YES
        // and NO.
        return this == YES;
    }
}
