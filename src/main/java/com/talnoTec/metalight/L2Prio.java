/*
 * Models the layer-2 priority settings of one bridge on a MetaLight network element, read with an
 * RTRV command and written with an ED command, both using the L2PRIO modifier. getProperties uses
 * the element's product support to pick one of four static maps from protocol property to the name
 * of the field that holds its value. Each map is built on first use and shared by all instances.
 * setEqpt queues a change through addSetCall under the field name that map gives for EQPT_AID.
 * getPorts collects the AIDs of enabled ports and LAGs whose priority is OFF and whose QoS is L2.
 * The instance joins the autonomous dispatcher when constructed and leaves it in destroy.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1Autonomous;
import com.dalmetro.mlenum.AIDPrefix;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.mlenum.CommandModifier;
import com.dalmetro.mlenum.CommandVerb;
import com.dalmetro.tl1.AutonomousClient;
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

public class L2Prio extends ConfigurableAgentEntity implements AutonomousClient {

	/**
	 * The four maps are static and built on first request in getProperties, so all instances share
	 * one copy per product family. The plain map serves products without MEF_ETH_PRIORITY; the
	 * others serve the model branches chosen there.
	 */
	private static Map<Property, String> properties;
	private static Map<Property, String> properties600;
	private static Map<Property, String> properties1300;
	private static Map<Property, String> properties68xD;
	
	/** Number of priority levels */
	public static final int NUM_OF_LEVELS = 8;

	/**
	 * aid identifies this bridge and is fixed at construction. eqpt is the field named "eqpt" in
	 * every map; setEqpt queues a change rather than writing this field.
	 */
	private EQPTAid aid;
	private EQPTAid eqpt;

	/**
	 * Four-level values, named only in the map used when MEF_ETH_PRIORITY is unsupported.
	 */
	private String highest;
	private String high;
	private String medium;
	private String low;

	/**
	 * Eight-level values named in the MEF maps. The 600 map names only hh, mh, l and lll, so the
	 * other four get no name from that map.
	 */
	private String hhh;
	private String hh;
	private String h;
	private String mh;
	private String ml;
	private String l;
	private String ll;
	private String lll;

	/**
	 * Creates a new instance of L2Prio
	 * 
	 * @param aid
	 *            - Bridge aid
	 * @param ne
	 *            - object reference to the MetaLight platform
	 */
	public L2Prio(EQPTAid aid, MetaLightNE ne) {
		// No parent entity is passed, and the NE, interface and dispatcher chain is used without
		// null checks. The ne argument must therefore already expose an interface with a
		// dispatcher, unlike in destroy, which checks each link.
		super(null, ne);
		getMetaLightNE().getInterface().getAutonomousDispatcher().addClient(
				this);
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
	public void notifyNewAutonomous(TL1Autonomous msg) {
		// autonomous messages are ignored
	}

	/**
	 * Returns false for every message, so this instance declares no interest in any autonomous
	 * message.
	 */
	@Override
	public boolean accept(TL1Autonomous msg) {
		return false;
	}

	@Override
	public EQPTAid getAid() {
		return aid;
	}

	public EQPTAid getEqpt() {
		return eqpt;
	}

	/**
	 * Queues the value through addSetCall under the field name the current map gives for EQPT_AID,
	 * which is "eqpt" in all four maps. Calling it triggers the lazy map build if needed.
	 */
	public void setEqpt(EQPTAid eqpt) {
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

	/**
	 * Column heading text for the queue id, looked up from localized resources by key.
	 */
	public String getQueueId() {
		return GlobalResources.getLocalString("L2PrioValueTable.QueueId.Cos");
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, CommandModifier.L2PRIO);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.L2PRIO);
	}

	/**
	 * Decision order: without MEF_ETH_PRIORITY the four-level map is used. With it, a model60 that
	 * is not 640, not 658-same-as-640 and not 740 gets the 68xD map when isModel68xDnew, and
	 * otherwise the 600 map. Every other MEF product gets the 1300 map. Example: a MEF model60
	 * that is none of those three and not 68xDnew gets properties600, with five entries.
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
					// Built only on the first request; later calls return the same shared map.
					if (properties68xD == null) {
						associateProperties68xD();
					}
					return properties68xD;
				}
				if (properties600 == null) {
					associateProperties600();
				}
				return properties600;
			}

			else {
				if (properties1300 == null) {
					associateProperties1300();
				}
				return properties1300;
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
			// Five entries: four priority levels plus the equipment AID, so hhh, h, ml and ll are
			// not mapped on these models.
			properties600 = new HashMap<Property, String>();
			associateProperty(properties600, EthBridgeProperty.HH, "hh");
			associateProperty(properties600, EthBridgeProperty.MH, "mh");
			associateProperty(properties600, EthBridgeProperty.L, "l");
			associateProperty(properties600, EthBridgeProperty.LLL, "lll");
			associateProperty(properties600, EthBridgeProperty.EQPT_AID, "eqpt");
		} catch (NoSuchFieldException exc) {
			// The checked exception is rethrown unchecked, so getProperties needs no throws
			// clause.
			throw new InternalSoftwareException(
					"One of the Bridge fields not found");
		}

	}

	private void associateProperties68xD() {
		try {
			properties68xD = new HashMap<Property, String>();
			// Same nine entries as associateProperties1300; only the static map being filled
			// differs.
			associateProperty(properties68xD, EthBridgeProperty.HHH, "hhh");
			associateProperty(properties68xD, EthBridgeProperty.HH, "hh");
			associateProperty(properties68xD, EthBridgeProperty.H, "h");
			associateProperty(properties68xD, EthBridgeProperty.MH, "mh");
			associateProperty(properties68xD, EthBridgeProperty.ML, "ml");
			associateProperty(properties68xD, EthBridgeProperty.L, "l");
			associateProperty(properties68xD, EthBridgeProperty.LL, "ll");
			associateProperty(properties68xD, EthBridgeProperty.LLL, "lll");
			associateProperty(properties68xD, EthBridgeProperty.EQPT_AID, "eqpt");

		} catch (NoSuchFieldException exc) {
			throw new InternalSoftwareException(
					"One of the Bridge fields not found");
		}

	}

	private void associateProperties1300() {
		try {
			properties1300 = new HashMap<Property, String>();
			// Each string must match a private field name exactly, so renaming a field requires
			// changing the string here and in the other builders.
			associateProperty(properties1300, EthBridgeProperty.HHH, "hhh");
			associateProperty(properties1300, EthBridgeProperty.HH, "hh");
			associateProperty(properties1300, EthBridgeProperty.H, "h");
			associateProperty(properties1300, EthBridgeProperty.MH, "mh");
			associateProperty(properties1300, EthBridgeProperty.ML, "ml");
			associateProperty(properties1300, EthBridgeProperty.L, "l");
			associateProperty(properties1300, EthBridgeProperty.LL, "ll");
			associateProperty(properties1300, EthBridgeProperty.LLL, "lll");
			associateProperty(properties1300, EthBridgeProperty.EQPT_AID, "eqpt");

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
			throw new InternalSoftwareException(
					"One of the Bridge fields not found");
		}
	}

	/**
	 * Only delegates, so a refresh runs the superclass logic with the RTRV command from
	 * getRefreshCommand.
	 */
	@Override
	public void refresh() {
		super.refresh();

	}

	/**
	 * Builds the list in a fixed order: HSL ports (SDU products only), the CO LAN port, Ethernet
	 * ports, GBE port 1, then LAGs. Each must be enabled, with priority OFF and QoS L2. Any
	 * NullPointerException along the way, for example a missing HSL or Ethernet port object,
	 * discards the partial list and returns an empty vector.
	 */
	public Vector<CAid> getPorts() {

		Vector<CAid> resp = new Vector<CAid>();

		try {
			// first check if its a SDU type product
			if (getMetaLightNE().getProductSupport().isSDU()) {
				int index = getMetaLightNE().getFirstIndexOfHSL();

				// checks any HSL ports exists with no PRIORITY and L2 as QOS
				for (int i = index; i <= getMetaLightNE().getHSLCount(); i++) {
					final HSLPort port = getMetaLightNE().getHSLPort(i);

					if (port.isEnabled()
							&& EthPriority.OFF.equals(port.getPriority())
							&& QoSType.L2.equals(port.getQos())) {

						resp.add(port.getAid());

					}

				}
			}

			// finds any COLan port with no PRIORITY and L2 as QOS

			if (getMetaLightNE().getCOLanPort().isEnabled()
					&& EthPriority.OFF.equals(getMetaLightNE().getCOLanPort().getPriority())
					&& QoSType.L2.equals(getMetaLightNE().getCOLanPort().getQos())) {

				resp.add(getMetaLightNE().getCOLanPort().getAid());
			}

			// finds any ethernet ports outside a LAG with no PRIORITY and L2 as QOS

			int count = getMetaLightNE().getEthPortCount();

			for (int j = 1; j <= count; j++) {
				final EthernetPort port = getMetaLightNE().getEthernetPort(j);

				if (port.isEnabled() && EthPriority.OFF.equals(port.getPriority())
						&& QoSType.L2.equals(port.getQos())) {

					// A port is added only when its LAG reference exists and has prefix
					// AIDPrefix.NONE; a null LAG reference skips the port.
					if (port.getLAG() != null
							&& port.getLAG().getPrefix().equals(
									AIDPrefix.NONE)) {

						resp.add(port.getAid());
					}
				}
			}
			
			// Only index 1 is examined, and a null GBE port is skipped without an exception.
			if(getMetaLightNE().getGBEPort(1)!=null)
			if ((getMetaLightNE().getGBEPort(1).isEnabled())
					&& EthPriority.OFF.equals(getMetaLightNE().getGBEPort(1).getPriority())
					&& QoSType.L2.equals(getMetaLightNE().getGBEPort(1).getQos())) {
				resp.add(getMetaLightNE().getGBEPort(1).getAid());
			}

			for (int i = 1; i <= getMetaLightNE().getLAGCount(); i++) {

				// A LAG qualifies only when it exists and has a port list that is not null and not
				// the literal "NONE". It must also meet the same enabled, OFF priority and L2 QoS
				// rules.
				if (getMetaLightNE().getLAG(i) != null
						&& getMetaLightNE().getLAG(i).getPorts() != null
						&& !getMetaLightNE().getLAG(i).getPorts().equals("NONE")
						&& getMetaLightNE().getLAG(i).isEnabled()
						&& EthPriority.OFF.equals(getMetaLightNE().getLAG(i).getPriority())
						&& QoSType.L2.equals(getMetaLightNE().getLAG(i).getQos())) {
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
		// Removes the registration made in the constructor. Each link is checked for null so that
		// teardown does not throw when the element is only partly set up, and this happens before
		// the superclass cleanup.
		if (getMetaLightNE() != null && getMetaLightNE().getInterface() != null
				&& getMetaLightNE().getInterface().getAutonomousDispatcher() != null) {
			getMetaLightNE().getInterface().getAutonomousDispatcher().deleteClient(
					this);
		}
		super.destroy();
	}
}
