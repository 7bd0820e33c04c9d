package com.brabeza.spv;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar helpers for the date filters.
 */
public class CalendarUtil {

	/**
	 * Sets the time of day to midnight, and with toMonth also the day to
	 * the first of the month.
	 */
	public static void truncate(GregorianCalendar calendar, boolean toMonth) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		if (toMonth) {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * @param month month as Calendar numbers it, 0 for January
	 * @return quarter of the year, 1 to 4
	 */
	public static int quarterOf(int month) {
		return month / 3 + 1;
	}
}
