/*
 * Looks up colours and fonts by key in one properties table read from the class path when the
 * class is first used, falling back to look-and-feel values when a key is absent.
 */
package com.dalmetro.pcgui;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Colours, fonts and icons of the program's look, read from {@code ui.properties} on the class
 * path. Colours are written "#RRGGBB", fonts as {@link Font#decode(String)} text
 * ("Dialog-BOLD-12"). A key that is missing gives a default instead of failing.
 */
public class UIResources {

	/** The logo of the About dialogs: a blank, transparent placeholder. */
	public static final ImageIcon ICON_HELP_DALMETRO_LOGO =
			new ImageIcon(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB));

	/**
	 * Loaded once at class initialisation; a missing ui.properties leaves every lookup on its
	 * default.
	 */
	private static final Properties PROPS = loadProperties("/ui.properties"); //$NON-NLS-1$

	/** Static members only; subclasses may add their own. */
	protected UIResources() {
	}

	/**
	 * Reads a properties file from the class path.
	 *
	 * @param resource - the absolute resource name, e.g. "/ui.properties".
	 * @return its properties; empty if the file is missing or cannot be read.
	 */
	static Properties loadProperties(String resource) {
		Properties p = new Properties();
		try (InputStream in = UIResources.class.getResourceAsStream(resource)) {
			// getResourceAsStream gives null for a missing resource, which leaves the table empty;
			// Properties.load(InputStream) reads ISO 8859-1.
			if (in != null) p.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * Returns the colour of a key. A missing or malformed key gives the panel background for keys
	 * ending in ".BG" and black for any other.
	 *
	 * @param key - the key, e.g. "Dialog.Window.BG".
	 * @return the colour, never null.
	 */
	public static Color getColorResource(String key) {
		String text = PROPS.getProperty(key);
		if (text != null) {
			try {
				// Color.decode also accepts 0x and octal forms; text such as "red" throws
				// NumberFormatException and takes the default.
				return Color.decode(text.trim());
			} catch (NumberFormatException e) {
				// falls through to the default
			}
		}
		if (key != null && key.endsWith(".BG")) { //$NON-NLS-1$
			Color bg = UIManager.getColor("Panel.background"); //$NON-NLS-1$
			// Copied into a plain Color, so it is no longer a look-and-feel resource value that a
			// later look-and-feel change would replace.
			return bg != null ? new Color(bg.getRGB()) : Color.LIGHT_GRAY;
		}
		return Color.BLACK;
	}

	/**
	 * Returns the font of a key. A missing key gives the label font of the look and feel.
	 *
	 * @param key - the key, e.g. "MessageDialog.Button.FONT".
	 * @return the font, never null.
	 */
	public static Font getFontResource(String key) {
		String text = PROPS.getProperty(key);
		// Font.decode does not throw on odd text; unrecognised parts fall back to its defaults.
		if (text != null) return Font.decode(text.trim());
		Font font = UIManager.getFont("Label.font"); //$NON-NLS-1$
		// Font.decode(null) gives the plain 12-point Dialog font.
		return font != null ? font : Font.decode(null);
	}
}
