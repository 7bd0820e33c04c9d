package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items whose date field (2: start, 3: finish) lies in a range.
 */
public class RelativeDateFilter {

	public static LinkedList<FilterCondition> create(int field, Date start, Date end) {
		LinkedList<FilterCondition> conditions = new LinkedList<FilterCondition>();
		conditions.add(new FilterCondition(field, ConditionType.BETWEEN, start, end, true));
		return conditions;
	}
}
