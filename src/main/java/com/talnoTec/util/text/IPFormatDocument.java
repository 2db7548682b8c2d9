/*
 * Filters typed text by character class only, with a limit of 15 characters for IPv4 and 45 for
 * IPv6. It does not check the address structure.
 */
package com.talnoTec.util.text;

/**
 * A document for typing an IP address: digits and dots for IPv4; hex digits, colons and dots for
 * IPv6. Other characters are dropped.
 */
public class IPFormatDocument extends FilterDocument {

	private static final long serialVersionUID = 1L;

	private final boolean ipv4;

	/**
	 * @param ipv4 - true for IPv4 text, false for IPv6 text.
	 */
	public IPFormatDocument(boolean ipv4) {
		super(ipv4 ? 15 : 45);
		this.ipv4 = ipv4;
	}

	@Override
	boolean accepts(char c) {
		if ((c >= '0' && c <= '9') || c == '.') return true;
		return !ipv4 && (c == ':' || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'));
	}
}
