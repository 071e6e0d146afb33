/*
 * Tests the report tabs, ExplodeTabFragment, hosted in a plain FragmentActivity against the stub
 * server. The first test covers three tabs, the first tab's three reports with their state, a
 * load-more past the last page, and opening a report by its id. The second covers a fragment
 * removed before its answer arrives, and a detached and reattached fragment rebuilding its pager.
 * The last covers a single list, ExplodeFragment, toasting the request error when the server is
 * down.
 */
package cn.com.jalralix.explode.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExplodeTabFragmentTest {

    @Test
    public void listsTheReportsOfEachBrandAndOpensOne() throws Exception {
        StubServer server = TestServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExplodeTabFragment tabs = ExplodeTabFragment.newInstance();
        // commitNow builds the fragment view at once, so the requests it starts are pending when
        // settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // 1000 ms lets the tab request and then the first tab's list request be answered.
        TestServer.settle(1000);

        ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.vp_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("城建", pager.getAdapter().getPageTitle(1));
        RecyclerView list = (RecyclerView) pager.getChildAt(0).findViewById(R.id.xr_news_channel);
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until measured and laid out; without this
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        assertEquals("小区噪音扰民", ((TextView) first.findViewById(R.id.tv_item_title)).getText().toString());
        // The second text view of a row shows the report state, here 处理中.
        assertEquals("处理中", ((TextView) first.findViewById(R.id.tv_item_time)).getText().toString());
        assertEquals("已处理", ((TextView) list.getChildAt(2).findViewById(R.id.tv_ex_item_category)).getText().toString());

        // a load-more past the last page adds nothing
        ((SmartRefreshLayout) pager.getChildAt(0).findViewById(R.id.refreshLayout)).autoLoadmore();
        // The page after the last yields nothing, so the count stays 3 and the no_more_info toast
        // is shown.
        TestServer.settle(1000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_more_info), ShadowToast.getTextOfLatestToast());

        // The third row carries report id "1", passed as a string extra.
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ExplodeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("reportid"));
        // Stopped so the stub does not keep running past this test.
        server.stop();
    }

    @Test
    public void aNewViewShowsTheTabsAgainAndAnAnswerForAGoneOneIsDropped() throws Exception {
        TestServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExplodeTabFragment gone = ExplodeTabFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gone).commitNow();
        // Removed before settle, so its answer arrives after it has gone and must be dropped
        // without touching a missing view.
        host.getSupportFragmentManager().beginTransaction().remove(gone).commitNow();
        TestServer.settle(1000);

        ExplodeTabFragment tabs = ExplodeTabFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        TestServer.settle(1000);
        host.getSupportFragmentManager().beginTransaction().detach(tabs).commitNow();
        // Detach and attach destroy and rebuild the fragment view; the new pager must show the
        // three tabs again.
        host.getSupportFragmentManager().beginTransaction().attach(tabs).commitNow();
        TestServer.settle(1000);
        assertEquals(3, ((ViewPager) tabs.getView().findViewById(R.id.vp_pager)).getAdapter().getCount());
    }

    @Test
    public void aFailedListRequestSaysSo() throws Exception {
        // Started and stopped at once, so every request fails.
        TestServer.start().stop();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ExplodeFragment.newInstance("1")).commitNow();
        TestServer.settle(1000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_error), ShadowToast.getTextOfLatestToast());
    }
}
