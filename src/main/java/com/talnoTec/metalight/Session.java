/*
 * Takes the CID value from the SESSION response line and keeps it as a string that is never null,
 * so getCID and isCraft work even when no record or no CID came back.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.TL1ResponseLine;

/**
 * The program's own TL1 session as the NE reports it (the SESSION record, read with
 * RTRV-SESSION after login), e.g. {@code "SESSION-1:CID=CRAFT2"}.
 */
public class Session {

	private final String cid;

	/**
	 * @param line the SESSION record, or null when the NE reports none
	 */
	public Session(TL1ResponseLine line) {
		String c = line == null ? null : line.getValue("CID");
		this.cid = c == null ? "" : c;
	}

	/**
	 * @return the channel the session runs over (e.g. "LAN", "CRAFT" for craft port 1, "CRAFT2"
	 *         for craft port 2); "" when the NE reports none
	 */
	public String getCID() {
		return cid;
	}

	/** @return whether the session runs over a craft port (CID CRAFT...) */
	public boolean isCraft() {
		// A prefix test, so both CRAFT and CRAFT2 match, while the empty CID never does.
		return cid.startsWith("CRAFT");
	}
}
