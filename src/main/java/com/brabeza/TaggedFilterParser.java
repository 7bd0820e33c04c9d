package com.brabeza;

import java.util.LinkedList;

/**
 * Reads a tagged resource filter: a resource name stands for the items
 * assigned (field 188) to that resource's id.
 */
public class TaggedFilterParser {

	public static LinkedList<FilterCondition> parse(String resourceName, FrameState state) {
		LinkedList<Integer> ids = new LinkedList<Integer>();
		for (Record resource : state.getResources()) {
			if (resourceName.equals(resource.getName())) {
				ids.add(resource.getId());
			}
		}
		LinkedList<FilterCondition> conditions = new LinkedList<FilterCondition>();
		conditions.add(new FilterCondition(188, ConditionType.CONTAINS, ids, null, true));
		return conditions;
	}
}
