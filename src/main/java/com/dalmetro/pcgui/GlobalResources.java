/*
 * Gives static access to the localised texts of the pcgui resource bundle, loaded on first use,
 * and holds the main window. getLocalString(String) falls back to the key, while
 * getLocalString(Object) builds a "ClassName.id" key for a constant and gives null when the bundle
 * has no text.
 */
package com.dalmetro.pcgui;

import com.dalmetro.mlenum.StringEnumeration;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static access to the program's texts (bundle pcgui.properties) and to its main window.
 */
public class GlobalResources {

    private static final String BUNDLE = "pcgui";
    private static ResourceBundle bundle;
    private static MainFrame topFrame;

    /** Only subclasses that add helpers are created. */
    protected GlobalResources() {
    }

    /**
     * Loads lazily under the class lock. When the bundle is missing, null is returned and nothing
     * is kept, so each later call tries to load it again.
     */
    private static synchronized ResourceBundle bundle() {
        if (bundle == null) {
            try {
                bundle = ResourceBundle.getBundle(BUNDLE);
            } catch (MissingResourceException e) {
                return null;
            }
        }
        return bundle;
    }

    private static String lookup(String key) {
        ResourceBundle b = bundle();
        // A missing bundle, a null key or an unknown key all give null; the callers decide on the
        // fallback.
        if (b == null || key == null || !b.containsKey(key)) {
            return null;
        }
        return b.getString(key);
    }

    /**
     * Returns the text for key, or the key itself when the bundle has none.
     */
    public static String getLocalString(String key) {
        String s = lookup(key);
        return s != null ? s : key;
    }

    /**
     * Returns the display text of a constant, looked up as "SimpleClassName.name" (a Java enum)
     * or "SimpleClassName.value" (a StringEnumeration), or null when the bundle has none. Safe to
     * call from an enum constructor.
     */
    public static String getLocalString(Object constant) {
        if (constant == null) {
            return null;
        }
        if (constant instanceof String) {
            // Unlike getLocalString(String), a String passed through this overload gives null for
            // an unknown key, not the key. Which overload runs depends on the argument's static
            // type.
            return lookup((String) constant);
        }
        String id;
        Class<?> cls = constant.getClass();
        if (constant instanceof Enum) {
            // getDeclaringClass gives the enum type even for a constant with its own body. For
            // example AgentEntityStatus.Accessible is looked up as "AgentEntityStatus.Accessible".
            cls = ((Enum<?>) constant).getDeclaringClass();
            id = ((Enum<?>) constant).name();
        } else if (constant instanceof StringEnumeration) {
            // A StringEnumeration is keyed by its TL1 text, not its field name: BoolYN.YES is
            // looked up as "BoolYN.Y".
            id = ((StringEnumeration) constant).getValue();
        } else {
            // Any other object is keyed by its class's simple name and its toString.
            id = constant.toString();
        }
        return lookup(cls.getSimpleName() + "." + id);
    }

    /** Returns the main window, or null before it is set. */
    public static MainFrame getTopFrame() {
        return topFrame;
    }

    /** Sets the main window. */
    public static void setTopFrame(MainFrame frame) {
        topFrame = frame;
    }
}
