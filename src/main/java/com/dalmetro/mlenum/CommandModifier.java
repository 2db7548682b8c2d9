/*
 * Lists the modifier words of TL1 command names as StringEnumeration constants, passed in order to
 * the MetaLightCommand constructor after the verb. Lookup by text goes through valueOf, which
 * returns the first constant with that exact, case-sensitive text, or null.
 */
package com.dalmetro.mlenum;

/**
 * A modifier word of a TL1 command (the value is the TL1 word). The value is the TL1 text.
 */
public class CommandModifier extends StringEnumeration {
    public static final CommandModifier RADIUS = new CommandModifier("RADIUS");
    public static final CommandModifier CLIENT = new CommandModifier("CLIENT");
    public static final CommandModifier L2PRIO = new CommandModifier("L2PRIO");
    public static final CommandModifier L3PRIO = new CommandModifier("L3PRIO");
    public static final CommandModifier COMM = new CommandModifier("COMM");
    /**
     * CommandModifier.ETH and AIDPrefix.ETH share the text "ETH" but are different objects in
     * separate registry lists, because the registry is keyed by class. Neither can stand in for
     * the other.
     */
    public static final CommandModifier ETH = new CommandModifier("ETH");
    public static final CommandModifier ALM = new CommandModifier("ALM");
    public static final CommandModifier ALMHIST = new CommandModifier("ALMHIST");
    public static final CommandModifier LLDP = new CommandModifier("LLDP");
    public static final CommandModifier V35 = new CommandModifier("V35");
    public static final CommandModifier CES = new CommandModifier("CES");
    public static final CommandModifier CLK = new CommandModifier("CLK");
    public static final CommandModifier SYS = new CommandModifier("SYS");
    public static final CommandModifier PROF = new CommandModifier("PROF");
    public static final CommandModifier DMT = new CommandModifier("DMT");

    private CommandModifier(String value) {
        super(value);
    }

    /** Returns the constant whose TL1 text is s, or null. */
    public static CommandModifier valueOf(String s) {
        return (CommandModifier) getByValue(s, CommandModifier.class);
    }
}
