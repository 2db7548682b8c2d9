package com.dalmetro.pcgui.view;

import java.awt.event.ItemEvent;

/**
 * Told when the user picks another IP version on an IPv4/IPv6 radio panel.
 */
public interface IIPv6FormatsChanges {

	/**
	 * Called when an IP version radio button becomes selected.
	 *
	 * @param e - the event; its source is the selected radio button.
	 */
	void changeIPFormat(ItemEvent e);
}
