/*
 * Static helpers that show short toasts, built from either text or a string resource id, at the
 * default position or centred on screen.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 类说明：自定义的消息提示框
 */
public class ToastUtils {

	private Context mContext;

	public ToastUtils() {
	}

	public ToastUtils(Context context) {
		mContext = context;
	}

	/**
	 * Gravity.CENTER with zero offsets puts the toast in the middle of the screen.
	 */
	public static void displayCenterToast(Context context, String content) {
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The id is resolved with getString, which throws Resources.NotFoundException for an id with
	 * no string.
	 */
	public static void displayToast(Context context, int id) {
		String content = context.getString(id);
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 界面显示提示消息
	 *
	 * @param content
	 *            显示内容
	 */
	public static void displayToast(Context context, String content) {
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void displayCenterToast(Context context, int id) {
		String content = context.getString(id);
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
