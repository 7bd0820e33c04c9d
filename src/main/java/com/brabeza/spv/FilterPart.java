package com.brabeza.spv;

/**
 * The parts of a filter, one per toolbar drop-down, in the order of the
 * toolbar's filter values.
 */
public enum FilterPart {
	STATUS, TYPE, DATE, LEVEL, RESOURCE
}
