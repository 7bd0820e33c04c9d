package com.brabeza.spv;

/**
 * A model whose items can be selected.
 */
public interface SelectionSupport {

	/** Selects the given item. */
	void setSelection(Object target);
}
