/*
 * Holds a picture set's title and its list of ImageBean pictures, both read-only.
 */
package cn.com.jalralix.model;

import java.util.List;

/**
 * A picture set: its title and its pictures.
 */
public class PictureBean {

	private String title;
	private List<ImageBean> pics;

	public String getTitle() {
		return title;
	}

	public List<ImageBean> getPics() {
		return pics;
	}
}
