package com.brabeza.spv;

/**
 * Tells whether a document is being loaded; filter changes are not applied
 * meanwhile.
 */
public class SyncState {

	private static volatile boolean busy = false;

	public static boolean isBusy() {
		return busy;
	}

	static void setBusy(boolean busy) {
		SyncState.busy = busy;
	}
}
