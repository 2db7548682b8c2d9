/*
 * Exposes one Ethernet port entity's PoE and MACsec values to its view by delegating straight to
 * the port. Nothing is cached, so each getter returns whatever the port holds at the time of the
 * call. The screen's status follows isEnabled through SinglePortModel.
 */
package com.talnoTec.pcgui.model.config;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CEthAid;
import com.talnoTec.metalight.EthernetPort;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.mlenum.PoEMode;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.VersionNetworkElement;

/**
 * The model of one Ethernet port's screen (PoE and MACsec views): the port's values as read with
 * RTRV-ETH. Title and tree label arguments: {0} the port number, {1} the AID, {2} the NE's TID.
 */
public class EthernetPortModel extends SinglePortModel<EthernetPort> {

	/**
	 * @param ne the NE
	 * @param networkElement the connection that holds the NE
	 * @param port the port this screen shows
	 */
	public EthernetPortModel(MetaLightNE ne, VersionNetworkElement networkElement, EthernetPort port) {
		// The port is the only agent, so its changes reach this model, and its AID fills the title
		// arguments.
		super(ConfigViewTypeSpecifier.ETHERNETPORT, ne, networkElement, "EthernetPortView.TreeLabelFormat", port);
	}

	@Override
	public CEthAid getAid() {
		// The covariant return narrows the AID to CEthAid; its prefix is what RemoveRestoreButton
		// turns into the RMV/RST modifier.
		return port.getAid();
	}

	/** @return whether the port is enabled */
	@Override
	public boolean isEnabled() {
		// Drives the status: a disabled port makes the screen Inaccessible.
		return port.isEnabled();
	}

	/** @return whether the port supplies PoE power */
	public BoolYN getPseEnable() {
		return port.getPseEnable();
	}

	/** @return the configured PoE mode */
	public PoEMode getPseMode() {
		return port.getPseMode();
	}

	/** @return the PoE mode in effect */
	public PoEMode getPseActualMode() {
		return port.getPseActualMode();
	}

	/** @return whether MACsec is on */
	public boolean isMacSecEnabled() {
		return port.isMacSecEnabled();
	}

	/** @return the MACsec key */
	public String getMacSecKey() {
		// Returned as the entity holds it; this model applies no masking.
		return port.getMacSecKey();
	}

	/** @return the VLANs that pass in clear */
	public String getMacSecVlanInClear() {
		return port.getMacSecVlanInClear();
	}

	/** @return the MACsec VLAN list, '&amp;'-separated, never null */
	public String getMacSecVlans() {
		return port.getMacSecVlans();
	}

	/** @return whether management traffic bypasses MACsec */
	public boolean getMacSecMgmtBypass() {
		return port.getMacSecMgmtBypass();
	}
}
