package com.brabeza;

import java.util.LinkedList;
import java.util.List;

/**
 * The direct children of a summary item, held in its field 9.
 */
public class ChildList {

	private final LinkedList<ChildEntry> entries = new LinkedList<ChildEntry>();

	public ChildList(List<Record> children) {
		for (Record child : children) {
			entries.add(new ChildEntry(child));
		}
	}

	public List<ChildEntry> getEntries() {
		return entries;
	}
}
