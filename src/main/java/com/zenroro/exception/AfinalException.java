/*
 * The root unchecked exception type for this library's errors; it adds nothing beyond
 * RuntimeException.
 */
package com.zenroro.exception;

/**
 * Base of the library's unchecked failures.
 */
public class AfinalException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
