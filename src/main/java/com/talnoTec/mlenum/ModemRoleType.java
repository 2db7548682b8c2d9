/*
 * Five fixed roles for the serial/modem port, each holding its TL1 text; valueOf finds one by that
 * text.
 */
package com.talnoTec.mlenum;

import com.dalmetro.mlenum.StringEnumeration;

/**
 * The role of the serial/modem port. The value is the TL1 text.
 */
public class ModemRoleType extends StringEnumeration {
    public static final ModemRoleType NONE = new ModemRoleType("NONE");
    public static final ModemRoleType MODEM = new ModemRoleType("MODEM");
    public static final ModemRoleType CRAFT = new ModemRoleType("CRAFT");
    public static final ModemRoleType SERIAL = new ModemRoleType("SERIAL");
    public static final ModemRoleType PFU = new ModemRoleType("PFU");

    private ModemRoleType(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static ModemRoleType valueOf(String s) {
        // Passing ModemRoleType.class limits the search to these five constants, which is what
        // lets the cast hold.
        return (ModemRoleType) getByValue(s, ModemRoleType.class);
    }
}
