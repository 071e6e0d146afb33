/*
 * Builds AjaxParams sets for single requests. Each builder makes a new set and puts the caller's
 * values under the key names from the UrlAddress in this package. getCommonParams only makes sure
 * a set is non-null and adds no shared keys.
 */
package cn.com.jalralix.model;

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

		// Null input gets a new empty set; otherwise the caller's own object comes back, so later
		// puts land on that same object.
		if (params == null) {
			rtParams = new AjaxParams();
		} else {
			rtParams = params;
		}

		return rtParams;
	}

	public static final AjaxParams getCommonParams(Context context) {
		AjaxParams params = new AjaxParams();
		// Delegates with a non-null set, so the result is always the new empty AjaxParams.
		return getCommonParams(context, params);
	}

	/**
	 * 注册的参数
	 */
	public static final AjaxParams getRegisterParams(Context context,
			String userName, String email, String password) {
		// The builders start from a new AjaxParams each time and do not go through
		// getCommonParams.
		AjaxParams params = new AjaxParams();
		params.put(UrlAddress.Register.USER_NAME, userName);
		params.put(UrlAddress.Register.EMAIL, email);
		params.put(UrlAddress.Register.PASSWORD, password);
		return params;
	}

	/**
	 * 登录的参数
	 */
	public static final AjaxParams getLoginParams(Context context,
			String userName, String password) {
		AjaxParams params = new AjaxParams();
		// Example: getLoginParams(ctx, "a", "b") gives a set with username=a and password=b.
		params.put(UrlAddress.Login.USER_NAME, userName);
		params.put(UrlAddress.Login.PASSWORD, password);
		return params;
	}

	/**
	 * 评论列表
	 * 
	 * @param context
	 * @param itemId
	 * @param page
	 * @return
	 */
	public static final AjaxParams getCommentListParams(Context context,
			String itemId, String page) {
		AjaxParams params = new AjaxParams();
		params.put(UrlAddress.CommentList.ITEMID, itemId);
		// page is sent as the string the caller gives; nothing here checks it or fills in a
		// default.
		params.put(UrlAddress.CommentList.PAGE, page);
		return params;
	}

	/**
	 * 反馈的参数
	 * 
	 * @param context
	 * @param opinion
	 * @param contact
	 * @return
	 */
	public static final AjaxParams getFeedbackParams(Context context,
			String opinion, String contact) {
		AjaxParams params = new AjaxParams();
		params.put(UrlAddress.Feedback.OPINION, opinion);
		params.put(UrlAddress.Feedback.CONTACT, contact);
		return params;
	}
	
	/**
	 * 分享浏览量
	 * @param channelId
	 * @param gid
	 * @return AjaxParams
	 */
	public static final AjaxParams getScanParams(
			String channelId, String gid) {
		AjaxParams params = new AjaxParams();
		// type is always the fixed string list; only the channel ID and gid change from call to
		// call.
		params.put(UrlAddress.ScanNums.TYPE, "list");
		params.put(UrlAddress.ScanNums.CHANNEL_ID, channelId);
		params.put(UrlAddress.ScanNums.GID, gid);
		return params;
	}

}
