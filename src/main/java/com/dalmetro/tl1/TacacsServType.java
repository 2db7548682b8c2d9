/*
 * A fixed set of three TACACS+ service types built on StringEnumeration; each constant's value is
 * the text sent in TL1.
 */
package com.dalmetro.tl1;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The TACACS+ service type. The value is the TL1 text.
 */
public class TacacsServType extends StringEnumeration {
    public static final TacacsServType LOGIN = new TacacsServType("LOGIN");
    public static final TacacsServType PPP = new TacacsServType("PPP");
    public static final TacacsServType ARAP = new TacacsServType("ARAP");

    /**
     * Private, so LOGIN, PPP and ARAP are the only instances.
     */
    private TacacsServType(String value) {
        super(value);
    }

    /** Returns LOGIN, the service type used when none is set. */
    public static TacacsServType getDefaultValue() {
        return LOGIN;
    }
}
