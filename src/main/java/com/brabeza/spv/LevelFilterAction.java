/*
 * Turns the toolbar's level choice into the LEVEL part of the filter. A number keeps the items
 * whose field 8 is at most that number, while the any-level choice passes null, which clears the
 * part.
 */
package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import com.brabeza.ConditionType;
import com.brabeza.FilterCondition;

/**
 * Filters by the outline level chosen in the toolbar: the items down to
 * that level (field 8) stay.
 */
public class LevelFilterAction extends AbstractAction {

	private final FilterToolBar toolBar;

	public LevelFilterAction(FilterToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public void actionPerformed(ActionEvent e) {
		String text = (String) FilterToolBar.getLevelComboOf(toolBar).getSelectedItem();
		// With no selection, or while the toolbar is suppressed or restricted, the filter is left
		// unchanged.
		if (null == text || FilterToolBar.isSuppressed(toolBar) || FilterToolBar.isRestricted(toolBar)) {
			return;
		}
		LinkedList<FilterCondition> items = null;
		if (!text.equals(FilterToolBar.ANY_LEVEL)) {
			items = new LinkedList<FilterCondition>();
			items.add(new FilterCondition(8, ConditionType.LESS_OR_EQUAL, Integer.valueOf(text), null, true));
		}
		FilterToolBar.applyFilterValue(toolBar, FilterPart.LEVEL, items);
	}
}
