package com.brabeza;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The type of an item field: how its text in a document is read and written.
 */
public enum FieldType {
	INTEGER(null), TEXT(null), DATE(null), DURATION(null), BOOLEAN(null),
	CATEGORY(Category.class), LEVEL(Level.class), KIND(Kind.class),
	ID_LIST(null), CHILDREN(null);

	private static final String DAY_PATTERN = "yyyy-MM-dd";
	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private final Class<? extends Enum> enumClass;

	FieldType(Class<? extends Enum> enumClass) {
		this.enumClass = enumClass;
	}

	/**
	 * Reads a value of this type.
	 *
	 * @throws IllegalArgumentException when the text does not hold such a value
	 */
	@SuppressWarnings("unchecked")
	public Object parse(String text) {
		switch (this) {
			case INTEGER:
				return Integer.valueOf(text.trim());
			case DATE:
				try {
					String pattern = text.trim().length() > DAY_PATTERN.length() ? TIME_PATTERN : DAY_PATTERN;
					SimpleDateFormat format = new SimpleDateFormat(pattern);
					format.setLenient(false);
					return format.parse(text.trim());
				} catch (ParseException ex) {
					throw new IllegalArgumentException("not a date: " + text);
				}
			case DURATION:
				return Duration.parse(text);
			case BOOLEAN:
				if (!text.equals("true") && !text.equals("false")) {
					throw new IllegalArgumentException("not a boolean: " + text);
				}
				return Boolean.valueOf(text);
			case CATEGORY:
			case LEVEL:
			case KIND:
				return Enum.valueOf(enumClass, text.trim());
			case ID_LIST:
				LinkedList<Integer> ids = new LinkedList<Integer>();
				for (String part : text.split(",")) {
					if (part.trim().length() > 0) {
						ids.add(Integer.valueOf(part.trim()));
					}
				}
				return ids;
			case CHILDREN:
				throw new IllegalArgumentException("children are not read from text");
			default:
				return text;
		}
	}

	/**
	 * Writes a value as text that {@link #parse} of its field's type reads back.
	 */
	public static String format(Object value) {
		if (null == value) {
			return "";
		}
		if (value instanceof Date) {
			Calendar cal = Calendar.getInstance();
			cal.setTime((Date) value);
			boolean midnight = cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0
					&& cal.get(Calendar.SECOND) == 0;
			return new SimpleDateFormat(midnight ? DAY_PATTERN : TIME_PATTERN).format((Date) value);
		}
		if (value instanceof Collection) {
			StringBuilder ids = new StringBuilder();
			for (Iterator iter = ((Collection) value).iterator(); iter.hasNext();) {
				ids.append(iter.next());
				if (iter.hasNext()) {
					ids.append(',');
				}
			}
			return ids.toString();
		}
		if (value instanceof Enum) {
			return ((Enum) value).name();
		}
		return value.toString();
	}

	/** The value of a field that a record does not set. */
	public Object getDefault() {
		switch (this) {
			case INTEGER:
				return Integer.valueOf(0);
			case BOOLEAN:
				return Boolean.FALSE;
			default:
				return null;
		}
	}
}
