package com.brabeza;

/**
 * A distinct resource names text of the document's items.
 */
public class Entry {

	private final String resources;

	public Entry(String resources) {
		this.resources = resources;
	}

	public String getResources() {
		return resources;
	}
}
