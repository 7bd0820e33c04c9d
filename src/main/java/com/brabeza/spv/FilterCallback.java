package com.brabeza.spv;

/**
 * Told by the filter toolbar that its filter has changed.
 */
public interface FilterCallback {

	/**
	 * @param quiet true when nothing needs to be reported about the change
	 * @param source the toolbar whose filter values changed
	 */
	void filterChanged(boolean quiet, FilterToolBar source);
}
