/*
 * Port for HSL records: it passes HSL as the type and adds no state or behaviour.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.TL1ResponseLine;

/**
 * An HSL port, read with RTRV-HSL.
 */
public class HSLPort extends Port {

	/**
	 * @param ne the NE
	 * @param line the port's record
	 */
	public HSLPort(MetaLightNE ne, TL1ResponseLine line) {
		super(ne, "HSL", line);
	}
}
