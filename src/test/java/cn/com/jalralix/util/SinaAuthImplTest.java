/*
 * Checks SinaAuthImpl as the Weibo SDK's auth callback in three cases: a cancelled authorize, a
 * completed one whose token is kept, and an empty answer. Each case is read back through toasts,
 * AccessTokenKeeper and the login listener.
 */
package cn.com.jalralix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import cn.com.jalralix.listener.ThirdLoginListener;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinaAuthImplTest {

    @Test
    public void weiboSignInKeepsTheTokenButEndsWithoutAProfile() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener write back a value while the captured
        // variable stays final.
        final String[] got = new String[1];
        SinaAuthImpl auth = new SinaAuthImpl(context);
        auth.setOnThirdLoginListener(new ThirdLoginListener() {
            @Override
            public void onComplete(String platform, String id, String name, String portrait) {
                got[0] = id;
            }

            @Override
            public void onCompleteWX(String platform, String id, String name, String portrait, String email) {
            }
        });
        // Authorizing through the SsoHandler here ends in 授权取消, so a completed sign-in is driven
        // below by calling onComplete directly.
        new SsoHandler(Robolectric.setupActivity(android.app.Activity.class), new AuthInfo(context, "k", "r", "s")).authorize(auth);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());

        Bundle values = new Bundle();
        values.putString("uid", "1001");
        values.putString("access_token", "token-1");
        auth.onComplete(values);
        // A Bundle with uid and access_token is kept through AccessTokenKeeper, yet the listener
        // is never reached. 未授权 is toasted, then 授权成功 last, and got[0] stays null.
        assertEquals("token-1", AccessTokenKeeper.readAccessToken(context).getToken());
        assertTrue(ShadowToast.showedToast("未授权"));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertNull(got[0]);

        // An empty Bundle, with no uid or token, is refused with 授权失败.
        auth.onComplete(new Bundle());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }
}
