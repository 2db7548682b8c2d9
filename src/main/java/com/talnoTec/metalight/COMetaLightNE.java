/*
 * Specializes MetaLightNE for a CO node. It creates its HSL ports as COHSL. After the base
 * constructor runs, it sends RTRV-EXTCLK and wraps each answer line in a Port, filed by the first
 * index of its AID. A denied command leaves the map empty, so the clock count is zero.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.TL1ResponseLine;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.tl1.TL1ErrorException;
import com.dalmetro.tl1.TL1Interface;

import java.util.TreeMap;

/**
 * A CO (central office) NE: its HSL ports are {@link COHSL}s, which tell their site, and it has
 * the external clocks read with RTRV-EXTCLK (records {@code "EXTCLK-1:ENABLED=Y"}).
 */
public class COMetaLightNE extends MetaLightNE {

	/**
	 * A TreeMap keyed by clock number, so lastKey gives the highest number read.
	 */
	private final TreeMap<Integer, Port> externalClocks = new TreeMap<Integer, Port>();

	/**
	 * Creates the NE's entities, then reads its external clocks (none when the NE denies
	 * RTRV-EXTCLK).
	 *
	 * @param networkElement the connection
	 * @param tl1Interface the logged-in TL1 session
	 * @param identity the NE's RTRV-NE record
	 */
	public COMetaLightNE(NetworkElement networkElement, TL1Interface tl1Interface, TL1ResponseLine identity) {
		super(networkElement, tl1Interface, identity);
		try {
			for(TL1ResponseLine l : tl1Interface.executeCommand("RTRV-EXTCLK:::;").getLines()) {
				Port p = addEntity(new Port(this, "EXTCLK", l));
				// For EXTCLK-1 the first index is 1. A repeated number replaces the earlier Port
				// in the map, although both were passed to addEntity.
				externalClocks.put(p.getAid().getIndexes()[0], p);
			}
		} catch(TL1ErrorException exc) {
			// the NE has no external clocks
		}
	}

	@Override
	protected HSLPort createHSLPort(TL1ResponseLine line) {
		return new COHSL(this, line);
	}

	/** @return the number of the last external clock: they run from 1 to this */
	public int getExternlaClockCount() {
		// Gives the highest number, not the number of entries. With only EXTCLK-1 and EXTCLK-3
		// read it returns 3, and getExternalClock(2) returns null.
		return externalClocks.isEmpty() ? 0 : externalClocks.lastKey();
	}

	/**
	 * @param index the external clock's number, 1-based
	 * @return the clock EXTCLK-index, or null
	 */
	public Port getExternalClock(int index) {
		return externalClocks.get(index);
	}
}
