package com.brabeza.spv;

/**
 * Told how far a load has come.
 */
public interface ProgressCallback {

	void report(int value);
}
