/*
 * Keeps one shared list of item listeners, which models join through the single instance.
 */
package com.brabeza.spv;

import java.util.Vector;

/**
 * Keeps the item models of the program.
 */
public class ModelRegistry {

	private static final ModelRegistry instance = new ModelRegistry();

	private final Vector<ItemChangeListener> models = new Vector<ItemChangeListener>();

	public static ModelRegistry getInstance() {
		return instance;
	}

	public void register(ItemChangeListener model) {
		// A model that registers twice is kept twice.
		models.add(model);
	}
}
