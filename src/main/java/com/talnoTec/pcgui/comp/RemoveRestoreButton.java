/*
 * Runs a two-state service toggle inside a ConfigView. The view pushes the entity's state in
 * through setEntityEnabled, which also swaps the localized label. A click climbs the Swing
 * hierarchy to the enclosing view and takes the AID, connection and NE from its model. It builds
 * the TL1 text on the event thread and queues only the send on the connection's worker, so the
 * event thread never waits on the NE.
 */
package com.talnoTec.pcgui.comp;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.view.ConfigView;
import com.talnoTec.version.MLSupport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A view button that takes the screen's entity (its model's getAid()) out of service and back:
 * "Remove" sends RMV-&lt;prefix&gt; while the entity is in service, "Restore" sends RST-&lt;prefix&gt;
 * while it is not. ConfigView.setAllFieldLabelsEnabled tells it the entity's state. The command
 * runs on the NE's TL1 worker; a failure goes to the error dialog.
 */
public class RemoveRestoreButton extends JButton {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the last state passed to setEntityEnabled and picks RMV (true) or RST (false) on a
	 * click. Nothing here reads it back from the NE.
	 */
	private boolean inService;

	/** Creates the button for an entity in service. */
	public RemoveRestoreButton() {
		// The button starts in the in-service state, so the label reads Remove until the view
		// reports otherwise.
		setEntityEnabled(true);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeOrRestore();
			}
		});
	}

	/** @param level the MLSupport level of RMV/RST (3 supported); the button works only at 3 */
	public void setSupport(int level) {
		// Only the exact SUPPORTED level enables the button. Any other level greys it out but
		// leaves it visible, whereas ValueLabel.setSupport hides its label.
		setEnabled(level == MLSupport.SUPPORTED);
	}

	/** @param enabled whether the entity is in service: the button then offers Remove, else Restore */
	public void setEntityEnabled(boolean enabled) {
		inService = enabled;
		setText(GlobalResources.getLocalString(enabled ? "RemoveRestoreButton.Remove" : "RemoveRestoreButton.Restore"));
	}

	/** Sends RMV or RST for the entity of the enclosing view's model, on the NE's TL1 worker. */
	protected void removeOrRestore() {
		// The button must sit inside a ConfigView; placed anywhere else, view is null and the
		// click does nothing.
		ConfigView view = (ConfigView) SwingUtilities.getAncestorOfClass(ConfigView.class, this);
		ConfigScreenModel model = view == null ? null : view.getModel();
		CAid aid = model == null ? null : model.getAid();
		final VersionNetworkElement ne = model == null ? null : model.getNetworkElement();
		final MetaLightNE mne = model == null ? null : model.getMetaLightNE();
		// A missing view, model, AID, connection or NE drops the click silently, with no dialog.
		// This includes screens whose model keeps the base getAid, which returns null.
		if (aid == null || ne == null || mne == null) {
			return;
		}
		// The modifier is looked up by the AID prefix's value, and this lookup runs here on the
		// event thread before anything is queued.
		MetaLightCommand cmd = new MetaLightCommand(inService ? CommandVerb.RMV : CommandVerb.RST,
				CommandModifier.valueOf(aid.getPrefix().getValue()));
		// Attaches the AID once the verb and modifier are fixed.
		cmd.setAidWithoutChangeModifier(aid);
		// Only this final string, not the command object, is captured by the worker's Runnable.
		final String command = cmd.createTL1Command();
		// invokeLater queues the send, so this method returns before the NE answers. The label is
		// not changed here; it stays until setEntityEnabled is called again.
		ne.getTL1Worker().invokeLater(new Runnable() {
			public void run() {
				try {
					mne.getInterface().executeCommand(command);
				} catch (RuntimeException e) {
					// Only RuntimeExceptions reach the error dialog, and showEditError is called
					// from the worker thread.
					ControlDialog.showEditError(ne, e);
				}
			}
		});
	}
}
