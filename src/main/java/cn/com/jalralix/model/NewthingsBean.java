/*
 * Holds one report as ten strings: its id, title, text, photo, author avatar, time, status, link,
 * video and video cover image. Unlike the other beans here, every field has a setter, so a report
 * can be built or changed in code as well as read. Status and time stay text, and nothing in this
 * class interprets them.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

/**
 * One report of the reports lists; travels as the "newsBean" extra.
 */
public class NewthingsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contentID;
	private String title;
	private String content;
	private String photo;
	private String avatar;
	private String time;
	private String status;
	private String url;
	/**
	 * video and video_img are set independently; a video link does not imply that a cover image is
	 * set.
	 */
	private String video;
	private String video_img;

	public String getContentID() {
		return contentID;
	}

	public void setContentID(String contentID) {
		this.contentID = contentID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}
}
