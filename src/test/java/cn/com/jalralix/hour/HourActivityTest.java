/*
 * Robolectric tests of HourActivity, which loads the push log from the stub server into a
 * RecyclerView inside a SwipeRefreshLayout. open() builds a fresh activity and settles the server.
 * The tests check how rows are rendered and which screen each kind of row opens, then what happens
 * with an empty log and with a failed request.
 */
package cn.com.jalralix.hour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HourActivityTest {

    /**
     * A new activity on every call, so each screen reflects the server state at the moment it is
     * opened.
     */
    private static HourActivity open() throws Exception {
        HourActivity activity = Robolectric.buildActivity(HourActivity.class).setup().get();
        TestServer.settle();
        return activity;
    }

    @Test
    public void pushedItemsAreListedAndOpenByTheirKind() throws Exception {
        TestServer.start();
        HourActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ry_push);
        // The stub push log holds three items; row 0 shows its title and a month-day hour-minute
        // time.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("宿州市召开全市经济工作会议", ((TextView) Steps.row(list, 0).findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("07-14 09:00", ((TextView) Steps.row(list, 0).findViewById(R.id.tv_item_time)).getText().toString());

        // Row 1 is a gallery item and passes its id, 201, as an int extra; row 2 is a video and
        // passes topicId "401" as a string.
        Steps.row(list, 1).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewPagerActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(201, gallery.getIntExtra("key_image_list", 0));
        Steps.row(list, 2).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("401", video.getStringExtra("topicId"));
    }

    @Test
    public void emptyLogSaysSoAndAFailedRequestStopsTheSpinner() throws Exception {
        StubServer server = TestServer.start();
        // Without the pushlog entry the reply has no items, which produces the empty-data toast.
        server.data.remove("pushlog");
        open();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the request fails. The new activity must still stop its refresh
        // spinner and show no rows.
        server.stop();
        HourActivity activity = open();
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.sw_refresh)).isRefreshing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.ry_push)).getAdapter().getItemCount());
    }
}
