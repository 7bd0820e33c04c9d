package com.brabeza.spv;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Filters by the resource chosen in the toolbar: a plain resource names
 * text, or a tagged resource name.
 */
public class ResourceFilterAction extends AbstractAction {

	private final StatusFilterListener listener;

	public ResourceFilterAction(FilterToolBar toolBar) {
		listener = new StatusFilterListener(toolBar, FilterToolBar.ANY_RESOURCE, FilterPart.RESOURCE);
	}

	public void actionPerformed(ActionEvent e) {
		listener.actionPerformed(e);
	}
}
