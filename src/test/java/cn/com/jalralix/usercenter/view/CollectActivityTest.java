package cn.com.jalralix.usercenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends UserCenterTest {

    @Test
    public void listsTheUsersCollections() throws Exception {
        signIn(1, "小王");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TestServer.settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ry_collect);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.tv_item_title);
        assertEquals("汴河公园夜景灯光秀上演", title.getText().toString());
        assertEquals("我的收藏", text(activity, R.id.tv_bar_title));
    }

    @Test
    public void withoutALoginItAsksForOne() {
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
