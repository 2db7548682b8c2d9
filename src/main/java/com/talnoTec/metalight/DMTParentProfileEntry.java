/*
 * Holds one DMT parent profile copied from a RTRV-DMT-PROF line at construction. The fields are
 * final, and this class never re-reads them.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.TL1ResponseLine;

/**
 * One DMT parent profile of the NE, as a line of RTRV-DMT-PROF gives it:
 * {@code PROF-2:DESCRIPTION="...",USEDBYHSL=HSL-1}.
 */
public class DMTParentProfileEntry extends AgentEntity {

	private final String profileAid;
	private final String name;
	private final String usedByHSL;

	/**
	 * @param ne the NE the profile belongs to
	 * @param line the profile's RTRV-DMT-PROF line
	 */
	public DMTParentProfileEntry(MetaLightNE ne, TL1ResponseLine line) {
		super(ne);
		profileAid = line.getAid();
		// A missing DESCRIPTION or USEDBYHSL becomes an empty string, so these two getters never
		// return null.
		name = line.getValue("DESCRIPTION") == null ? "" : line.getValue("DESCRIPTION");
		usedByHSL = line.getValue("USEDBYHSL") == null ? "" : line.getValue("USEDBYHSL");
	}

	/** @return the profile's AID, e.g. "PROF-2" (never null) */
	public String getProfileAid() {
		return profileAid;
	}

	/** @return the profile's description */
	public String getName() {
		return name;
	}

	/** @return the HSL ports that use the profile (empty when none) */
	public String getUsedByHSL() {
		return usedByHSL;
	}
}
