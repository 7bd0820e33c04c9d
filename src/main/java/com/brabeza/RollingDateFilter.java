package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress during the thirty days around today.
 */
public class RollingDateFilter {

	public static LinkedList<FilterCondition> create() {
		return DateRangeFilter.around(new Date(), -15, 15);
	}
}
