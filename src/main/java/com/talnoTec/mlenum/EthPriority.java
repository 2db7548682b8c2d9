/*
 * Two fixed instances, OFF and ON, which Port holds for the PRIORITY parameter; no other instances
 * can be built.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * Whether a port takes the bridge priority values. The value is the TL1 text.
 */
public class EthPriority extends StringEnumeration {
    public static final EthPriority OFF = new EthPriority("OFF");
    public static final EthPriority ON = new EthPriority("ON");

    private EthPriority(String value) {
        super(value);
    }
}
