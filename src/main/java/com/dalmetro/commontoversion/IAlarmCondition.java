package com.dalmetro.commontoversion;

/**
 * One alarm or event condition of an NE: a current alarm, an entry of the alarm history log or
 * an autonomous alarm/event report. Its values are the TL1 alarm parameters (NTFCNCDE,
 * CONDTYPE, SRVEFF, OCRDAT, OCRTM, DESC).
 */
public interface IAlarmCondition {

	/**
	 * @return the AID of the alarmed entity, e.g. "ETH-1"
	 */
	String getAid();

	/**
	 * @param name a TL1 parameter name, e.g. "CONDTYPE"
	 * @return its value, or null when the condition has none
	 */
	String getValue(String name);
}
