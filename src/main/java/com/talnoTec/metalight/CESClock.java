/*
 * Models the NE's single CLK-CES record as typed fields, filled by the SingleRecordEntity
 * machinery from a map of Property to field name. The nested enum pairs each TL1 parameter with
 * the name of the field that receives it. A static block copies those pairs into the map, which
 * the constructor passes to the superclass together with the CLK and CES modifiers. The getters
 * return whatever the last read left; getSwitchDate parses the stored SWDATE text on each call,
 * and a volatile flag lets one thread ask another for a further read.
 */
package com.talnoTec.metalight;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.talnoTec.formatter.Property;
import com.talnoTec.mlenum.CESStatus;
import com.talnoTec.mlenum.ClkPLLTrackingBW;
import com.talnoTec.mlenum.ClkSourceQuality;
import com.talnoTec.mlenum.DSx1TimingReference;
import com.talnoTec.mlenum.SSMQLevel;
import com.talnoTec.mlenum.SWReason;
import com.talnoTec.mlenum.TimingReference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The NE's CES clock, read with RTRV-CLK-CES (one CLK-CES record): its primary and secondary
 * sources with their timing reference types, the selected source, the last switch, the status,
 * qualities, PLL bandwidth, SSM levels and frequencies.
 */
public class CESClock extends SingleRecordEntity {

	/** The TL1 parameters of the CLK-CES record, each with the field that holds it. */
	private enum CESClockProperty implements Property {
		/**
		 * Each string must equal a field name below exactly, since the map ties a parameter to its
		 * field by name; renaming a field means changing its string here too.
		 */
		PRIMARY("primarySource"), SECONDARY("secondarySource"), SELECTED("selected"),
		PRIMARYOK("primaryOK"), SECONDARYOK("secondaryOK"), CLKLOCK("clkLock"),
		PRIREFTYPE("primaryRefType"), SECREFTYPE("secondaryRefType"), ACQFRQ("acqfrq"),
		APSTHFRQJUMP("apsthfrqJump"), APSTHFRQOFFSET("apsthfrqoFFSet"), SWREASON("swReason"),
		SWDATE("switchDate"), STATUS("status"), TIME("time"), CLKSRCQUALITY("clkSrcQuality"),
		PLLTRACKINGBW("clkPLLTrackingBW"), PRIMARYFDN("primaryFdn"), SECONDARYFDN("secondaryFdn"),
		SSMQOUT("ssmQualityOut"), PRIMARYSSMQIN("primarySSMQLevel"),
		SECONDARYSSMQIN("secondarySSMQLevel"), PRIMARYASSMQLIN("primaryAssmqlin"),
		SECONDARYASSMQLIN("secondaryAssmqlin");

		private final String field;

		CESClockProperty(String field) {
			this.field = field;
		}
	}

	/**
	 * Filled once by the static block during class initialization, before any constructor runs,
	 * and shared by every CESClock. Being a HashMap, it does not keep the enum's order.
	 */
	private static final Map<Property, String> properties = new HashMap<Property, String>();

	static {
		// Every enum constant becomes a key, with its field string as the value.
		for(CESClockProperty p : CESClockProperty.values()) {
			properties.put(p, p.field);
		}
	}

	/** Format of SWDATE, e.g. "2024-12-15 04:10:00". */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Every field is an object type, so null can stand for a parameter the last read did not give;
	 * the getters return that null as is.
	 */
	private CAid primarySource;
	private CAid secondarySource;
	private TimingReference selected;
	private Boolean primaryOK;
	private Boolean secondaryOK;
	private Boolean clkLock;
	private DSx1TimingReference primaryRefType;
	private DSx1TimingReference secondaryRefType;
	private Integer acqfrq;
	private Integer apsthfrqJump;
	private Integer apsthfrqoFFSet;
	private SWReason swReason;
	/**
	 * Kept as text; getSwitchDate parses it on each call, so a value that does not fit DATE_FORMAT
	 * shows up only as a null Date.
	 */
	private String switchDate;
	private CESStatus status;
	private Long time;
	private ClkSourceQuality clkSrcQuality;
	private ClkPLLTrackingBW clkPLLTrackingBW;
	private String primaryFdn;
	private String secondaryFdn;
	private SSMQLevel ssmQualityOut;
	private SSMQLevel primarySSMQLevel;
	private SSMQLevel secondarySSMQLevel;
	private BoolYN primaryAssmqlin;
	private BoolYN secondaryAssmqlin;
	/**
	 * Volatile because one thread may set it while another reads it without a lock. This class
	 * itself never reads or clears it.
	 */
	private volatile boolean extraRefreshNeeded;

	/**
	 * @param ne the NE
	 */
	public CESClock(MetaLightNE ne) {
		// The CLK and CES modifiers name the record, as in RTRV-CLK-CES. The shared map tells the
		// superclass which field receives each parameter.
		super(ne, properties, CommandModifier.CLK, CommandModifier.CES);
	}

