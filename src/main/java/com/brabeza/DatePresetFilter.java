package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Keeps the items in progress during the week around today (three days before to three days after).
 */
public class DatePresetFilter {

	public static LinkedList<FilterCondition> create() {
		return DateRangeFilter.around(new Date(), -3, 3);
	}
}
