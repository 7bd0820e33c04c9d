package com.brabeza.spv;

import java.util.List;

import com.brabeza.Entry;

/**
 * Told when items of the document change.
 */
public interface ItemChangeListener {

	void onItemsChanged(List<Entry> changed);
}
