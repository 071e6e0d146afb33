/*
 * Serializable Category with two more URL strings, one for a slide list and one for an info list.
 * The getters and setters are plain and do no checks.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

public class BroadCastBean extends Category implements Serializable {

	private static final long serialVersionUID = 7446536664366108775L;
	private String list_slide_url;
	private String list_info_url;

	public String getList_slide_url() {
		return list_slide_url;
	}

	public void setList_slide_url(String list_slide_url) {
		this.list_slide_url = list_slide_url;
	}

	public String getList_info_url() {
		return list_info_url;
	}

	public void setList_info_url(String list_info_url) {
		this.list_info_url = list_info_url;
	}
	
	
}
