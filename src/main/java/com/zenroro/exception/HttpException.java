/*
 * Defines a serializable exception for HTTP failures, built only through a no-argument
 * constructor.
 */
package com.zenroro.exception;

public class HttpException extends AfinalException {

	private static final long serialVersionUID = 1L;
	public HttpException() {}
}
