/*
 * Wraps one private SharedPreferences file with static, typed read and write overloads, plus
 * storage for lists as JSON and for objects as strings. The typed overloads use the Context they
 * are given. When context or key is null, they return the default or skip the write. The list and
 * object methods always go through SuZhouApplication.getAppContext(), and the list methods ignore
 * their context argument. Every write uses Editor.apply, which updates memory at once and saves to
 * disk in the background.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.hour.PushBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SharePerfenceHlper {
	/**
	 * Every method uses this single file, so all keys share one namespace. Reading a key as a
	 * different type from the one it was stored with throws ClassCastException.
	 */
	private static final String SHARE_PREFERENCES_NAME = "suzou.preferences";

	public static void deletePrefernces(Context context, String key) {
		if (context == null || key == null)
			return;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = myShare.edit();
		// Removing a key that does not exist changes nothing.
		editor.remove(key);
		editor.apply();
	}

	/**
	 * 获取相应key 的boolean类型值
	 * 
	 * @param context
	 * @param key
	 * @param bDefValue
	 * @return
	 */
	public static boolean readPreferences(Context context, String key,
			boolean bDefValue) {
		if (context == null || key == null)
			return bDefValue;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The default is returned when the key has never been written.
		return myShare.getBoolean(key, bDefValue);
	}

	/**
	 * 存储 boolean 型数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void writePreferences(Context context, String key,
			boolean value) {
		if (context == null || key == null)
			return;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor edit = myShare.edit();
		edit.putBoolean(key, value);
		edit.apply();
	}

	/**
	 * 存储 long 型数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void writePreferences(Context context, String key, long value) {
		if (context == null || key == null)
			return;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor edit = myShare.edit();
		edit.putLong(key, value);
		edit.apply();
	}

	/**
	 * 获取相应key 的long 值
	 * 
	 * @param context
	 * @param key
	 * @param Defvalue
	 * @return
	 */
	public static long readPreferences(Context context, String key,
			long Defvalue) {
		if (context == null || key == null)
			return Defvalue;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns the default when the key is absent, for example readPreferences(ctx, "t", 0L) on
		// a fresh install gives 0.
		return myShare.getLong(key, Defvalue);
	}

	/**
	 * 获取相应key 的String 值
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String readPreferences(Context context, String key,
			String defValue) {
		if (context == null || key == null)
			return defValue;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return myShare.getString(key, defValue);
	}

	/**
	 * 存储 String 型数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void writePreferences(Context context, String key,
			String value) {
		if (context == null || key == null)
			return;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor edit = myShare.edit();
		edit.putString(key, value);
		edit.apply();
	}

	/**
	 * 获取相应key 的float 值
	 * 
	 * @param context
	 * @param key
	 * @param fDefValue
	 * @return
	 */
	public static float readPreferences(Context context, String key,
			float fDefValue) {
		if (context == null || key == null)
			return fDefValue;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return myShare.getFloat(key, fDefValue);
	}

	/**
	 * 获取相应key 的int 值
	 * 
	 * @param context
	 * @param key
	 * @param iDefValue
	 * @return
	 */
	public static int readPreferences(Context context, String key, int iDefValue) {
		if (context == null || key == null)
			return iDefValue;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return myShare.getInt(key, iDefValue);
	}

	/**
	 * 存储 int 型数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void writePreferences(Context context, String key, int value) {
		if (context == null || key == null)
			return;
		SharedPreferences myShare = context.getSharedPreferences(
				SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor edit = myShare.edit();
		edit.putInt(key, value);
		edit.apply();
	}

	/**
	 * 保存栏目数据
	 * 
	 * @param key
	 * @param datalist
	 */
	public static void setDataList(Context context, String key,
			List<ChannelItem> datalist) {
		// A null or empty list returns early and leaves any earlier stored JSON in place, so
		// getDataList still returns the old list. Use deletePrefernces to clear the key.
		if (null == datalist || datalist.size() <= 0)
			return;

		// Gson writes the list as a JSON array string, with one object per ChannelItem built from
		// its fields.
		Gson gson = new Gson();
		// 转换成json数据，再保存
		String strJson = gson.toJson(datalist);

		// SharedPreferences 的管理类
		SharedPreferences sharedPreferences = SuZhouApplication.getAppContext()
				.getSharedPreferences(SHARE_PREFERENCES_NAME,
						Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// 把数据put进editor
		editor.putString(key, strJson);

		editor.apply();
	}

	/**
	 * 保存推送缓存数据
	 * 
	 * @param key
	 * @param datalist
	 */
	public static void setPushCacheList(Context context, String key,
			List<PushBean> datalist) {
		// As with setDataList, an empty list does not overwrite or clear the cached push list.
		if (null == datalist || datalist.size() <= 0)
			return;

		Gson gson = new Gson();
		// 转换成json数据，再保存
		String strJson = gson.toJson(datalist);

		// SharedPreferences 的管理类
		SharedPreferences sharedPreferences = SuZhouApplication.getAppContext()
				.getSharedPreferences(SHARE_PREFERENCES_NAME,
						Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// 把数据put进editor
		editor.putString(key, strJson);

		editor.apply();
	}

	/**
	 * 提取推送缓存数据列表
	 * 
	 * @return
	 */
	public static List<PushBean> getPushCacheList(Context context, String key) {
		// A missing key yields this empty, mutable list, never null.
		List<PushBean> cacheList = new ArrayList<>();
		String strJson = SuZhouApplication.getAppContext()
				.getSharedPreferences(SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, null);

		if (null == strJson) {
			return cacheList;
		}
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic element type, so entries come back as
		// PushBean objects rather than generic maps.
		cacheList = gson.fromJson(strJson, new TypeToken<ArrayList<PushBean>>() {
		}.getType());

		return cacheList;

	}

	/**
	 * 
	 * 功能描述：获取栏目列表
	 * 
	 * @param key
	 * @return
	 */
	public static ArrayList<ChannelItem> getDataList(Context context,
			String key) {
		List<ChannelItem> dataList = new ArrayList<ChannelItem>();
		String strJson = SuZhouApplication.getAppContext().getSharedPreferences(SHARE_PREFERENCES_NAME,Context.MODE_PRIVATE).getString(key, null);

		if (null == strJson) {
			// The cast is valid because dataList was created as an ArrayList just above.
			return (ArrayList<ChannelItem>) dataList;
		}
		Gson gson = new Gson();
		// Gson is asked for an ArrayList type, so the later cast back to ArrayList also holds for
		// the parsed result.
		dataList = gson.fromJson(strJson, new TypeToken<ArrayList<ChannelItem>>() {
				}.getType());

		return (ArrayList<ChannelItem>) dataList;
	}

	/**
	 * 保存对象
	 * 
	 * @param key
	 * @param object
	 */
	public static void saveObject(String key, Object object) {
		// Stores under key whatever String StringUtil.Object2String returns for the object, and
		// getObject turns it back with String2Object. Values written here should be read only
		// through getObject.
		SharedPreferences.Editor edit = SuZhouApplication.getAppContext()
				.getSharedPreferences(SHARE_PREFERENCES_NAME,
						Context.MODE_PRIVATE).edit();
		String string = StringUtil.Object2String(object);
		edit.putString(key, string);
		edit.apply();
	}

	/**
	 * 获取对象
	 * 
	 * @param key
	 */
	public static Object getObject(String key) {
		String object = SuZhouApplication.getAppContext().getSharedPreferences(SHARE_PREFERENCES_NAME,
						Context.MODE_PRIVATE).getString(key, null);
		// Null is returned both when the key is absent and when decoding yields null, so callers
		// cannot tell the two apart.
		if (object != null) {
			Object obj = StringUtil.String2Object(object);
			if (obj != null) {
				return obj;
			}
		}
		return null;
	}
}
