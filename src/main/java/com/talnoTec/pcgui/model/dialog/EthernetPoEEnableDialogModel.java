/*
 * Adds the port's PSE enable and LLDP state to the PoE mode dialog's model, reading and writing
 * the same port entity as the parent. The first index of the port's AID tells whether it is port
 * 3-4 or port 5-6. The inherited performEdit sends whatever was set on the port.
 */
package com.talnoTec.pcgui.model.dialog;

import com.dalmetro.mlenum.BoolYN;
import com.talnoTec.pcgui.model.ConfigScreenModel;

/**
 * The model of the Operate / Release PoE dialog of one Ethernet port: the port's PSE enable, its
 * LLDP state and its place (ports 3-4 and 5-6 get the LLDP rules); the edit goes out with ED-ETH.
 */
public class EthernetPoEEnableDialogModel extends EthernetDialogModel {

	/**
	 * @param screenModel the port's screen model (an EthernetPortModel)
	 */
	public EthernetPoEEnableDialogModel(ConfigScreenModel screenModel) {
		super(screenModel);
	}

	/** @return whether the port supplies PoE power now */
	public BoolYN getPseEnable() {
		return port.getPseEnable();
	}

	/** @param enable the PSE enable to send */
	public void setPseEnable(BoolYN enable) {
		port.setPseEnable(enable);
	}

	/** @return whether LLDP runs on the port */
	public BoolYN getLldpState() {
		return port.getLldp();
	}

	/** @return whether the port is port 3 or 4 */
	public boolean IsPorts3or4() {
		// Uses only the first AID index; an AID with no indexes throws
		// ArrayIndexOutOfBoundsException. Example: index 4 gives true here and false in
		// IsPorts5or6.
		int index = port.getAid().getIndexes()[0];
		return index == 3 || index == 4;
	}

	/** @return whether the port is port 5 or 6 */
	public boolean IsPorts5or6() {
		int index = port.getAid().getIndexes()[0];
		return index == 5 || index == 6;
	}
}
