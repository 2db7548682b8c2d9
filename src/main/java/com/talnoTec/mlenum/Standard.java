/*
 * Two fixed instances, ANSI and ETSI, which SystemParams reads into its standard field from
 * STANDARD.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The line standard. The value is the TL1 text.
 */
public class Standard extends StringEnumeration {
    public static final Standard ANSI = new Standard("ANSI");
    public static final Standard ETSI = new Standard("ETSI");

    private Standard(String value) {
        super(value);
    }
}
