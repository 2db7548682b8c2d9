package com.talnoTec.pcgui.model.config;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.pcgui.AgentEntityStatus;
import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.COHSL;
import com.talnoTec.metalight.COMetaLightNE;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.mlenum.CESStatus;
import com.talnoTec.mlenum.ClkPLLTrackingBW;
import com.talnoTec.mlenum.ClkSourceQuality;
import com.talnoTec.mlenum.DSX1TYPE;
import com.talnoTec.mlenum.DSx1TimingReference;
import com.talnoTec.mlenum.SSMQLevel;
import com.talnoTec.mlenum.SWReason;
import com.talnoTec.mlenum.Site;
import com.talnoTec.mlenum.Standard;
import com.talnoTec.mlenum.TimingReference;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.MessageFormatResources;
import com.talnoTec.pcgui.VersionNetworkElement;
import com.talnoTec.pcgui.model.ConfigScreenModel;

import java.util.Date;

/**
 * The model used by the CESClock configuration view/screen
 *
 */
public class CESClockModel extends ConfigScreenModel {

	/**
	 * Creates a new instance
	 * @param newCoMetaLightNE the initial metalight NE
	 * @param newNetworkElement the version network element that contains the metalight NE
	 */
	public CESClockModel(MetaLightNE newCoMetaLightNE, VersionNetworkElement newNetworkElement) {
		super(ConfigViewTypeSpecifier.CESCLOCK, newCoMetaLightNE, newNetworkElement);
		treeLabelFormat = MessageFormatResources.CESClockModel;
	}

	/**
	 * Destroy the model - removes all listeners
	 * Should be called before the object is destroyed
	 */
	@Override
    public void destroy() {
		super.destroy();
	}

	/**
	 * Sets the metall-light network element that is represented by this model
	 * and adds a listener to all of its parts relevant for this model
	 * @param newMetaLightNE new metall-light network element to represent
	 */
	public void setNE(MetaLightNE newMetaLightNE) {
		// The field is assigned directly, not through setMetaLightNE. Agents added earlier are not
		// removed here; clearAgents does that.
		this.metaLightNE = newMetaLightNE;
		
		if (metaLightNE != null) {
			// Add the CES clock agent
			if (metaLightNE.getICesClock() != null) {
				// An agent the NE does not provide is skipped rather than added as null.
				addAgent(metaLightNE.getICesClock());
			}
			
			// Add the system params agent
			if (metaLightNE.getISystemParams() != null) {
				addAgent(metaLightNE.getISystemParams());
			}
		}
    }

	/**
	 * Recalculates the status of the model from the NE connection status
	 */
	@Override
	protected void recalculateSelfStatus() {
		// The model is Accessible only while the NE is LOGGED_IN. A null NE or any other status
		// gives Inaccessible.
		setSelfStatus(((metaLightNE != null)
			&& (metaLightNE.getConnectionStatus() == NEConnectionStatus.LOGGED_IN)) ?
			AgentEntityStatus.Accessible : AgentEntityStatus.Inaccessible);
	}

