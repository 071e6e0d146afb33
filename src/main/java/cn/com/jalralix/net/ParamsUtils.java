/*
 * Same pass-through as the model package version: getCommonParams returns the AjaxParams it is
 * given, or a new empty one when given null. RequestUtils calls it before every request, so the
 * set it sends is never null.
 */
package cn.com.jalralix.net;

import android.content.Context;

import com.zenroro.http.AjaxParams;

public class ParamsUtils {

	private static final String TAG = "ParamsUtils";

	/**
	 * 获取公共的参数列表
	 * 
	 * @param params
	 * @return
	 */
	public static final AjaxParams getCommonParams(Context context,
			AjaxParams params) {
		AjaxParams rtParams = null;

		if (params == null) {
			rtParams = new AjaxParams();
		} else {
			rtParams = params;
		}

		return rtParams;
	}

	public static final AjaxParams getCommonParams(Context context) {
		AjaxParams params = new AjaxParams();
		return getCommonParams(context, params);
	}

}
