package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items that start (field 2) and finish (field 3) inside a range.
 */
public class DateSpanFilter {

	public static LinkedList<FilterCondition> create(Date start, Date end) {
		LinkedList<FilterCondition> conditions = new LinkedList<FilterCondition>();
		conditions.add(new FilterCondition(2, ConditionType.GREATER_OR_EQUAL, start, null, true));
		conditions.add(new FilterCondition(3, ConditionType.LESS_OR_EQUAL, end, null, true));
		return conditions;
	}
}
