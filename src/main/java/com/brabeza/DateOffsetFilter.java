package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress during the last seven days.
 */
public class DateOffsetFilter {

	public static LinkedList<FilterCondition> create() {
		return DateRangeFilter.around(new Date(), -6, 0);
	}
}