	/** @return the primary source (PRIMARY), e.g. DS1-1-1, or null */
	public CAid getPrimarySource() {
		return primarySource;
	}

	/** @return the secondary source (SECONDARY), e.g. EXTCLK-1, or null */
	public CAid getSecondarySource() {
		return secondarySource;
	}

	/** @return the selected source (SELECTED: PRIMARY, SECONDARY or INTERNAL), or null */
	public TimingReference getSelected() {
		return selected;
	}

	/** @return the time of the last source switch (SWDATE), or null if there was none */
	public Date getSwitchDate() {
		// Null or empty text means the NE reported no switch.
		if(switchDate == null || switchDate.isEmpty()) return null;
		try {
			// SimpleDateFormat is not thread-safe, so a fresh instance per call avoids sharing
			// one. The text is read in the JVM's default time zone.
			return new SimpleDateFormat(DATE_FORMAT).parse(switchDate);
		} catch(ParseException exc) {
			// Text that does not fit the pattern is reported as no switch, not as an error.
			return null;
		}
	}

	/** @return whether the primary source is good (PRIMARYOK), or null */
	public Boolean getPrimaryOK() {
		return primaryOK;
	}

	/** @return whether the secondary source is good (SECONDARYOK), or null */
	public Boolean getSecondaryOK() {
		return secondaryOK;
	}

	/** @return whether the clock is locked (CLKLOCK), or null */
	public Boolean getClkLock() {
		return clkLock;
	}

	/**
	 * @param aid a source
	 * @return the timing reference type of the primary source (PRIREFTYPE) when aid is the primary
	 *         source, of the secondary source (SECREFTYPE) when it is the secondary source, else
	 *         null
	 */
	public DSx1TimingReference getReferenceType(CAid aid) {
		if(aid == null) return null;
		// The primary source is tested first, so an AID equal to both sources gets PRIREFTYPE.
		// With primary DS1-1-1 and secondary EXTCLK-1, a call with EXTCLK-1 fails this test and
		// returns SECREFTYPE, and any other AID returns null.
		if(aid.equals(primarySource)) return primaryRefType;
		return aid.equals(secondarySource) ? secondaryRefType : null;
	}

	/** @return the acquisition frequency (ACQFRQ), or null */
	public Integer getAcqfrq() {
		return acqfrq;
	}

	/** @return the APS threshold frequency jump (APSTHFRQJUMP), or null */
	public Integer getApsthfrqJump() {
		return apsthfrqJump;
	}

	/** @return the APS threshold frequency offset (APSTHFRQOFFSET), or null */
	public Integer getApsthfrqoFFSet() {
		return apsthfrqoFFSet;
	}

	/** @return the reason of the last switch (SWREASON), or null */
	public SWReason getSWReason() {
		return swReason;
	}

	/** @return the clock's status (STATUS), or null */
	public CESStatus getStatus() {
		return status;
	}

	/** @return the clock's time (TIME), or null */
	public Long getTime() {
		return time;
	}

	/** @return the quality of the clock's source (CLKSRCQUALITY), or null */
	public ClkSourceQuality getClkSrcQuality() {
		return clkSrcQuality;
	}

	/** @return the PLL tracking bandwidth (PLLTRACKINGBW), or null */
	public ClkPLLTrackingBW getClkPLLTrackingBW() {
		return clkPLLTrackingBW;
	}

	/** @return the primary source's frequency deviation (PRIMARYFDN), or null */
	public String getPrimaryFdn() {
		return primaryFdn;
	}

	/** @return the secondary source's frequency deviation (SECONDARYFDN), or null */
	public String getSecondaryFdn() {
		return secondaryFdn;
	}

	/** @return the SSM quality level sent out (SSMQOUT), or null */
	public SSMQLevel getSsmQualityOut() {
		return ssmQualityOut;
	}

	/** @return the primary source's SSM quality level (PRIMARYSSMQIN), or null */
	public SSMQLevel getPriamarySSMQLevel() {
		return primarySSMQLevel;
	}

	/** @return the secondary source's SSM quality level (SECONDARYSSMQIN), or null */
	public SSMQLevel getSecondarySSMQLevel() {
		return secondarySSMQLevel;
	}

	/** @return whether the primary source's SSM quality in is filtered (PRIMARYASSMQLIN), or null */
	public BoolYN getPrimaryAssmqlin() {
		return primaryAssmqlin;
	}

	/** @return whether the secondary source's SSM quality in is filtered (SECONDARYASSMQLIN), or null */
	public BoolYN getSecondaryAssmqlin() {
		return secondaryAssmqlin;
	}

	/** @param extraRefreshNeeded whether the screen should read the clock once more */
	public void setExtraRefreshNeeded(boolean extraRefreshNeeded) {
		// Only records the request; setting it does not trigger a read.
		this.extraRefreshNeeded = extraRefreshNeeded;
	}

	/** @return whether the screen should read the clock once more */
	public boolean isExtraRefreshNeeded() {
		return extraRefreshNeeded;
	}
}
