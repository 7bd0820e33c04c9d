package com.brabeza.spv;

/**
 * A filter change, published by the frame for the session that made it.
 */
public class FilterEvent {

	private final String sessionId;
	private final SavedFilter filter;

	public FilterEvent(String sessionId, SavedFilter filter) {
		this.sessionId = sessionId;
		this.filter = filter;
	}

	@Override
	public String toString() {
		return "filter changed in session " + sessionId + ": " + filter.getQuery().replace('\n', ' ');
	}
}
