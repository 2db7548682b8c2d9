/*
 * Models the layer-3 priority settings of one bridge, read with an RTRV command and written with
 * an ED command, both using the L3PRIO modifier. getProperties uses product support to choose
 * among three static maps from protocol property to field name; each is built lazily and shared by
 * all instances. setEqpt queues a change through addSetCall using the name from that map. getPorts
 * collects enabled ports and LAGs whose priority is OFF and whose QoS is L3. The class does not
 * register with the autonomous dispatcher.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.mlenum.AIDPrefix;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.version.SupportItem;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.EthBridgeProperty;
import com.talnoTec.mlenum.EQPTAid;
import com.talnoTec.mlenum.EthPriority;
import com.talnoTec.mlenum.QoSType;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.util.InternalSoftwareException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class L3Prio extends ConfigurableAgentEntity {

	/**
	 * properties640 serves both the 68xDnew case inside the model60 branch and every other MEF
	 * product, so only three maps exist here.
	 */
	private static Map<Property, String> properties;
	private static Map<Property, String> properties640;
	private static Map<Property, String> properties600;
	
	/** Number of priority levels */
	public static final int NUM_OF_LEVELS = 64;
	/** Number of TOSToClass Levels */
	public static final int NUM_OF_TOS_TOCLASS_LEVELS = 8;

	/**
	 * aid is fixed at construction. eqpt is the field named "eqpt" in each map; setEqpt does not
	 * assign it directly.
	 */
	private EQPTAid aid;
	private EQPTAid eqpt;

	/**
	 * Four-level names are used without MEF_ETH_PRIORITY and eight-level names with it. The 600
	 * map names only hh, mh, l and lll.
	 */
	private String highest;
	private String high;
	private String medium;
	private String low;
	private String hhh;
	private String hh;
	private String h;
	private String mh;
	private String ml;
	private String l;
	private String ll;
	private String lll;

	/**
	 * Creates a new instance of L3Prio
	 * 
	 * @param aid
	 *            - Bridge aid
	 * @param ne
	 *            - object reference to the MetaLight platform
	 */

	public L3Prio(EQPTAid aid, MetaLightNE ne) {
		// Takes no parent entity and, unlike the layer-2 class, does not register with the
		// autonomous dispatcher.
		super(null, ne);
		this.aid = aid;
	}

	/**
	 * associates a bridge priority property with a field name
	 * 
	 * @param properties -
	 *            the map to store the association in
	 * @param prop -
	 *            property key value
	 * @param fieldName -
	 *            a string representing the data field in which to store the
	 *            command's parsed property value
	 * @throws NoSuchFieldException -
	 *             declared for callers, not thrown here
	 */
	private static void associateProperty(Map<Property, String> properties, Property prop,
			String fieldName) throws NoSuchFieldException {
		properties.put(prop, fieldName);
	}

	@Override
	public EQPTAid getAid() {
		return aid;
	}

	public EQPTAid getEqpt() {
		return eqpt;
	}

	public void setEqpt(EQPTAid eqpt) {
		// Resolves the field name through getProperties, which builds the current map on first
		// use; in all three maps it is "eqpt".
		addSetCall(getProperties().get(EthBridgeProperty.EQPT_AID), eqpt);
	}

	public String getHighest() {
		return highest;
	}

	public String getHigh() {
		return high;
	}

	public String getMedium() {
		return medium;
	}

	public String getLow() {
		return low;
	}

	public String getHHH() {
		return hhh;
	}

	public String getHH() {
		return hh;
	}

	public String getH() {
		return h;
	}

	public String getMH() {
		return mh;
	}

	public String getML() {
		return ml;
	}

	public String getL() {
		return l;
	}

	public String getLL() {
		return ll;
	}

	public String getLLL() {
		return lll;
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, CommandModifier.L3PRIO);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.L3PRIO);
	}

	/**
	 * Same branch structure as the layer-2 class, but two branches share one map. Example: a MEF
	 * model60 that is not 640, 658 or 740 and is 68xDnew gets properties640, and so does a MEF
	 * model 740, each with nine entries. A MEF model60 that is not 68xDnew gets the five-entry
	 * properties600.
	 */
	@Override
	public Map<Property, String> getProperties() {

		if (getMetaLightNE().getProductSupport().isSupported(
				SupportItem.MEF_ETH_PRIORITY)) {
			if (getMetaLightNE().getProductSupport().isModel60()
					&& !getMetaLightNE().getProductSupport().isModel640()
					&& !getMetaLightNE().getProductSupport()
							.isModel658SameAs640()
					&& !getMetaLightNE().getProductSupport().isModel740()) {
				if (getMetaLightNE().getProductSupport().isModel68xDnew()) {
					if (properties640 == null) {
						associateProperties640();
					}
					return properties640;
				}
				// Built only on the first request; later calls reuse the shared map.
				if (properties600 == null) {
					associateProperties600();
				}
				return properties600;
			}

			else {
				if (properties640 == null) {
					associateProperties640();
				}
				return properties640;
			}

		} else {
			if (properties == null) {
				associateProperties();
			}
			return properties;
		}
	}

	private void associateProperties600() {
		try {
			// Five entries: four levels plus the equipment AID, leaving hhh, h, ml and ll unmapped
			// on these models.
			properties600 = new HashMap<Property, String>();
			associateProperty(properties600, EthBridgeProperty.HH, "hh");
			associateProperty(properties600, EthBridgeProperty.MH, "mh");
			associateProperty(properties600, EthBridgeProperty.L, "l");
			associateProperty(properties600, EthBridgeProperty.LLL, "lll");
			associateProperty(properties600, EthBridgeProperty.EQPT_AID, "eqpt");
		} catch (NoSuchFieldException exc) {
			throw new InternalSoftwareException(
					"One of the Bridge fields not found");
		}

	}

	private void associateProperties640() {
		try {
			// Nine entries: eight levels plus the equipment AID. Each string must match a private
			// field name exactly.
			properties640 = new HashMap<Property, String>();
			associateProperty(properties640, EthBridgeProperty.HHH, "hhh");
			associateProperty(properties640, EthBridgeProperty.HH, "hh");
			associateProperty(properties640, EthBridgeProperty.H, "h");
			associateProperty(properties640, EthBridgeProperty.MH, "mh");
			associateProperty(properties640, EthBridgeProperty.ML, "ml");
			associateProperty(properties640, EthBridgeProperty.L, "l");
			associateProperty(properties640, EthBridgeProperty.LL, "ll");
			associateProperty(properties640, EthBridgeProperty.LLL, "lll");
			associateProperty(properties640, EthBridgeProperty.EQPT_AID, "eqpt");

		} catch (NoSuchFieldException exc) {
			throw new InternalSoftwareException(
					"One of the Bridge fields not found");
		}

	}

	/**
	 * Associates the priority properties with the corresponding fields in which
	 * they are stored
	 * 
	 * @throws InternalSoftwareException -
	 *             wraps the NoSuchFieldException with a runtime exception
	 */
	private void associateProperties() {
		try {
			properties = new HashMap<Property, String>();
			associateProperty(properties, EthBridgeProperty.HIGHEST, "highest");
			associateProperty(properties, EthBridgeProperty.HIGH, "high");
			associateProperty(properties, EthBridgeProperty.MEDIUM, "medium");
			associateProperty(properties, EthBridgeProperty.LOW, "low");
			associateProperty(properties, EthBridgeProperty.EQPT_AID, "eqpt");
		} catch (NoSuchFieldException exc) {
			// Rethrown unchecked, so the map builders and getProperties declare no checked
			// exception.
			throw new InternalSoftwareException(
					"One of the Bridge fields not found");
		}
	}

	@Override
	public void refresh() {
		super.refresh();

	}

	/**
	 * Same collection order and qualifying rules as the layer-2 version, except that HSL ports are
	 * scanned on every product, not only SDU ones, and QoS must be L3. A NullPointerException
	 * anywhere, for example getHSLPort returning null, yields an empty vector instead of a partial
	 * list.
	 */
	public Vector<CAid> getPorts() {

		Vector<CAid> resp = new Vector<CAid>();

		try {

			int index = getMetaLightNE().getFirstIndexOfHSL();

			// Inclusive upper bound: getHSLCount is treated as the last HSL index.
			for (int i = index; i <= getMetaLightNE().getHSLCount(); i++) {
				final HSLPort port = getMetaLightNE().getHSLPort(i);

				if (port.isEnabled()
						&& EthPriority.OFF.equals(port.getPriority())
						&& QoSType.L3.equals(port.getQos())) {

					resp.add(port.getAid());

				}

			}

			if (getMetaLightNE().getCOLanPort().isEnabled()
					&& EthPriority.OFF.equals(getMetaLightNE().getCOLanPort().getPriority())
					&& QoSType.L3.equals(getMetaLightNE().getCOLanPort().getQos())) {

				resp.add(getMetaLightNE().getCOLanPort().getAid());
			}

			int count = getMetaLightNE().getEthPortCount();

			for (int j = 1; j <= count; j++) {

				final EthernetPort port = getMetaLightNE().getEthernetPort(j);
				if (port.isEnabled()
						&& EthPriority.OFF.equals(port.getPriority())
						&& QoSType.L3.equals(port.getQos())) {

					// Adds the port only when its LAG reference exists with prefix AIDPrefix.NONE;
					// a null reference skips it.
					if (port.getLAG() != null
							&& port.getLAG().getPrefix().equals(
									AIDPrefix.NONE)) {

						resp.add(getMetaLightNE().getEthernetPort(j).getAid());
					}

				}
			}

			// Only GBE port 1 is checked, and a null port is skipped without an exception.
			if (getMetaLightNE().getGBEPort(1)!=null)
			if ((getMetaLightNE().getGBEPort(1).isEnabled())
					&& (EthPriority.OFF.equals(getMetaLightNE().getGBEPort(1).getPriority()))
					&& (QoSType.L3.equals(getMetaLightNE().getGBEPort(1).getQos()))) {
				resp.add(getMetaLightNE().getGBEPort(1).getAid());
			}

			for (int i = 1; i <= getMetaLightNE().getLAGCount(); i++) {

				// A LAG must exist and have a port list other than null or the literal "NONE",
				// besides being enabled with OFF priority and L3 QoS.
				if (getMetaLightNE().getLAG(i) != null
						&& getMetaLightNE().getLAG(i).getPorts() != null
						&& !getMetaLightNE().getLAG(i).getPorts().equals("NONE")
						&& getMetaLightNE().getLAG(i).isEnabled()
						&& EthPriority.OFF.equals(getMetaLightNE().getLAG(i).getPriority())
						&& QoSType.L3.equals(getMetaLightNE().getLAG(i).getQos())) {
					resp.add(getMetaLightNE().getLAG(i).getAid());
				}
			}

			return resp;
		} catch (NullPointerException exc) {
			return new Vector<CAid>();
		}
	}

	@Override
	public void destroy() {
		if (getMetaLightNE() != null && getMetaLightNE().getInterface() != null
				&& getMetaLightNE().getInterface().getAutonomousDispatcher() != null) {
		}
		// Superclass cleanup; this class needs no dispatcher deregistration because its
		// constructor never registered.
		super.destroy();
	}

	/**
	 * Localized column heading for the queue id, looked up by resource key.
	 */
	public String getQueueId() {
		return GlobalResources
				.getLocalString("L3PrioValueTable.QueueId.DSCP.TOS");
	}
}
