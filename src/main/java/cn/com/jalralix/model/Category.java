/*
 * Serializable channel record holding ID, display name, list URL, cache key and cache time, all as
 * strings. The accessors do no checking or parsing. BroadCastBean and CategoryMore extend it with
 * extra URL fields.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

public class Category implements Serializable {

	private static final long serialVersionUID = 2638957650437413661L;
	private String channelID;
	private String channelName;
	private String listUrl;
	private String cache_key;
	/**
	 * Kept as a String; nothing here parses it into a number or a time.
	 */
	private String cache_time;
	
	
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getChannelID() {
		return channelID;
	}
	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}
	public String getListUrl() {
		return listUrl;
	}
	public void setListUrl(String listUrl) {
		this.listUrl = listUrl;
	}
	public String getCache_key() {
		return cache_key;
	}
	public void setCache_key(String cache_key) {
		this.cache_key = cache_key;
	}
	public String getCache_time() {
		return cache_time;
	}
	public void setCache_time(String cache_time) {
		this.cache_time = cache_time;
	}
	
	
}
