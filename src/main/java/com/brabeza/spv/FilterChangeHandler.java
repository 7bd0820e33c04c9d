package com.brabeza.spv;

/**
 * Handles the filter changes of one toolbar.
 */
public class FilterChangeHandler {

	private final FilterToolBar toolBar;

	public FilterChangeHandler(FilterToolBar toolBar) {
		this.toolBar = toolBar;
	}
}
