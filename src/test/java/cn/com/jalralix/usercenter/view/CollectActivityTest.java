/*
 * Checks the 我的收藏 list. A signed-in member collects an article from its detail screen, then the
 * collection screen lists the server's entries, including that one. With no member stored, the
 * screen refuses to open.
 */
package cn.com.jalralix.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.usercenter.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends UserCenterTest {

    @Test
    public void listsTheUsersCollectionsWithTheOnesJustMade() throws Exception {
        signIn(1, "小王");
        Intent article = new Intent().putExtra("key_article_id", 201);
        // Collecting article 201 through the detail screen's button happens before CollectActivity
        // is built, so the list request already includes it.
        click(Robolectric.buildActivity(ArticleDetailsActivity.class, article).setup().get(), R.id.btn_collect);
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Settling after setup lets the list request be answered before the adapter is counted.
        TestServer.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ry_collect);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("汴河两岸新添十公里绿道", text(row(list, 1), R.id.tv_item_title));
        // Row 2 must show the title of the first mycollection entry on the server, and row 1 a
        // fixed title.
        String collected = server.list("mycollection").get(0).getAsJsonObject().get("title").getAsString();
        assertEquals(collected, text(row(list, 2), R.id.tv_item_title));
        assertEquals("我的收藏", text(activity, R.id.tv_bar_title));
    }

    @Test
    public void withoutALoginItAsksForOne() {
        // Without a signIn call, the screen toasts 请先登录 and finishes during setup itself, with no
        // settle needed.
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
