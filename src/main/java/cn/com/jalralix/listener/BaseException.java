/*
 * Checked exception that holds only a detail message; RequestUtils catches it from
 * CommonParser.parseJson and prints it.
 */
package cn.com.jalralix.listener;

/**
 * 请求异常
 * 
 */
public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaseException(final String detailMessage) {
		super(detailMessage);
	}
}
