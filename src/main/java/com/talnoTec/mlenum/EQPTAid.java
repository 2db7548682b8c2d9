/*
 * A thin CAid subclass that adds only a factory; all parsing of the text stays in CAid's
 * constructor.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.CAid;

/**
 * The AID of an equipment item such as a bridge ("BRIDGE-1").
 */
public class EQPTAid extends CAid {

    /** Parses text as CAid does. */
    protected EQPTAid(String text) {
        super(text);
    }

    /** Returns the AID for text, or null when text is null or empty. */
    public static EQPTAid valueOf(String text) {
        return text == null || text.isEmpty() ? null : new EQPTAid(text);
    }
}
