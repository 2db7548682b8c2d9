/*
 * Edits a V.35 port's in-service state and its rate in kbit/s by writing directly onto the port
 * entity taken from the screen model. Getters and setters share that one port object, and the
 * dialog model holds nothing itself. performEdit sends whatever was written, with one update.
 */
package com.talnoTec.pcgui.model.dialog;

import com.talnoTec.metalight.V35Port;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.model.config.V35Model;

/**
 * The model of a V.35 port's configuration dialog: the port's state and rate; the edit goes out
 * with ED-V35.
 */
public class V35DialogModel extends DialogModel {

	private final V35Port port;

	/**
	 * @param screenModel the port's screen model (a V35Model)
	 */
	public V35DialogModel(ConfigScreenModel screenModel) {
		super(screenModel);
		// The cast throws ClassCastException unless the screen model is a V35Model.
		port = ((V35Model) screenModel).getPort();
	}

	/** @return whether the port is in service */
	public boolean isEnabled() {
		return port.isEnabled();
	}

	/** @return the rate in kbit/s */
	public int getRate() {
		return port.getRate();
	}

	/** @param enabled the port's state to send */
	public void setEnabled(boolean enabled) {
		port.setEnabled(enabled);
	}

	/** @param kbits the rate in kbit/s to send */
	public void setRate(int kbits) {
		port.setRate(kbits);
	}

	/** Sends ED-V35 with the values set. */
	@Override
	public boolean performEdit() {
		port.update();
		return true;
	}
}
