/*
 * Gives the program's release and build number from a properties resource, and the oldest and
 * newest supported ML TL1 versions as text made from two ProductSupport constants.
 */
package com.dalmetro.pcgui;

import java.util.Properties;

import com.talnoTec.version.ProductSupport;

/**
 * The program's release and build, read from {@code version.properties} (filled in by the build),
 * and the range of ML versions it supports.
 */
public final class VersionSupport {

	/**
	 * Loaded once, during class initialisation, so every getter reads the same Properties object
	 * and the resource is never read again.
	 */
	private static final Properties PROPS = UIResources.loadProperties("/version.properties"); //$NON-NLS-1$

	private VersionSupport() {
	}

	/** @return the program's release, e.g. "8.4.1"; empty if unknown. */
	public static String getMetaASSISTVersion() {
		// A missing key gives the empty string rather than null; the build getter below behaves
		// the same way.
		return PROPS.getProperty("version", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** @return the program's build number; empty if unknown. */
	public static String getMetaASSISTBuild() {
		return PROPS.getProperty("build", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** @return the oldest supported ML TL1 version, as text. */
	public static String getFirstSupportMLVer() {
		return String.valueOf(ProductSupport.R_5_0_A_FIRST_VERSION_TL1_REV);
	}

	/** @return the newest supported ML TL1 version, as text. */
	public static String getLastSupportMLVer() {
		return String.valueOf(ProductSupport.R_8_4_1_FIRST_VERSION_TL1_REV);
	}
}
