/*
 * Builds the program's model of one logged-in NE. create reads RTRV-NE and picks the class by
 * NODECONFIG. The constructor parses the identity into a ProductSupport, then createEntities
 * probes each entity type with RTRV commands and keeps only what the NE answers. Every created
 * entity goes into the entities list through addEntity, which both destroy and the DBCHG handler
 * walk. The port getters look up ports by number in TreeMaps, where the highest key, not the
 * number of entries, serves as the count.
 */
package com.talnoTec.metalight;

import com.dalmetro.commontoversion.IAlarmCondition;
import com.dalmetro.formatter.TL1Autonomous;
import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.metalight.AlarmsContainer;
import com.dalmetro.metalight.event.AlarmListListener;
import com.dalmetro.mlenum.AIDPrefix;
import com.dalmetro.mlenum.NEConnectionStatus;
import com.dalmetro.mlenum.NEModel;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.tl1.AutonomousClient;
import com.dalmetro.tl1.TL1ErrorException;
import com.dalmetro.tl1.TL1Interface;
import com.dalmetro.util.InternalSoftwareException;
import com.dalmetro.version.IProductSupport;
import com.dalmetro.version.SupportItem;
import com.talnoTec.mlenum.CardType;
import com.talnoTec.mlenum.EQPTAid;
import com.talnoTec.version.ProductSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One logged-in NE: its identity (read with RTRV-NE into a ProductSupport) and the entities created
 * from what the NE reports. Created by NetworkElement on its TL1 worker after the login.
 */
public class MetaLightNE {

	/** The AID of the bridge whose priorities L2Prio and L3Prio hold. */
	public static final String BRIDGE_AID = "BRIDGE-1";

	private final NetworkElement networkElement;
	private final TL1Interface tl1Interface;
	private final MetaLightPair pair;
	/**
	 * Kept after construction because getFirstSfpOffset reads SFPOFFSET from it on each call.
	 */
	private final TL1ResponseLine identity;
	private final ProductSupport productSupport;

	private Radius radius;
	private L2Prio l2Prio;
	private L3Prio l3Prio;
	/**
	 * Port maps are keyed by the first AID index, so lastKey is the highest port number, not the
	 * number of ports: HSL-2 and HSL-5 give getHSLCount 5.
	 */
	private final TreeMap<Integer, HSLPort> hslPorts = new TreeMap<Integer, HSLPort>();
	private Port coLanPort;
	private final TreeMap<Integer, EthernetPort> ethPorts = new TreeMap<Integer, EthernetPort>();
	private final TreeMap<Integer, Port> gbePorts = new TreeMap<Integer, Port>();
	private final TreeMap<Integer, Port> lags = new TreeMap<Integer, Port>();
	/** Every entity created here, destroyed by {@link #destroy()}. */
	private final List<AgentEntity> entities = new ArrayList<AgentEntity>();
	private SystemParams systemParams;
	private NEAlarms alarms;
	private LLDP lldp;
	/**
	 * Both DMT sets are created lazily by their getters, not by createEntities.
	 */
	private DMTParentProfilesSet dmtProfilesSet;
	private DMTTemplateSet dmtTemplateSet;
	private Comm comm;
	private Session session;
	private DetectedSDU detectedSDU;
	private CESClock cesClock;
	/** The DS1 ports by AID text ("DS1-ces-n"). */
	private final Map<String, Port> dsx1Ports = new HashMap<String, Port>();
	/**
	 * The highest first and second DS1 AID indexes seen, not counts of records.
	 */
	private int cesPortCount;
	private int dsx1PortCount;
	private final List<V35Port> v35Ports = new ArrayList<V35Port>();

	/**
	 * Takes the NE's identity and creates its entities (runs on the NE's TL1 worker).
	 *
	 * @param networkElement the connection
	 * @param tl1Interface the logged-in TL1 session
	 * @param identity the NE's RTRV-NE record
	 * @throws InternalSoftwareException when the NE reports an unknown model
	 */
	public MetaLightNE(NetworkElement networkElement, TL1Interface tl1Interface, TL1ResponseLine identity) {
		this.networkElement = networkElement;
		this.tl1Interface = tl1Interface;
		this.pair = new MetaLightPair(networkElement, this);
		this.identity = identity;
		productSupport = createProductSupport(identity);
		// changeClient is a field initializer, which runs before this body, so it is non-null when
		// registered on the next line; because it is registered after createEntities, DBCHG
		// reports that arrive during creation do not reach it.
		createEntities();
		tl1Interface.getAutonomousDispatcher().addClient(changeClient);
	}

