/*
 * Three fixed StringEnumeration instances whose text is the CES clock state; the private
 * constructor keeps the set closed.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The state of the CES clock. The value is the TL1 text.
 */
public class CESStatus extends StringEnumeration {
    public static final CESStatus LOCKED = new CESStatus("LOCKED");
    public static final CESStatus HOLDOVER = new CESStatus("HOLDOVER");
    public static final CESStatus FREERUN = new CESStatus("FREERUN");

    private CESStatus(String value) {
        super(value);
    }
}
