package com.brabeza.spv;

import java.util.EventListener;
import java.util.List;

/**
 * Told when the resource entries of a document have been loaded.
 */
public interface ProjectDataListener extends EventListener {

	void onItemsLoaded(List<com.brabeza.Entry> entries);
}
