/*
 * Holds the TID and the parsed quoted lines of a completed (COMPLD) TL1 response; getLines hands
 * out a copy of the line array.
 */
package com.dalmetro.formatter;

/**
 * The COMPLD response to a command: its quoted lines.
 */
public class TL1Response {

	private final String tid;
	private final TL1ResponseLine[] lines;

	/**
	 * @param tid the TID in the response header
	 * @param lines the quoted lines
	 */
	public TL1Response(String tid, TL1ResponseLine[] lines) {
		this.tid = tid;
		this.lines = lines;
	}

	/** @return the TID in the response header */
	public String getTID() {
		return tid;
	}

	/** @return the quoted lines, possibly none */
	public TL1ResponseLine[] getLines() {
		return lines.clone();
	}
}
