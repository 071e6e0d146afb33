/*
 * Drives ModifyActivity through Robolectric in its phone, gender, birthday, nickname and email
 * modes, typing into its fields and clicking its buttons as a user would. Where it applies, each
 * save is checked in several places: the latest toast, the result or finishing state of the
 * screen, and the member record on the test server. For the phone binding, the user cached in
 * MemberManager is checked as well. The tests rely on the sign-in done in logIn and on helpers
 * inherited from UserCenterTest.
 */
package cn.com.jalralix.usercenter.view.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.UserCenterTest;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest extends UserCenterTest {

    @Before
    public void logIn() {
        // Runs before every test, so each test starts after signIn with 2 and 小李; the nickname
        // check after the phone binding expects 小李 to still be there.
        signIn(2, "小李");
    }

    private ModifyActivity start(int type) {
        // Each call builds a fresh ModifyActivity whose mode is the int under the "type" extra;
        // setup() takes it through create, start and resume, so its views are ready for typing and
        // clicks.
        return Robolectric.buildActivity(ModifyActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private JsonObject member() {
        // Index 1 of the server's members list is the record whose mobile, gender, birthday and
        // email the tests expect to change after each save.
        return server.list("members").get(1).getAsJsonObject();
    }

    @Test
    public void bindsAPhoneByCodeAndSavesGenderAndBirthday() throws Exception {
        ModifyActivity activity = start(ModifyActivity.PHONE_TYPE);
        type(activity, R.id.ed_modify_name, "13900000007");
        click(activity, R.id.btn_modify_get_vercode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code typed is the one code() gives for the same number the request was sent for.
        type(activity, R.id.ed_modify_code, code("13900000007"));
        click(activity, R.id.btn_modify_ok);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding puts the phone on the result intent for the caller, as well as on the server
        // record and the cached user in MemberManager.
        assertEquals("13900000007", shadowOf(activity).getResultIntent().getStringExtra("phone"));
        assertEquals("13900000007", member().get("mobile").getAsString());
        UserInfoBean user = MemberManager.getInstance().getUserInfo();
        assertEquals("13900000007", user.getMobile());
        // Updating the cached user with the new phone must keep the nickname it already had.
        assertEquals("小李", user.getNickname());

        activity = start(ModifyActivity.SEX_TYPE);
        click(activity, R.id.radio_man);
        click(activity, R.id.btn_modify_ok);
        assertEquals("男", member().get("gender").getAsString());
        assertTrue(activity.isFinishing());

        activity = start(ModifyActivity.BRITHDAY_TYPE);
        ((DatePicker) activity.findViewById(R.id.date_picker_modify)).updateDate(1995, 2, 9);
        click(activity, R.id.btn_modify_ok);
        assertEquals("1995-03-09", member().get("birthday").getAsString());
    }

    @Test
    public void emptyNicknameAndBadEmailAreRefused() throws Exception {
        ModifyActivity activity = start(ModifyActivity.NICKNAME_TYPE);
        click(activity, R.id.btn_modify_ok);
        assertEquals("请输入修改内容", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open.
        assertFalse(activity.isFinishing());

        activity = start(ModifyActivity.EMAIL_TYPE);
        type(activity, R.id.ed_modify_name, "li-at-example");
        click(activity, R.id.btn_modify_ok);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // The same email screen is used again after the refusal, and the corrected address then
        // goes through and reaches the server.
        type(activity, R.id.ed_modify_name, "li@example.com");
        click(activity, R.id.btn_modify_ok);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("li@example.com", member().get("email").getAsString());
    }
}
