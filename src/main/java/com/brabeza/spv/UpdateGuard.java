package com.brabeza.spv;

/**
 * Steers the toolbar's setFilter; left inactive, so a filter is always set.
 */
public class UpdateGuard {

	private static boolean active = false;

	public static boolean isActive() {
		return active;
	}
}
