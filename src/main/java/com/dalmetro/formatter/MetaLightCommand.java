/*
 * Builds the text of one TL1 command from a verb, its modifiers, an optional AID and an ordered
 * set of NAME=VALUE parameters. Callers create it with the verb and modifiers, set the AID and
 * parameters, then call createTL1Command (or toString). Each parameter value goes through toText
 * and then quote before it is written, so enumeration constants appear as their TL1 text and
 * values with separator characters are quoted.
 */
package com.dalmetro.formatter;

import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.tl1.ITL1Enumeration;
import com.dalmetro.util.Tl1CommandBuilder;
import com.talnoTec.formatter.Property;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One TL1 command being built: verb, modifiers, AID and NAME=VALUE parameters.
 * {@link #createTL1Command()} gives its text with empty TID and CTAG, which
 * TL1Interface.executeCommand fills in.
 */
public class MetaLightCommand {

	private final CommandVerb verb;
	private final CommandModifier[] modifiers;
	private CAid aid;
	/**
	 * Parameters are written in the order they were first set. Setting an existing parameter again
	 * keeps its place, but removing it with null and setting it again moves it to the end.
	 */
	private final Map<Property, Object> properties = new LinkedHashMap<Property, Object>();

	/**
	 * @param verb the verb, e.g. RTRV
	 * @param modifiers one or more modifiers, e.g. RADIUS, CLIENT
	 */
	public MetaLightCommand(CommandVerb verb, CommandModifier... modifiers) {
		this.verb = verb;
		this.modifiers = modifiers;
	}

	/**
	 * Sets the command's AID; the modifiers stay as they are.
	 *
	 * @param aid the AID, or null for none
	 */
	public void setAidWithoutChangeModifier(CAid aid) {
		this.aid = aid;
	}

	/**
	 * Sets a parameter; a null value removes it.
	 *
	 * @param prop the parameter
	 * @param value its value (converted with {@link #toText(Object)})
	 */
	public void setProperty(Property prop, Object value) {
		if(value == null) properties.remove(prop);
		else properties.put(prop, value);
	}

	/** @return the command name, e.g. "ED-RADIUS-CLIENT" */
	public String getCommandName() {
		// The command name comes from Tl1CommandBuilder; createTL1Command starts its text with
		// this name.
		return Tl1CommandBuilder.getCommand(verb, modifiers);
	}

	/**
	 * @return the command text with empty TID and CTAG, e.g.
	 *         {@code ED-RADIUS-CLIENT:::::SERVER=1.2.3.4;}
	 */
	public String createTL1Command() {
		StringBuilder b = new StringBuilder(getCommandName());
		// The empty TID sits between the first two colons, then the AID, or nothing when it is
		// null, then the colon before the empty CTAG. With no parameters, AID "ETH-1" and the verb
		// and modifiers RTRV and ALM, the result is "RTRV-ALM::ETH-1:;".
		b.append("::").append(aid == null ? "" : aid.toString()).append(":");
		if(!properties.isEmpty()) {
			// These two colons close the empty CTAG and leave the next block empty, so the
			// parameters follow five colons after the name when there is no AID, as in the class
			// example.
			b.append("::");
			boolean first = true;
			for(Map.Entry<Property, Object> e : properties.entrySet()) {
				// Commas go only between pairs, so one parameter gives "NAME=VALUE" with no
				// trailing comma.
				if(!first) b.append(',');
				first = false;
				b.append(e.getKey().toString()).append('=').append(quote(toText(e.getValue())));
			}
		}
		return b.append(';').toString();
	}

	/**
	 * The TL1 text of a value: getTl1value() of an ITL1Enumeration, toString() of anything else.
	 *
	 * @param value a value
	 * @return its text, "" for null
	 */
	public static String toText(Object value) {
		if(value == null) return "";
		if(value instanceof ITL1Enumeration) return ((ITL1Enumeration)value).getTl1value();
		return value.toString();
	}

	/**
	 * Quotes a value that holds a character with a meaning in TL1.
	 *
	 * @param text the value's text
	 * @return the text, quoted with inner quotes and backslashes escaped when needed
	 */
	public static String quote(String text) {
		if(text.isEmpty() || text.matches("[^:,;\"\\s=\\\\]*")) return text;
		// Backslashes are doubled before quotes are escaped. The other order would double the
		// backslash that the quote step just added.
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	@Override
	public String toString() {
		return createTL1Command();
	}
}