	/**
	 * Re-reads, on the NE's DBCHG, each entity that the change names and that does not take the
	 * message itself: a port by its AID, another entity by its command's type.
	 */
	private final AutonomousClient changeClient = new AutonomousClient() {
		public boolean accept(TL1Autonomous msg) {
			// Takes every DBCHG, whatever command changed; the filtering per entity happens in
			// notifyNewAutonomous.
			return "DBCHG".equals(msg.getVerb());
		}

		public void notifyNewAutonomous(TL1Autonomous msg) {
			List<AgentEntity> list;
			synchronized(MetaLightNE.this) {
				// Copied under the lock used by addEntity and destroy, so the refreshes do not
				// hold that lock and the list cannot change during the loop.
				list = new ArrayList<AgentEntity>(entities);
			}
			for(AgentEntity e : list) {
				// Entities that accept the report themselves are skipped so they refresh once, not
				// twice; e.g. DMTParentProfilesSet handles DMT-PROF reports on its own.
				if((e instanceof AutonomousClient && ((AutonomousClient) e).accept(msg)) || !isChangedBy(e, msg)) continue;
				// One failing refresh is printed, and the loop goes on to the next entity.
				try {
					e.refresh();
				} catch(RuntimeException exc) {
					exc.printStackTrace();
				}
			}
		}
	};

	private static boolean isChangedBy(AgentEntity e, TL1Autonomous msg) {
		if(e instanceof ConfigurableAgentEntity) {
			// The first five characters of the refresh command's name are dropped, so a name such
			// as RTRV-LLDP is matched against DBCHG reports of LLDP.
			return msg.isDBCHGOf(((ConfigurableAgentEntity) e).getRefreshCommand().getCommandName().substring(5));
		}
		if(e instanceof Port) {
			for(TL1ResponseLine l : msg.getLines()) {
				// A port counts as changed when any line of the report carries its AID, compared
				// without case; a ConfigurableAgentEntity has already returned above.
				if(((Port) e).getAid().toString().equalsIgnoreCase(l.getAid())) return true;
			}
		}
		return false;
	}

	/**
	 * Builds the ProductSupport from the RTRV-NE record (MODEL, SWVER, MINOR, FEATURES, SDUCARD,
	 * TL1VER).
	 */
	private static ProductSupport createProductSupport(TL1ResponseLine ne) {
		NEModel model = NEModel.valueOf(ne.getValue("MODEL"));
		// A model that NEModel does not recognize aborts the NE's creation.
		if(model == null) {
			throw new InternalSoftwareException("Unknown NE model " + ne.getValue("MODEL"));
		}
		// A missing SWVER or MINOR reads as 0; a value that is not a number throws
		// NumberFormatException from here.
		double major = ne.getValue("SWVER") == null ? 0 : Double.parseDouble(ne.getValue("SWVER"));
		int minor = ne.getValue("MINOR") == null ? 0 : Integer.parseInt(ne.getValue("MINOR"));
		CardType sdu = ne.getValue("SDUCARD") == null ? null : CardType.valueOf(ne.getValue("SDUCARD"));
		String tl1Ver = ne.getValue("TL1VER");
		// An empty TL1VER is passed as null, the same as a missing one.
		return new ProductSupport(model, major, minor, ne.getValue("FEATURES"), sdu,
				tl1Ver == null || tl1Ver.isEmpty() ? null : tl1Ver);
	}

