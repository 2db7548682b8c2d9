/*
 * Represents one network element as a tree node whose user object is the element, so its label
 * follows getName and switches from host:port to the TID after login. The tool tip combines a
 * stored text with the element's state text from the status bar.
 */
package com.dalmetro.pcgui;

import java.text.MessageFormat;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The node of one network element in the links tree. Its children are the NE's screens; its
 * label is the NE's name and its tool tip the NE's login and connection state.
 */
public class NetworkElementLink extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	private final LinksTreePanel panel;

	private volatile String toolTip;

	/**
	 * Creates the link of a network element.
	 *
	 * @param panel - the tree that shows the link.
	 * @param ne - the network element.
	 */
	NetworkElementLink(LinksTreePanel panel, NetworkElement ne) {
		super(ne);
		this.panel = panel;
	}

	/** @return the network element of this link. */
	public NetworkElement getNetworkElement() {
		return (NetworkElement)getUserObject();
	}

	/**
	 * Sets the tool tip of the link and refreshes its label (the NE's name may change at login).
	 * May be called from any thread.
	 *
	 * @param msg - the tool tip text.
	 */
	public void setToolTip(String msg) {
		toolTip = msg;
		// Labels are refreshed through the tree panel because toString reads the current name.
		panel.refreshLabels();
	}

	/** @return the tool tip text (the NE's name until one is set) with the NE's login and connection state. */
	public String getToolTip() {
		final NetworkElement ne = getNetworkElement();
		// Without a main window the state part is an empty string.
		final String state = ne.getTopFrame() == null ? null
				: ne.getTopFrame().getDefaultStatusbarPanel().getNeStatus().getStateText(ne.getKey());
		return MessageFormat.format(GlobalResources.getLocalString("NetworkElementLink.ToolTipFormat"), //$NON-NLS-1$
				toolTip != null ? toolTip : toString(), state != null ? state : ""); //$NON-NLS-1$
	}

	/** @return the NE's name. */
	public String toString() {
		return getNetworkElement().getName();
	}
}
