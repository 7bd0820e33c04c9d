package com.brabeza;

/**
 * Kind of an item (field 226).
 */
public enum Kind {
	LOCAL
}
