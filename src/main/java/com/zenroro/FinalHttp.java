/*
 * Runs simple HTTP requests off the main thread with HttpURLConnection inside an AsyncTask. get()
 * and post() only differ in whether the encoded parameters go in the URL or in a form body; a null
 * form marks a GET. doInBackground returns either the body text or the Throwable it hit.
 * onPostExecute, on the main thread, routes that to exactly one of the callback's two methods.
 */
package com.zenroro;

import android.os.AsyncTask;

import com.zenroro.exception.HttpException;
import com.zenroro.http.AjaxCallBack;
import com.zenroro.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asynchronous HTTP GET and form POST; the body is handed to the callback as a String.
 */
public class FinalHttp {

	public void get(String url, AjaxParams params, AjaxCallBack<Object> callBack) {
		// With no parameters, or none left after nulls are dropped, the URL is used unchanged and
		// no "?" is added.
		String query = params == null ? "" : params.toString();
		new HttpTask(callBack, null).execute(query.length() == 0 ? url : url + "?" + query);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<Object> callBack) {
		// A null params object still posts, with an empty body, because the empty string is not
		// null.
		new HttpTask(callBack, params == null ? "" : params.toString()).execute(url);
	}

	static class HttpTask extends AsyncTask<String, Void, Object> {
		private final AjaxCallBack<Object> callBack;
		private final String form;
		/**
		 * Stays 0 if the request fails before a response code is read, for example on a connect
		 * timeout.
		 */
		private int status;

		HttpTask(AjaxCallBack<Object> callBack, String form) {
			this.callBack = callBack;
			this.form = form;
		}

		@Override
		protected Object doInBackground(String... url) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url[0]).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (form != null) {
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
				}
				status = conn.getResponseCode();
				// Any status of 300 or above, including redirects not followed, is reported as a
				// failure without reading the body.
				if (status >= 300) {
					return new HttpException();
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads until read() returns -1 at end of stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
				return body.toString("UTF-8");
			} catch (Exception e) {
				// Exceptions are returned, not thrown, so they reach the callback on the main
				// thread like a result.
				return e;
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result instanceof Throwable) {
				Throwable t = (Throwable) result;
				// An HttpException carries no message here, so a 404 reaches onFailure as status
				// 404 with the text "HTTP 404".
				callBack.onFailure(t, status, t.getMessage() == null ? "HTTP " + status : t.getMessage());
			} else {
				callBack.onSuccess(result);
			}
		}
	}
}
