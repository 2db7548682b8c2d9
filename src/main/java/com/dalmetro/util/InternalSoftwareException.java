/*
 * An unchecked exception with a message and, optionally, the cause it wraps.
 */
package com.dalmetro.util;

/**
 * Signals a programming error inside the program (for example a field name that does not exist).
 */
public class InternalSoftwareException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what went wrong
	 */
	public InternalSoftwareException(String message) {
		super(message);
	}

	/**
	 * @param message what went wrong
	 * @param cause the underlying exception
	 */
	public InternalSoftwareException(String message, Throwable cause) {
		// Keeps the cause, so its stack trace is printed under this one.
		super(message, cause);
	}
}
