package com.brabeza.spv;

import com.brabeza.Duration;

/**
 * A duration as a table cell shows it: blank when there is none.
 */
public class DurationValue {

	private final Duration duration;

	public DurationValue(Duration duration) {
		this.duration = duration;
	}

	@Override
	public String toString() {
		return null == duration ? "" : duration.toString();
	}
}
