package com.dalmetro.tl1;

/**
 * Thrown when the NE does not answer a command in time, or the link is gone.
 */
public class TimeoutException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String command;
	private final transient TL1Interface source;

	/**
	 * @param command the command that got no answer
	 * @param source the interface of the NE
	 */
	public TimeoutException(String command, TL1Interface source) {
		super("No answer from " + (source == null ? "?" : source.getTID()) + " to " + command);
		this.command = command;
		this.source = source;
	}

	/** @return the command that got no answer */
	public String getCommand() {
		return command;
	}

	/** @return the interface of the NE that did not answer */
	public TL1Interface getSourceInterface() {
		return source;
	}
}
