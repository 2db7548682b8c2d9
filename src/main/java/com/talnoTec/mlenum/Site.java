/*
 * Two fixed instances that name the HSL side by its TL1 text, STU-C or STU-R.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The side of an HSL link. The value is the TL1 text.
 */
public class Site extends StringEnumeration {
    public static final Site STU_C = new Site("STU-C");
    public static final Site STU_R = new Site("STU-R");

    private Site(String value) {
        super(value);
    }
}
