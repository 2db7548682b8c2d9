package com.talnoTec.formatter;

/**
 * A named TL1 parameter of an entity; {@link #toString()} gives its name on the wire
 * (e.g. "SERVER").
 */
public interface Property {
}
