/*
 * Holds one autonomous TL1 report after parsing: the word after REPT and the quoted lines, each
 * already split into AID and parameters by TL1ResponseLine. Its main check, isDBCHGOf, tells
 * whether a database-change report was caused by a given command.
 */
package com.dalmetro.formatter;

/**
 * An autonomous message of an NE, e.g. {@code A  ATAG REPT DBCHG} or {@code *C ATAG REPT ALM ETH}.
 */
public class TL1Autonomous {

	private final String verb;
	private final TL1ResponseLine[] lines;

	/**
	 * @param verb the word after REPT, e.g. "DBCHG", "ALM", "EVT"
	 * @param lines the quoted lines
	 */
	public TL1Autonomous(String verb, TL1ResponseLine[] lines) {
		this.verb = verb;
		this.lines = lines;
	}

	/** @return "DBCHG", "ALM", "EVT", ... */
	public String getVerb() {
		return verb;
	}

	/** @return the quoted lines */
	public TL1ResponseLine[] getLines() {
		// Returns a copy of the array, so callers cannot replace the lines this report holds; the
		// line objects themselves are shared.
		return lines.clone();
	}

	/**
	 * @param command a command name, e.g. "ED-RADIUS-CLIENT"
	 * @return whether this is a DBCHG whose CMD names the command or ends with it (e.g. a type
	 *         such as "RADIUS-CLIENT")
	 */
	public boolean isDBCHGOf(String command) {
		// Only a DBCHG report can match. ALM or EVT reports always give false here, whatever their
		// CMD values.
		if(!"DBCHG".equals(verb)) return false;
		for(TL1ResponseLine l : lines) {
			String cmd = l.getValue("CMD");
			// The CMD value matches when it equals the command or ends with "-" plus the command.
			// CMD "ED-RADIUS-CLIENT" matches "ED-RADIUS-CLIENT", "RADIUS-CLIENT" and "CLIENT", but
			// not "US-CLIENT".
			if(cmd != null && (cmd.equals(command) || cmd.endsWith("-" + command))) return true;
		}
		return false;
	}
}
