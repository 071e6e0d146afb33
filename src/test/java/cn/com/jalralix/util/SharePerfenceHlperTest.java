/*
 * Checks SharePerfenceHlper's storage in two ways. First, a list of channels is written and read
 * back under one key. Second, a user object is saved under key_user_info, which MemberManager then
 * reads and LoginOut removes.
 */
package cn.com.jalralix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePerfenceHlperTest {

    @Test
    public void keepsTheChannelListInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // The TypeToken subclass keeps the generic type ArrayList<ChannelItem>, so Gson builds
        // ChannelItem objects in JSON order instead of untyped maps.
        List<ChannelItem> channels = new Gson().fromJson(
                "[{\"name\":\"要闻\",\"menuid\":\"1\"},{\"name\":\"领导\",\"menuid\":\"56\"}]",
                new TypeToken<ArrayList<ChannelItem>>() {
                }.getType());
        SharePerfenceHlper.setDataList(context, "key_channel_selected_list", channels);
        // Saving an empty list under the same key does not clear it: the two channels written
        // first are still read back below, in their order.
        SharePerfenceHlper.setDataList(context, "key_channel_selected_list", new ArrayList<ChannelItem>());

        List<ChannelItem> kept = SharePerfenceHlper.getDataList(context, "key_channel_selected_list");
        assertEquals(2, kept.size());
        assertEquals("领导", kept.get(1).getName());
        assertEquals("56", kept.get(1).getMenuid());
        // A key never written reads back as an empty list, not null.
        assertEquals(0, SharePerfenceHlper.getDataList(context, "key_channel_all_list").size());
    }

    @Test
    public void keepsTheLoggedInUserUntilLogOut() {
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(7);
        user.setNickname("小王");
        SharePerfenceHlper.saveObject("key_user_info", user);

        // MemberManager picks up the user straight from the key_user_info entry saved above, with
        // no sign-in step; after LoginOut that user is gone.
        assertEquals("小王", MemberManager.getInstance().getUserInfo().getNickname());
        assertEquals(7, MemberManager.getInstance().getUserInfo().getMemberid());
        MemberManager.getInstance().LoginOut(RuntimeEnvironment.getApplication());
        assertNull(MemberManager.getInstance().getUserInfo());
    }
}
