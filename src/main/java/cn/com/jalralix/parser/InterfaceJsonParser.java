package cn.com.jalralix.parser;

import android.content.Context;

import cn.com.jalralix.listener.BaseException;
import cn.com.jalralix.listener.RequestCompleteListener;
import cn.com.jalralix.model.BaseEntity;

import org.json.JSONException;

/**
 * 基本数据解析工具类 
 * */
public interface InterfaceJsonParser {
	/**
	 * 需要继承类覆盖解析
	 * 
	 * @param result json字符串
	 * */
	public Object parseJson(String result, int actionId) throws JSONException, BaseException;

	/**
	 * 需要继承类覆盖解析
	 * 
	 * @param result json字符串
	 * */
	public Object parseJson(RequestCompleteListener<BaseEntity> requestCompleteListener,final String result, int actionId) throws JSONException, BaseException;
	
	
	/**
	 * 需要继承类覆盖解析
	 * 
	 * @param result json字符串
	 * */
	public Object parseJson(Context context,RequestCompleteListener<BaseEntity> requestCompleteListener,final String result, int actionId)
			throws JSONException, BaseException;
}
