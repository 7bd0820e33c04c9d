package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress during the two weeks around today.
 */
public class DateWindowFilter {

	public static LinkedList<FilterCondition> create() {
		return DateRangeFilter.around(new Date(), -7, 7);
	}
}
