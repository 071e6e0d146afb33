/*
 * Drives the leader page through a fragment hosted by Steps, against the stub data that Steps
 * serves. The first test checks the leader header's names, dates and jobs, then checks that taps
 * in the list start either the topic screen or a web page with the expected extras. The second
 * test edits the server's leaders list before hosting, so any data change must come before the
 * call to host.
 */
package cn.com.jalralix.leader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.speicalsubject.view.SpecialSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderFragmentTest extends Steps {

    @Test
    public void showsTheLeadersAndTheChannelList() throws Exception {
        // The counts and texts asserted below come from the stub server's data, so changing that
        // data changes these expectations.
        FragmentActivity host = host(LeaderFragment.newInstance("56"));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.xr_news_channel);
        // The adapter has four items; row 0 holds the leaders' header and row 2 is a channel
        // entry, which the later clicks rely on.
        assertEquals(4, list.getAdapter().getItemCount());
        View head = row(list, 0);
        assertEquals("王明", text(head, R.id.tv_leader_name));
        assertEquals("2024-05-06", text(head, R.id.tv_leader_time1));
        assertEquals("市长", text(head, R.id.tv_leader_job2));
        assertEquals("2024-05-05", text(head, R.id.tv_leader_time2));

        // Clicking the yangjun view inside the head row must start SpecialSubjectActivity with the
        // topic id as an int extra.
        head.findViewById(R.id.yangjun).performClick();
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(SpecialSubjectActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(302, topic.getIntExtra("key_spsb_id", 0));
        // getNextStartedActivity takes the next started intent off the queue, so the intent after
        // this click is the one row 2 started, not the topic intent checked above.
        row(list, 2).performClick();
        assertEquals("http://m.news.example/802.html", shadowOf(host).getNextStartedActivity().getStringExtra("key_h5_id"));
    }

    @Test
    public void aSingleLeaderIsShown() throws Exception {
        // Removing the second leaders entry before hosting leaves only one leader, and the header
        // must still show the first.
        server.list("leaders").remove(1);
        FragmentActivity host = host(LeaderFragment.newInstance("56"));
        assertEquals("王明", text(row(host.findViewById(R.id.xr_news_channel), 0), R.id.tv_leader_name));
    }
}
