package com.dalmetro.tl1;

/**
 * A Java enum whose constants are sent in TL1 with a text that may differ from name().
 */
public interface ITL1Enumeration {
    /** Returns the text sent in TL1 for this constant. */
    String getTl1value();
}
