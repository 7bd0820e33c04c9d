package com.brabeza;

import javax.swing.SwingConstants;

/**
 * Horizontal alignment of a column's values.
 */
public enum Alignment {
	LEFT(SwingConstants.LEFT),
	RIGHT(SwingConstants.RIGHT);

	private final int swingValue;

	Alignment(int swingValue) {
		this.swingValue = swingValue;
	}

	/** The matching SwingConstants value, for a cell renderer. */
	public int getSwingValue() {
		return swingValue;
	}
}
