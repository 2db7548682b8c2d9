/*
 * Only the digits 0 to 9 pass, so signs, spaces and separators are all dropped.
 */
package com.talnoTec.util.text;

/**
 * A document that takes digits only, up to a maximum count.
 */
public class IntegerDocument extends FilterDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * @param maxDigits - the most digits the text may hold.
	 */
	public IntegerDocument(int maxDigits) {
		super(maxDigits);
	}

	@Override
	boolean accepts(char c) {
		return c >= '0' && c <= '9';
	}
}
