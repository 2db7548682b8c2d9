/*
 * Parses an AID text once into a prefix and numeric indexes, keeping the original text for output,
 * equality and hashing.
 */
package com.dalmetro.mlenum;

import java.util.ArrayList;
import java.util.List;

/**
 * A TL1 access identifier such as "HSL-1", "ETH-1-2" or "NONE": a prefix and numeric indexes.
 * Two AIDs are equal when their texts are equal.
 */
public class CAid {

    private final String text;
    private final AIDPrefix prefix;
    private final int[] indexes;

    /**
     * Parses text: the words before the first numeric word form the prefix (null when it is no
     * known AIDPrefix); the numeric words are the indexes.
     */
    protected CAid(String text) {
        this.text = text;
        StringBuilder p = new StringBuilder();
        List<Integer> idx = new ArrayList<Integer>();
        // String.split drops trailing empty words, and an empty word inside the text counts as
        // non-numeric. Words that are not all digits and come after the first index are ignored.
        // So "ETH-1-2" gives ETH with indexes 1 and 2, and "ETH-1-A-2" gives the same.
        for (String w : text.split("-")) {
            boolean numeric = !w.isEmpty();
            for (int i = 0; numeric && i < w.length(); i++) {
                numeric = Character.isDigit(w.charAt(i));
            }
            if (numeric) {
                // A run of digits beyond the int range makes Integer.valueOf throw
                // NumberFormatException, so the constructor and valueOf fail for such a text.
                idx.add(Integer.valueOf(w));
            } else if (idx.isEmpty()) {
                // A prefix of several words is joined with hyphens, so "EXT-CLK-1" gives
                // "EXT-CLK". That is no AIDPrefix constant, so the prefix becomes null.
                p.append(p.length() > 0 ? "-" : "").append(w);
            }
        }
        this.prefix = AIDPrefix.valueOf(p.toString());
        this.indexes = new int[idx.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = idx.get(i);
        }
    }

    /** Returns the AID for text, or null when text is null or empty. */
    public static CAid valueOf(String text) {
        return text == null || text.isEmpty() ? null : new CAid(text);
    }

    /** Returns the prefix, or null when the text starts with no known prefix. */
    public AIDPrefix getPrefix() {
        return prefix;
    }

    /** Returns the numeric indexes in order (a copy). */
    public int[] getIndexes() {
        return indexes.clone();
    }

    /** Returns the AID text. */
    @Override
    public String toString() {
        return text;
    }

    /** Equal when the other is an AID with the same text. */
    @Override
    public boolean equals(Object o) {
        // Only the text is compared, case-sensitively, so a CAid and a CEthAid with the same text
        // are equal; the parsed parts never take part.
        return o instanceof CAid && text.equals(((CAid) o).text);
    }

    /** Hash of the text. */
    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
