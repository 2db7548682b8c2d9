package com.talnoTec.metalight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.mlenum.CAid;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.pcgui.StandIn;
import com.dalmetro.util.IPAddress;
import com.talnoTec.mlenum.RadiusType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
		if(neLine != null) base = base.replaceAll("(?m)^NE .*$", neLine);
		return base + "\n" + extra + "\n";
	}

	private static NetworkElement login(StandIn s) {
		NetworkElement ne = StandIn.connect(new NetworkElement("127.0.0.1", s.getPort(), "admin", "admin"));
		assertNotNull(ne.getMetaLightNE(), () -> "not logged in: " + ne.getLastError());
		return ne;
	}

	/** Reads the stand-in's record directly. */
	private static TL1ResponseLine read(NetworkElement ne, String type) {
		return ne.getInterface().executeCommand("RTRV-" + type + ":::;").getLines()[0];
	}

	@Test
	void radiusRefreshShowsTheNEValues() throws Exception {
		try(StandIn s = StandIn.start(StandIn.ML744)) {
			NetworkElement ne = login(s);
			Radius r = ne.getMetaLightNE().getRadius();
			assertEquals("NE-744", ne.getTID());
			assertEquals(IPAddress.valueOf("10.0.0.5"), r.getServer());
			assertEquals(1812, r.getServPort());
			assertEquals("s3cret", r.getSecret());
			assertEquals(RadiusType.RADIUS, r.getMethod());
			assertEquals(20, r.getDeadTime());
			assertEquals("CHAP", r.getTacacsAuth().getTl1value());
			assertEquals("LOGIN", r.getTacacsServType().toString());
			ne.getConnectionManager().disconnect(false);
		}
	}

	@Test
	void editReachesTheNEAndItsDbchgRefreshes() throws Exception {
		try(StandIn s = StandIn.start(StandIn.ML744)) {
			NetworkElement ne = login(s);
			Radius r = ne.getMetaLightNE().getRadius();
			CountDownLatch changed = new CountDownLatch(1);
			r.addAgentChangeListener(e -> changed.countDown());
			r.setServer(IPAddress.valueOf("10.0.0.9"));
			r.setPollInterval(7);
			r.setSecret("new secret");
			r.update();
			assertTrue(changed.await(10, TimeUnit.SECONDS), "no refresh after the DBCHG");
			assertEquals("10.0.0.9", r.getServer().toString());
			assertEquals(7, r.getPollInterval());
			assertEquals("new secret", r.getSecret());
			TL1ResponseLine rec = read(ne, "RADIUS-CLIENT");
			assertEquals("10.0.0.9", rec.getValue("SERVER"));
			assertEquals("7", rec.getValue("POLLINTERVAL"));

			// a DBCHG typed on the NE's side refreshes too
			CountDownLatch again = new CountDownLatch(1);
			r.addAgentChangeListener(e -> again.countDown());
			s.send("DBCHG \"RADIUS-1:CMD=ED-RADIUS-CLIENT\"");
			assertTrue(again.await(10, TimeUnit.SECONDS), "no refresh after a typed DBCHG");
			ne.getConnectionManager().disconnect(false);
		}
	}

	@Test
	void clearRadiusIPFromTL1835KeepsTheServers() throws Exception {
		try(StandIn s = StandIn.start(StandIn.ML744)) {
			NetworkElement ne = login(s);
			Radius r = ne.getMetaLightNE().getRadius();
			r.clearRadiusIP();
			assertEquals(RadiusType.LOCAL, r.getMethod());
			assertEquals("10.0.0.5", read(ne, "RADIUS-CLIENT").getValue("SERVER"));
			ne.getConnectionManager().disconnect(false);
		}
	}

	@Test
	void clearRadiusIPBelowTL1835ZeroesTheServers() throws Exception {
		String ne83 = "NE NE-744 MODEL=ML744-O,SWVER=8.3,MINOR=0,TL1VER=8.3,FEATURES=SSH,SDUCARD=SDU-440";
		try(StandIn s = StandIn.start(dir, "ne83.txt", data(ne83, ""))) {
			NetworkElement ne = login(s);
			Radius r = ne.getMetaLightNE().getRadius();
			r.clearRadiusIP();
			assertEquals(RadiusType.LOCAL, r.getMethod());
			assertEquals("0.0.0.0", r.getServer().toString());
			TL1ResponseLine rec = read(ne, "RADIUS-CLIENT");
			assertEquals("0.0.0.0", rec.getValue("SERVER"));
			assertEquals("0.0.0.0", rec.getValue("BACKUPIP"));
			ne.getConnectionManager().disconnect(false);
		}
	}

	/** L2PRIO and L3PRIO records that hold every level name, each with its own value. */
	private static final String PRIO = "L2PRIO BRIDGE-1 HIGHEST=7,HIGH=5,MEDIUM=3,LOW=1,"
			+ "HHH=7,HH=6,H=5,MH=4,ML=3,L=2,LL=1,LLL=0\n"
			+ "L3PRIO BRIDGE-1 HIGHEST=63,HIGH=47,MEDIUM=31,LOW=15,"
			+ "HHH=63,HH=55,H=47,MH=39,ML=31,L=23,LL=15,LLL=7\n";

	@Test
	void eachFamilyReadsItsOwnPriorityMap() throws Exception {
		// ML744 (TL1 8.41): the eight-level map
		try(StandIn s = StandIn.start(dir, "ml744.txt", data(null, PRIO))) {
			NetworkElement ne = login(s);
			L2Prio l2 = ne.getMetaLightNE().getL2Prio();
			L3Prio l3 = ne.getMetaLightNE().getL3Prio();
			assertEquals("BRIDGE-1", l2.getAid().toString());
			assertEquals(List.of("7", "6", "5", "4", "3", "2", "1", "0"), List.of(l2.getHHH(), l2.getHH(),
					l2.getH(), l2.getMH(), l2.getML(), l2.getL(), l2.getLL(), l2.getLLL()));
			assertNull(l2.getHighest());
			assertEquals("63", l3.getHHH());
			assertEquals("7", l3.getLLL());
			assertNull(l3.getLow());
			ne.getConnectionManager().disconnect(false);
		}
		// ML624 (a 60 model, TL1 8.41): the four-level map HH, MH, L, LLL
		String ml624 = "NE NE-624 MODEL=ML624,SWVER=8.4,MINOR=1,TL1VER=8.41,FEATURES=SSH";
		try(StandIn s = StandIn.start(dir, "ml624.txt", data(ml624, PRIO))) {
			L2Prio l2 = login(s).getMetaLightNE().getL2Prio();
			assertEquals("6", l2.getHH());
			assertEquals("4", l2.getMH());
			assertEquals("0", l2.getLLL());
			assertNull(l2.getHHH());
			assertNull(l2.getML());
		}
		// no MEF Ethernet priority (TL1 5.0): the four legacy names
		String old = "NE NE-744 MODEL=ML744-O,SWVER=5.0,MINOR=0,TL1VER=5.0,FEATURES=SSH";
		try(StandIn s = StandIn.start(dir, "old.txt", data(old, PRIO))) {
			MetaLightNE m = login(s).getMetaLightNE();
			assertEquals(List.of("7", "5", "3", "1"), List.of(m.getL2Prio().getHighest(),
					m.getL2Prio().getHigh(), m.getL2Prio().getMedium(), m.getL2Prio().getLow()));
			assertEquals("15", m.getL3Prio().getLow());
			assertNull(m.getL2Prio().getHH());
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
			assertEquals("LAG-1", m.getEthernetPort(2).getLAG().toString());
			assertEquals(List.of("HSL-1", "COLAN-1", "ETH-1", "LAG-1"), names(m.getL2Prio().getPorts()));
			assertEquals(List.of("HSL-2", "ETH-5", "GBE-1"), names(m.getL3Prio().getPorts()));
			m.getMetaLightPair().getNetworkElement().getConnectionManager().disconnect(false);
		}
	}

	private static List<String> names(List<CAid> aids) {
		return aids.stream().map(CAid::toString).collect(Collectors.toList());
	}
}
