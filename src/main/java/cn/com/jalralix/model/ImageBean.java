/*
 * One picture of a multi-image news item: a title, a summary and three picture URL strings, with
 * plain accessors.
 */
package cn.com.jalralix.model;

import java.io.Serializable;

/**
 * 详细新闻 多图
 * 
 */
public class ImageBean implements Serializable {

	private static final long serialVersionUID = 2762430604555247446L;
	/**
	 * These fields are package-private, not private, so any code in cn.com.jalralix.model can read
	 * and write them without using the accessors.
	 */
	String picstitle;
	String picssummary;
	String picssurl;
	String picmsurl;
	String picbsurl;
	
	public String getPicstitle() {
		return picstitle;
	}
	public void setPicstitle(String picstitle) {
		this.picstitle = picstitle;
	}
	public String getPicssummary() {
		return picssummary;
	}
	public void setPicssummary(String picssummary) {
		this.picssummary = picssummary;
	}
	public String getPicssurl() {
		return picssurl;
	}
	public void setPicssurl(String picssurl) {
		this.picssurl = picssurl;
	}
	public String getPicmsurl() {
		return picmsurl;
	}
	public void setPicmsurl(String picmsurl) {
		this.picmsurl = picmsurl;
	}
	public String getPicbsurl() {
		return picbsurl;
	}
	public void setPicbsurl(String picbsurl) {
		this.picbsurl = picbsurl;
	}
	

}
