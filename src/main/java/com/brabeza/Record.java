package com.brabeza;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An item of the document (or a resource record): its fields by index and
 * the texts they were read from.
 */
public class Record {

	private final Object[] fields = new Object[FieldInfo.COUNT];
	private final TreeMap<Integer, String> texts = new TreeMap<Integer, String>();
	private List<Record> children = null;

	/**
	 * Sets a field from its text, read by the field's type.
	 *
	 * @throws IllegalArgumentException when the text does not fit the type
	 */
	public void setText(int index, String text) {
		fields[index] = FieldInfo.forIndex(index).getType().parse(text);
		texts.put(index, text);
	}

	/** The texts of the fields that were set, by index. */
	public Map<Integer, String> getTexts() {
		return texts;
	}

	public Object getField(int index) {
		Object value = fields[index];
		return null == value ? FieldInfo.forIndex(index).getType().getDefault() : value;
	}

	public Integer getId() {
		return (Integer) getField(0);
	}

	public String getName() {
		return (String) getField(1);
	}

	/** The direct children of a summary item, null for a leaf. */
	public List<Record> getChildren() {
		return children;
	}

	public Boolean hasChildren() {
		return Boolean.valueOf(null != children);
	}

	void setChildren(List<Record> children) {
		this.children = children;
		fields[9] = new ChildList(children);
	}

	public String getStartText() {
		return texts.get(2);
	}

	public String getFinishText() {
		return texts.get(3);
	}

	public String getDurationText() {
		return texts.get(4);
	}

	@SuppressWarnings("unchecked")
	public LinkedList<Integer> getAssigneeIds() {
		return (LinkedList<Integer>) getField(188);
	}
}
