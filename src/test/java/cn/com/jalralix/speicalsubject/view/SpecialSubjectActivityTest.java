/*
 * Opens topic 1001 against the stub server and checks its sectioned list, where headers and
 * entries share one adapter. Entry rows open different screens by kind: an image set opens the
 * pager with its int id, and an audio entry opens AudioActivity. A failed request toasts a network
 * error.
 */
package cn.com.jalralix.speicalsubject.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.audio.AudioActivity;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialSubjectActivityTest {

    /**
     * Always opens topic 1001 through the int key_spsb_id extra, the same extra LeaderFragmentTest
     * expects when a topic is opened, then settles the server.
     */
    private static SpecialSubjectActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("key_spsb_id", 1001);
        SpecialSubjectActivity activity = Robolectric.buildActivity(SpecialSubjectActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /**
     * The class does not extend Steps, so it carries its own text helper; it throws if the id is
     * missing from the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topicShowsItsSectionsAndARowOpensByItsKind() throws Exception {
        TestServer.start();
        SpecialSubjectActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ry_sp);
        // Eight items, with rows 0 and 4 as section headers and rows 1, 5 and 7 as entries, as the
        // checks and clicks below use them.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("最新动态", text(Steps.row(list, 0), R.id.tv_head_title));
        assertEquals("宿州市召开全市经济工作会议", text(Steps.row(list, 1), R.id.tv_item_title));
        // The view count is shown with the 浏览数： prefix, so a count of 120 reads 浏览数：120.
        assertEquals("浏览数：120", text(Steps.row(list, 1), R.id.tv_item_comment));
        assertEquals("图片音视频", text(Steps.row(list, 4), R.id.tv_head_title));

        Steps.row(list, 5).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewPagerActivity.class.getName(), gallery.getComponent().getClassName());
        // Row 5 is an image set, passed as the int 201 in key_image_list.
        assertEquals(201, gallery.getIntExtra("key_image_list", 0));
        Steps.row(list, 7).performClick();
        // Row 7 is an audio entry; only the target screen is checked, not its extras.
        assertEquals(AudioActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestIsTold() throws Exception {
        // Stopping the server right after starting it makes the topic request fail.
        TestServer.start().stop();
        open();
        assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
