package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JComboBox;

/**
 * Filters by the option chosen in a toolbar drop-down: the "any" option
 * clears the filter part, any other option is read by the toolbar's parser.
 */
public class StatusFilterListener implements ActionListener {

	private final FilterToolBar toolBar;
	private final String anyText;
	private final FilterPart part;

	public StatusFilterListener(FilterToolBar toolBar, String anyText) {
		this(toolBar, anyText, FilterPart.STATUS);
	}

	StatusFilterListener(FilterToolBar toolBar, String anyText, FilterPart part) {
		this.toolBar = toolBar;
		this.anyText = anyText;
		this.part = part;
	}

	public void actionPerformed(ActionEvent e) {
		String text = (String) ((JComboBox) e.getSource()).getSelectedItem();
		if (null == text || FilterToolBar.isSuppressed(toolBar) || FilterToolBar.isRestricted(toolBar)) {
			return;
		}
		LinkedList items = text.equals(anyText) ? null : FilterToolBar.parseFilterTextOf(toolBar, text);
		FilterToolBar.applyFilterValue(toolBar, part, items);
	}
}
