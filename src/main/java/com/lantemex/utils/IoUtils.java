package com.lantemex.utils;

/**
 * Stream copy helpers of the cache.
 */
public final class IoUtils {

	/** Told of copy progress; returning false stops the copy. */
	public interface CopyListener {
		boolean onBytesCopied(int current, int total);
	}
}
