package com.brabeza.spv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import com.brabeza.Record;

/**
 * The view state of the table's items: whether the filter keeps an item,
 * whether a summary is expanded, and which items are checked. An item the
 * filter drops but that has a kept descendant stays visible as a parent
 * only (excluded).
 */
public class SelectionSet {

	/** Filter state by item id, in the order the items were added. */
	private final LinkedHashMap<Integer, Boolean> states = new LinkedHashMap<Integer, Boolean>();
	private final Map<Integer, Boolean> expanded = new HashMap<Integer, Boolean>();
	private final Map<Integer, Integer> parents = new HashMap<Integer, Integer>();
	private final Map<Integer, List<Record>> children = new HashMap<Integer, List<Record>>();
	private final Set<Integer> checked = new HashSet<Integer>();

	public void add(Record record) {
		add(record, record.hasChildren().booleanValue());
	}

	/**
	 * Adds an item, kept by the filter and expanded.
	 *
	 * @param summary whether the item has children
	 */
	public void add(Record record, boolean summary) {
		states.put(record.getId(), Boolean.TRUE);
		expanded.put(record.getId(), Boolean.TRUE);
		if (summary) {
			children.put(record.getId(), record.getChildren());
			for (Record child : record.getChildren()) {
				parents.put(child.getId(), record.getId());
			}
		}
	}

	public void setState(Integer id, boolean kept) {
		states.put(id, kept);
	}

	/** Expands a collapsed summary or collapses an expanded one. */
	public void toggle(Integer id) {
		expanded.put(id, !expanded.get(id));
	}

	/** Whether the item is shown only as the parent of items the filter keeps. */
	public boolean isExcluded(Integer id) {
		return !states.get(id) && hasKeptDescendant(id);
	}

	private boolean hasKeptDescendant(Integer id) {
		List<Record> kids = children.get(id);
		if (null != kids) {
			for (Record child : kids) {
				if (states.get(child.getId()) || hasKeptDescendant(child.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Visibility of each item, in the order added: kept by the filter (or
	 * excluded) with every ancestor expanded.
	 */
	public boolean[] getVisibleFlags() {
		boolean[] flags = new boolean[states.size()];
		int i = 0;
		for (Integer id : states.keySet()) {
			boolean visible = states.get(id) || isExcluded(id);
			for (Integer parent = parents.get(id); visible && null != parent; parent = parents.get(parent)) {
				visible = expanded.get(parent);
			}
			flags[i++] = visible;
		}
		return flags;
	}

	public void setSelected(Integer id, Boolean flag) {
		if (flag) {
			checked.add(id);
		} else {
			checked.remove(id);
		}
	}

	public boolean isChecked(Integer id) {
		return checked.contains(id);
	}

	public void selectAll() {
		checked.addAll(states.keySet());
	}

	public void deselectAll() {
		checked.clear();
	}

	/** The checked ids, in the order added. */
	@Override
	public String toString() {
		StringJoiner ids = new StringJoiner(",");
		for (Integer id : states.keySet()) {
			if (checked.contains(id)) {
				ids.add(id.toString());
			}
		}
		return ids.toString();
	}
}
