/*
 * An unchecked exception that carries the denied command text and the TL1Error parsed from the
 * NE's answer.
 */
package com.dalmetro.tl1;

/**
 * Thrown when the NE denies a command (DENY response).
 */
public class TL1ErrorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String command;
	private final TL1Error error;

	/**
	 * @param command the command that was denied
	 * @param error the NE's error code and description
	 */
	public TL1ErrorException(String command, TL1Error error) {
		// The message joins both, e.g. "ED-X::AID:::A=1;: IIAC Invalid AID".
		super(command + ": " + error);
		this.command = command;
		this.error = error;
	}

	/** @return the denied command */
	public String getCommand() {
		return command;
	}

	/** @return the NE's error */
	public TL1Error getTL1Error() {
		return error;
	}
}
