/*
 * Filters every insert through the subclass's accepts test and then trims it to the space left
 * under maxLength. Subclasses differ only in accepts and in the limit they pass in. setMax changes
 * the limit for later inserts only.
 */
package com.talnoTec.util.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain document that drops characters it does not accept and caps its length.
 */
abstract class FilterDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private int maxLength;

	FilterDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	void setMax(int maxLength) {
		this.maxLength = maxLength;
	}

	/** @return true if the character may be typed. */
	abstract boolean accepts(char c);

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) return;
		// Filtering comes before the length check, so dropped characters never use up room.
		StringBuilder kept = new StringBuilder(str.length());
		for (char c : str.toCharArray()) {
			if (accepts(c)) kept.append(c);
		}
		int room = maxLength - getLength();
		if (room <= 0 || kept.length() == 0) return;
		// With maxLength 15, 13 characters present and "1.2.3" pasted, room is 2 and only "1." is
		// inserted.
		if (kept.length() > room) kept.setLength(room);
		super.insertString(offs, kept.toString(), a);
	}
}
