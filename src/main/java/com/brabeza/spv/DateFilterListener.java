package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Filters by the date range chosen in the toolbar; the toolbar's
 * applyDateFilter clears the filter part for the "any" option itself.
 */
public class DateFilterListener implements ActionListener {

	private final FilterToolBar toolBar;

	public DateFilterListener(FilterToolBar toolBar, String anyText) {
		this.toolBar = toolBar;
	}

	public void actionPerformed(ActionEvent e) {
		String text = (String) FilterToolBar.getDateComboOf(toolBar).getSelectedItem();
		if (null == text || FilterToolBar.isRestricted(toolBar)) {
			return;
		}
		toolBar.applyDateFilter(text, null);
	}
}
