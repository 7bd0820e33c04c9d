package com.brabeza.spv;

/**
 * The filter the toolbar applied last; the toolbar only clears it.
 */
public class FilterSelection {
}
