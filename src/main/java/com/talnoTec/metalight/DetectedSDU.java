/*
 * Parses one SDU response line into immutable fields, giving a default only for the craft port.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CraftRate;
import com.talnoTec.mlenum.ModemRoleType;

/**
 * The other SDU of a dual-SDU NE as the NE detects it (the SDU record, read with RTRV-SDU after
 * login), e.g. {@code "SDU-2:LOGINACTIVE=Y,CRAFTENABLE=Y,CRAFTRATE=9600,MODEMROLE=MODEM"}.
 */
public class DetectedSDU {

	private final boolean loginActive;
	private final BoolYN craft;
	private final CraftRate craftRate;
	private final ModemRoleType modemRole;

	/**
	 * @param line the SDU record
	 */
	public DetectedSDU(TL1ResponseLine line) {
		// Only a value that parses to YES gives true; any other value gives false.
		loginActive = BoolYN.YES == BoolYN.valueOf(line.getValue("LOGINACTIVE"));
		BoolYN c = BoolYN.valueOf(line.getValue("CRAFTENABLE"));
		// A CRAFTENABLE that BoolYN does not yield reads as NO, so getCraft never returns null.
		craft = c == null ? BoolYN.NO : c;
		// Rate and modem role are kept as parsed, so either may be null.
		craftRate = CraftRate.valueOf(line.getValue("CRAFTRATE"));
		modemRole = ModemRoleType.valueOf(line.getValue("MODEMROLE"));
	}

	/** @return whether a session is logged in on the detected SDU (LOGINACTIVE=Y) */
	public boolean isSDULogInActive() {
		return loginActive;
	}

	/** @return the detected SDU's craft port enabled (NO when not reported) */
	public BoolYN getCraft() {
		return craft;
	}

	/** @return the detected SDU's craft rate, or null */
	public CraftRate getCraftRate() {
		return craftRate;
	}

	/** @return the detected SDU's modem role, or null */
	public ModemRoleType getModemRole() {
		return modemRole;
	}
}
