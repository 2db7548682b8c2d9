/*
 * Two fixed instances, L2 and L3, which Port reads into its qos field from the QOS parameter.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The layer a port's QoS works on. The value is the TL1 text.
 */
public class QoSType extends StringEnumeration {
    public static final QoSType L2 = new QoSType("L2");
    public static final QoSType L3 = new QoSType("L3");

    private QoSType(String value) {
        super(value);
    }
}
