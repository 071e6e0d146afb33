/*
 * Holds one comment's author name, time and text as strings, readable only through getters.
 */
package cn.com.jalralix.model;

/**
 * One comment of an item.
 */
public class CommentBean {

	private String username;
	private String time;
	private String content;

	public String getUsername() {
		return username;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
