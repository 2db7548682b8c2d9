/*
 * Holds the error code and the description taken from an NE's DENY response; both are fixed at
 * construction.
 */
package com.dalmetro.tl1;

/**
 * The error an NE reports in a DENY response: its four-letter code and its description.
 */
public class TL1Error {

	private final String code;
	private final String description;

	/**
	 * @param code the error code, e.g. "IIAC"
	 * @param description the text of the response's comment, may be empty
	 */
	public TL1Error(String code, String description) {
		this.code = code;
		this.description = description;
	}

	/** @return the error code, e.g. "IIAC" */
	public String getErrorCodeString() {
		return code;
	}

	/** @return the NE's description of the error */
	public String getErrorDescription() {
		return description;
	}

	@Override
	public String toString() {
		// Joins code and description with a space, e.g. "IIAC Invalid AID". An empty description
		// leaves a trailing space.
		return code + " " + description;
	}
}
