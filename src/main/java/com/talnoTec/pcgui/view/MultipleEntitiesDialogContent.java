/*
 * Wraps a second dialog content that it builds by reflection from the class name in the dialog's
 * argument, passing the same ControlDialog. It places that content to fill its whole area. Every
 * dialog call (model class, model, OK handling, warnings, input errors, focus, update delay) is
 * forwarded to the inner content, so the inner content does all the work. Only setModel also keeps
 * the model in this wrapper.
 */
package com.talnoTec.pcgui.view;

import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.version.MLSupport;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * A dialog content that hosts another one: it creates the DialogContent class named by the
 * dialog's argument (ControlDialog.getArgs(), set from the button's setArgs) with the same
 * ControlDialog, shows it and hands every call of the dialog to it.
 */
public class MultipleEntitiesDialogContent extends DialogContent {

	/**
	 * Set once in the constructor and never null afterwards, since creation either succeeds or
	 * throws.
	 */
	private final DialogContent content;

	/**
	 * @param newControlDialog the dialog that holds this content; its argument names the inner
	 *            content class
	 * @throws IllegalStateException when the inner content cannot be created
	 */
	public MultipleEntitiesDialogContent(ControlDialog newControlDialog) {
		super(newControlDialog);
		try {
			// The named class needs a public constructor taking a ControlDialog and must be a
			// DialogContent; otherwise the cast or the lookup fails.
			content = (DialogContent) Class.forName(newControlDialog.getArgs()).getConstructor(ControlDialog.class)
					.newInstance(newControlDialog);
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new IllegalStateException("Cannot create the dialog content " + newControlDialog.getArgs(), e);
		}
		// Runs after content is assigned, because the layout adds content.
		jbInit();
	}

	private void jbInit() {
		setLayout(new GridBagLayout());
		setOpaque(false);
		// Weights of 1.0 and BOTH fill make the inner content take all the space of this wrapper.
		add(content, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	@Override
	public Class<? extends DialogModel> getModelClass() {
		return content.getModelClass();
	}

	@Override
	public void setModel(DialogModel model) {
		// The wrapper keeps the model too, through super, and the inner content gets the same
		// instance, so both see one model.
		super.setModel(model);
		content.setModel(model);
	}

	@Override
	public void getFromModel() {
		content.getFromModel();
	}

	@Override
	public boolean performEdit() {
		return content.performEdit();
	}

	@Override
	public String getTitleFormat() {
		return content.getTitleFormat();
	}

	@Override
	public void setVersionSupport(MLSupport ver) {
		// Passed only to the inner content; the wrapper's own version support is left unset.
		content.setVersionSupport(ver);
	}

	@Override
	public WarningMessage getWarningMessageIfNeeded() {
		return content.getWarningMessageIfNeeded();
	}

	@Override
	public InputErrorMessage getInputErrorMessageIfNeeded() {
		return content.getInputErrorMessageIfNeeded();
	}

	@Override
	public void setLastInputError(InputErrorMessage error) {
		content.setLastInputError(error);
	}

	@Override
	public void setFocusOnErrorField() {
		content.setFocusOnErrorField();
	}

	@Override
	public int getUpdateDelay() {
		return content.getUpdateDelay();
	}

	@Override
	public boolean skipEditWhenNoUserInput() {
		return content.skipEditWhenNoUserInput();
	}
}
