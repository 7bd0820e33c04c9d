package com.brabeza;

/**
 * How a filter condition compares an item field with its values.
 */
public enum ConditionType {
	/** Matches every item. */
	IS_ANY_VALUE,
	/** The field equals the first value. */
	EQUALS,
	/** The field is at most the first value. */
	LESS_OR_EQUAL,
	/** The field is at least the first value. */
	GREATER_OR_EQUAL,
	/** The field lies between the first and the second value. */
	BETWEEN,
	/** The field's id list holds one of the ids of the first value. */
	CONTAINS
}
