/*
 * Builds a port from one TL1 response line and later re-reads it with RTRV-<type>::<aid>:;. Both
 * paths hand the line's applyProperties the map from getProperties, which pairs each TL1 property
 * with the name of the field that holds it. A subclass can return a larger map so the same
 * constructor and refresh fill its extra fields. After a refresh the entity is always marked
 * changed and manageEvents runs.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.TL1Response;
import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.CEthAid;
import com.talnoTec.formatter.Property;
import com.talnoTec.formatter.properties.PortProperty;
import com.talnoTec.mlenum.EthPriority;
import com.talnoTec.mlenum.QoSType;

import java.util.HashMap;
import java.util.Map;

/**
 * A bridge port as the priority screens see it (CO-LAN, GBE and LAG records; HSLPort and
 * EthernetPort extend it), read with RTRV-&lt;type&gt;, e.g.
 * {@code "ETH-1:ENABLED=Y,PRIORITY=OFF,QOS=L2"}.
 */
public class Port extends AgentEntity {

	/**
	 * Shared by every Port; filled once by the static block below and not changed after that.
	 */
	private static final Map<Property, String> properties = new HashMap<Property, String>();

	static {
		properties.put(PortProperty.ENABLED, "enabled");
		properties.put(PortProperty.PRIORITY, "priority");
		properties.put(PortProperty.QOS, "qos");
		properties.put(PortProperty.PORTS, "ports");
	}

	private final String type;
	private final CEthAid aid;
	private Boolean enabled;
	private EthPriority priority;
	private QoSType qos;
	private String ports;

	/**
	 * @param ne the NE
	 * @param type the record type, e.g. "COLAN" (RTRV-COLAN)
	 * @param line the port's record
	 */
	public Port(MetaLightNE ne, String type, TL1ResponseLine line) {
		super(ne);
		this.type = type;
		// The AID is fixed from the record's AID text, and refresh builds its command from it:
		// type COLAN with ETH-1 gives RTRV-COLAN::ETH-1:;.
		this.aid = CEthAid.valueOf(line.getAid());
		// Called through getProperties rather than the field, so a subclass override is already
		// used for the first read.
		line.applyProperties(this, getProperties());
	}

	/** @return the map from each TL1 property to the field that holds it */
	protected Map<Property, String> getProperties() {
		return properties;
	}

	/** Re-reads the port's record. */
	@Override
	public void refresh() {
		TL1Response resp = getMetaLightNE().getInterface().executeCommand("RTRV-" + type + "::" + aid + ":;");
		// An empty response keeps the current values; when several lines come back only the first
		// is applied.
		if(resp.getLines().length > 0) resp.getLines()[0].applyProperties(this, getProperties());
		// Set even when no line came back, so manageEvents runs after every refresh.
		entityChanged = true;
		manageEvents();
	}

	/** @return the port's AID, e.g. ETH-1 */
	public CEthAid getAid() {
		return aid;
	}

	/** @return whether the port is enabled (ENABLED=Y) */
	public boolean isEnabled() {
		// Null, meaning not yet read or not reported, counts as disabled.
		return Boolean.TRUE.equals(enabled);
	}

	/** @return the port's priority (PRIORITY), or null */
	public EthPriority getPriority() {
		return priority;
	}

	/** @return the port's QoS type (QOS), or null */
	public QoSType getQos() {
		return qos;
	}

	/** @return a LAG's member ports (PORTS), "NONE" or null */
	public String getPorts() {
		return ports;
	}
}
