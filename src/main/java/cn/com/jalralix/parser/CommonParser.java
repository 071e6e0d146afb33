/*
 * Turns a server reply string into a Response and passes it to a RequestCompleteListener, choosing
 * the model class by actionId and deserialising with GsonUtils; getJSONType separately classifies
 * text by its first character.
 */
package cn.com.jalralix.parser;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalralix.listener.BaseException;
import cn.com.jalralix.listener.RequestCompleteListener;
import cn.com.jalralix.model.BaseEntity;
import cn.com.jalralix.model.LoginResponse;
import cn.com.jalralix.model.Response;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.GsonUtils;
import cn.com.jalralix.util.LogUtils;

import org.json.JSONException;

/**
 * 通用数据解析工具类
 * */
public class CommonParser extends AbstractJsonParser {
	private static final String TAG="CommonParser";
	
	public enum JSON_TYPE {
		JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
	}
	
	/**
	 * Looks only at the first character, without trimming: "{"a":1}" gives OBJECT, "[1]" gives
	 * ARRAY, while " {}" with a leading space, "abc", null or "" give ERROR.
	 */
	public static JSON_TYPE getJSONType(String str) {
		JSON_TYPE result = JSON_TYPE.JSON_TYPE_ERROR;
		if (TextUtils.isEmpty(str)) {
			result = JSON_TYPE.JSON_TYPE_ERROR;
		} else {
			str = str.substring(0, 1);

			char[] chars = str.toCharArray();
			char firstChar = chars[0];// 取第一个字符
			LogUtils.i(TAG, "getJSONType firstChar = " + firstChar);
			if (firstChar == '{') {
				result = JSON_TYPE.JSON_TYPE_OBJECT;
			} else if (firstChar == '[') {
				result = JSON_TYPE.JSON_TYPE_ARRAY;
			}
		}
		return result;
	}
	@Override
	public Object parseJson(Context context,
			RequestCompleteListener<BaseEntity> requestCompleteListener,
			String result, int actionId) throws JSONException, BaseException {
		Response rsp = new Response<BaseEntity>();
		if (result != null && !TextUtils.isEmpty(result.trim())) {
			// Text that fails CommonUtils.isJsonFormat still notifies the listener, with a
			// Response whose result was never set.
			if(!CommonUtils.isJsonFormat(result)){
				if(requestCompleteListener != null){
					requestCompleteListener.onRequestCompleteListener(rsp,actionId);
				}
				return null;
			} 
			// Only actionId 1 maps to a model, LoginResponse; any other id leaves the result
			// unset, but the listener is still called.
			switch (actionId) {			
			case 1:
				LoginResponse newsListEntity = GsonUtils.getInstance()
						.fromJson(result, LoginResponse.class);
				rsp.setResult(newsListEntity);
            	break;
			}
			
			if(requestCompleteListener != null){
				requestCompleteListener.onRequestCompleteListener(rsp,actionId);
			}
		}
		// Null or blank input skips the listener entirely; this call resolves to
		// AbstractJsonParser's version, which returns null.
		return super.parseJson(requestCompleteListener, result, actionId); 
	}
}
