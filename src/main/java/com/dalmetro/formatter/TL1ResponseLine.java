/*
 * Parses one quoted TL1 line into its AID and a map of NAME=VALUE parameters, splitting on colons
 * and commas outside double quotes and then removing the quotes. applyProperties then copies
 * chosen parameters into the fields of an entity by reflection, using toValue to turn the text
 * into each field's type. toValue is also public for other callers, and a text it cannot convert
 * gives null rather than an exception.
 */
package com.dalmetro.formatter;

import com.dalmetro.mlenum.StringEnumeration;
import com.dalmetro.tl1.ITL1Enumeration;
import com.dalmetro.util.InternalSoftwareException;
import com.talnoTec.formatter.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One quoted line of a TL1 response or autonomous message: {@code AID:NAME=VALUE,NAME=VALUE}
 * (alarm lines may have more colon-separated fields).
 */
public class TL1ResponseLine {

	private final String text;
	private final String aid;
	/**
	 * Keeps parameters in line order; a name seen twice keeps its first position but takes the
	 * last value.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/**
	 * @param text the line's content without its outer quotes, inner quotes unescaped
	 */
	public TL1ResponseLine(String text) {
		this.text = text;
		// Split always returns at least one piece, so the get(0) on the next line works even for
		// an empty text, which gives AID "".
		List<String> fields = split(text, ':');
		aid = fields.get(0).trim();
		for(String field : fields.subList(1, fields.size())) {
			for(String pair : split(field, ',')) {
				int eq = pair.indexOf('=');
				// Only pieces with '=' after at least one character count. Positional values such
				// as "CR" and pieces like "=X" are skipped. For 'ETH-1:CR,CONDTYPE=LOS:DESC="a,b"'
				// the AID is "ETH-1" and the parameters are CONDTYPE=LOS and DESC=a,b.
				if(eq > 0) params.put(pair.substring(0, eq).trim(), unquote(pair.substring(eq + 1).trim()));
			}
		}
	}

	/** @return the AID (the first field), "" if none */
	public String getAid() {
		return aid;
	}

	/**
	 * @param name a parameter name, e.g. "SERVER"
	 * @return its value, or null when the line has no such parameter
	 */
	public String getValue(String name) {
		return params.get(name);
	}

	/** @return the NAME=VALUE parameters in line order */
	public Map<String, String> getParams() {
		return Collections.unmodifiableMap(params);
	}

	/**
	 * Sets the target's fields from this line: for each property in the map whose name the line
	 * holds, the field named by the map value (declared on the target's class or a superclass) gets
	 * the value converted to the field's type with {@link #toValue(String, Class)}.
	 *
	 * @param target the entity
	 * @param props property to field name
	 */
	public void applyProperties(Object target, Map<Property, String> props) {
		for(Map.Entry<Property, String> e : props.entrySet()) {
			String value = getValue(e.getKey().toString());
			// A parameter the line lacks, or a map entry with no field name, leaves the field as
			// it was, so one line can update only some fields.
			if(value == null || e.getValue() == null) continue;
			Field f = findField(target.getClass(), e.getValue());
			try {
				// Needed because the named fields may be private. findField has already thrown
				// InternalSoftwareException if no class in the hierarchy declares the name.
				f.setAccessible(true);
				// toValue gives null for text it cannot convert. For a primitive field, Field.set
				// rejects null with IllegalArgumentException, which this catch does not handle.
				f.set(target, toValue(value, f.getType()));
			} catch(IllegalAccessException exc) {
				throw new InternalSoftwareException("Cannot set field " + e.getValue(), exc);
			}
		}
	}

	private static Field findField(Class<?> cls, String name) {
		// The walk starts at the target's own class, so a field in a subclass hides one of the
		// same name in a superclass.
		for(Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch(NoSuchFieldException exc) {
				// look in the superclass
			}
		}
		throw new InternalSoftwareException("No field " + name + " in " + cls.getName());
	}