	/**
	 * Checks if there are any sources that are available for the clock,
	 * Which means active DS1 or active external clocks if they exist
	 * @return does there exist any active source
	 */
	public boolean hasAvailableSources() {
		// Act only if CES is supported
		boolean ret = false;
		// Without CES support no port or clock is queried and the result is false.
		if (metaLightNE.isSupported(SupportItem.CES)) {
			
			// Check for an active DS1 port
			for (int i = 0; i < metaLightNE.getCESPortCount(); i++) {
				for (int j = 0; j < metaLightNE.getDSx1PortCount(); j++) {
					if (metaLightNE.getIDSx1Port(i+1, j+1).isEnabled()) {
						ret = true;
						// break leaves only the inner loop. ret is never reset to false, so later
						// iterations cannot undo a hit.
						break;
					}
				}
				
				// Check for an active external clock
				for (int x = 1; x <= ((COMetaLightNE) metaLightNE).getExternlaClockCount(); x++) {
					// Null clock slots are skipped, not treated as disabled errors.
					if (((COMetaLightNE) metaLightNE).getExternalClock(x) != null && ((COMetaLightNE) metaLightNE).getExternalClock(x).isEnabled()) {
						ret = true;
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the primary CES clock source 
	 * @return primary clock source from CES clock agent
	 */
	public CAid getPrimarySource() {
		return metaLightNE.getICesClock().getPrimarySource();
	}

	/**
	 * Returns the secondary CES clock source 
	 * @return secondary clock source from CES clock agent
	 */
	public CAid getSecondarySource() {
		return metaLightNE.getICesClock().getSecondarySource();
	}

    /**
     * Returns the selected clock source
     * @return the selected source
     */
    public TimingReference getSelectedSource() {
    	return metaLightNE.getICesClock().getSelected();
    }

    /**
     * Returns the switch date
     * @return the switch date if it exists , else null
     */
    public Date getSwitchDate() {
    	return metaLightNE.getICesClock().getSwitchDate();
    }

    /**
     * Returns the primary clock's status
     * @return the primary clock's status
     */
    public Boolean getPrimaryOK() {
    	return metaLightNE.getICesClock().getPrimaryOK();
    }

    /**
     * Returns the secondary clock's status
     * @return the secondary clock's status
     */
    public Boolean getSecondaryOK() {
    	return metaLightNE.getICesClock().getSecondaryOK();
    }

    /**
     * Returns the clock's lock
     * @return the clock's lock
     */
    public Boolean getClkLock() {
    	return metaLightNE.getICesClock().getClkLock();
    }
    
	/**
	 * Gets a reference type for a specific CAid
	 * @param aid the CAid to check
	 * @return the reference type of the CAid
	 */
	public DSx1TimingReference getReferenceType(CAid aid) {
		return metaLightNE.getICesClock().getReferenceType(aid);
	}

    /**
     * Returns the acquisition frequency
     * @return the acquisition frequency
     */
    public Integer getAcqfrq() {
    	return metaLightNE.getICesClock().getAcqfrq();
    }

    /**
     * Returns the APS threshold frequency jump
     * @return the APS threshold frequency jump
     */
    public Integer getApsthfrqJump() {
    	return metaLightNE.getICesClock().getApsthfrqJump();
    }

    /**
     * Returns the APS threshold frequency offset
     * @return the APS threshold frequency offset
     */
    public Integer getApsthfrqoFFSet() {
    	return metaLightNE.getICesClock().getApsthfrqoFFSet();
    }

    /**
     * Gets the clock's switch reason
     * @return the clock's switch reason
     */
    public SWReason getSWReason() {
    	return metaLightNE.getICesClock().getSWReason();
    }

    /**
     * Gets the clock's status
     * @return the clock's status
     */
    public CESStatus getStatus() {
    	return metaLightNE.getICesClock().getStatus();
    }

    /**
     * Gets the current time from the clock
     * @return the current time
     */
    public Long getTime() {
    	return metaLightNE.getICesClock().getTime();
    }

    /**
     * Gets the NE's clock source quality
     * @return the source quality
     */
    public ClkSourceQuality getCesClkSourceQuality() {
    	return metaLightNE.getICesClock().getClkSrcQuality();
    }

    /**
     * Gets the NE's PLL tracking bandwidth
     * @return the PLL tracking bandwidth
     */
    public ClkPLLTrackingBW getClkPLLTrackingBW() {
    	return metaLightNE.getICesClock().getClkPLLTrackingBW();
    }

    /**
     * returns Primary FDN read from CESClock entity
     * @return FDN read from CESClock entity
     */
    public String getPrimaryFdn() {
        return metaLightNE.getICesClock().getPrimaryFdn();
    }

    /**
     * returns Secondary FDN read from CESClock entity
     * @return FDN read from CESClock entity
     */
    public String getSecondaryFdn() {
        return metaLightNE.getICesClock().getSecondaryFdn();
    }

    /**
     * returns SSM Quality In read from CESClock entity (the primary FDN)
     * @return SSM Quality In read from CESClock entity
     */
    public String getSSMQualityIn() {
        return metaLightNE.getICesClock().getPrimaryFdn();
    }

    /**
     * returns SSM Quality Out read from CESClock entity
     * @return SSM Quality Out read from CESClock entity
     */
    public SSMQLevel getSsmQualityOut() {
        return metaLightNE.getICesClock().getSsmQualityOut();
    }

    /**
     * returns DSX1TYPE read from the system params entity
     * @return DSX1TYPE read from the system params entity
     */
    public DSX1TYPE getDsx1Type() {
       return metaLightNE.getISystemParams().getDsx1Type();
    }

    /**
     * returns CES Jitter Buffer Size
     * @return CES Jitter Buffer Size
     */
    public Integer getCesJBufSize() {
        return  metaLightNE.getISystemParams().getCesJBufSize();
    }

    /**
     * returns Max Number of frames in a CES frame
     * @return Max Number of frames in a CES frame
     */
    public Integer getCesLoadByFrames(){
        return  metaLightNE.getISystemParams().getCesLoadByFrames();
    }

    /**
     * CES Payload Size in Bytes
     * @return the CES payload size in bytes
     */
    public Integer getCesLoadByBytes(){
        return  metaLightNE.getISystemParams().getCesLoadByBytes();
    }

    /**
    * CES SSM (ON / OFF)
    * @return the system SSM setting
    */
   public BoolYN getSysSSM() {
       return  metaLightNE.getISystemParams().getSSM();
   }

   /**
    * Checks whether the element acts as a CO site, judged by its HSLs
    * @return is the site a CO
    */
   public boolean isSiteCo() {
	   
	   // With PWE, the site is CO if any HSL is STU_C, or if no HSL in the range reports a site at
	   // all.
	   if (metaLightNE.isSupported(SupportItem.PWE)) {
		   int noSiteCount = 0;
		   
		   int firstIndex = metaLightNE.getFirstIndexOfHSL();
		   int countHsl = metaLightNE.getHSLCount();
		   for (int i = firstIndex; i <= countHsl; i++) {
			   if (((COHSL) metaLightNE.getIHSL(i)).getSite() == null) {
				   noSiteCount++;
			   }

			   if (((COHSL) metaLightNE.getIHSL(i)).getSite() != null && ((COHSL)metaLightNE.getIHSL(i)).getSite().equals(Site.STU_C)) {
				   return true;
			   }
		   }
		   
		   // The counter is compared with the total HSL count. For example, 4 HSLs from index 1,
		   // all with null sites, give 4 == 4 and a true result.
		   if (noSiteCount == metaLightNE.getHSLCount()) {
			   return true;
		   }
		   
	   } else {
		   int firstIndex = metaLightNE.getFirstIndexOfHSL();
		   int countHsl = metaLightNE.getHSLCount();

		   // Without PWE, an STU_C HSL or any disabled HSL makes the site CO. False results only
		   // when every HSL is enabled and none is STU_C.
		   for ( int i = firstIndex ; i <= countHsl ; i++) {
			   COHSL hsl = (COHSL) metaLightNE.getIHSL(i);
			   if (hsl.getSite() != null && ((COHSL)metaLightNE.getIHSL(i)).getSite().equals(Site.STU_C)) {
				   return true;
			   }

			   if (!hsl.isEnabled()) {
				   return true;
			   }
		   }
	   }

	   return false;
   }

   /**
    * Checks whether the first HSL is on an RT site
    * @return is the first HSL an RT
    */
   public boolean isFirstHsl_R() {
	   // Only the first HSL is examined, and a null site counts as not RT.
	   if (((COHSL) metaLightNE.getIHSL(metaLightNE.getFirstIndexOfHSL())).getSite() != null
			   && ((COHSL)metaLightNE.getIHSL(metaLightNE.getFirstIndexOfHSL())).getSite().equals(Site.STU_R)) {
		   return true;
	   }
	   
	   return false;

   }

   /**
    * Checks whether all enabled HSLs from the second one on are CO
    * @return are those HSLs CO, false if none is enabled
    */
   public boolean isHsl2toAllCo() {
	   
	   int firstIndex = metaLightNE.getFirstIndexOfHSL();
	   int countHsl = metaLightNE.getHSLCount();
	   // The first HSL is skipped only when there are at least two. For example, first index 1 and
	   // count 3 checks HSLs 2 and 3. With a single HSL, that one is checked.
	   if (countHsl >= 2) {
		   firstIndex = firstIndex + 1;
	   }

	   // Disabled HSLs are ignored, and any enabled non-CO HSL ends the check with false. isCO
	   // turns true only after at least one enabled STU_C HSL.
	   boolean isCO = false;
		for (int i = firstIndex; i <= countHsl; i++) {
			COHSL hsl = (COHSL) metaLightNE.getIHSL(i);
			if (hsl.isEnabled()) {
				if (hsl.getSite() != null && ((COHSL)metaLightNE.getIHSL(i)).getSite().equals(Site.STU_C)) {
					isCO = true;
				} else {
					return false;
				}
			}
		}

		return isCO;
   }

   /**
    * Checks whether all enabled HSLs are CO
    * @return are the enabled HSLs CO, false if none is enabled
    */
   public boolean isAllHslCo() {
	   int firstIndex = metaLightNE.getFirstIndexOfHSL();
	   int countHsl = metaLightNE.getHSLCount();

	   // This uses the same rule as isHsl2toAllCo over the full range. False results when no HSL
	   // is enabled.
	   boolean isCO = false;
		for (int i = firstIndex; i <= countHsl; i++) {
		    COHSL hsl = (COHSL) metaLightNE.getIHSL(i);
		    if (hsl.isEnabled()) {
				if (hsl.getSite() != null && ((COHSL)metaLightNE.getIHSL(i)).getSite().equals(Site.STU_C)) {
				    isCO = true;
				} else {
				    return false;
				}
		    }
		}
		
		return isCO;
   }

   /**
	 * Returns the label arguments for the model
	 * @return the label arguments for the model
	 */
	@Override
	public Object[] getTitleLabelArgs() {
		return new Object[] { metaLightNE.getISystemParams().getNodeConfig(), metaLightNE.getTID() };
	}

	/**
	 * Gets the primary SSM quality in
	 * @return the primary SSM quality in
	 */
	public SSMQLevel getPrimarySSMQualityIn() {
		return metaLightNE.getICesClock().getPriamarySSMQLevel();
	}

	/**
	 * Gets the secondary SSM quality in
	 * @return the secondary SSM quality in
	 */
	public SSMQLevel getSecondarySSMQualityIn() {
		return metaLightNE.getICesClock().getSecondarySSMQLevel();
	}

	/**
	 * Returns the primary SSM Quality In filter state
	 * @return the primary SSM Quality In filter state
	 */
	public Object getPrimaryAssmqlin() {
		return metaLightNE.getICesClock().getPrimaryAssmqlin();
	}

	/**
	 * Returns the secondary SSM Quality In filter state
	 * @return the secondary SSM Quality In filter state
	 */
	public Object getSecondaryAssmqlin() {
		return metaLightNE.getICesClock().getSecondaryAssmqlin();
	}
	
	/**
	 * Returns the network side standard
	 * @return the network side standard
	 */
	public Standard getStandard() {
		return metaLightNE.getISystemParams().getStandard();
	}
	

	/**
	 * Clear the agents associated to the model
	 */
	@Override
	public void clearAgents() {
		// This drops the agents added by setNE; initAgents adds them again from the current NE.
		removeAllAgents();
	}

	/**
	 * Initiates the agents associated to the model
	 */
	@Override
	public void initAgents() {
		// The agents are rebuilt from whatever NE the superclass currently holds.
		setNE(getMetaLightNE());
	}
	
	/**
	 * Sets the extra refresh state
	 * @param isExtraRefreshNeeded the extra refresh state
	 */
	public void setExtraRefresh(boolean isExtraRefreshNeeded) {
		metaLightNE.getICesClock().setExtraRefreshNeeded(isExtraRefreshNeeded);
	}
	
	/**
	 * Does an extra refresh is needed
	 * @return is an extra refresh is needed
	 */
	public boolean isExtraRefreshNeeded() {
		return metaLightNE.getICesClock().isExtraRefreshNeeded();
	}

    /**
     * Checks whether the product model has more than one HSL
     * @return does the element have more than one HSL
     */
    public boolean isElementMorethanOneHsl() {
        // True only for the three listed product models; every other model gives false.
        if (((COMetaLightNE) metaLightNE).getProductSupport().isModel6916ES()) {
            return true;
        } else if(((COMetaLightNE) metaLightNE).getProductSupport().isModel6916EN()) {
            return true;
        } else if(((COMetaLightNE) metaLightNE).getProductSupport().isModel2316()) {
            return true;
        } else {
            return false;
        }
    }
}
