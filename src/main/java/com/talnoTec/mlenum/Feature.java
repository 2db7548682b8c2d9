/*
 * Four fixed feature names as StringEnumeration instances. The private constructor means callers
 * can use only these, and no lookup by text is declared in this class.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * An optional NE feature; the value is the text searched in the NE's features string. The value is the TL1 text.
 */
public class Feature extends StringEnumeration {
    public static final Feature SSH = new Feature("SSH");
    public static final Feature PPPOE = new Feature("PPPOE");
    public static final Feature AUTOSFP = new Feature("AUTOSFP");
    public static final Feature M97 = new Feature("M97");

    private Feature(String value) {
        super(value);
    }
}
