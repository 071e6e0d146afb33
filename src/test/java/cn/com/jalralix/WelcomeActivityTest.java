/*
 * Runs the welcome screen under Robolectric against the stub server held by the Steps base as
 * server. The tests cover four cases: a stored advert with the skip button, the five-second
 * fallback without an advert, keeping the user's chosen channels, and a retry when the channel
 * menu cannot be fetched. Each test reads the outcome from the intent that starts MainActivity and
 * from the preferences the activity writes. settle() is needed after every build because the
 * channel fetch runs off the main thread.
 */
package cn.com.jalralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.com.jalralix.account.Steps;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.fragment.TabFragmentTest;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends Steps {
    /**
     * The same application context the activity uses, so preferences written here are the ones it
     * reads at start.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The channels are fetched on a thread of their own: lets it finish, then runs what it posted. */
    private static void settle() throws InterruptedException {
        Thread.sleep(300);
        TestServer.settle();
    }

    /**
     * Produces List.toString form, e.g. "[宿州, 视频]", so whole channel lists compare as one string.
     */
    private static String names(List<ChannelItem> list) {
        List<String> names = new ArrayList<>();
        for (ChannelItem item : list) {
            names.add(item.getName());
        }
        return names.toString();
    }

    /** Taps 跳过 and names the channels handed to the main screen. */
    private static String skip(WelcomeActivity activity) throws InterruptedException {
        // Tapping skip opens the home at once; settle() lets the posted start run before the
        // intent is read.
        activity.findViewById(R.id.tv_sp_jump).performClick();
        TestServer.settle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Without the item class loader the Parcelable ChannelItem extras could not be
        // unmarshalled from the intent.
        main.setExtrasClassLoader(ChannelItem.class.getClassLoader());
        return names(main.<ChannelItem>getParcelableArrayListExtra("key_channel_selected_list"));
    }

    @Test
    public void showsTheStoredAdvertAndOpensTheHomeWithTheFetchedChannels() throws Exception {
        // Both keys are set so the stored image URL is loaded and the skip button shown.
        SharePerfenceHlper.writePreferences(context, "key_is_add_need", true);
        SharePerfenceHlper.writePreferences(context, "key_is_add", "http://img.example/ad/start.png");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();

        assertTrue(((SimpleDraweeView) activity.findViewById(R.id.img_welcome)).hasController());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sp_jump).getVisibility());
        // The four channels come from the stub menu, and the same list is stored as the full
        // channel list.
        assertEquals("[推荐, 宿州, 视频, 领导风采]", skip(activity));
        assertEquals("[推荐, 宿州, 视频, 领导风采]", names(SharePerfenceHlper.getDataList(context, "key_channel_all_list")));
        // The first-run flag defaults to true here, so false proves the activity cleared it.
        assertFalse(SharePerfenceHlper.readPreferences(context, "key_is_first", true));
    }

    @Test
    public void opensTheHomeAfterFiveSecondsWithoutAnAdvert() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        assertFalse(((SimpleDraweeView) activity.findViewById(R.id.img_welcome)).hasController());
        // Without an advert nothing opens right after start.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing 5000 ms is what lets the delayed start of the home happen.
        TestServer.settle(5000);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keepsTheChosenChannelsWhileTheMenuIsUnchanged() throws Exception {
        // Stores the same channels the stub menu returns, so the menu counts as unchanged.
        List<ChannelItem> all = TabFragmentTest.channels(server);
        SharePerfenceHlper.writePreferences(context, "key_is_first", false);
        SharePerfenceHlper.setDataList(context, "key_channel_all_list", all);
        // subList(1, 3) keeps indexes 1 and 2, that is 宿州 and 视频, as the user's choice.
        SharePerfenceHlper.setDataList(context, "key_channel_selected_list", all.subList(1, 3));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();

        assertEquals("[宿州, 视频]", skip(activity));

        // also when the menu cannot be fetched
        server.data.remove("menu");
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        assertEquals("[宿州, 视频]", skip(activity));
        assertEquals("暂无栏目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void triesAgainWhenTheMenuCannotBeFetched() throws Exception {
        // The removed menu is kept so it can be put back for the retry.
        JsonElement menu = server.data.remove("menu");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        assertEquals("获取栏目失败，请重新打开应用", ShadowToast.getTextOfLatestToast());
        // Two toasts are counted, the last being the failure message.
        assertEquals(2, ShadowToast.shownToastCount());
        // A failed fetch stores no channel list.
        assertEquals(0, SharePerfenceHlper.getDataList(context, "key_channel_all_list").size());

        // five seconds later, with no home opened on the failed list
        server.data.add("menu", menu);
        // Advancing the main looper five seconds must not open the home on the failed list; the
        // following settle() lets the retried fetch store all four channels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        settle();
        assertEquals(4, SharePerfenceHlper.getDataList(context, "key_channel_all_list").size());
    }
}
