package com.brabeza;

/**
 * One direct child of a summary item.
 */
public class ChildEntry {

	private final Record record;

	public ChildEntry(Record record) {
		this.record = record;
	}

	public Record getRecord() {
		return record;
	}
}
