package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress during the next thirty days.
 */
public class DateHorizonFilter {

	public static LinkedList<FilterCondition> create() {
		return DateRangeFilter.around(new Date(), 0, 29);
	}
}
