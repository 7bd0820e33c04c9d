package com.brabeza;

import java.time.format.FormatStyle;

/**
 * How a document shows dates: format kind, format index and date separator.
 */
public class DateProfile {

	private final FormatStyle formatFirst;
	private final int value;
	private final String dateSeparator;

	public DateProfile(FormatStyle formatFirst, int value, String dateSeparator) {
		this.formatFirst = formatFirst;
		this.value = value;
		this.dateSeparator = dateSeparator;
	}

	public FormatStyle getFormatFirst() {
		return formatFirst;
	}

	public int getValue() {
		return value;
	}

	public String getDateSeparator() {
		return dateSeparator;
	}
}
