/*
 * Checks the screen that lists account areas and holds the apply button, for member 9. Tapping an
 * area loads that area's accounts into the activity's second fragment. The apply button opens
 * WebDetailActivity at a page carrying the site, device and member ids. A stored user with no
 * phone or email cannot apply and is told to log in again.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubMoreActivityTest extends Steps {

    private SubMoreActivity open() throws Exception {
        SubMoreActivity activity = Robolectric.buildActivity(SubMoreActivity.class, new Intent().putExtra("memberid", 9)).setup().get();
        TestServer.settle(1500);
        return activity;
    }

    @Test
    public void listsTheAreasAndTheAccountsOfOneAndOpensTheApplyPage() throws Exception {
        login(9);
        SubMoreActivity activity = open();
        RecyclerView areas = (RecyclerView) activity.findViewById(R.id.rv_account_more_list);
        // Three areas, the first named 主播.
        assertEquals(3, areas.getAdapter().getItemCount());
        assertEquals("主播", text(row(areas, 0), R.id.tv_account_sub_more_name));

        row(areas, 2).performClick();
        TestServer.settle(1500);
        // Fragment index 1 is the account list shown for the chosen area.
        RecyclerView accounts = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.xr_news_channel);
        assertEquals(1, accounts.getAdapter().getItemCount());
        // Member 9 already follows this area's only account.
        assertEquals("已订阅", text(row(accounts, 0), R.id.is_check_sub));

        activity.findViewById(R.id.account_enter).performClick();
        TestServer.settle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        // Only the start and the end of the address are compared, since the device_id between them
        // is not fixed by the test.
        assertTrue(web.getStringExtra("key_h5_id").startsWith("http://m.media.example/media/index?siteid=10001&device_id="));
        assertTrue(web.getStringExtra("key_h5_id").endsWith("&memberid=9"));
    }

    @Test
    public void applyingWithoutAPhoneOrEmailAsksToLogInAgain() throws Exception {
        // Unlike login, this stores a member id but no mobile number.
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(9);
        SharePerfenceHlper.saveObject("key_user_info", user);
        SubMoreActivity activity = open();
        activity.findViewById(R.id.account_enter).performClick();
        TestServer.settle();
        assertEquals("授权失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
