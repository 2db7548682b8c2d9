/*
 * Edits one Ethernet port's PoE mode and enabled state by writing straight onto the port entity
 * taken from the screen model; performEdit then sends them with a single update. The dialog model
 * holds no values of its own, so the setters change the shared port object before anything is
 * sent.
 */
package com.talnoTec.pcgui.model.dialog;

import com.talnoTec.metalight.EthernetPort;
import com.talnoTec.mlenum.PoEMode;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.config.EthernetPortModel;

/**
 * The model of the PoE mode dialog of one Ethernet port: the port's configured mode; the edit
 * goes out with ED-ETH.
 */
public class EthernetDialogModel extends DialogModel {

	/** The port the dialog edits. */
	protected final EthernetPort port;

	/**
	 * @param screenModel the port's screen model (an EthernetPortModel)
	 */
	public EthernetDialogModel(ConfigScreenModel screenModel) {
		super(screenModel);
		// The cast throws ClassCastException unless the screen model is an EthernetPortModel.
		port = ((EthernetPortModel) screenModel).getPort();
	}

	/** @return the port's configured PoE mode */
	public PoEMode getPseMode() {
		return port.getPseMode();
	}

	/** @param mode the PoE mode to send */
	public void setPseMode(PoEMode mode) {
		port.setPseMode(mode);
	}

	/** @param enabled the port's enabled state to send */
	public void setEnabled(boolean enabled) {
		port.setEnabled(enabled);
	}

	/** Sends ED-ETH with the values set. */
	@Override
	public boolean performEdit() {
		port.update();
		return true;
	}
}
