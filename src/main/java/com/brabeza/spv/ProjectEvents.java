/*
 * Holds one shared list of listeners and hands each event only to the listeners of its interface:
 * item changes go to ProjectChangeListener and loaded entries to ProjectDataListener, in the order
 * they registered.
 */
package com.brabeza.spv;

import java.util.EventListener;
import java.util.List;
import java.util.Vector;

/**
 * Hands the document's events to the listeners that registered for them.
 */
public class ProjectEvents {

	private static final ProjectEvents instance = new ProjectEvents();

	private final Vector<EventListener> listeners = new Vector<EventListener>();

	public static ProjectEvents getInstance() {
		return instance;
	}

	public void addListener(EventListener listener) {
		listeners.add(listener);
	}

	public void fireItemsChanged(com.brabeza.Record record, List<com.brabeza.Record> items) {
		for (EventListener listener : listeners) {
			// A listener implementing both interfaces gets both events; one implementing neither
			// gets none from here.
			if (listener instanceof ProjectChangeListener) {
				((ProjectChangeListener) listener).onItemsChanged(record, items);
			}
		}
	}

	public void fireItemsLoaded(List<com.brabeza.Entry> entries) {
		for (EventListener listener : listeners) {
			if (listener instanceof ProjectDataListener) {
				((ProjectDataListener) listener).onItemsLoaded(entries);
			}
		}
	}
}
