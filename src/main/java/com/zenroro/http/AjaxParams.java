/*
 * Collects request parameters and renders them as a URL-encoded query string, which FinalHttp uses
 * both as a GET query and as a POST form body.
 */
package com.zenroro.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put; a null value is left out.
 */
public class AjaxParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// A null key is dropped as well. Putting an existing key again replaces its value but
		// keeps its first position.
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	/** The parameters as a URL-encoded query string, "k1=v1&k2=v2". */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (result.length() > 0) {
					result.append('&');
				}
				// Keys and values are both form-encoded in UTF-8. For example, put("q", "a b&c")
				// renders as "q=a+b%26c".
				result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return result.toString();
	}
}
