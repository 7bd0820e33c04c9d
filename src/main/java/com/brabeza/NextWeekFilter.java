package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress during the next seven days.
 */
public class NextWeekFilter {

	public static LinkedList<FilterCondition> create() {
		return DateRangeFilter.around(new Date(), 0, 6);
	}
}
