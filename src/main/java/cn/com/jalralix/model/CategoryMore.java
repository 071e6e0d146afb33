/*
 * Category plus a single slide-list URL, the same field BroadCastBean adds, but without the
 * info-list URL.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

public class CategoryMore extends Category implements Serializable {

	private static final long serialVersionUID = 7446536664366108771L;
	private String list_slide_url;

	public String getList_slide_url() {
		return list_slide_url;
	}

	public void setList_slide_url(String list_slide_url) {
		this.list_slide_url = list_slide_url;
	}
	
	
}
