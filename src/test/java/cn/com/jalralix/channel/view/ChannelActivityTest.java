package cn.com.jalralix.channel.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;

import cn.com.jalralix.R;
import cn.com.jalralix.bean.ChannelEvent;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    private final List<ChannelEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ChannelEvent event) {
        events.add(event);
    }

    private static List<ChannelItem> channels(String... names) {
        StringBuilder json = new StringBuilder("[");
        for (String name : names) {
            json.append(json.length() > 1 ? "," : "").append("{\"name\":\"").append(name).append("\",\"menuid\":\"").append(name.length()).append("\"}");
        }
        return Utils.decodeJSONARRAY(json + "]", ChannelItem.class);
    }

    private static void click(ChannelActivity activity, int grid, int position) {
        GridView view = (GridView) activity.findViewById(grid);
        view.performItemClick(view, position, position);
    }

    @Test
    public void movesChannelsAndPostsTheChoiceOnLeaving() {
        Context context = RuntimeEnvironment.getApplication();
        SharePerfenceHlper.setDataList(context, "key_channel_selected_list", channels("推荐", "宿州", "视频"));
        SharePerfenceHlper.setDataList(context, "key_channel_unselected_list", channels("领导风采"));
        EventBus.getDefault().register(this);
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();

        click(activity, R.id.gv_channel_selected, 0);
        click(activity, R.id.gv_channel_unselected, 0);
        click(activity, R.id.gv_channel_unselected, 0);
        activity.findViewById(R.id.btn_bar_left).performClick();
        EventBus.getDefault().unregister(this);

        List<ChannelItem> kept = SharePerfenceHlper.getDataList(context, "key_channel_selected_list");
        assertEquals("[宿州, 视频, 领导风采, 推荐]", names(kept));
        assertEquals(0, SharePerfenceHlper.getDataList(context, "key_channel_unselected_list").size());
        assertEquals(1, events.size());
        assertEquals("[宿州, 视频, 领导风采, 推荐]", names(events.get(0).getChannel()));
    }

    @Test
    public void keepsTheLastChannel() {
        SharePerfenceHlper.setDataList(RuntimeEnvironment.getApplication(), "key_channel_selected_list", channels("推荐"));
        ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();

        click(activity, R.id.gv_channel_selected, 0);

        assertEquals("至少保留一个栏目", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((GridView) activity.findViewById(R.id.gv_channel_selected)).getAdapter().getCount());
    }

    private static String names(List<ChannelItem> list) {
        List<String> names = new ArrayList<>();
        for (ChannelItem item : list) {
            names.add(item.getName());
        }
        return names.toString();
    }
}
