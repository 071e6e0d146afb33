/*
 * Gives each InterfaceJsonParser overload a default body that returns null, so a subclass
 * overrides only the overloads it uses and callers of the others get null.
 */
package cn.com.jalralix.parser;

import android.content.Context;

import cn.com.jalralix.listener.BaseException;
import cn.com.jalralix.listener.RequestCompleteListener;
import cn.com.jalralix.model.BaseEntity;

import org.json.JSONException;

public abstract class AbstractJsonParser implements InterfaceJsonParser {
	@Override
	public Object parseJson(String result, int actionId)
			throws JSONException, BaseException {
		return null;
	}

	@Override
	public Object parseJson(
			RequestCompleteListener<BaseEntity> requestCompleteListener,
			String result, int actionId) throws JSONException, BaseException {
		return null;
	}

	/**
	 * CommonParser overrides this overload and ends by calling the listener overload above, so its
	 * return value is null.
	 */
	@Override
	public Object parseJson(Context context,
			RequestCompleteListener<BaseEntity> requestCompleteListener,
			String result, int actionId) throws JSONException, BaseException {
		return null;
	}
}
