package com.brabeza;

/**
 * Scope of an item (field 180).
 */
public enum Level {
	GLOBAL, SCOPED
}
