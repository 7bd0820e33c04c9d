/*
 * Builds a fixed table of 230 field descriptors once, when the class loads, and hands them out by
 * index. Each entry pairs a display name with the FieldType that Record uses to parse that field's
 * text.
 */
package com.brabeza;

/**
 * Name and type of each of the 230 item fields.
 */
public class FieldInfo {

	public static final int COUNT = 230;

	private static final FieldInfo[] fields = new FieldInfo[COUNT];

	private static final int[] booleanFields = {7, 11, 60, 61, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87,
			88, 89, 90, 91, 92, 93, 94, 95, 96, 139, 189, 191};

	static {
		// Every index first gets a plain text entry, and indexes 150 to 179 are named Text 1 to
		// Text 30; for example, 150 gives Text 1 and 179 gives Text 30.
		for (int i = 0; i < COUNT; i++) {
			fields[i] = new FieldInfo((i >= 150 && i <= 179) ? "Text " + (i - 149) : "Field " + i, FieldType.TEXT);
		}
		// Later passes overwrite earlier ones, so the flag list and then the define calls replace
		// the text defaults at their indexes.
		for (int i : booleanFields) {
			fields[i] = new FieldInfo("Flag " + i, FieldType.BOOLEAN);
		}
		define(0, "ID", FieldType.INTEGER);
		define(1, "Name", FieldType.TEXT);
		define(2, "Start", FieldType.DATE);
		define(3, "Finish", FieldType.DATE);
		define(4, "Duration", FieldType.DURATION);
		define(6, "Resource Names", FieldType.TEXT);
		define(8, "Outline Level", FieldType.INTEGER);
		define(9, "Children", FieldType.CHILDREN);
		define(10, "Path", FieldType.TEXT);
		define(25, "Category", FieldType.CATEGORY);
		define(180, "Scope", FieldType.LEVEL);
		define(182, "Location", FieldType.TEXT);
		define(185, "Link", FieldType.TEXT);
		define(186, "Link Name", FieldType.TEXT);
		define(188, "Resource IDs", FieldType.ID_LIST);
		define(226, "Kind", FieldType.KIND);
	}

	private final String name;
	private final FieldType type;

	private FieldInfo(String name, FieldType type) {
		this.name = name;
		this.type = type;
	}

	private static void define(int index, String name, FieldType type) {
		fields[index] = new FieldInfo(name, type);
	}

	/**
	 * An index outside 0 to 229 throws ArrayIndexOutOfBoundsException.
	 */
	public static FieldInfo forIndex(int index) {
		return fields[index];
	}

	public String getName() {
		return name;
	}

	public FieldType getType() {
		return type;
	}
}
