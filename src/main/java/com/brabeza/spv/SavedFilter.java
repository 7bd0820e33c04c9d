package com.brabeza.spv;

import java.util.ArrayList;

/**
 * A named copy of the toolbar's filter values, one per filter part. The
 * filter without a name is the default one.
 */
public class SavedFilter {

	private String name;
	private ArrayList<String> values;

	public SavedFilter(String name, ArrayList<String> values) {
		this.name = name;
		this.values = new ArrayList<String>(values);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<String> getValues() {
		return values;
	}

	public void setValues(ArrayList<String> values) {
		this.values = new ArrayList<String>(values);
	}

	/** The filter values as one text, a line per part. */
	public String getQuery() {
		return String.join("\n", values);
	}

	public boolean isDefault() {
		return name.length() == 0;
	}
}
