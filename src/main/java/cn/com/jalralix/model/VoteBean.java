/*
 * Adds a vote's start and end times to the NewsBean fields; both stay strings and are never parsed
 * here.
 */
package cn.com.jalralix.model;

/**
 * One vote of a vote channel list; its times read "yyyy-MM-dd HH:mm:ss".
 */
public class VoteBean extends NewsBean {

	private static final long serialVersionUID = 1L;

	private String starttime;
	private String endtime;

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}
}
