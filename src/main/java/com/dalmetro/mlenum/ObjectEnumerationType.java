package com.dalmetro.mlenum;

/**
 * The general enumeration type: a marker for every class of named constants.
 */
public interface ObjectEnumerationType {
}
