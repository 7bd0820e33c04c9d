/*
 * Describes a table column as an item field index plus its alignment and width.
 */
package com.brabeza;

/**
 * A table column showing one item field.
 */
public class Column {

	private final int fieldIndex;
	private final Alignment alignment;
	private final int width;

	public Column(int fieldIndex, Alignment alignment, int width) {
		this.fieldIndex = fieldIndex;
		this.alignment = alignment;
		this.width = width;
	}

	/**
	 * Looked up on every call, so fieldIndex must lie in 0 to 229 or forIndex throws.
	 */
	public String getName() {
		return FieldInfo.forIndex(fieldIndex).getName();
	}

	public int getFieldIndex() {
		return fieldIndex;
	}

	public Alignment getAlignment() {
		return alignment;
	}

	public int getWidth() {
		return width;
	}
}
