/*
 * Asks for a From and a To day through the date picker and keeps the range in static fields that
 * the getters read.
 */
package com.brabeza.spv;

import java.awt.Frame;
import java.util.Calendar;
import java.util.Date;

/**
 * Asks for a range of days.
 */
public class DateRangeDialog {

	private static int result = 2;
	private static Date startDate = null;
	private static Date endDate = null;

	public static void show(Frame owner) {
		Date[] picked = new DatePickerDialog(owner, "From", "To").ask();
		result = null == picked ? 2 : 1;
		if (null != picked) {
			startDate = picked[0];
			Calendar end = Calendar.getInstance();
			end.setTime(picked[1]);
			end.add(Calendar.DATE, 1);
			// Moves the end to the last second of the To day: 2024-03-05 00:00:00 plus one day
			// minus one second gives 2024-03-05 23:59:59.
			end.add(Calendar.SECOND, -1);
			endDate = end.getTime();
		}
	}

	public static int getResult() {
		return result;
	}

	public static Date getStartDate() {
		return startDate;
	}

	public static Date getEndDate() {
		return endDate;
	}
}
