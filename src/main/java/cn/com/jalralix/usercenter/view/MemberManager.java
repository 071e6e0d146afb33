/*
 * Lazily created singleton that answers login questions from stored preferences and hands back the
 * stored user object.
 */
package cn.com.jalralix.usercenter.view;

import android.content.Context;
import android.preference.PreferenceManager;

import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.SharePerfenceHlper;

public class MemberManager {
    private static MemberManager manager;

    public static MemberManager getInstance() {
        if (manager == null) {
            manager = new MemberManager();
        }
        return manager;
    }

    private MemberManager() {
    }

    /**
     * 是否已经登陆过 自动登陆标志
     *
     * @param context
     * @return
     */
    public boolean isAutoLogin(Context context) {
        // Reads the flag from the default SharedPreferences and returns false when it was never
        // written.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_is_user_login", false);
    }

    /**
     * 是否已经登陆
     * @param context
     * @return
     */
    public boolean isLogin(Context context) {
        // Same key, read through SharePerfenceHlper with false as the default.
        return SharePerfenceHlper.readPreferences(context, "key_is_user_login", false);
    }

    public void LoginOut(Context context) {
        // Removes only the stored user object. key_is_user_login is left as stored.
        SharePerfenceHlper.deletePrefernces(context, "key_user_info");
    }


    /**
     * 得到用户信息
     * @return
     */
    public UserInfoBean getUserInfo() {
        // Returns null when no user is stored. Callers such as UserCenterFragment.doLogin take
        // null to mean logged out.
        UserInfoBean bean = (UserInfoBean) SharePerfenceHlper.getObject("key_user_info");
        if (bean == null) {
            LogUtils.d("userInfo is null");
        }
        return bean;
    }
}
