/*
 * Adds no behaviour; it only passes the message to the superclass, so it can be thrown under this
 * package's name.
 */
package com.talnoTec.util;

/**
 * Signals a programming error inside the program; the same as its com.dalmetro namesake.
 */
public class InternalSoftwareException extends com.dalmetro.util.InternalSoftwareException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message what went wrong
	 */
	public InternalSoftwareException(String message) {
		super(message);
	}
}
