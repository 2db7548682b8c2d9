package com.talnoTec.pcgui.model.config;

import com.dalmetro.metalight.event.AgentChangeEvent;
import com.dalmetro.mlenum.AIDPrefix;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.dalmetro.tl1.TL1ErrorException;
import com.talnoTec.metalight.AgentEntity;
import com.talnoTec.metalight.DMTParentProfileEntry;
import com.talnoTec.metalight.DMTParentProfilesSet;
import com.talnoTec.metalight.DMTTemplateSet;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.comp.EntityTableData;
import com.talnoTec.pcgui.model.ConfigScreenModel;

/**
 * The model used by the DMT Parent profiles configuration view/screen
 *
 */
public abstract class DMTParentProfilesModel extends ConfigScreenModel {

    /** A Property of columnes in table */
   public static final String PROFILE_AID_PROPERTY = "ProfileAid";
   /** A Property of columnes in table */
   public static final String DESCRIPTION_PROPERTY = "Name";
   /** A Property of columnes in table */
   public static final String USEDBY_HSL_PROPERTY = "UsedByHSL";
    
   /** The array of entities */
   protected AgentEntity[] entities;

   /** The data used by the table model */
   protected EntityTableData tableData;

   /** The profile agent */
   protected DMTParentProfilesSet profilesSet;

   /** The template agent */
   protected DMTTemplateSet templateSet;

	/**
	 * Creates a new instance
	 * @param type the type of this model
	 * @param newMetaLightNE the initial metalight NE
	 * @param newNetworkElement the version network element that contains the metalight NE
	 */
	public DMTParentProfilesModel(ConfigViewTypeSpecifier type, final MetaLightNE newMetaLightNE, final VersionNetworkElement newNetworkElement) {
		super(type, newMetaLightNE, newNetworkElement);
		// This runs inside the superclass constructor chain before subclass field initializers.
		// Implementations must not rely on their own instance fields.
		initTreeLabelFormat();
	}

	/**
	 * assign treeLabelFormat object to the correct instance message according the model type
	 */
	protected abstract void initTreeLabelFormat();

	/**
	 * Gets the profile entry agent
	 * @return the profile entry agent
	 */
    protected abstract DMTParentProfilesSet getProfilesSet();

    /**
     * removes the agents that are listened on
     */
    @Override
    protected void destroy() {
    	// Each set is detached and nulled. The null guards let destroy run safely after
    	// clearAgents has already cleared them.
    	if (profilesSet != null) {
			profilesSet.removeAgentChangeListener(this);
			profilesSet = null;
		}
		if (templateSet != null) {
			templateSet.removeAgentChangeListener(this);
			templateSet = null;
		}

    	super.destroy();
    }

	/**
	 * Gets the default profile AID
	 * @return the default profile AID
	 */
	public static String getDefaultProfileAid() {
	    // "-1" is the fixed AID returned for the default profile.
	    return "-1";
	}

	/**
	 * Recalculates the status of the model
	 */
	@Override
	protected void recalculateSelfStatus() {
	    // The model is Unchanging only on ML700CO or ML800 elements; all others are Inaccessible.
	    if (getMetaLightNE().isML700CO() || getMetaLightNE().isML800()) {
	    	setSelfStatus(AgentEntityStatus.Unchanging);
	    } else {
	    	setSelfStatus(AgentEntityStatus.Inaccessible);
	    }
	}

	/**
	 * Initiates a refresh of content from NE.
	 */
	@Override
	public void doRefreshFromNE() {
		// This requires initAgents to have run. After clearAgents or destroy, profilesSet is null.
		profilesSet.refresh();
	}

	/**
	 * Gets the table data that presents the NE data
	 * @return the table data to present the NE data
	 */
	public EntityTableData getTableData() {
	    return(tableData);
	}

	/**
	 * Returns the maximum number of profiles
	 * @return the maximum number of profiles
	 */
	public int getMaxProfiles() {
	    if (profilesSet != null) {
		return(profilesSet.getMaxProfiles());
	    }
	    // The fallback without a profile set is a maximum of one profile.
	    return(1);
	}

    /**
     * Gets an list of IDs for uneditable profiles
     * @return an list of IDs for uneditable profiles
     */
    public int[] getUneditableProfiles() {
    	if (profilesSet != null) {
    		return profilesSet.getUneditableProfiles();
    	}
    	// Without a profile set, profile 1 is reported as the only uneditable profile.
    	return new int[] { 1 };
    }

    /**
     * Determines if a profile can be changed or deleted
     * @param entry the profile entry to check
     * @return can this profile be deleted
    */
    public boolean canProfileDeletedOrChanged(final DMTParentProfileEntry entry) {
       for (int profileAid : getUneditableProfiles()) {
    	   // Matching is by the suffix "-N". With N = 1, an AID ending "-1" is blocked, but one
    	   // ending "-11" is not.
    	   if (entry.getProfileAid().endsWith("-" + Integer.toString(profileAid))) {
    		   return false;
    	   }
       }
       return true;
    }


	/**
	 * Deletes a profile from the NE
	 * @param entry the profile entry to be deleted
	 * @throws TL1ErrorException if the profile couldn't be deleted
	 */
	public void deleteProfile(DMTParentProfileEntry entry) throws TL1ErrorException {
		if (profilesSet != null) {
			// Without a profile set this returns silently and no exception is thrown.
			profilesSet.deleteProfileEntry(entry, false);
		}
	}

	/**
	 * Gets the profile agent entry that matches the requested parameters
	 * @param aidPrefix the AID prefix of the profile
	 * @param profileAid the profile AID
	 * @return the profile agent entry that matches the requested parameters
	 */
	public DMTParentProfileEntry getProfileAgent(AIDPrefix aidPrefix, final String profileAid) {
		return(metaLightNE.getProfileAgent(aidPrefix, profileAid));
	}

	/**
	 * Updates the table data after an agent change
	 * @param  evt the event that was fired
	 */
	@Override
	public void doAgentChanged(AgentChangeEvent evt) {
		// Update the table data
		tableData.setEntities(getProfilesSet().getProfilesEntries());
		// The superclass handling runs after the table entries are replaced, so it sees the new
		// data.
		super.doAgentChanged(evt);
	}

	/**
	 * Clear the agents associated to the model
	 */
	@Override
	public void clearAgents() {
		// The table data is null until initAgents runs again; getTableData returns null meanwhile.
		removeAllAgents();
		templateSet = null;
		profilesSet = null;
		entities = null;
		tableData = null;
	}

	/**
	 * Initiates the agents associated to the model
	 */
	@Override
	public void initAgents() {
		// Get the template set
		templateSet = getMetaLightNE().getDMTTemplateSet();
		// The template set is tracked as an agent alongside the profile set. destroy detaches this
		// model from both.
		addAgent(templateSet);

		// Get the profile set
		profilesSet = getProfilesSet();
		// The set comes from the subclass and must be non-null, because it is dereferenced below.
		addAgent(profilesSet);

		// Create the table data
		entities = profilesSet.getProfilesEntries();
		// The table starts from the entries present at init. doAgentChanged replaces them on later
		// changes.
		tableData = new EntityTableData(entities);
	}
}
