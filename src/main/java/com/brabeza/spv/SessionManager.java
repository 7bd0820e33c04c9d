package com.brabeza.spv;

import java.util.UUID;

/**
 * Keeps the session of this run of the program.
 */
public class SessionManager {

	private static final SessionManager instance = new SessionManager();

	private final Session session = new Session(UUID.randomUUID().toString());

	public static SessionManager getInstance() {
		return instance;
	}

	public Session getSession() {
		return session;
	}

	/**
	 * One run of the program.
	 */
	public static class Session {

		private final String id;

		Session(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
