/*
 * A closed set of SDU card models, each a StringEnumeration that holds the exact TL1 text. valueOf
 * finds a card by that text through getByValue and casts the result.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The type of the SDU card of an NE. The value is the TL1 text.
 */
public class CardType extends StringEnumeration {
    public static final CardType SDU_318 = new CardType("SDU-318");
    public static final CardType SDU_318A = new CardType("SDU-318A");
    public static final CardType SDU_318G = new CardType("SDU-318G");
    public static final CardType SDU_320 = new CardType("SDU-320");
    public static final CardType SDU_320G = new CardType("SDU-320G");
    public static final CardType SDU_340 = new CardType("SDU-340");
    public static final CardType SDU_340G = new CardType("SDU-340G");
    public static final CardType SDU_340G_1 = new CardType("SDU-340G-1");
    public static final CardType SDU_440 = new CardType("SDU-440");
    public static final CardType SDU_440G = new CardType("SDU-440G");
    public static final CardType SDU_450 = new CardType("SDU-450");
    public static final CardType SDU_450G = new CardType("SDU-450G");
    public static final CardType SDU_455G = new CardType("SDU-455G");

    /**
     * Private, so only the thirteen constants above can exist.
     */
    private CardType(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static CardType valueOf(String s) {
        // Passing CardType.class limits the search to this class's constants, which is what lets
        // the cast hold.
        return (CardType) getByValue(s, CardType.class);
    }
}
