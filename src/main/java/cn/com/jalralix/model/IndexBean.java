/*
 * Holds a channel id and the list of banners, each an IndexListBean, as read-only fields.
 */
package cn.com.jalralix.model;

import java.util.List;

/**
 * The old home screen's banners (list.json).
 */
public class IndexBean {

	private String channel_id;
	private List<IndexListBean> list;

	public String getChannel_id() {
		return channel_id;
	}

	public List<IndexListBean> getList() {
		return list;
	}
}
