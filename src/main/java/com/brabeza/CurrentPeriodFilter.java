package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress during the current period (day, week, ...).
 */
public class CurrentPeriodFilter {

	public static LinkedList<FilterCondition> create(Date start, Date end) {
		return DateRangeFilter.create(start, end);
	}
}
