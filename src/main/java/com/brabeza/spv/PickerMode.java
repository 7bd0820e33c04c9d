package com.brabeza.spv;

/**
 * What the date picker asks for.
 */
public enum PickerMode {
	DATE
}
