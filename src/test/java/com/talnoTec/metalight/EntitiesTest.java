/*
 * Drives entity classes end to end: each test starts a StandIn serving the ML744 sample data,
 * sometimes with its NE line swapped or records appended, logs a NetworkElement in and works on an
 * entity reached through getMetaLightNE. Results are checked on the entity and also with raw RTRV
 * commands to the NE. Most tests disconnect before the StandIn closes.
 */
package com.talnoTec.metalight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.pcgui.StandIn;
import com.talnoTec.mlenum.EQPTAid;
import com.talnoTec.mlenum.RadiusType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 5, 14 and 15 through NetworkElement -> MetaLightNE -> entity, against the NE stand-in.
 */
class EntitiesTest {

	@TempDir
	Path dir;

	/** The sample NE's data with its NE line replaced and extra records added. */
	private String data(String neLine, String extra) throws Exception {
		String base = Files.readString(StandIn.ML744);
		// (?m) lets ^ and $ match at each line, so only the line starting with "NE " is replaced;
		// null keeps the sample's own NE line.
		if(neLine != null) base = base.replaceAll("(?m)^NE .*$", neLine);
		return base + "\n" + extra + "\n";
	}

	private static NetworkElement login(StandIn s) {
		// A null MetaLightNE is taken as a failed login, so the test stops here instead of failing
		// later with a NullPointerException.
		NetworkElement ne = StandIn.connect(new NetworkElement("127.0.0.1", s.getPort(), "admin", "admin"));
		assertNotNull(ne.getMetaLightNE(), "not logged in");
		return ne;
	}

	/** Reads the stand-in's record directly. */
	private static TL1ResponseLine read(NetworkElement ne, String type) {
		// For "RADIUS-CLIENT" this sends RTRV-RADIUS-CLIENT:::; with an empty AID and takes the
		// first response line, so the check sees what the NE holds rather than the entity's copy.
		return ne.getInterface().executeCommand("RTRV-" + type + ":::;").getLines()[0];
	}

	@Test
	void clearRadiusIPFromTL1835KeepsTheServers() throws Exception {
		try(StandIn s = StandIn.start(StandIn.ML744)) {
			NetworkElement ne = login(s);
			Radius r = ne.getMetaLightNE().getRadius();
			// After clearRadiusIP the method is LOCAL, yet the server address remains on the NE's
			// RADIUS-CLIENT record.
			r.clearRadiusIP();
			assertEquals(RadiusType.LOCAL, r.getMethod());
			assertEquals("10.0.0.5", read(ne, "RADIUS-CLIENT").getValue("SERVER"));
			ne.getConnectionManager().disconnect(false);
		}
	}

	/** L2PRIO and L3PRIO records that hold every level name, each with its own value. */
	private static final String PRIO = "L2PRIO BRIDGE-1 HIGHEST=7,HIGH=5,MEDIUM=3,LOW=1,"
			+ "HHH=7,HH=6,H=5,MH=4,ML=3,L=2,LL=1,LLL=0\n"
			+ "L3PRIO BRIDGE-1 HIGHEST=63,HIGH=47,MEDIUM=31,LOW=15,"
			+ "HHH=63,HH=55,H=47,MH=39,ML=31,L=23,LL=15,LLL=7\n";

	@Test
	void withoutMefPriorityTheFourLegacyLevelsAreRead() throws Exception {
		// no MEF Ethernet priority (TL1 5.0): the four legacy names
		String old = "NE NE-744 MODEL=ML744-O,SWVER=5.0,MINOR=0,TL1VER=5.0,FEATURES=SSH";
		// With TL1 5.0 only HIGHEST, HIGH, MEDIUM and LOW are read from PRIO; the eight other
		// level names, such as HH, stay null.
		try(StandIn s = StandIn.start(dir, "old.txt", data(old, PRIO))) {
			MetaLightNE m = login(s).getMetaLightNE();
			assertEquals(List.of("7", "5", "3", "1"), List.of(m.getL2Prio().getHighest(),
					m.getL2Prio().getHigh(), m.getL2Prio().getMedium(), m.getL2Prio().getLow()));
			assertEquals("15", m.getL3Prio().getLow());
			assertNull(m.getL2Prio().getHH());
		}
	}

	@Test
	void setEqptGoesOutWithED() throws Exception {
		try(StandIn s = StandIn.start(StandIn.ML744)) {
			NetworkElement ne = login(s);
			L2Prio l2 = ne.getMetaLightNE().getL2Prio();
			l2.setEqpt(EQPTAid.valueOf("SDU-1"));
			// update sends the change to the NE, the raw read shows EQPT arrived there, and
			// refresh reads it back into the entity.
			l2.update();
			assertEquals("SDU-1", read(ne, "L2PRIO").getValue("EQPT"));
			l2.refresh();
			assertEquals("SDU-1", l2.getEqpt().toString());
			ne.getConnectionManager().disconnect(false);
		}
	}

	@Test
	void getPortsListsTheEnabledPortsOfEachQoS() throws Exception {
		String ports = PRIO
				+ "HSL HSL-1 ENABLED=Y,PRIORITY=OFF,QOS=L2\n"
				+ "HSL HSL-2 ENABLED=Y,PRIORITY=OFF,QOS=L3\n"
				+ "COLAN COLAN-1 ENABLED=Y,PRIORITY=OFF,QOS=L2\n"
				+ "ETH ETH-1 ENABLED=Y,PRIORITY=OFF,QOS=L2,LAG=NONE\n"
				+ "ETH ETH-2 ENABLED=Y,PRIORITY=OFF,QOS=L2,LAG=LAG-1\n"
				+ "ETH ETH-3 ENABLED=N,PRIORITY=OFF,QOS=L2,LAG=NONE\n"
				+ "ETH ETH-4 ENABLED=Y,PRIORITY=ON,QOS=L3,LAG=NONE\n"
				+ "ETH ETH-5 ENABLED=Y,PRIORITY=OFF,QOS=L3,LAG=NONE\n"
				+ "GBE GBE-1 ENABLED=Y,PRIORITY=OFF,QOS=L3\n"
				+ "LAG LAG-1 ENABLED=Y,PRIORITY=OFF,QOS=L2,PORTS=ETH-2\n"
				+ "LAG LAG-2 ENABLED=Y,PRIORITY=OFF,QOS=L2,PORTS=NONE\n";
		try(StandIn s = StandIn.start(dir, "ports.txt", data(null, ports))) {
			MetaLightNE m = login(s).getMetaLightNE();
			assertEquals(2, m.getHSLCount());
			assertEquals(5, m.getEthPortCount());
			// Port 2 is the only record with a LAG, so getEthernetPort counts from 1 here.
			assertEquals("LAG-1", m.getEthernetPort(2).getLAG().toString());
			// By the data, L2 leaves out ETH-2 (a LAG member), ETH-3 (disabled) and LAG-2 (no
			// ports), and L3 leaves out ETH-4, whose PRIORITY is ON.
			assertEquals(List.of("HSL-1", "COLAN-1", "ETH-1", "LAG-1"), names(m.getL2Prio().getPorts()));
			assertEquals(List.of("HSL-2", "ETH-5", "GBE-1"), names(m.getL3Prio().getPorts()));
			// The NetworkElement is reached back through getMetaLightPair to disconnect before the
			// StandIn closes.
			m.getMetaLightPair().getNetworkElement().getConnectionManager().disconnect(false);
		}
	}

	private static List<String> names(List<CAid> aids) {
		// Turns AIDs into text so the lists compare by name and order.
		return aids.stream().map(CAid::toString).collect(Collectors.toList());
	}
}