	/** Creates the entities of what the NE reports; a type the NE denies is absent. */
	private void createEntities() {
		// retrieve here only probes whether the NE answers; the entity's own refresh then reads
		// the values again.
		if(retrieve("RADIUS-CLIENT", "") != null) {
			radius = addEntity(new Radius(this));
			radius.refresh();
		}
		// L2Prio and L3Prio are probed and created only for the fixed BRIDGE_AID.
		if(retrieve("L2PRIO", BRIDGE_AID) != null) {
			l2Prio = addEntity(new L2Prio(EQPTAid.valueOf(BRIDGE_AID), this));
			l2Prio.refresh();
		}
		if(retrieve("L3PRIO", BRIDGE_AID) != null) {
			l3Prio = addEntity(new L3Prio(EQPTAid.valueOf(BRIDGE_AID), this));
			l3Prio.refresh();
		}
		for(TL1ResponseLine l : lines("HSL")) {
			HSLPort p = addEntity(createHSLPort(l));
			// getIndexes()[0] is the port's number, e.g. 3 for HSL-3; a repeated number replaces
			// the earlier port in the map, though both stay in entities.
			hslPorts.put(p.getAid().getIndexes()[0], p);
		}
		for(TL1ResponseLine l : lines("COLAN")) {
			// Only the first COLAN record is kept; further lines are neither mapped nor
			// registered.
			if(coLanPort == null) coLanPort = addEntity(new Port(this, "COLAN", l));
		}
		for(TL1ResponseLine l : lines("ETH")) {
			EthernetPort p = addEntity(new EthernetPort(this, l));
			ethPorts.put(p.getAid().getIndexes()[0], p);
		}
		for(TL1ResponseLine l : lines("GBE")) {
			Port p = addEntity(new Port(this, "GBE", l));
			gbePorts.put(p.getAid().getIndexes()[0], p);
		}
		for(TL1ResponseLine l : lines("LAG")) {
			Port p = addEntity(new Port(this, "LAG", l));
			lags.put(p.getAid().getIndexes()[0], p);
		}
		// the CES clock (RTRV-CLK-CES) and the DS1 ports (RTRV-DS1)
		if(isSupported(SupportItem.CES)) {
			if(retrieve("CLK-CES", "") != null) {
				cesClock = addEntity(new CESClock(this));
				cesClock.refresh();
			}
			for(TL1ResponseLine l : lines("DS1")) {
				Port p = addEntity(new Port(this, "DS1", l));
				dsx1Ports.put(p.getAid().toString(), p);
				// The counts track the highest indexes: records DS1-2-4 and DS1-1-8 give 2 CES
				// ports and 8 DS1 ports per CES port.
				cesPortCount = Math.max(cesPortCount, p.getAid().getIndexes()[0]);
				dsx1PortCount = Math.max(dsx1PortCount, p.getAid().getIndexes()[1]);
			}
		}
		// system parameters (defaults when the NE denies RTRV-SYS); the alarm lists are read by
		// AlarmsModel.doRefreshFromNE
		systemParams = addEntity(new SystemParams(this));
		try {
			systemParams.refresh();
		} catch(RuntimeException exc) {
			System.err.println("RTRV-SYS: " + exc.getMessage());
		}
		alarms = addEntity(new NEAlarms(this));
		// the NE's LLDP settings (ENABLE stays NO when the NE denies RTRV-LLDP)
		lldp = addEntity(new LLDP(this));
		// A failure is logged, not thrown, so a denied RTRV-LLDP does not stop the NE's creation.
		try {
			lldp.refresh();
		} catch(RuntimeException exc) {
			System.err.println("RTRV-LLDP: " + exc.getMessage());
		}
		// craft ports and dial-up modem: the COMM record, the program's own session and the
		// detected SDU (null when the NE reports none)
		TL1ResponseLine[] commLines = retrieve("COMM", "");
		// The COMM entity is created only when the probe returns at least one line; a denial
		// (null) and an empty answer both leave comm null.
		if(commLines != null && commLines.length > 0) {
			comm = addEntity(new Comm(this));
			comm.refresh();
		}
		TL1ResponseLine[] sessionLines = lines("SESSION");
		// Created even from a null line when the NE reports no session, which keeps getISession
		// non-null; only the first line is used.
		session = new Session(sessionLines.length > 0 ? sessionLines[0] : null);
		TL1ResponseLine[] sduLines = lines("SDU");
		// Only the first SDU line is used; with no line, detectedSDU stays null.
		detectedSDU = sduLines.length > 0 ? new DetectedSDU(sduLines[0]) : null;
		// the V.35 ports where the NE supports V.35
		if(isSupported(SupportItem.V35)) {
			// Kept in the NE's response order, unlike the numbered port maps.
			for(TL1ResponseLine l : lines("V35")) v35Ports.add(addEntity(new V35Port(this, l)));
		}
	}

	/**
	 * Registers an entity so that {@link #destroy()} destroys it.
	 *
	 * @param entity the entity
	 * @return the entity
	 */
	protected synchronized <T extends AgentEntity> T addEntity(T entity) {
		// Synchronized with destroy and the DBCHG snapshot, so lazy creation on another thread
		// cannot interleave with either of them.
		entities.add(entity);
		return entity;
	}

