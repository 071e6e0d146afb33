/*
 * Checks that LeaderContentActivity, opened with id 56, lists four items using different row
 * layouts for rows 1 and 2.
 */
package cn.com.jalralix.leader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderContentActivityTest extends Steps {

    @Test
    public void showsTheChannelsList() throws Exception {
        LeaderContentActivity activity = Robolectric.buildActivity(LeaderContentActivity.class, new Intent().putExtra("id", "56")).setup().get();
        // No server is started in this file; the data comes from the setup Steps provides, and the
        // longer settle lets the list load.
        TestServer.settle(1500);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.xr_news_channel);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 1 is an article row and row 2 an image row, so their titles sit in different view
        // ids.
        assertEquals("市长主持召开常务会议", text(row(list, 1), R.id.tv_article_item_title));
        assertEquals("市委书记调研基层工作", text(row(list, 2), R.id.tv_img_item_title));
    }
}
