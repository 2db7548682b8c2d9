/*
 * Holds listeners as flat type and listener pairs in an array that is replaced, never changed, on
 * each add or remove. add and remove are synchronized. getListenerList just returns the current
 * array.
 */
package com.talnoTec.util;

import java.util.Arrays;

/**
 * A typed list of listeners like {@link javax.swing.event.EventListenerList}, without requiring the
 * listeners to be {@link java.util.EventListener}s. Changes replace the array, so an array
 * returned earlier can be iterated safely while listeners are added or removed.
 */
public class ListenerList {

	private static final Object[] NONE = new Object[0];

	private Object[] list = NONE;

	/** Creates an empty list. */
	public ListenerList() {
	}

	/**
	 * @return the listeners as flat pairs [type, listener, type, listener, ...]; never null.
	 */
	public Object[] getListenerList() {
		return list;
	}

	/**
	 * Adds a listener of a type; null is ignored.
	 *
	 * @param type - the listener type.
	 * @param l - the listener.
	 */
	public synchronized <T> void add(Class<T> type, T l) {
		if (l == null) return;
		// The copy is one pair longer; the new pair goes at the end and the array is swapped in as
		// a whole.
		Object[] n = Arrays.copyOf(list, list.length + 2);
		n[list.length] = type;
		n[list.length + 1] = l;
		list = n;
	}

	/**
	 * Removes the last added entry of this type and listener, if any.
	 *
	 * @param type - the listener type.
	 * @param l - the listener.
	 */
	public synchronized <T> void remove(Class<T> type, T l) {
		// The scan runs backwards over the type slots (even indexes), so the newest matching
		// duplicate goes first. Types are compared by identity, listeners by equals.
		for (int i = list.length - 2; i >= 0; i -= 2) {
			if (list[i] == type && list[i + 1].equals(l)) {
				// In [A,a,B,b,C,c] with a match at i=2, the new array is [A,a,C,c]: the part
				// before i, then the part after the pair.
				Object[] n = new Object[list.length - 2];
				System.arraycopy(list, 0, n, 0, i);
				System.arraycopy(list, i + 2, n, i, list.length - i - 2);
				list = n;
				return;
			}
		}
	}
}
