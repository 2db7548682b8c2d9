/*
 * Three fixed instances naming where a DS1 port takes its timing from, each carrying its TL1 text;
 * the private constructor permits no other values.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The timing reference of a DS1 port. The value is the TL1 text.
 */
public class DSx1TimingReference extends StringEnumeration {
    public static final DSx1TimingReference LOOP = new DSx1TimingReference("LOOP");
    public static final DSx1TimingReference PWE = new DSx1TimingReference("PWE");
    public static final DSx1TimingReference INTERNAL = new DSx1TimingReference("INTERNAL");

    private DSx1TimingReference(String value) {
        super(value);
    }
}