	/**
	 * Sends {@code RTRV-type::aid:;}.
	 *
	 * @return the response lines, or null when the NE denies the command (it has no such entity)
	 */
	private TL1ResponseLine[] retrieve(String type, String aid) {
		try {
			// e.g. retrieve("L2PRIO", BRIDGE_AID) sends RTRV-L2PRIO::BRIDGE-1:;. Only
			// TL1ErrorException becomes null; other exceptions propagate to the caller.
			return tl1Interface.executeCommand("RTRV-" + type + "::" + aid + ":;").getLines();
		} catch(TL1ErrorException exc) {
			return null;
		}
	}

	private TL1ResponseLine[] lines(String type) {
		TL1ResponseLine[] l = retrieve(type, "");
		// A denied type reads as no records, so the callers' loops simply do nothing.
		return l == null ? new TL1ResponseLine[0] : l;
	}

	/** @return the TL1 session with the NE */
	public TL1Interface getInterface() {
		return tl1Interface;
	}

	/** @return the NE's TID */
	public String getTID() {
		return tl1Interface.getTID();
	}

	/** @return the NE's product rules */
	public ProductSupport getProductSupport() {
		return productSupport;
	}

	/** @return the NE's product rules */
	public IProductSupport getIProductSupport() {
		return productSupport;
	}

	/**
	 * @param item a feature
	 * @return whether this NE supports it
	 */
	public boolean isSupported(SupportItem item) {
		return productSupport.isSupported(item);
	}

	/** @return the connection and this NE */
	public MetaLightPair getMetaLightPair() {
		return pair;
	}

	/** @return the same as {@link #getMetaLightPair()} */
	public MetaLightPair getPair() {
		return pair;
	}

	/** @return the connection's status */
	public NEConnectionStatus getConnectionStatus() {
		return networkElement.getCurrStatus();
	}

	/** @return the RADIUS / TACACS+ client, or null when the NE has none */
	public Radius getRadius() {
		return radius;
	}

	/** @return the bridge's layer-2 priorities, or null when the NE has none */
	public L2Prio getL2Prio() {
		return l2Prio;
	}

	/** @return the bridge's layer-3 priorities, or null when the NE has none */
	public L3Prio getL3Prio() {
		return l3Prio;
	}

	/** @return the index of the first HSL port (1 when there is none) */
	public int getFirstIndexOfHSL() {
		// With no HSL port this gives 1 and getHSLCount gives 0, so a loop from first to count
		// runs zero times.
		return hslPorts.isEmpty() ? 1 : hslPorts.firstKey();
	}

	/**
	 * @return the index of the last HSL port (0 when there is none): the ports run from
	 *         getFirstIndexOfHSL() to this
	 */
	public int getHSLCount() {
		return hslPorts.isEmpty() ? 0 : hslPorts.lastKey();
	}

	/**
	 * @param index the HSL port's number
	 * @return the port, or null
	 */
	public HSLPort getHSLPort(int index) {
		return hslPorts.get(index);
	}

	/** @return the CO-LAN port, or null when the NE has none */
	public Port getCOLanPort() {
		return coLanPort;
	}

	/** @return the number of the last Ethernet port: they run from 1 to this */
	public int getEthPortCount() {
		// Gaps are not filled: ports ETH-1 and ETH-4 give 4, and getEthernetPort(2) returns null.
		return ethPorts.isEmpty() ? 0 : ethPorts.lastKey();
	}

	/**
	 * @param index the Ethernet port's number
	 * @return the port, or null
	 */
	public EthernetPort getEthernetPort(int index) {
		return ethPorts.get(index);
	}

	/**
	 * @param index the GBE port's number
	 * @return the port, or null
	 */
	public Port getGBEPort(int index) {
		return gbePorts.get(index);
	}

	/** @return the number of the last LAG: they run from 1 to this */
	public int getLAGCount() {
		return lags.isEmpty() ? 0 : lags.lastKey();
	}

	/**
	 * @param index the LAG's number
	 * @return the LAG, or null
	 */
	public Port getLAG(int index) {
		return lags.get(index);
	}

