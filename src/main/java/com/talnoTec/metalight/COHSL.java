/*
 * Extends HSLPort with a SITE parameter by widening the map from property to field that the port
 * uses to read its record. getProperties builds that map once from the port's own map plus SITE
 * mapped to the site field. It then caches the result in a static field shared by all COHSL
 * instances.
 */
package com.talnoTec.metalight;

import com.dalmetro.formatter.TL1ResponseLine;
import com.talnoTec.formatter.Property;
import com.talnoTec.mlenum.Site;

import java.util.HashMap;
import java.util.Map;

/**
 * An HSL port of a CO NE: an HSL port whose record also tells the site of the unit at its end
 * (SITE=STU-C or STU-R; none when the NE tells no site).
 */
public class COHSL extends HSLPort {

	/** The TL1 parameters of the HSL record beyond those of a port. */
	private enum COHSLProperty implements Property {
		/**
		 * Its name is the TL1 parameter name, SITE.
		 */
		SITE
	}

	/** The port's map plus SITE, built on first use. */
	private static volatile Map<Property, String> properties;

	/** Set by the port's constructor, hence no initializer. */
	private Site site;

	/**
	 * @param ne the NE
	 * @param line the port's record
	 */
	public COHSL(MetaLightNE ne, TL1ResponseLine line) {
		super(ne, line);
	}

	@Override
	protected Map<Property, String> getProperties() {
		if(properties == null) {
			// Built in a local map and stored only when complete, so another thread never sees a
			// half-filled map through the volatile field. Two threads racing here may each build
			// one, and the maps they build are equal.
			Map<Property, String> m = new HashMap<Property, String>(super.getProperties());
			// "site" must match the field name below for the value to reach it.
			m.put(COHSLProperty.SITE, "site");
			properties = m;
		}
		return properties;
	}

	/** @return the site (SITE), or null when the NE tells none */
	public Site getSite() {
		return site;
	}
}
