/*
 * Pairs a text status and message with the signed-in user as a LoginEntity, all read-only.
 */
package cn.com.jalralix.model;

/**
 * Answer of the third-party sign-in.
 */
public class LoginResponse {

	private String status;
	private String message;
	private LoginEntity result;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public LoginEntity getResult() {
		return result;
	}
}