	/** Destroys the NE's entities. */
	public synchronized void destroy() {
		// Unregistered first, so DBCHG reports that arrive later no longer trigger refreshes of
		// entities being destroyed.
		tl1Interface.getAutonomousDispatcher().deleteClient(changeClient);
		for(AgentEntity e : entities) {
			// A failing destroy is printed, and the rest are still destroyed before the list is
			// emptied.
			try {
				e.destroy();
			} catch(RuntimeException exc) {
				exc.printStackTrace();
			}
		}
		entities.clear();
	}

	/** @return the NE's system parameters (never null) */
	public SystemParams getSystemParams() {
		return systemParams;
	}

	/** @return the NE's system parameters (never null) */
	public SystemParams getISystemParams() {
		return systemParams;
	}

	/** Re-reads the current alarms (on the NE's TL1 worker). */
	public void refreshAlarmsAll() {
		// false selects the current alarms and true the history log, matching refreshAlarmsHistory
		// below.
		alarms.refreshLater(false);
	}

	/** Re-reads the alarm history log (on the NE's TL1 worker). */
	public void refreshAlarmsHistory() {
		alarms.refreshLater(true);
	}

	/** Empties the program's copy of the alarm history log (the NE's log stays). */
	public void initAlarmsHistory() {
		alarms.getHistory().clear();
	}

	/** @return the program's copy of the alarm history log */
	public AlarmsContainer getAlarmsHistory() {
		return alarms.getHistory();
	}

	/** @return the alarm and event reports the NE sent autonomously, newest first */
	public AlarmsContainer getEventBuffer() {
		return alarms.getEventBuffer();
	}

	/** Empties the event buffer. */
	public void clearEventBuffer() {
		alarms.getEventBuffer().clear();
	}

	/** @return the number of current alarms */
	public int getAlarmsCount() {
		return alarms.getCurrent().getAlarmsCount();
	}

	/**
	 * @param index the position, 0-based
	 * @return the current alarm there, or null
	 */
	public IAlarmCondition getAlarmConditionAt(int index) {
		return alarms.getCurrent().getAlarmConditionAt(index);
	}

	/** @param listener told of each change of the current alarms */
	public void addAlarmListListener(AlarmListListener listener) {
		alarms.getCurrent().addAlarmListListener(listener);
	}

	/** @param listener a listener added before */
	public void removeAlarmListListener(AlarmListListener listener) {
		alarms.getCurrent().removeAlarmListListener(listener);
	}

	/** @return the NE's LLDP settings (never null once the NE is created) */
	public LLDP getLLDP() {
		return lldp;
	}

	/**
	 * @return the number of the last Ethernet port before the SFP (gigabit) ports: the identity's
	 *         SFPOFFSET, or getEthPortCount() when the NE tells none (no port is an SFP port)
	 */
	public int getFirstSfpOffset() {
		String offset = identity.getValue("SFPOFFSET");
		// Surrounding spaces are trimmed, e.g. SFPOFFSET " 8" gives 8; a non-numeric value throws
		// NumberFormatException.
		return offset == null || offset.isEmpty() ? getEthPortCount() : Integer.parseInt(offset.trim());
	}

	/** @return whether the NE is a CO unit of the 700 family */
	public boolean isML700CO() {
		return productSupport.isModel700() && productSupport.isModel700CO();
	}

	/** @return whether the NE is of the 800 family */
	public boolean isML800() {
		return productSupport.isModel800();
	}

	/** @return the NE's DMT parent profiles (created on first use, read by its refresh) */
	public synchronized DMTParentProfilesSet getDMTParentProfilesSet() {
		// The set starts empty, and callers must call its refresh to read the profiles;
		// synchronization keeps two threads from creating two sets.
		if(dmtProfilesSet == null) dmtProfilesSet = addEntity(new DMTParentProfilesSet(this));
		return dmtProfilesSet;
	}

	/** @return the NE's DMT templates (created on first use) */
	public synchronized DMTTemplateSet getDMTTemplateSet() {
		if(dmtTemplateSet == null) dmtTemplateSet = addEntity(new DMTTemplateSet(this));
		return dmtTemplateSet;
	}

