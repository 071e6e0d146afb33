/*
 * Callback for a third-party login result, giving platform name, platform ID, user name and
 * portrait; the WX variant adds an email.
 */
package cn.com.jalralix.listener;

/**
 * 第三方登录的回调
 * 
 */
public interface ThirdLoginListener {
	public void onComplete(String platform_name, String platform_id,
			String username, String portrait);

	public void onCompleteWX(String platform_name, String platform_id,
			String username, String portrait, String email);
}
