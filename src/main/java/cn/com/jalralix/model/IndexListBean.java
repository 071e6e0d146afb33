/*
 * Holds one banner's content id, title, photo and content link as strings. Its fixed
 * serialVersionUID keeps serialized copies readable when the class changes compatibly.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

/**
 * One banner of the old home screen; travels as the "bannerBean" extra.
 */
public class IndexListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contentID;
	private String title;
	private String photo;
	private String contentUrl;

	public String getContentID() {
		return contentID;
	}

	public String getTitle() {
		return title;
	}

	public String getPhoto() {
		return photo;
	}

	public String getContentUrl() {
		return contentUrl;
	}
}
