/*
 * Maps the COMM record's TL1 parameters to the fields of this class and hands the map, with the
 * COMM modifier, to SingleRecordEntity, so reads fill the fields and updates send pending values.
 * Each setter queues its value under a field name through addSetCall. applyTransaction later finds
 * the property mapped to that name, so each setter's string must equal a field name used in the
 * map.
 */
package com.talnoTec.metalight;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CraftRate;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.CommProperty;
import com.talnoTec.mlenum.ModemRoleType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The NE's communication settings (craft ports and dial-up modem): the COMM record, read with
 * RTRV-COMM and edited with ED-COMM. Getters return the values last read (null when the NE does
 * not report one); setters record values for the next {@link #update()}.
 */
public class Comm extends SingleRecordEntity {

	/**
	 * A LinkedHashMap, so applyTransaction visits the properties in the order they are put below.
	 */
	private static final Map<Property, String> properties = new LinkedHashMap<Property, String>();

	static {
		properties.put(CommProperty.CRAFTENABLE, "craftEnabled");
		properties.put(CommProperty.CRAFTRATE, "craftRate");
		properties.put(CommProperty.CRAFTROLE, "craftRole");
		properties.put(CommProperty.CRAFT2ENABLE, "craft2");
		properties.put(CommProperty.CRAFT2RATE, "craft2Rate");
		properties.put(CommProperty.MODEMROLE, "modemRole");
		// MODEMENABLE fills dialupModemStatus: the map, not a likeness of names, ties a parameter
		// to its field.
		properties.put(CommProperty.MODEMENABLE, "dialupModemStatus");
		// This class offers a reader for PFUENABLE but no setter for it.
		properties.put(CommProperty.PFUENABLE, "pfuEnable");
		// SDUPEER has a setter but no getter here; it goes out with an update and is not shown.
		properties.put(CommProperty.SDUPEER, "sduPeer");
	}

	private BoolYN craftEnabled;
	private CraftRate craftRate;
	private ModemRoleType craftRole;
	private BoolYN craft2;
	private CraftRate craft2Rate;
	private ModemRoleType modemRole;
	private BoolYN dialupModemStatus;
	private BoolYN pfuEnable;
	private BoolYN sduPeer;

	/**
	 * @param ne the NE
	 */
	public Comm(MetaLightNE ne) {
		super(ne, properties, CommandModifier.COMM);
	}

	/** @return craft port 1 enabled, or null */
	public BoolYN getCraftEnabled() {
		return craftEnabled;
	}

	/** @param v craft port 1 enabled, or null to leave it */
	public void setCraftEnabled(BoolYN v) {
		// Queued under the field name, not the property. Calling a setter twice before update
		// keeps only the last value.
		addSetCall("craftEnabled", v);
	}

	/** @return the rate of craft port 1, or null */
	public CraftRate getCraftRate() {
		return craftRate;
	}

	/** @param v the rate of craft port 1, or null to leave it */
	public void setCraftRate(CraftRate v) {
		addSetCall("craftRate", v);
	}

	/** @return the role of the craft port, or null */
	public ModemRoleType getCraftRole() {
		return craftRole;
	}

	/** @param v the role of the craft port, or null to leave it */
	public void setCraftRole(ModemRoleType v) {
		addSetCall("craftRole", v);
	}

	/** @return craft port 2 enabled, or null */
	public BoolYN getCraft2() {
		return craft2;
	}

	/** @param v craft port 2 enabled, or null to leave it */
	public void setCraft2(BoolYN v) {
		addSetCall("craft2", v);
	}

	/** @return the rate of craft port 2 (and of the modem in the CRAFT role), or null */
	public CraftRate getCraft2Rate() {
		return craft2Rate;
	}

	/** @param v the rate of craft port 2 (and of the modem in the CRAFT role), or null to leave it */
	public void setCraft2Rate(CraftRate v) {
		addSetCall("craft2Rate", v);
	}

	/** @return the role of the dial-up modem, or null */
	public ModemRoleType getModemRole() {
		return modemRole;
	}

	/** @param v the role of the dial-up modem, or null to leave it */
	public void setModemRole(ModemRoleType v) {
		addSetCall("modemRole", v);
	}

	/** @return the dial-up modem on or off, or null */
	public BoolYN getDialupModemStatus() {
		return dialupModemStatus;
	}

	/** @param v the dial-up modem on or off, or null to leave it */
	public void setDialupModemStatus(BoolYN v) {
		addSetCall("dialupModemStatus", v);
	}

	/** @return whether the PFU holds the modem port */
	public boolean isPFUEnable() {
		// Only an explicit YES counts: NO, and a value never read (null), both give false.
		return pfuEnable == BoolYN.YES;
	}

	/** @param v YES to apply the next update to the peer SDU as well, or null */
	public void setSDUPeer(BoolYN v) {
		// Queued like the other settings, so it affects only the update that sends it;
		// completeTransaction then clears it with the rest.
		addSetCall("sduPeer", v);
	}
}
