/*
 * Holds one favourite's id, title, link and image as strings; being Serializable with a fixed
 * serialVersionUID lets it be stored in an Intent extra.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

/**
 * One of the user's favourites; travels as the "favorBean" extra.
 */
public class FavorBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String url;
	private String image;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}
}
