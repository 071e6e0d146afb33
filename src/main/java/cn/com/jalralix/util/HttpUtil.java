/*
 * Runs an HTTP GET or POST off the main thread and delivers the deserialised body to a Callback on
 * the main thread. Each execute overload starts an AsyncTask subclass that differs only in how it
 * turns text into T: a Class or TypeReference through a lenient Jackson ObjectMapper, or a Gson
 * TypeToken through JsonUtils. The shared doInBackground builds the form-encoded parameters, opens
 * the connection, writes the body for POST, reads the reply and calls readValue. Failures are
 * printed and yield null.
 */
package cn.com.jalralix.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;


import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.reflect.TypeToken;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class HttpUtil {
	static final String TAG = HttpUtil.class.getSimpleName();

	/**
	 * Created when the class loads; getInstance always returns this one object.
	 */
	private static HttpUtil instance = new HttpUtil();
	IOUtil iou = IOUtil.getInstance();

	private HttpUtil() {
		// Private constructor to prevent instantiation
	}

	public static HttpUtil getInstance() {
		return instance;
	}

	/**
	 * Each overload acts only when url starts with "http", which also covers https; any other url
	 * starts no task, and the callback is never called.
	 */
	public <T> void execute(String url, Map<String, Object> param,
			String requestType, Class<T> type, Callback<T> callback) {
		if (url.startsWith("http")) {
			new BackgroundTaskA<T>(param, requestType, type, callback)
					.execute(url);
		}
	}

	public <T> void execute(String url, Map<String, Object> param,
			String requestType, TypeReference<T> type, Callback<T> callback) {
		if (url.startsWith("http")) {
			new BackgroundTaskB<T>(param, requestType, type, callback)
					.execute(url);
		}
	}

	public <T> void execute(String url, Map<String, Object> param,
			String requestType, TypeToken<T> type, Callback<T> callback) {
		if (url.startsWith("http")) {
			new BackgroundTaskC<T>(param, requestType, type, callback)
					.execute(url);
		}
	}

	/**
	 * Inner, non-static class, so doInBackground can reach the outer iou; subclasses supply only
	 * readValue.
	 */
	abstract class BackgroundTask<T> extends AsyncTask<String, Void, T> {

		Callback<T> callback;
		Map<String, Object> param;
		String requestType;

		BackgroundTask(Callback<T> callback, Map<String, Object> param,
				String requestType) {
			this.callback = callback;
			this.param = param;
			this.requestType = requestType;

		}

		/**
		 * Converts the whole response text to T; anything it throws becomes a null result in
		 * doInBackground.
		 */
		abstract T readValue(String str) throws Exception;

		@Override
		protected T doInBackground(String... url) {
			HttpURLConnection conn = null;
			InputStream is = null;
			T obj = null;
			try {
				StringBuilder tempStr = new StringBuilder();
				// Builds key=value pairs joined by &: {a=1, q="x y"} gives "a=1&q=x+y", because
				// values go through URLEncoder (space becomes +) while keys are appended as given.
				if (param != null && !param.isEmpty()) {
					for (Map.Entry<String, Object> entry : param.entrySet()) {
						tempStr.append(entry.getKey()).append("=");
						tempStr.append(URLEncoder.encode(entry.getValue()
								.toString(), "UTF-8"));
						tempStr.append("&");
					}
					// Drops the trailing & left by the loop; this is skipped for a null or empty
					// map, so the string stays empty.
					tempStr.deleteCharAt(tempStr.length() - 1);
				}
				// Only GET and POST open a connection; GET appends the parameters after "?", so an
				// empty map gives a url ending in "?".
				if ("GET".equalsIgnoreCase(requestType.toUpperCase(Locale.CHINA))) {
					StringBuilder urlStr = new StringBuilder(url[0]);
					urlStr.append("?");
					urlStr.append(tempStr.toString());
					URL u = new URL(urlStr.toString());
					conn = (HttpURLConnection) u.openConnection();
					// Timeouts are in milliseconds: 10 s to read, 5 s to connect.
					conn.setReadTimeout(10000);
					conn.setConnectTimeout(5000);
				} else if ("POST".equalsIgnoreCase(requestType.toUpperCase(Locale.CHINA))) {
					URL u = new URL(url[0]);
					conn = (HttpURLConnection) u.openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					// Same timeouts as for GET.
					conn.setReadTimeout(10000);
					conn.setConnectTimeout(5000);
					// The body must be written before getInputStream, which sends the request and
					// reads the reply.
					setOutput(conn, tempStr);
				}
				is = conn.getInputStream();
				
				// Every response is parsed with its quotes as received.
				byte[] data = FileOrStreamReadUtil.readFromStream(is);
				// Any exception from building, sending, reading or readValue is caught below and
				// printed, and it leaves obj null for the callback.
				obj = readValue(new String(data));
				
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				iou.close(is);
			}
			return obj;
		}

		@Override
		protected void onPostExecute(T obj) {
			// Runs on the main thread after doInBackground, passing the parsed object or null.
			callback.execute(obj);
		}

		/**
		 * Sends param.toString() as an x-www-form-urlencoded body; failures are rethrown so that
		 * doInBackground handles them, and the stream is closed either way.
		 */
		private void setOutput(HttpURLConnection conn, Object param)
				throws Exception {
			if (param != null) {
				DataOutputStream out = null;
				try {
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					// 获得一个输出流,向服务器写数据，默认情况下,系统不允许向服务器输出内容
					out = new DataOutputStream(conn.getOutputStream());// 获得一个输出流,向服务器写数据

					// writeBytes writes only the low byte of each char, which fits the ASCII that
					// URLEncoder produces.
					out.writeBytes(param.toString());
					out.flush();
				} catch (Exception ex) {
					throw ex;
				} finally {
					iou.close(out);
				}
			}
		}

	}

	class BackgroundTaskA<T> extends BackgroundTask<T> {
		Class<T> type;

		BackgroundTaskA(Map<String, Object> param, String requestType,
				Class<T> type, Callback<T> callback) {
			super(callback, param, requestType);
			this.type = type;
		}

		@Override
		T readValue(String jsonText) throws Exception {
			// A new lenient mapper is built per call so it accepts single-quoted text
			// together with comments, unquoted names, NaN and leading zeros.
			ObjectMapper objectMapper = new ObjectMapper();
			// 是否允许使用注释，默认为 false
			objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
			// 是否允许字段名没有双引号，默认为false
			objectMapper.configure(
					JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
			// 是否允许使用单引号引住字段名，默认为false
			objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
			// 是否允许json字符串内含有未转义的控制字符，默认为false
			objectMapper.configure(
					JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
			// 允许在json内，将字符串转义为其他字符串
			objectMapper
					.configure(
							JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER,
							true);
			// 允许非基本数字存在，比如float Nan等
			objectMapper.configure(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS,
					true);
			// 允许数字字段以0开始
			objectMapper.configure(
					JsonParser.Feature.ALLOW_NUMERIC_LEADING_ZEROS, true);
			// 是否自动关闭stream，默认为true
			objectMapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
			// A Class target carries no generic arguments, so a type such as List<User> needs
			// BackgroundTaskB.
			T obj = objectMapper.readValue(jsonText, type);
			return obj;
		}
	}

	/**
	 * A TypeReference such as new TypeReference<List<User>>(){} keeps its generic arguments; the
	 * mapper settings match BackgroundTaskA.
	 */
	class BackgroundTaskB<T> extends BackgroundTask<T> {
		TypeReference<T> type;

		BackgroundTaskB(Map<String, Object> param, String requestType,
				TypeReference<T> type, Callback<T> callback) {
			super(callback, param, requestType);
			this.type = type;
		}

		@Override
		T readValue(String jsonText) throws Exception {
			ObjectMapper objectMapper = new ObjectMapper();
			// 是否允许使用注释，默认为 false
			objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
			// 是否允许字段名没有双引号，默认为false
			objectMapper.configure(
					JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
			// 是否允许使用单引号引住字段名，默认为false
			objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
			// 是否允许json字符串内含有未转义的控制字符，默认为false
			objectMapper.configure(
					JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
			// 允许在json内，将字符串转义为其他字符串
			objectMapper
					.configure(
							JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER,
							true);
			// 允许非基本数字存在，比如float Nan等
			objectMapper.configure(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS,
					true);
			// 允许数字字段以0开始
			objectMapper.configure(
					JsonParser.Feature.ALLOW_NUMERIC_LEADING_ZEROS, true);
			// 是否自动关闭stream，默认为true
			objectMapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
			T obj = objectMapper.readValue(jsonText, type);
			return obj;
		}
	}

	class BackgroundTaskC<T> extends BackgroundTask<T> {
		TypeToken<T> type;

		BackgroundTaskC(Map<String, Object> param, String requestType,
				TypeToken<T> type, Callback<T> callback) {
			super(callback, param, requestType);
			this.type = type;
		}

		@Override
		T readValue(String jsonText) throws Exception {
			// Delegates to JsonUtils.getBeans with the Gson TypeToken instead of using Jackson.
			return JsonUtils.<T> getBeans(jsonText, this.type);
		}
	}

}
