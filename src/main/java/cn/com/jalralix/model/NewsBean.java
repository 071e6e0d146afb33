/*
 * Holds one channel item's id, title, summary, photo, content link and live stream link as
 * strings. It is Serializable with a fixed serialVersionUID, and VoteBean extends it by adding
 * start and end times.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

/**
 * One item of an old channel list (its "list" and "list_slide"); travels as the "newsBean" extra.
 */
public class NewsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contentID;
	private String title;
	private String summary;
	private String photo;
	private String contentUrl;
	private String live_url;

	public String getContentID() {
		return contentID;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getPhoto() {
		return photo;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public String getLive_url() {
		return live_url;
	}
}
