/*
 * Shows a pair of mutually exclusive IPv4 and IPv6 radio buttons and reports each newly selected
 * one to a single IIPv6FormatsChanges listener. It also checks address text against the chosen
 * version using IPAddress. The radios are built and laid out once, in the constructor. The
 * listener is stored later by setTextFieldIPsFreeText, so selections made before that call are not
 * reported to anyone.
 */
package com.dalmetro.pcgui.comp;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.dalmetro.pcgui.GlobalResources;
import com.dalmetro.pcgui.view.IIPv6FormatsChanges;
import com.dalmetro.util.IPAddress;

/**
 * Two radio buttons, IPv4 and IPv6, that choose the IP version of an address field. IPv4 is
 * selected at first. The radios are direct children of this panel.
 */
public class IPv4v6RBPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final DialogRadioButton rb_ipv4 = new DialogRadioButton();
	private final DialogRadioButton rb_ipv6 = new DialogRadioButton();
	/**
	 * Makes the two radios exclusive: selecting one deselects the other.
	 */
	private final ButtonGroup group = new ButtonGroup();
	/**
	 * Null until setTextFieldIPsFreeText is called; only one listener is kept at a time.
	 */
	private IIPv6FormatsChanges formatListener;

	/** Creates the panel with IPv4 selected. */
	public IPv4v6RBPanel() {
		jbInit();
	}

	private void jbInit() {
		setLayout(new GridBagLayout());
		setOpaque(false);
		rb_ipv4.setText(GlobalResources.getLocalString("IPv4v6RBPanel.IPv4")); //$NON-NLS-1$
		rb_ipv6.setText(GlobalResources.getLocalString("IPv4v6RBPanel.IPv6")); //$NON-NLS-1$
		group.add(rb_ipv4);
		group.add(rb_ipv6);
		// Done before the item listeners are added, so the initial selection fires no event.
		rb_ipv4.setSelected(true);
		// Only the newly selected radio is reported, so the listener sees the final state.
		ItemListener forward = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED && formatListener != null) formatListener.changeIPFormat(e);
			}
		};
		rb_ipv4.addItemListener(forward);
		rb_ipv6.addItemListener(forward);
		// IPv4 gets a 5-pixel right inset as the gap between the radios. IPv6 takes all the extra
		// width (weightx 1.0), which keeps both radios packed at the left.
		add(rb_ipv4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 5), 0, 0));
		add(rb_ipv6, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	/** @return true when the IPv6 radio is selected. */
	public boolean isIPv6Selected() {
		return rb_ipv6.isSelected();
	}

	/**
	 * Selects a radio. A change is reported to the listener set by
	 * {@link #setTextFieldIPsFreeText(IIPv6FormatsChanges, JTextField)}.
	 *
	 * @param ipv6 - true selects IPv6, false IPv4.
	 */
	public void setSelectedRadioButtonIPVersion(boolean ipv6) {
		(ipv6 ? rb_ipv6 : rb_ipv4).setSelected(true);
	}

	/**
	 * Links the panel to the address field it governs. The field keeps free text until the user
	 * changes the version; from then on each change of radio calls
	 * {@code listener.changeIPFormat(e)} with the selected radio as the event's source, and the
	 * listener sets the field's format.
	 *
	 * @param listener - told of each change of version.
	 * @param field - the address field (reformatted by the listener, not by this panel).
	 */
	public void setTextFieldIPsFreeText(IIPv6FormatsChanges listener, JTextField field) {
		// Replaces any earlier listener; passing null stops the reports.
		this.formatListener = listener;
	}

	/**
	 * Checks an address against the selected version.
	 *
	 * @param ip - the address text.
	 * @param allowEmpty - true accepts empty text.
	 * @return true if the text is not an address of the selected version.
	 */
	public boolean ipFieldHasError(String ip, boolean allowEmpty) {
		// Null and empty text count as errors only when allowEmpty is false.
		if (ip == null || ip.isEmpty()) return !allowEmpty;
		try {
			if (isIPv6Selected()) return !IPAddress.valueOfIPv6(ip).isIPv6();
			// Called only for its exception: dotted IPv4 text passes, while IPv6 or other text
			// throws and is reported as an error.
			IPAddress.valueOf(ip);
			return false;
		} catch (IllegalArgumentException e) {
			return true;
		}
	}

	/** Enables or disables the panel and both radios. */
	@Override
	public void setEnabled(boolean enabled) {
		// JPanel.setEnabled does not reach child components, so each radio is set explicitly.
		super.setEnabled(enabled);
		rb_ipv4.setEnabled(enabled);
		rb_ipv6.setEnabled(enabled);
	}
}
