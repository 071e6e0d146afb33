/*
 * Shows the 要闻 tab with the channels taken from the stub menu and checks its pages: rows and their
 * text, load-more with a retry after a failed page, switching channel, which activity each row
 * opens, a live lookup answered after close, and the cached list when the server is down. Every
 * host built by showTabs is recorded in SHOWN and destroyed after each test. channels, showTabs,
 * closeTabs and texts are public static so other tests can build the same tab.
 */
package cn.com.jalralix.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.util.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The 要闻 tab: TabFragment in a host activity, as MainActivity shows it, with the channels WelcomeActivity fetched. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest extends Steps {
    /**
     * Static so the static closeTabs can reach every host, including ones built for other test
     * classes; it is emptied after each destroy pass.
     */
    private static final List<ActivityController<FragmentActivity>> SHOWN = new ArrayList<>();
    /**
     * The host whose shown page list() reads.
     */
    private FragmentActivity host;

    /**
     * Runs after each test so pages from one test do not receive event bus posts in the next.
     */
    @After
    public void closeAll() {
        closeTabs();
    }

    public static ArrayList<ChannelItem> channels(StubServer server) {
        // Takes the submenu of the first menu entry as JSON text and decodes it into channel
        // items, the same channels the tab expects.
        String submenu = server.data.getAsJsonArray("menu").get(0).getAsJsonObject().get("submenu").toString();
        return new ArrayList<>(Utils.decodeJSONARRAY(submenu, ChannelItem.class));
    }

    public static FragmentActivity showTabs(ArrayList<ChannelItem> channels) throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SHOWN.add(controller);
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TabFragment.newInstance(channels)).commitNow();
        // 1100 ms lets the slide and list requests of the first page be answered.
        TestServer.settle(1100);
        return host;
    }

    /** Destroys the hosts, so that their tab pages leave the event bus. */
    public static void closeTabs() {
        for (ActivityController<FragmentActivity> controller : SHOWN) {
            controller.destroy();
        }
        SHOWN.clear();
    }

    /**
     * Walks the views depth first, appending each TextView text plus a space, so results end in a
     * trailing space; other leaf views add nothing.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The shown page's list, laid out tall enough for every row. */
    private RecyclerView list() {
        RecyclerView list = null;
        // The first fragment of the host is the tab; among its pages the one with a visible hint
        // is shown, and if several match the last wins.
        for (Fragment page : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                list = (RecyclerView) page.getView().findViewById(R.id.xr_news_channel);
            }
        }
        // Exact 720 by 20000 specs make the list lay out every row, so getChildAt reaches rows far
        // down.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    private RefreshLayout refreshLayout() {
        // The list's direct parent is the refresh layout that drives refresh and load-more.
        return (RefreshLayout) ((View) list().getParent());
    }

    @Test
    public void showsEachChannelsNewsAndPagesOn() throws Exception {
        // Three copies of the first news item, titled 更多新闻0 to 更多新闻2, give channel "10" a page
        // more than the first.
        JsonArray news = server.data.getAsJsonObject("menudata").getAsJsonObject("10").getAsJsonArray("list");
        for (int i = 0; i < 3; i++) {
            JsonObject more = news.get(0).getAsJsonObject().deepCopy();
            more.addProperty("title", "更多新闻" + i);
            news.add(more);
        }
        host = showTabs(channels(server));

        assertEquals("推荐 宿州 视频 领导风采 ", texts(host.findViewById(R.id.tab_title)));
        RecyclerView list = list();
        // Sixteen items are counted for the first page.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("宿州市召开全市经济工作会议 宿州日报 12-03 09:00 浏览数:120 ", texts(list.getChildAt(1)));
        assertEquals("汴河两岸新添十公里绿道 宿州日报 12-04 09:00 浏览数:100 ", texts(list.getChildAt(2)));

        // A page that fails (the channel is gone for a moment) is asked for again.
        JsonObject channel = server.data.getAsJsonObject("menudata").remove("10").getAsJsonObject();
        refreshLayout().autoLoadmore();
        TestServer.settle(1100);
        server.data.getAsJsonObject("menudata").add("10", channel);
        refreshLayout().autoLoadmore();
        TestServer.settle(1100);
        // The retried page adds two items, 16 to 18, the last being 更多新闻2.
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("更多新闻2 宿州日报 12-03 09:00 浏览数:120 ", texts(list().getChildAt(17)));
        refreshLayout().autoLoadmore();
        TestServer.settle(1100);
        // A third load-more finds no further page and toasts 没有更多了.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        ((ViewPager) host.findViewById(R.id.vp_pager)).setCurrentItem(1);
        TestServer.settle(1100);
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("宿马园区新签约项目八个 宿州日报 12-04 09:00 浏览数:40 ", texts(list().getChildAt(1)));
    }

    @Test
    public void opensEachRowByItsKind() throws Exception {
        host = showTabs(channels(server));
        List<String> opened = new ArrayList<>();
        // Rows 1 to 14 are clicked in turn; settle() lets a row that looks something up first get
        // its answer before the started intent is read.
        for (int row = 1; row <= 14; row++) {
            list().getChildAt(row).performClick();
            TestServer.settle();
            Intent next = shadowOf(host).getNextStartedActivity();
            // Only the last segment of the class name is kept, and "-" marks a row that opened
            // nothing.
            opened.add(next == null ? "-" : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            if (row == 1) {
                assertEquals(101, next.getIntExtra("key_article_id", 0));
            } else if (row == 11) {
                assertEquals("live-1", next.getStringExtra("name"));
            }
        }
        assertEquals("[ArticleDetailsActivity, ArticleDetailsActivity, ArticleDetailsActivity, ImageViewPagerActivity, "
                + "WebDetailActivity, WebDetailActivity, SelectPlayActivity, AudioActivity, VoteActivity, "
                + "SpecialSubjectActivity, LiveContentActivity, LiveActivity, WebDetailActivity, -]", opened.toString());
    }

    @Test
    public void aLiveLookupAnsweredAfterTheTabsCloseOpensNothing() throws Exception {
        host = showTabs(channels(server));
        // Row 11 opens its activity only after a server lookup; closing the tabs before settle()
        // means the answer finds no page and nothing starts.
        list().getChildAt(11).performClick();
        closeTabs();
        TestServer.settle();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aChannelWithoutSlidesShowsItsListAndItsCache() throws Exception {
        // Without slides the first row, index 0, is already the first news item.
        server.data.getAsJsonObject("menudata").getAsJsonObject("10").remove("slide");
        showTabs(channels(server));
        // The first show fills the cache; with the server stopped, the second show can only get
        // its rows from that cache.
        server.stop();
        host = showTabs(channels(server));
        assertEquals("宿州市召开全市经济工作会议 宿州日报 12-03 09:00 浏览数:120 ", texts(list().getChildAt(0)));
    }

    @Test
    public void keepsTheCachedListWhenTheServerIsDown() throws Exception {
        showTabs(channels(server));
        server.stop();
        host = showTabs(channels(server));
        // All fifteen cached items are shown although nothing could be fetched.
        assertEquals(15, list().getAdapter().getItemCount());

        // A refresh against the stopped server toasts the failure and leaves the cached rows in
        // place.
        refreshLayout().autoRefresh();
        TestServer.settle(1100);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("宿州市召开全市经济工作会议 宿州日报 12-03 09:00 浏览数:120 ", texts(list().getChildAt(1)));
    }
}
