/*
 * Holds the signed-in user's id, name and session id as strings, exposed only through getters.
 */
package cn.com.jalralix.model;

/**
 * The user a third-party sign-in logged in.
 */
public class LoginEntity {

	private String id;
	private String username;
	private String sessionid;

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getSessionid() {
		return sessionid;
	}
}
