package com.brabeza;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * One condition of a filter: a field, a comparison and up to two values.
 * The flag joins the condition to the ones before it: true for "and",
 * false for "or".
 */
public class FilterCondition {

	private final int field;
	private final ConditionType type;
	private final Object firstValue;
	private final Object secondValue;
	private final boolean and;

	public FilterCondition(int field, ConditionType type, Object firstValue, Object secondValue, boolean and) {
		this.field = field;
		this.type = type;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.and = and;
	}

	@SuppressWarnings("unchecked")
	public boolean matches(Record record) {
		Object value = record.getField(field);
		switch (type) {
			case IS_ANY_VALUE:
				return true;
			case EQUALS:
				return Objects.equals(value, firstValue);
			case CONTAINS:
				if (null == value || null == firstValue) {
					return false;
				}
				for (Object id : (Collection) firstValue) {
					if (((Collection) value).contains(id)) {
						return true;
					}
				}
				return false;
			default:
				if (null == value) {
					return false;
				}
				Comparable comparable = (Comparable) value;
				if (type == ConditionType.LESS_OR_EQUAL) {
					return comparable.compareTo(firstValue) <= 0;
				}
				boolean atLeastFirst = comparable.compareTo(firstValue) >= 0;
				return type == ConditionType.GREATER_OR_EQUAL ? atLeastFirst
						: atLeastFirst && comparable.compareTo(secondValue) <= 0;
		}
	}

	/**
	 * Whether a record passes a list of conditions, joined from left to
	 * right by their flags. An empty or missing list passes every record.
	 */
	public static boolean matches(List<FilterCondition> conditions, Record record) {
		if (null == conditions || conditions.isEmpty()) {
			return true;
		}
		boolean result = conditions.get(0).matches(record);
		for (FilterCondition condition : conditions.subList(1, conditions.size())) {
			result = condition.and ? result && condition.matches(record) : result || condition.matches(record);
		}
		return result;
	}

	public int getField() {
		return field;
	}

	public ConditionType getType() {
		return type;
	}

	public Object getFirstValue() {
		return firstValue;
	}

	public Object getSecondValue() {
		return secondValue;
	}

	public boolean isAnd() {
		return and;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FilterCondition)) {
			return false;
		}
		FilterCondition that = (FilterCondition) other;
		return field == that.field && type == that.type && and == that.and
				&& Objects.equals(firstValue, that.firstValue) && Objects.equals(secondValue, that.secondValue);
	}

	@Override
	public int hashCode() {
		return Objects.hash(field, type, firstValue, secondValue, and);
	}
}
