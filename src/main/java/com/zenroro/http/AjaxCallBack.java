/*
 * Both hooks do nothing by default, so a subclass overrides only the ones it needs. FinalHttp
 * calls exactly one of them per request.
 */
package com.zenroro.http;

/**
 * Result of a FinalHttp request, delivered on the main thread: the response body, or the failure
 * with the HTTP status (0 when no answer came) and its message.
 */
public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
