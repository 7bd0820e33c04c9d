package com.brabeza.spv;

import java.util.EventListener;
import java.util.List;

/**
 * Told when the items of the document have changed.
 */
public interface ProjectChangeListener extends EventListener {

	void onItemsChanged(com.brabeza.Record record, List<com.brabeza.Record> items);
}
