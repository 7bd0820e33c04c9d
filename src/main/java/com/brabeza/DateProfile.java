package com.brabeza;

import java.time.format.FormatStyle;

/**
 * How a document shows dates: format kind, format index and date separator.
 */
public class DateProfile {

	private final FormatStyle formatStyle;
	private final int formatIndex;
	private final String dateSeparator;

	public DateProfile(FormatStyle formatStyle, int formatIndex, String dateSeparator) {
		this.formatStyle = formatStyle;
		this.formatIndex = formatIndex;
		this.dateSeparator = dateSeparator;
	}

	public FormatStyle getFormatStyle() {
		return formatStyle;
	}

	public int getFormatIndex() {
		return formatIndex;
	}

	public String getDateSeparator() {
		return dateSeparator;
	}
}
