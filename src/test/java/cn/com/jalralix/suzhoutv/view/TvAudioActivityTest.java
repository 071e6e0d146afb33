package cn.com.jalralix.suzhoutv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TvAudioActivityTest {

    static final String RADIO = "http://live.example/radio/201.mp3";

    /** The radio station as the 广播 list opens it. */
    static TvAudioActivity open() throws InterruptedException {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RADIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent().putExtra("title", "宿州交通广播").putExtra("path", RADIO).putExtra("id", "201")
                .putExtra("source", "宿州广播电台").putExtra("sourceImg", "宿州广播电台")
                .putExtra("shareImg", "http://img.example/radio/201.png").putExtra("like", "9")
                .putExtra("shareUrl", "http://live.example/share/fm201");
        TvAudioActivity activity = Robolectric.buildActivity(TvAudioActivity.class, intent).setup().get();
        TestServer.settle(1500);
        return activity;
    }

    static RecyclerView page(TvAudioActivity activity, int position) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.live_chat_content);
        return tabs.getChildFragmentManager().getFragments().get(position).getView().findViewById(R.id.xr_news_channel);
    }

    @Test
    public void radioRoomPlaysTalksRanksAndLikes() throws Exception {
        StubServer server = TestServer.start();
        Rooms.signIn(7, "小王");
        TvAudioActivity activity = open();
        View root = activity.getWindow().getDecorView();

        CheckedTextView play = activity.findViewById(R.id.btn_tv_audio_play);
        play.performClick();
        assertTrue("playing, so a tap pauses", play.isChecked());
        assertEquals("宿州广播电台", ((TextView) activity.findViewById(R.id.tv_chat_title)).getText().toString());
        assertEquals(2, page(activity, 0).getAdapter().getItemCount());

        Rooms.click(root, "说点什么…");
        ((EditText) activity.findViewById(R.id.ed_live_comment)).setText("路况播报很及时");
        Rooms.click(root, "发送");
        TestServer.settle();
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        JsonObject posted = server.list("cyan_comments").get(server.list("cyan_comments").size() - 1).getAsJsonObject();
        assertEquals("路况播报很及时", posted.get("content").getAsString());
        assertEquals(52, posted.get("topic_id").getAsInt());

        Rooms.click(root, "点赞");
        TestServer.settle();
        assertEquals("10", ((TextView) activity.findViewById(R.id.like)).getText().toString());
        assertEquals("10", server.list("tv_stations").get(2).getAsJsonObject().get("votes").getAsString());
        TextView good = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("+1", good.getText().toString());

        Rooms.click(root, "粉丝贡献榜");
        TestServer.settle(1500);
        assertEquals(2, page(activity, 1).getAdapter().getItemCount());
        assertFalse(Rooms.withText(root, "贡献了6").isEmpty());

        Rooms.click(root, "分享");
        assertEquals("分享取消了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutListenerIsSentToLoginAndAnEmptyCommentIsRefused() throws Exception {
        StubServer server = TestServer.start();
        TvAudioActivity activity = open();
        View root = activity.getWindow().getDecorView();

        Rooms.click(root, "说点什么…");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Rooms.signIn(7, "小王");
        Rooms.click(root, "说点什么…");
        Rooms.click(root, "发送");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        assertFalse(server.calls().toString().contains("/cyan/comment/submit"));
    }
}
