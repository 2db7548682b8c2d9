/*
 * Drops characters that would break a TL1 parameter value. It starts with no practical length
 * limit until setMaxLength gives one.
 */
package com.talnoTec.util.text;

/**
 * A document for text sent as a TL1 parameter value: control characters, '"' and ';' are
 * dropped. The length is unlimited until {@link #setMaxLength(int)}.
 */
public class TL1StringDocument extends FilterDocument {

	private static final long serialVersionUID = 1L;

	/** Creates an empty document without a length limit. */
	public TL1StringDocument() {
		super(Integer.MAX_VALUE);
	}

	/**
	 * @param maxLength - the most characters the text may hold; longer input is cut.
	 */
	public void setMaxLength(int maxLength) {
		setMax(maxLength);
	}

	@Override
	boolean accepts(char c) {
		// Everything below space and DEL (127) is removed, as are the quote and the semicolon.
		// Characters above 127 pass.
		return c >= ' ' && c != '"' && c != ';' && c != 127;
	}
}
