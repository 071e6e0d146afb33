/*
 * Holds one video advert as three strings with getters and setters; sec is kept as text, so the
 * reader must parse any number from it.
 */
package cn.com.jalralix.model;

/**
 * A video advert: its stream (s), the page a tap opens (c) and its length in seconds (sec).
 */
public class AdBean {

	private String s;
	private String c;
	private String sec;

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getSec() {
		return sec;
	}

	public void setSec(String sec) {
		this.sec = sec;
	}
}
