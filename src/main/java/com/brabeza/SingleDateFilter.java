package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress on one day.
 */
public class SingleDateFilter {

	public static LinkedList<FilterCondition> create(Date day) {
		return DateRangeFilter.around(day, 0, 0);
	}
}
