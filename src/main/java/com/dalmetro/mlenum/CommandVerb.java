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
    public static final CommandVerb ACT = new CommandVerb("ACT");
    public static final CommandVerb CANC = new CommandVerb("CANC");
    public static final CommandVerb ENT = new CommandVerb("ENT");
    public static final CommandVerb INIT = new CommandVerb("INIT");

    private CommandVerb(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static CommandVerb valueOf(String s) {
        return (CommandVerb) getByValue(s, CommandVerb.class);
    }
}