	/**
	 * @param aidPrefix the prefix of profile AIDs (e.g. AIDPrefix.PROF)
	 * @param profileAid the profile's AID ("PROF-2") or its number part ("2" or "-2")
	 * @return the profile, or null when the NE's profile set holds none with that AID
	 */
	public DMTParentProfileEntry getProfileAgent(AIDPrefix aidPrefix, String profileAid) {
		String prefix = aidPrefix.getValue();
		// The prefix check ignores case; with a prefix value PROF, "prof-2" is kept as is, and "2"
		// and "-2" both become PROF-2.
		String aid = profileAid.toUpperCase().startsWith(prefix.toUpperCase()) ? profileAid
				: prefix + (profileAid.startsWith("-") ? "" : "-") + profileAid;
		// The set is created here if needed and searched as currently held, so this returns null
		// until a refresh has filled it.
		return getDMTParentProfilesSet().getProfileEntry(aid);
	}

	/** @return the NE's craft port and dial-up modem settings, or null when the NE has none */
	public Comm getCOMM() {
		return comm;
	}

	/** @return the program's own session on this NE as the NE reports it (never null) */
	public Session getISession() {
		return session;
	}

	/** @return the other SDU of a dual-SDU NE as the NE detects it, or null when none */
	public DetectedSDU getDetectedSDU() {
		return detectedSDU;
	}

	/** @return the same as {@link #getDetectedSDU()} */
	public DetectedSDU getIDetectedSDU() {
		return detectedSDU;
	}

	/** @return whether the NE has two SDUs (SystemParams.isDualSDU) */
	public boolean isDualSDU() {
		// systemParams is assigned only partway through createEntities, so the null check covers
		// calls made before that point.
		return systemParams != null && systemParams.isDualSDU();
	}

	/**
	 * Reads the NE's identity (RTRV-NE) and creates the MetaLightNE of the logged-in NE: a
	 * {@link COMetaLightNE} when the identity tells NODECONFIG=CO, else a MetaLightNE.
	 *
	 * @param networkElement the connection
	 * @param tl1Interface the logged-in TL1 session
	 * @return the new NE
	 * @throws InternalSoftwareException when the NE reports no identity or an unknown model
	 */
	public static MetaLightNE create(NetworkElement networkElement, TL1Interface tl1Interface) {
		TL1ResponseLine[] ne = tl1Interface.executeCommand("RTRV-NE:::;").getLines();
		if(ne.length == 0) {
			throw new InternalSoftwareException("The NE reports no identity (RTRV-NE)");
		}
		// Only the exact, case-sensitive value CO selects COMetaLightNE, and only the first
		// RTRV-NE line is used.
		return "CO".equals(ne[0].getValue("NODECONFIG")) ? new COMetaLightNE(networkElement, tl1Interface, ne[0])
				: new MetaLightNE(networkElement, tl1Interface, ne[0]);
	}

	/**
	 * Creates the entity of an HSL port record (COMetaLightNE makes COHSL ports). Called from the
	 * constructor, so an override may use no field of its own class.
	 *
	 * @param line the port's record
	 * @return the port
	 */
	protected HSLPort createHSLPort(TL1ResponseLine line) {
		return new HSLPort(this, line);
	}

	/** @return the CES clock, or null when the NE has no CES or does not report it */
	public CESClock getICesClock() {
		return cesClock;
	}

	/** @return the number of CES ports: the DS1 ports run from DS1-1-n to DS1-count-n */
	public int getCESPortCount() {
		return cesPortCount;
	}

	/** @return the number of DS1 ports per CES port */
	public int getDSx1PortCount() {
		return dsx1PortCount;
	}

	/**
	 * @param cesPort the CES port's number, 1-based
	 * @param dsx1Port the DS1 port's number on it, 1-based
	 * @return the DS1 port DS1-cesPort-dsx1Port (its record: ENABLED), or null
	 */
	public Port getIDSx1Port(int cesPort, int dsx1Port) {
		// The key is built to match the AID text used when dsx1Ports was filled; e.g. (2, 4) looks
		// up DS1-2-4.
		return dsx1Ports.get("DS1-" + cesPort + "-" + dsx1Port);
	}

	/**
	 * @param index the HSL port's number
	 * @return the port (a COHSL on a CO NE), or null
	 */
	public HSLPort getIHSL(int index) {
		return getHSLPort(index);
	}

	/** @return the NE's V.35 ports in the NE's order (empty without V.35) */
	public List<V35Port> getV35Ports() {
		// A copy, so callers cannot change the NE's list.
		return new ArrayList<V35Port>(v35Ports);
	}

	/** @return whether this NE is the one logged in through its connection (not a peer seen through it) */
	public boolean isAttached() {
		// Compares identity, not equality, against the pair's attached NE.
		return pair.getAttached() == this;
	}
}
