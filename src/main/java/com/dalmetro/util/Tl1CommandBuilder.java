/*
 * Joins a verb and its modifiers with hyphens into a TL1 command name, using each value's
 * toString.
 */
package com.dalmetro.util;

import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;

/**
 * Builds TL1 command names.
 */
public final class Tl1CommandBuilder {

	private Tl1CommandBuilder() {
	}

	/**
	 * @param verb the verb, e.g. ED
	 * @param modifiers the modifiers, e.g. RADIUS, CLIENT
	 * @return the command name, e.g. "ED-RADIUS-CLIENT"
	 */
	public static String getCommand(CommandVerb verb, CommandModifier... modifiers) {
		StringBuilder b = new StringBuilder(verb.toString());
		// Null modifiers are skipped, and with no modifiers the result is the verb alone; ED,
		// RADIUS, null, CLIENT gives "ED-RADIUS-CLIENT".
		for(CommandModifier m : modifiers) {
			if(m != null) b.append('-').append(m.toString());
		}
		return b.toString();
	}
}
