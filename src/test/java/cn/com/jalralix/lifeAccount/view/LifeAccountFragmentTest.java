/*
 * Checks the life-services grid, where group headers and service entries share one adapter, and
 * checks that tapping an entry opens WebDetailActivity with its URL in key_h5_id. With the stub
 * server stopped before the fragment is hosted, a toast says there is nothing to show.
 */
package cn.com.jalralix.lifeAccount.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import cn.com.jalralix.R;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.articledetails.view.WebDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LifeAccountFragmentTest extends Steps {

    /**
     * Hosts a fresh fragment through Steps; each test calls it only after setting up the server
     * state it needs.
     */
    private FragmentActivity open() throws Exception {
        FragmentActivity host = host(LifeAccountFragment.newInstance());
        return host;
    }

    @Test
    public void showsTheServiceGroupsAndOpensAnEntry() throws Exception {
        FragmentActivity host = open();
        RecyclerView grid = (RecyclerView) host.findViewById(R.id.rv_life);
        // Six items, with headers at positions 0 and 3 and entries around them, so any position
        // may be either a header or an entry.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("交通出行", text(row(grid, 0), R.id.tv_head_title));
        assertEquals("违章查询", text(row(grid, 2), R.id.tv_life_title));
        assertEquals("生活购物", text(row(grid, 3), R.id.tv_head_title));

        row(grid, 5).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.service.example/express", next.getStringExtra("key_h5_id"));
    }

    @Test
    public void aFailedRequestSaysThereIsNothingToShow() throws Exception {
        // Stopping the server before open makes the request fail, and the toast text is the result
        // being checked.
        server.stop();
        open();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
