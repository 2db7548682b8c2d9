/*
 * A combo box for dialog fields that can be filled from a constants class and hidden by a support
 * level. The class constructor takes Java enum constants directly, falls back to
 * StringEnumeration.getValues for the other kind and rejects anything else at once. indexOf finds
 * an item's position by equals.
 */
package com.talnoTec.pcgui.comp;

import javax.swing.JComboBox;

import com.dalmetro.mlenum.StringEnumeration;
import com.talnoTec.version.MLSupport;

/**
 * A combo box for dialogs. Items are any objects (texts, numbers, constants) and show their
 * {@code toString()}.
 */
public class DialogComboBox extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	/** Creates an empty combo box. */
	public DialogComboBox() {
		super();
	}

	/**
	 * Creates a combo box holding every constant of a constants class, in declaration order.
	 *
	 * @param constants - a Java enum or a StringEnumeration subclass.
	 * @throws IllegalArgumentException for any other class.
	 */
	public DialogComboBox(Class<?> constants) {
		super();
		// getEnumConstants returns null for any class that is not an enum.
		Object[] values = constants.getEnumConstants();
		if (values == null && StringEnumeration.class.isAssignableFrom(constants)) {
			values = StringEnumeration.getValues(constants).toArray();
		}
		if (values == null) throw new IllegalArgumentException("Not a constants class: " + constants.getName()); //$NON-NLS-1$
		for (Object v : values) addItem(v);
	}

	/**
	 * @param item - the item to look for.
	 * @return the item's position, or -1 if the box does not hold it.
	 */
	public int indexOf(Object item) {
		for (int i = 0; i < getItemCount(); i++) {
			Object o = getItemAt(i);
			// Matches by equals, and also matches a null item. For items "A" and "B", indexOf("B")
			// is 1 and indexOf("C") is -1.
			if (o == null ? item == null : o.equals(item)) return i;
		}
		return -1;
	}

	/**
	 * Applies a support level: 3 (supported) shows the box, any other level hides it.
	 *
	 * @param level - the support level.
	 */
	public void setSupport(int level) {
		setVisible(level == MLSupport.SUPPORTED);
	}
}
