package com.brabeza;

/**
 * Thrown when a document cannot be read or written.
 */
public class ConfigException extends Exception {

	public ConfigException(String message) {
		super(message);
	}

	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}
}
