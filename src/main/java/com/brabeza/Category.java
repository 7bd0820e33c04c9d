package com.brabeza;

/**
 * Category of an item (field 25).
 */
public enum Category {
	BOARDS_AND_HOUSTON, STORYBOARDS, EXTERNAL_ARTWORK, LAYOUTS, MODELS, SCENES, TEXTURES_AND_IMAGES, UNCATEGORIZED
}
