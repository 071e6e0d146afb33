/*
 * Drives the older login and registration screens against the server that OldApp.start brings up.
 * One test walks a user through registering, logging in, seeing the account view, logging out and
 * signing in through the Weibo callback; the other covers the refusals. Results are read from the
 * latest toast, from whether a screen is finishing, and from the "loginInfo" shared preferences
 * that the screens write. Every action that calls the server is followed by TestServer.settle, so
 * its answer has been handled before the assertions read it.
 */
package cn.com.jalralix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Fills the account and password fields of whichever screen is passed and clicks the given
     * button. Because LoginActivity and RegActivity share the accout_edit and password_edit ids,
     * one helper serves both. It settles afterwards so that the caller sees the toast from the
     * server's answer.
     */
    static void submit(android.app.Activity screen, String name, String password, int button) throws Exception {
        ((TextView) screen.findViewById(R.id.accout_edit)).setText(name);
        ((TextView) screen.findViewById(R.id.password_edit)).setText(password);
        screen.findViewById(button).performClick();
        TestServer.settle(100);
    }

    @Test
    public void registersLogsInLogsOutAndSignsInWithWeibo() throws Exception {
        StubServer server = OldApp.start();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.register_btn).performClick();
        // The register button only starts an intent, so RegActivity is built from the intent that
        // the login screen's shadow recorded as started.
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        submit(reg, "xiaozhang", "abc123", R.id.register_btn);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());

        submit(login, "xiaozhang", "abc123", R.id.login_btn);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        SharedPreferences prefs = login.getSharedPreferences("loginInfo", 0);
        // The new account gets uid "3", and the Weibo sign-in below gets "4", with its record at
        // index 3 of old_users; both values depend on how many users the server data starts with.
        assertEquals("3", prefs.getString("uid", ""));

        // A fresh LoginActivity, started while the preferences hold the login, must show the
        // account view with the user's name; logging out must then bring back the unlogin_layout.
        LoginActivity account = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("xiaozhang", ((TextView) account.findViewById(R.id.name_tv)).getText().toString());
        account.findViewById(R.id.logout_btn).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.unlogin_layout).getVisibility());

        // The Weibo SDK answers with the account it signed in.
        account.onComplete("weibo-77", "sina", "微博网友", "http://img.example/old/u77.png");
        TestServer.settle(100);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("微博网友", prefs.getString("username", ""));
        assertEquals("4", prefs.getString("uid", ""));
        // The stored user record keeps the openid that was passed to onComplete, so a change in
        // how onComplete maps its arguments fails here.
        assertEquals("weibo-77", server.list("old_users").get(3).getAsJsonObject().get("openid").getAsString());
    }

    @Test
    public void refusesEmptyFieldsAWrongPasswordATakenNameAndACancelledSignIn() throws Exception {
        OldApp.start();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The same screen is reused for every submit. An empty name is refused before the password
        // is checked, and only a filled pair reaches the server, where the seeded xiaowang has a
        // different password.
        submit(login, "", "", R.id.login_btn);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        submit(login, "xiaowang", "", R.id.login_btn);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(login, "xiaowang", "000000", R.id.login_btn);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // Registering the existing name xiaowang must be refused even with a fresh RegActivity.
        submit(Robolectric.setupActivity(RegActivity.class), "xiaowang", "111111", R.id.register_btn);
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());

        // The QQ sign-in ends in a cancelled authorization here, and the next assertion checks
        // that a cancel leaves login_state false.
        login.findViewById(R.id.qq_img).performClick();
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertEquals(false, login.getSharedPreferences("loginInfo", 0).getBoolean("login_state", false));
    }
}
