/*
 * An unchecked exception for a command that got no answer. It keeps only the command's verb part
 * and the TL1Interface the command was sent on. The message is built from both when it is asked
 * for, so it shows the NE's current name.
 */
package com.dalmetro.tl1;

/**
 * Thrown when the NE does not answer a command in time, or the link is gone.
 */
public class TimeoutException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String command;
	/**
	 * Transient because TL1Interface is not serialisable; after deserialisation the field is null
	 * and getMessage shows "?".
	 */
	private final transient TL1Interface source;

	/**
	 * @param command the command that got no answer; only its verb and modifiers are kept, so that
	 *            no parameter (a password, a secret) shows in a message
	 * @param source the interface of the NE
	 */
	public TimeoutException(String command, TL1Interface source) {
		// Keeps the text before the first colon, e.g. "ACT-USER::u:::x;" becomes "ACT-USER".
		this.command = command.split(":", 2)[0].trim();
		this.source = source;
	}

	/** @return which NE did not answer which command */
	@Override
	public String getMessage() {
		return "No answer from " + (source == null ? "?" : source.getName()) + " to " + command;
	}

	/** @return the verb and modifiers of the command that got no answer */
	public String getCommand() {
		return command;
	}

	/** @return the interface of the NE that did not answer */
	public TL1Interface getSourceInterface() {
		return source;
	}
}
