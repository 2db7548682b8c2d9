/*
 * Two fixed instances, T1 and E1, which SystemParams holds for the DS1TYPE parameter.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The DSX1 line type. The value is the TL1 text.
 */
public class DSX1TYPE extends StringEnumeration {
    public static final DSX1TYPE T1 = new DSX1TYPE("T1");
    public static final DSX1TYPE E1 = new DSX1TYPE("E1");

    private DSX1TYPE(String value) {
        super(value);
    }
}
