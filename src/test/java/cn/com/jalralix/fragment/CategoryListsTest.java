/*
 * Checks the category pages of the older home screen against the data of the stub server that
 * OldApp.start() returns. The news list must page on pull until nothing is left, open a tapped
 * item with its channel, and take its first page from cache when rebuilt. Each category must show
 * its channels and first items. All pages must survive a recreated home. A failed channel list
 * must be reported in a dialog.
 */
package cn.com.jalralix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.activity.OldApp;
import cn.com.jalralix.model.NewsBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {

    @Test
    public void theNewsListPagesOnPullAndOpensTheTappedItem() throws Exception {
        StubServer server = OldApp.start();
        MainActivity home = OldApp.home();
        ListView rows = OldApp.rows(home, R.id.index_news, ListViewMoreFragment.class);
        // Subtracting 2 leaves out the two pull rows, one at each end.
        assertEquals(4, rows.getAdapter().getCount() - 2); // the gallery and 3 items, between the pull rows

        // The first pull adds one item; the second finds nothing more and toasts.
        OldApp.pullUp(rows);
        assertEquals(5, rows.getAdapter().getCount() - 2);
        OldApp.pullUp(rows);
        assertEquals("已经没有更多数据了！", ShadowToast.getTextOfLatestToast());

        // Position 2 passes the top pull row and the gallery, so it is the first news item.
        rows.performItemClick(null, 2, 2);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("市区新增三条公交线路", ((NewsBean) detail.getSerializableExtra("newsBean")).getTitle());
        // The item opens with the channel id of the list it came from.
        assertEquals("11", detail.getStringExtra("channelid"));

        // Rebuilt pages take the first page from the cache.
        home.findViewById(R.id.discloseBtn).performClick();
        TestServer.settle(100);
        // Counts the stub's requests for the first news page: one, even though the pages were
        // rebuilt.
        assertEquals(1, server.calls().stream().filter(c -> c.endsWith("/b/1/list.shtml")).count());
    }

    @Test
    public void eachCategoryShowsItsChannelsAndFirstItems() throws Exception {
        OldApp.start();
        MainActivity home = OldApp.home();
        // Each pair is a category button and the pager it must show; first[i] is a text that pager
        // must contain.
        int[][] cases = {{R.id.index_live, R.id.viewpager6}, {R.id.index_movie, R.id.viewpager2},
            {R.id.index_information, R.id.viewpager3}, {R.id.index_breakrule, R.id.viewpager9},
            {R.id.index_picture, R.id.viewpager4}, {R.id.index_vote, R.id.viewpager7}, {R.id.index_video, R.id.viewpager8}};
        String[] first = {"宿州交通广播", "宿州故事第一集", "本周停水通知", "宿州特色小吃", "萌宠合集", "最美社区评选", "广电报第一期"};
        for (int i = 0; i < cases.length; i++) {
            home.findViewById(cases[i][0]).performClick();
            TestServer.settle(100);
            ViewPager pager = (ViewPager) home.findViewById(cases[i][1]);
            assertEquals(View.VISIBLE, pager.getVisibility());
            // The video category, at index 6, has one channel; every other has two.
            assertEquals(i == 6 ? 1 : 2, pager.getAdapter().getCount());
            assertTrue(first[i], OldApp.texts(pager).contains(first[i]));
        }
        // The last visited category, video, sets the title to 广电报.
        assertEquals("广电报", ((TextView) home.findViewById(R.id.actionTitle)).getText().toString());
    }

    @Test
    public void aTurnedHomeRebuildsTheCategoryPages() throws Exception {
        OldApp.start();
        // The controller is kept so the same activity can be recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle(100);
        int[] categories = {R.id.index_news, R.id.index_live, R.id.index_movie, R.id.index_information,
            R.id.index_picture, R.id.index_vote, R.id.index_video};
        // Every category is opened first so that each page exists before the home is recreated.
        for (int category : categories) {
            controller.get().findViewById(category).performClick();
            TestServer.settle(100);
        }
        MainActivity home = controller.recreate().get();
        TestServer.settle(100);
        // After recreation the rebuilt fragments still hold their values, e.g. "11", the channel
        // id the news item carried.
        assertEquals("11", OldApp.fragment(home, ListViewMoreFragment.class).getText());
        assertEquals("14166", OldApp.fragment(home, LiveTimeMoreFragment.class).getText());
        assertEquals("201505201314", OldApp.fragment(home, BroadcastMoreFragment.class).getText());
        for (Class<? extends android.app.Fragment> page : Arrays.asList(MovieMoreFragment.class, MusicMoreFragment.class,
                PictureFragment.class, VoteFragment.class)) {
            // The remaining pages are only checked for having rebuilt their views.
            assertTrue(page.getSimpleName(), OldApp.fragment(home, page).getView() != null);
        }
    }

    @Test
    public void aFailedChannelListIsReported() throws Exception {
        StubServer server = OldApp.start();
        // Without channel list "b" the news category's request fails, which must end in the error
        // dialog below.
        server.data.getAsJsonObject("old_channels").remove("b");
        MainActivity home = OldApp.home();
        home.findViewById(R.id.index_news).performClick();
        TestServer.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新闻分类信息获取失败！", ((TextView) dialog.findViewById(R.id.confirm_tipTextView)).getText().toString());
    }
}
