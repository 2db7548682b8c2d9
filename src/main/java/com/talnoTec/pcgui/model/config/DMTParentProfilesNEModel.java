/*
 * Points the DMT parent profiles screen logic of its superclass at the NE's own profile set, and
 * labels the node with the NE's TID.
 */
package com.talnoTec.pcgui.model.config;

import com.talnoTec.metalight.DMTParentProfilesSet;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.MessageFormatResources;
import com.talnoTec.pcgui.VersionNetworkElement;

/**
 * The DMT parent profiles screen of an NE: the profiles the NE holds (its DMTParentProfilesSet).
 */
public class DMTParentProfilesNEModel extends DMTParentProfilesModel {

	/**
	 * @param newMetaLightNE the NE
	 * @param newNetworkElement the connection that holds the NE
	 */
	public DMTParentProfilesNEModel(MetaLightNE newMetaLightNE, VersionNetworkElement newNetworkElement) {
		super(ConfigViewTypeSpecifier.DMTPROFILES, newMetaLightNE, newNetworkElement);
	}

	@Override
	protected void initTreeLabelFormat() {
		// Uses the shared format from MessageFormatResources, which getTreeLabel locks while
		// formatting.
		treeLabelFormat = MessageFormatResources.DMTParentProfilesModel;
	}

	@Override
	protected DMTParentProfilesSet getProfilesSet() {
		// Read on every call, never cached here. It throws without an NE, while getTitleLabelArgs
		// tolerates a missing one.
		return getMetaLightNE().getDMTParentProfilesSet();
	}

	/** @return {TID} */
	@Override
	public Object[] getTitleLabelArgs() {
		return new Object[] { metaLightNE == null ? "" : metaLightNE.getTID() };
	}
}
