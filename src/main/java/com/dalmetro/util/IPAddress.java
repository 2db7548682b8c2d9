/*
 * Parses IPv4 and IPv6 text into a 4- or 16-byte array, using regular expressions and splitting
 * the groups by hand, with no name lookup. The byte array alone decides the version, equality and
 * hash code; the text is kept only for toString. valueOf accepts IPv4 only, while valueOfIPv6
 * tries IPv4 first and then IPv6.
 */
package com.dalmetro.util;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * An IPv4 or IPv6 address parsed from its text, without any name lookup. {@link #toString()}
 * gives back the text as it was given; {@link #equals(Object)} compares the address value, so
 * "::1" equals "0:0:0:0:0:0:0:1".
 */
public final class IPAddress {

	/**
	 * One decimal octet from 0 to 255 without leading zeros: "255" and "0" match, "256" and "01"
	 * do not.
	 */
	private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)"; //$NON-NLS-1$
	private static final Pattern IPV4 = Pattern.compile(OCTET + "(\\." + OCTET + "){3}"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final Pattern HEX_GROUP = Pattern.compile("[0-9a-fA-F]{1,4}"); //$NON-NLS-1$

	private final String text;
	private final byte[] bytes;

	private IPAddress(String text, byte[] bytes) {
		this.text = text;
		this.bytes = bytes;
	}

	/**
	 * Parses dotted IPv4 text, e.g. "10.0.0.1".
	 *
	 * @param text - the address text.
	 * @return the address.
	 * @throws IllegalArgumentException if the text is not an IPv4 address.
	 */
	public static IPAddress valueOf(String text) {
		byte[] b = parseIPv4(text);
		if (b == null) throw new IllegalArgumentException("Not an IPv4 address: " + text); //$NON-NLS-1$
		return new IPAddress(text, b);
	}

	/**
	 * Parses IPv6 text ("fe80::1", "::ffff:10.0.0.1") or, failing that, IPv4 text.
	 *
	 * @param text - the address text.
	 * @return the address.
	 * @throws IllegalArgumentException if the text is neither an IPv6 nor an IPv4 address.
	 */
	public static IPAddress valueOfIPv6(String text) {
		byte[] b = parseIPv4(text);
		if (b == null) b = parseIPv6(text);
		if (b == null) throw new IllegalArgumentException("Not an IP address: " + text); //$NON-NLS-1$
		return new IPAddress(text, b);
	}

	/** @return true for an IPv6 address, false for IPv4. */
	public boolean isIPv6() {
		return bytes.length == 16;
	}

	private static byte[] parseIPv4(String s) {
		if (s == null || !IPV4.matcher(s).matches()) return null;
		String[] parts = s.split("\\."); //$NON-NLS-1$
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) b[i] = (byte) Integer.parseInt(parts[i]);
		return b;
	}

	private static byte[] parseIPv6(String s) {
		if (s == null || s.indexOf(':') < 0) return null;
		int gap = s.indexOf("::"); //$NON-NLS-1$
		// A second "::" anywhere, including ":::", makes the text invalid.
		if (gap >= 0 && s.indexOf("::", gap + 1) >= 0) return null; //$NON-NLS-1$
		// Without "::", the whole text must hold every group. With it, only the part after the gap
		// may end in dotted IPv4.
		int[] head = gap >= 0 ? groups(s.substring(0, gap), false) : groups(s, true);
		int[] tail = gap >= 0 ? groups(s.substring(gap + 2), true) : new int[0];
		if (head == null || tail == null) return null;
		int n = head.length + tail.length;
		// "::" must stand for at least one zero group, so with it at most 7 groups may be written;
		// without it, exactly 8 are needed.
		if (gap >= 0 ? n > 7 : n != 8) return null;
		byte[] b = new byte[16];
		for (int i = 0; i < head.length; i++) put(b, i, head[i]);
		// Tail groups are right-aligned. For "fe80::1", head [0xfe80] fills group 0 and tail [1]
		// fills group 7; the groups between stay zero.
		for (int i = 0; i < tail.length; i++) put(b, 8 - tail.length + i, tail[i]);
		return b;
	}

	/** Splits colon-separated 16-bit groups; the last part may be dotted IPv4 (two groups). */
	private static int[] groups(String s, boolean ipv4Last) {
		if (s.isEmpty()) return new int[0];
		String[] parts = s.split(":", -1); //$NON-NLS-1$
		int[] out = new int[parts.length + 1];
		int n = 0;
		for (int i = 0; i < parts.length; i++) {
			if (ipv4Last && i == parts.length - 1 && parts[i].indexOf('.') >= 0) {
				byte[] v4 = parseIPv4(parts[i]);
				if (v4 == null) return null;
				out[n++] = ((v4[0] & 0xff) << 8) | (v4[1] & 0xff);
				out[n++] = ((v4[2] & 0xff) << 8) | (v4[3] & 0xff);
			} else {
				// An empty part, as a single leading or trailing colon leaves, fails this pattern
				// and rejects the text.
				if (!HEX_GROUP.matcher(parts[i]).matches()) return null;
				out[n++] = Integer.parseInt(parts[i], 16);
			}
		}
		return Arrays.copyOf(out, n);
	}

	private static void put(byte[] b, int group, int value) {
		// High byte first: 0xfe80 stores 0xfe, then 0x80.
		b[2 * group] = (byte) (value >> 8);
		b[2 * group + 1] = (byte) value;
	}

	/** @return the address text as it was given. */
	@Override
	public String toString() {
		return text;
	}

	/** Equal when both hold the same address value (IPv4 and IPv6 values never match). */
	@Override
	public boolean equals(Object o) {
		return o instanceof IPAddress && Arrays.equals(bytes, ((IPAddress) o).bytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}
}
