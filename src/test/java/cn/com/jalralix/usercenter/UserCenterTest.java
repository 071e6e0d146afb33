/*
 * Gives the user centre tests the actions they repeat, on top of Steps: storing a member as signed
 * in, typing into and reading views by id, clicking and waiting, logging in and fetching SMS
 * codes. The instance helpers read server, which comes from Steps, so only subclasses can use
 * them; the static ones work on any activity. Because every click settles, a caller can assert the
 * toast or the saved user straight after click, login or askCode.
 */
package cn.com.jalralix.usercenter;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

/** The user centre's tests: a fresh stand-in server for each, and the steps a user takes on its screens. */
public abstract class UserCenterTest extends Steps {

    /** Keeps the member as signed in, as a login does. */
    public static void signIn(int memberid, String nickname) {
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(memberid);
        user.setNickname(nickname);
        // Only memberid and nickname are set, and every other field of the bean keeps its default.
        // No server call is made, so the server holds no session for this member.
        SharePerfenceHlper.saveObject("key_user_info", user);
    }

    /**
     * The id must name an EditText, or a ClassCastException is thrown; an id absent from the
     * layout gives a NullPointerException.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView, EditText included, since EditText extends TextView.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and waits until the calls it starts are answered. */
    public static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        TestServer.settle();
    }

    /** Types the account and password into the login screen and taps 登录. */
    public static void login(Activity activity, String account, String password) throws Exception {
        // Both fields are filled before the tap, because the login button stays disabled while one
        // is empty, as LoginActivityTest shows.
        type(activity, R.id.ed_login_name, account);
        type(activity, R.id.ed_login_password, password);
        click(activity, R.id.btn_login_login);
    }

    /** The SMS code the server last sent to the mobile. */
    protected String code(String mobile) {
        // Reads member_codes, keyed by mobile, straight from the server's data. If no code was
        // sent to that number, get returns null and getAsString throws a NullPointerException.
        return server.data.getAsJsonObject("member_codes").get(mobile).getAsString();
    }

    /** On the register form: types the phone, asks for the code, then types code and password. */
    protected void askCode(Activity activity, String phone, String password) throws Exception {
        type(activity, R.id.ed_register_name, phone);
        // The code is read only after this click has settled, once the server has stored it;
        // reading it earlier would find no entry.
        click(activity, R.id.btn_get_vercode);
        type(activity, R.id.ed_register_code, code(phone));
        type(activity, R.id.ed_register_password, password);
    }
}
