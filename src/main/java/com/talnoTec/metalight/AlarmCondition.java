/*
 * Holds one alarm line as its AID plus a name-to-value map, and answers IAlarmCondition lookups by
 * parameter name.
 */
package com.talnoTec.metalight;

import com.dalmetro.commontoversion.IAlarmCondition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An alarm condition read from one TL1 line (a RTRV-ALM or RTRV-ALMHIST answer, or a line of a
 * REPT ALM / REPT EVT report).
 */
public class AlarmCondition implements IAlarmCondition {

	private final String aid;
	private final Map<String, String> params;

	/**
	 * @param aid the alarmed entity's AID
	 * @param params the line's NAME=VALUE parameters (copied)
	 */
	public AlarmCondition(String aid, Map<String, String> params) {
		this.aid = aid;
		// The LinkedHashMap copy keeps the line's parameter order and is not affected by later
		// changes to the caller's map. getValue gives null for a name the line lacked.
		this.params = new LinkedHashMap<String, String>(params);
	}

	@Override
	public String getAid() {
		return aid;
	}

	@Override
	public String getValue(String name) {
		return params.get(name);
	}
}
