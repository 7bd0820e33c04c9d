package com.brabeza;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;

/**
 * Keeps the items whose start (field 2) to finish (field 3) overlaps a range.
 */
public class DateRangeFilter {

	public static LinkedList<FilterCondition> create(Date start, Date end) {
		LinkedList<FilterCondition> conditions = new LinkedList<FilterCondition>();
		conditions.add(new FilterCondition(2, ConditionType.LESS_OR_EQUAL, end, null, true));
		conditions.add(new FilterCondition(3, ConditionType.GREATER_OR_EQUAL, start, null, true));
		return conditions;
	}

	/**
	 * The items overlapping a window of whole days around a day.
	 *
	 * @param day the day the window is counted from
	 * @param daysBefore first day of the window, counted from the day (negative: before it)
	 * @param daysAfter last day of the window, counted from the day
	 */
	static LinkedList<FilterCondition> around(Date day, int daysBefore, int daysAfter) {
		GregorianCalendar start = new GregorianCalendar();
		start.setTime(day);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		GregorianCalendar end = (GregorianCalendar) start.clone();
		start.add(Calendar.DATE, daysBefore);
		end.add(Calendar.DATE, daysAfter + 1);
		end.add(Calendar.SECOND, -1);
		return create(start.getTime(), end.getTime());
	}
}
