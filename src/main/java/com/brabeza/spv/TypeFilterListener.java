package com.brabeza.spv;

/**
 * Filters by the item type chosen in the toolbar.
 */
public class TypeFilterListener extends StatusFilterListener {

	public TypeFilterListener(FilterToolBar toolBar, String anyText) {
		super(toolBar, anyText, FilterPart.TYPE);
	}
}