	/**
	 * Converts TL1 text to a value of the given type: String; Integer/int; Long/long;
	 * Boolean/boolean ("Y" or "TRUE"); a StringEnumeration by its value; a Java enum implementing
	 * ITL1Enumeration by getTl1value(); another enum by name; else the type's static
	 * valueOf(String).
	 *
	 * @param text the text
	 * @param type the wanted type
	 * @return the value, null when the text does not convert
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object toValue(String text, Class<?> type) {
		try {
			// Object counts as String, so untyped fields receive the raw text.
			if(type == String.class || type == Object.class) return text;
			// Surrounding spaces are trimmed; text that is not a number, or that overflows, throws
			// NumberFormatException, which the catch turns into null.
			if(type == Integer.class || type == int.class) return Integer.valueOf(text.trim());
			if(type == Long.class || type == long.class) return Long.valueOf(text.trim());
			if(type == Boolean.class || type == boolean.class) {
				// The result is never null here: any text other than Y or TRUE, in any case, gives
				// false. For example "N", "y" and "" give false, true and false.
				return text.equalsIgnoreCase("Y") || text.equalsIgnoreCase("TRUE");
			}
			// StringEnumeration classes are checked before Java enums. getValues also initialises
			// the class, so its constants exist before the search, which compares the exact,
			// case-sensitive text.
			if(StringEnumeration.class.isAssignableFrom(type)) {
				for(StringEnumeration s : StringEnumeration.getValues(type)) {
					if(s.getValue().equals(text)) return s;
				}
				return null;
			}
			if(type.isEnum()) {
				if(ITL1Enumeration.class.isAssignableFrom(type)) {
					for(Object c : type.getEnumConstants()) {
						if(((ITL1Enumeration)c).getTl1value().equals(text)) return c;
					}
					return null;
				}
				// Plain enums match by exact constant name. An unknown name throws
				// IllegalArgumentException, which turns into null.
				return Enum.valueOf((Class<Enum>)type, text);
			}
			// Other types, such as CAid with its static valueOf(String), are built with that
			// method. A type without it throws NoSuchMethodException and gives null, as does a
			// valueOf that is not static.
			Method m = type.getMethod("valueOf", String.class);
			if(Modifier.isStatic(m.getModifiers())) return m.invoke(null, text);
		} catch(Exception exc) {
			// a text that does not convert gives null
		}
		return null;
	}

	/** Splits on the separator outside double quotes (a backslash escapes the next character). */
	private static List<String> split(String s, char sep) {
		List<String> out = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		boolean quoted = false;
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A backslash keeps itself and the next character in the piece, so an escaped quote or
			// separator neither toggles the quoted state nor splits; unquote removes the escape
			// later.
			if(c == '\\' && i + 1 < s.length()) {
				cur.append(c).append(s.charAt(++i));
			} else if(c == '"') {
				quoted = !quoted;
				cur.append(c);
			} else if(c == sep && !quoted) {
				// Each separator outside quotes ends a piece, so a trailing separator adds an
				// empty last piece: "A:" gives "A" and "". For 'A:"x:y":B' the pieces are A, "x:y"
				// (quotes kept) and B.
				out.add(cur.toString());
				cur.setLength(0);
			} else {
				cur.append(c);
			}
		}
		out.add(cur.toString());
		return out;
	}

	/** Removes the quotes of a quoted value and its escapes. */
	private static String unquote(String v) {
		// Only values both starting and ending with a quote are unquoted. A lone '"' is kept as it
		// is, and so are backslashes in unquoted values. For example the value "a\"b", quotes
		// included, becomes a"b.
		if(v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
			v = v.substring(1, v.length() - 1);
			StringBuilder b = new StringBuilder();
			for(int i = 0; i < v.length(); i++) {
				char c = v.charAt(i);
				if(c == '\\' && i + 1 < v.length()) c = v.charAt(++i);
				b.append(c);
			}
			return b.toString();
		}
		return v;
	}

	@Override
	public String toString() {
		return text;
	}
}
