package cn.com.jalralix.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    @Test
    public void votePageLoadsAndGetsTheUserThroughTheBridge() {
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(7);
        user.setNickname("小王");
        // The user is stored before the screen starts, since the bridge answer below must carry
        // this id and nickname.
        SharePerfenceHlper.saveObject("key_user_info", user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class).putExtra("key_vote", "http://vote.example/801.html");
        VoteActivity activity = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        assertEquals("投票", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        WebView page = (WebView) activity.findViewById(R.id.wv_showing);
        // The page loads exactly the address passed under the key_vote extra.
        assertEquals("http://vote.example/801.html", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "cloudjs://userGetInfo");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:mediaCloudCallback({\"method\":\"userGetInfo\""));
        // The member id goes out as the string "7", though it was set as an int.
        assertTrue(answer, answer.contains("\"id\":\"7\",\"nickname\":\"小王\""));
        // A plain link is left to the page.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://vote.example/802.html"));
    }
}
