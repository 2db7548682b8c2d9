/*
 * Lets a dialog content work either on the NE its dialog was opened for or on every NE selected in
 * the main frame's links tree. isSingleSelection reads the tree selection to choose the mode.
 * performMultiEdit passes this content's model to that NE, which applies it to the whole
 * selection.
 */
package com.talnoTec.pcgui.view;

import com.dalmetro.pcgui.GlobalResources;
import com.dalmetro.pcgui.MainFrame;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.utils.groupOperations.IMultiDialogModel;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.VersionNetworkElement;

import java.util.List;

/**
 * A dialog content that edits one NE, or every NE selected in the tree with the same values.
 * Its model must implement IMultiDialogModel.
 */
public abstract class MultiDialogContent extends DialogContent {

    /**
     * @param newControlDialog the dialog that holds this content
     */
    public MultiDialogContent(ControlDialog newControlDialog) {
        super(newControlDialog);
    }

    /** @return the NE the dialog was opened for */
    public VersionNetworkElement getNetworkElement() {
        // Reaches the NE through the holding dialog's screen model, so it reflects whatever that
        // model currently holds.
        return getControlDialog().getScreenModel().getNetworkElement();
    }

    /** @return true unless several NEs are selected in the tree */
    public boolean isSingleSelection() {
        MainFrame frame = GlobalResources.getTopFrame();
        // With no top frame or no tree panel, the content is treated as editing one NE.
        if (frame == null || frame.getLinksTreePanel() == null) {
            return true;
        }
        List<NetworkElement> selected = frame.getLinksTreePanel().getSelectedNetworkElements();
        // A null list, or zero or one entries, means single selection; two selected NEs give
        // false.
        return selected == null || selected.size() <= 1;
    }

    /** Applies the model to every NE selected in the tree. */
    public void performMultiEdit() {
        // Precondition: the model must implement IMultiDialogModel, or this cast throws
        // ClassCastException; the dialog's own NE does the edit on all selected NEs.
        getNetworkElement().editAllSelected((IMultiDialogModel) model);
    }
}
