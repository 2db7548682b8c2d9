/*
 * Lists the TL1 command verbs as StringEnumeration constants. With no valueOf of its own, lookup
 * by text works through StringEnumeration.getValues, for example in TL1ResponseLine.toValue.
 */
package com.dalmetro.mlenum;

/**
 * The verb of a TL1 command. The value is the TL1 text.
 */
public class CommandVerb extends StringEnumeration {
    public static final CommandVerb RTRV = new CommandVerb("RTRV");
    public static final CommandVerb ED = new CommandVerb("ED");
    public static final CommandVerb DLT = new CommandVerb("DLT");
    public static final CommandVerb RMV = new CommandVerb("RMV");
    public static final CommandVerb RST = new CommandVerb("RST");

    private CommandVerb(String value) {
        super(value);
    }
}
