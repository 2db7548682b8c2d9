/*
 * Checks how IPAddress parses text through valueOf and valueOfIPv6, then how IPv4v6RBPanel judges
 * an address against the version its radio buttons select.
 */
package com.dalmetro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.dalmetro.pcgui.comp.IPv4v6RBPanel;

/**
 * IPAddress parsing rules and the IPv4/IPv6 panel's address check.
 */
class IPAddressRulesTest {

	@Test
	void valueOfIPv6AcceptsBothVersionsAndKeepsTheTypedText() {
		// valueOfIPv6 also takes IPv4 text, and toString returns the text as typed, so FE80 keeps
		// its capitals.
		assertEquals("10.0.0.1", IPAddress.valueOfIPv6("10.0.0.1").toString());
		assertEquals("FE80::1", IPAddress.valueOfIPv6("FE80::1").toString());
		assertTrue(IPAddress.valueOfIPv6("::ffff:10.0.0.1").isIPv6());
		assertFalse(IPAddress.valueOfIPv6("0.0.0.0").isIPv6());
		// Equality goes by the address, not the text: ::1 equals its eight-group form, and an IPv4
		// address is equal whichever factory parsed it.
		assertEquals(IPAddress.valueOfIPv6("::1"), IPAddress.valueOfIPv6("0:0:0:0:0:0:0:1"));
		assertEquals(IPAddress.valueOf("1.2.3.4"), IPAddress.valueOfIPv6("1.2.3.4"));
		assertNotEquals(IPAddress.valueOf("1.2.3.4"), IPAddress.valueOf("1.2.3.5"));
	}

	@Test
	void invalidTextIsRejected() {
		// Each string breaks one rule, such as an octet over 255, two ::, a group of five digits
		// or a non-hex digit; the string doubles as the failure message.
		for (String bad : new String[] { "", "1.2.3", "256.1.1.1", "1.2.3.4.5", "host.example", "1::2::3",
				"1:2:3:4:5:6:7", "1:2:3:4:5:6:7:8:9", "12345::1", ":1:2:3:4:5:6:7", "::g" }) {
			assertThrows(IllegalArgumentException.class, () -> IPAddress.valueOfIPv6(bad), bad);
		}
		assertThrows(IllegalArgumentException.class, () -> IPAddress.valueOf("::1"));
		assertThrows(IllegalArgumentException.class, () -> IPAddress.valueOf(null));
	}

	@Test
	void panelChecksTheAddressAgainstTheSelectedVersion() {
		IPv4v6RBPanel panel = new IPv4v6RBPanel();
		// A new panel has IPv4 selected; empty text and text of the unselected version both count
		// as errors, and switching to IPv6 reverses which version fails.
		assertFalse(panel.isIPv6Selected());
		assertFalse(panel.ipFieldHasError("192.168.1.1", false));
		assertTrue(panel.ipFieldHasError("fe80::1", false));
		assertTrue(panel.ipFieldHasError("", false));
		panel.setSelectedRadioButtonIPVersion(true);
		assertTrue(panel.isIPv6Selected());
		assertFalse(panel.ipFieldHasError("fe80::1", false));
		assertTrue(panel.ipFieldHasError("192.168.1.1", false));
		assertTrue(panel.ipFieldHasError("fe80:::1", false));
	}
}
