package com.dalmetro.utils.groupOperations;

import com.dalmetro.pcgui.NetworkElement;

/**
 * A dialog model whose edit can be applied to several network elements at once
 * (VersionNetworkElement.editAllSelected).
 */
public interface IMultiDialogModel {
    /**
     * Sends this model's pending values to the given network element.
     *
     * @param ne a logged-in network element
     */
    void applyTo(NetworkElement ne);
}
