/*
 * Turns filter text back into a list of conditions, from either the braced form or a bare resource
 * name.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Reads filter conditions from the text that {@link FrameState#toFilterString}
 * writes. Any other text means "the resource names equal it".
 */
public class FilterTextParser {

	public static LinkedList<FilterCondition> parse(String text) {
		LinkedList<FilterCondition> conditions = new LinkedList<FilterCondition>();
		// Empty text yields an empty list, which FilterCondition.matches treats as passing every
		// record.
		if (text.length() == 0) {
			return conditions;
		}
		if (!text.startsWith("{") || !text.endsWith("}")) {
			conditions.add(new FilterCondition(6, ConditionType.EQUALS, text, null, true));
			return conditions;
		}
		// Strips the outer braces and splits at each }{ pair, so {8|EQUALS|1||true} gives field 8,
		// EQUALS, Integer 1, no second value, joined by and.
		for (String part : text.substring(1, text.length() - 1).split("\\}\\{")) {
			// The -1 limit keeps trailing empty parts, so an empty second value still counts
			// toward the five.
			String[] values = part.split("\\|", -1);
			if (values.length != 5) {
				throw new IllegalArgumentException("not a filter condition: " + part);
			}
			int field = Integer.parseInt(values[0]);
			// Values are parsed by the field's own type, and an empty value becomes null.
			FieldType type = FieldInfo.forIndex(field).getType();
			conditions.add(new FilterCondition(field, ConditionType.valueOf(values[1]),
					values[2].length() == 0 ? null : type.parse(values[2]),
					values[3].length() == 0 ? null : type.parse(values[3]),
					Boolean.parseBoolean(values[4])));
		}
		return conditions;
	}
}
