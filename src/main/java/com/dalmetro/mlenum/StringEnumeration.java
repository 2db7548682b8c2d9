/*
 * Holds a value text and a description for each constant, and keeps a per-class registry that
 * fills as the subclasses' static constants are created. getValues and getByValue read that
 * registry, which lets subclasses offer valueOf lookups by TL1 text and lets generic code such as
 * TL1ResponseLine.toValue find constants of any subclass.
 */
package com.dalmetro.mlenum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the constant classes whose constants carry a text value (the TL1 text) and an optional
 * description. Each instance is registered under its class in declaration order. Equality is
 * identity, so two constants with the same value stay two items.
 */
public abstract class StringEnumeration implements ObjectEnumerationType {

    /**
     * Maps each runtime class to its constants in creation order. All access is synchronized on
     * this map, since classes may be initialised on different threads.
     */
    private static final Map<Class<?>, List<StringEnumeration>> REGISTRY = new HashMap<Class<?>, List<StringEnumeration>>();

    private final String value;
    private final String desc;

    /** Creates and registers a constant whose description is its value. */
    protected StringEnumeration(String value) {
        this(value, value);
    }

    /** Creates and registers a constant with a value and a description. */
    protected StringEnumeration(String value, String desc) {
        this.value = value;
        this.desc = desc;
        synchronized (REGISTRY) {
            // getClass() is the runtime class, so each subclass's constants go into that
            // subclass's own list.
            List<StringEnumeration> l = REGISTRY.get(getClass());
            if (l == null) {
                l = new ArrayList<StringEnumeration>();
                REGISTRY.put(getClass(), l);
            }
            l.add(this);
        }
    }

    /**
     * Returns the first constant registered for cls whose value equals value, or null.
     */
    protected static StringEnumeration getByValue(String value, Class<?> cls) {
        for (StringEnumeration e : getValues(cls)) {
            // A linear scan that returns the first match, so duplicate values resolve to the
            // earlier constant. A null value matches a constant whose value is null.
            if (e.value == null ? value == null : e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns the constants of cls in declaration order (the class is initialised first).
     */
    public static List<StringEnumeration> getValues(Class<?> cls) {
        try {
            // Forces the class's static initialisation so its constants have registered before the
            // lookup; without this, a lookup before any constant is touched would find none. A
            // class its loader cannot find throws IllegalArgumentException.
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        synchronized (REGISTRY) {
            List<StringEnumeration> l = REGISTRY.get(cls);
            // Returns a copy, so callers cannot change the registry; a class with no constants
            // gives an empty list.
            return l == null ? Collections.emptyList() : new ArrayList<StringEnumeration>(l);
        }
    }

    /** Returns the text value. */
    public String getValue() {
        return value;
    }

    /** Returns the description. */
    public String getDesc() {
        return desc;
    }

    /** Returns the text value. */
    @Override
    public String toString() {
        return value;
    }
}
