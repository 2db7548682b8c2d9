package com.dalmetro.formatter;

/**
 * An autonomous message of an NE, e.g. {@code A  ATAG REPT DBCHG} or {@code *C ATAG REPT ALM ETH}.
 */
public class TL1Autonomous {

	private final String tid;
	private final String verb;
	private final String modifier;
	private final TL1ResponseLine[] lines;

	/**
	 * @param tid the TID in the header
	 * @param verb the word after REPT, e.g. "DBCHG", "ALM", "EVT"
	 * @param modifier the word after the verb, e.g. "ETH", or "" when none
	 * @param lines the quoted lines
	 */
	public TL1Autonomous(String tid, String verb, String modifier, TL1ResponseLine[] lines) {
		this.tid = tid;
		this.verb = verb;
		this.modifier = modifier;
		this.lines = lines;
	}

	/** @return the TID in the header */
	public String getTID() {
		return tid;
	}

	/** @return "DBCHG", "ALM", "EVT", ... */
	public String getVerb() {
		return verb;
	}

	/** @return the modifier after the verb, "" when none */
	public String getModifier() {
		return modifier;
	}

	/** @return the quoted lines */
	public TL1ResponseLine[] getLines() {
		return lines.clone();
	}

	/**
	 * @param command a command name, e.g. "ED-RADIUS-CLIENT"
	 * @return whether this is a DBCHG whose CMD names the command or ends with it (e.g. a type
	 *         such as "RADIUS-CLIENT")
	 */
	public boolean isDBCHGOf(String command) {
		if(!"DBCHG".equals(verb)) return false;
		for(TL1ResponseLine l : lines) {
			String cmd = l.getValue("CMD");
			if(cmd != null && (cmd.equals(command) || cmd.endsWith("-" + command))) return true;
		}
		return false;
	}
}
