/*
 * Opens a live room with the full set of string extras that the 主播秀 list passes, then checks
 * against the stub server that a live stream is looked up by name through GetPlayList and played.
 * It also checks that a chat message is sent and the chat reloads, that a like raises the count
 * and that the related and fan tabs list rows. Chat actions need a signed-in member, which
 * Rooms.signIn provides before the room opens. The second test covers an empty stream name, an
 * unknown name, and a replay with status "0" that plays without any GetPlayList call.
 */
package cn.com.jalralix.suzhoutv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveContentActivityTest {

    /** A live event as the 主播秀 list opens it. */
    static LiveContentActivity open(String stream, String status) throws InterruptedException {
        Intent intent = new Intent().putExtra("name", stream).putExtra("title", "宿州新闻直播间")
                .putExtra("save_url", "http://live.example/" + stream + ".m3u8").putExtra("status", status)
                .putExtra("shareImg", "http://img.example/live/1.png").putExtra("count", "128")
                .putExtra("source", "宿州台").putExtra("sourceImg", "宿州台")
                .putExtra("share_url", "http://live.example/share/1").putExtra("uid", "11").putExtra("id", "1")
                .putExtra("like", "20");
        LiveContentActivity activity = Robolectric.buildActivity(LiveContentActivity.class, intent).setup().get();
        TestServer.settle(1500);
        return activity;
    }

    @Test
    public void liveRoomPlaysChatsShowsTheHostsEventsAndFans() throws Exception {
        StubServer server = TestServer.start();
        // Sign-in happens before the room opens, since the chat send below needs a member.
        Rooms.signIn(7, "小王");
        LiveContentActivity activity = open("live-1", "1");
        View root = activity.getWindow().getDecorView();
        assertEquals("宿州新闻直播间", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        // The call log must contain the GetPlayList query for this stream name, which shows that a
        // live status triggers the lookup.
        assertTrue(server.calls().toString().contains("service=App.Active.GetPlayList&name=live-1"));
        assertTrue(((PLVideoTextureView) activity.findViewById(R.id.VideoView)).isPlaying());
        assertEquals("宿州台", ((TextView) activity.findViewById(R.id.tv_chat_title)).getText().toString());
        // Page 0 of the chat tabs is the chat, with two comments from the stub data.
        assertEquals(2, Rooms.rows(activity, 0));

        // The 说点什么… prompt is tapped before ed_live_comment is filled and 发送 is pressed.
        Rooms.click(root, "说点什么…");
        ((EditText) activity.findViewById(R.id.ed_live_comment)).setText("主持人辛苦了");
        Rooms.click(root, "发送");
        TestServer.settle();
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        assertEquals("the chat reloads with the new comment", 3, Rooms.rows(activity, 0));

        Rooms.click(root, "点赞");
        TestServer.settle();
        // The count starts from the like extra "20", and one like makes it 21.
        assertEquals("21", ((TextView) activity.findViewById(R.id.like)).getText().toString());

        Rooms.click(root, "相关");
        TestServer.settle(1500);
        // After 相关 is tapped, page 1 of the chat tabs holds the host's other events.
        assertEquals("the host's two events", 2, Rooms.rows(activity, 1));
        Rooms.click(root, "粉丝贡献榜");
        TestServer.settle(1500);
        // Page 2 is the fan ranking, filled after 粉丝贡献榜 is tapped.
        assertEquals("paid tips only", 2, Rooms.rows(activity, 2));
        // A visible 贡献了13 shows that a contribution amount is rendered in the ranking.
        assertFalse(Rooms.withText(root, "贡献了13").isEmpty());
    }

    @Test
    public void aMissingOrUnknownStreamIsToldAndAReplayPlaysItsRecording() throws Exception {
        StubServer server = TestServer.start();
        LiveContentActivity none = open("", "1");
        // An empty stream name gives this toast, shows the comment error view and adds no chat
        // fragment.
        assertEquals("直播暂不开通", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_live_comment_error).getVisibility());
        assertNull(none.getSupportFragmentManager().findFragmentById(R.id.live_chat_content));

        open("live-9", "1");
        // The stub server does not know live-9, and its reply message is toasted.
        assertEquals("直播不存在", ShadowToast.getTextOfLatestToast());

        // Records the call count before the replay, so that only the replay's calls are examined.
        int before = server.calls().size();
        LiveContentActivity replay = open("live-3", "0");
        assertTrue(((PLVideoTextureView) replay.findViewById(R.id.VideoView)).isPlaying());
        // Only calls made after before are searched, so earlier GetPlayList calls in this test do
        // not count.
        assertFalse(server.calls().subList(before, server.calls().size()).toString().contains("GetPlayList"));
    }
}
