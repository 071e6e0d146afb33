/*
 * Covers the report form of NewsExplodeActivity: photos chosen in the rxgalleryfinal
 * MediaActivity, a video chosen through a picker and read back by a faked cursor, and a submit
 * that must be refused when the content is empty. setUp starts the stub server, makes AsyncTasks
 * run inline, mounts external storage, saves a user with memberid 7, then builds and settles the
 * activity; tearDown stops the server. Each submitted report is read back from the server's
 * "reports" list, where the newest is last. Taps go through click, which idles the main looper
 * after each one so the next tap is taken.
 */
package cn.com.jalralix.explode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.finalteam.rxgalleryfinal.MediaActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsExplodeActivityTest {
    /**
     * Shared by setUp, the tests and tearDown; every test starts with a fresh server.
     */
    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(7);
        SharePerfenceHlper.saveObject("key_user_info", user);
        activity = Robolectric.buildActivity(NewsExplodeActivity.class).setup().get();
        TestServer.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsAReportWithTwoPickedPhotos() throws Exception {
        // Two empty PNG files in the public pictures directory are what the picker lists; their
        // content is never read by the assertions.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            new FileOutputStream(new File(dir, name)).close();
        }
        // Before anything is picked, the address field already holds the failure text asserted
        // here.
        assertEquals("定位失败", text(R.id.tv_submission_address));
        pick(0);
        pick(1); // the picker keeps the first photo checked and hands back both
        // After the second pick the dialog title states the two-image limit, while both photos
        // stay in the list.
        assertEquals("最多选择2张图片", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.ll_added_image_list)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.ed_post_news_title)).setText("路面塌陷");
        ((EditText) activity.findViewById(R.id.ed_post_news_content)).setText("淮海路有个大坑");
        click(R.id.btn_bar_right_finish);
        TestServer.settle();

        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast());
        // A successful post clears the title field.
        assertEquals("", text(R.id.ed_post_news_title));
        JsonObject report = last();
        assertEquals("淮海路有个大坑", report.get("content").getAsString());
        // memberid goes out as the saved user's 7, as a string.
        assertEquals("7", report.get("memberid").getAsString());
        assertEquals(2, report.getAsJsonArray("image").size());
        // Uploaded image URLs begin with uploads/1-, the same prefix the video test expects before
        // the file name.
        assertTrue(report.getAsJsonArray("image").get(0).getAsString().startsWith("http://api.newsapp.example/uploads/1-"));

        // the next report from the same screen carries only its own photo
        pick(1);
        ((EditText) activity.findViewById(R.id.ed_post_news_title)).setText("又一处");
        ((EditText) activity.findViewById(R.id.ed_post_news_content)).setText("坑还在");
        click(R.id.btn_bar_right_finish);
        TestServer.settle();
        // Only one image this time: the two photos of the first report are not carried into the
        // second.
        assertEquals(1, last().getAsJsonArray("image").size());
        // After the second post the photo list is empty again.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.ll_added_image_list)).getAdapter().getItemCount());
    }

    /**
     * Opens the add-image dialog, builds MediaActivity from the intent it starts, checks one row
     * of the list and taps the confirm view. The layout is read by index: the content root's first
     * child is a LinearLayout whose child 0 is tapped to confirm and whose child 1 is the
     * ListView, so any change to that layout breaks this helper.
     */
    private void pick(int item) {
        click(R.id.iv_sub_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_ablum).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, picker).setup().get();
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).setItemChecked(item, true);
        root.getChildAt(0).performClick();
    }

    @Test
    public void postsAReportWithOneVideo() throws Exception {
        // An empty clip.mp4 in the cache directory is the file the picked video resolves to.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        new FileOutputStream(video).close();
        Uri uri = Uri.parse("content://files.example/video/5");
        // Whatever column the activity asks for, this cursor returns index 0 and the file's
        // absolute path, so the URI always resolves to clip.mp4; close does nothing.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return video.getAbsolutePath();
            }

            @Override
            public void close() {
            }
        });
        click(R.id.iv_sub_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_ablum).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        ((EditText) activity.findViewById(R.id.ed_post_news_title)).setText("积水");
        ((EditText) activity.findViewById(R.id.ed_post_news_content)).setText("地下通道积水很深");
        click(R.id.btn_bar_right_finish);
        TestServer.settle();

        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast());
        // The upload URL ends with the file name, giving uploads/1-clip.mp4.
        assertEquals("http://api.newsapp.example/uploads/1-clip.mp4", last().getAsJsonArray("video").get(0).getAsString());
    }

    @Test
    public void aReportWithoutTextIsRefused() throws Exception {
        // The count before the attempt proves that no report is added.
        int before = server.list("reports").size();
        ((EditText) activity.findViewById(R.id.ed_post_news_title)).setText("没有内容");
        click(R.id.btn_bar_right_finish);
        TestServer.settle();

        // Refused: failure toast, the title text kept, and the report count unchanged.
        assertEquals("投稿失败", ShadowToast.getTextOfLatestToast());
        assertEquals("没有内容", text(R.id.ed_post_news_title));
        assertEquals(before, server.list("reports").size());
    }

    /** Butterknife's click listeners take one click until the main looper runs again. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject last() {
        // Reads the list twice, once for the size and once for the element; the newest report is
        // the last one.
        return server.list("reports").get(server.list("reports").size() - 1).getAsJsonObject();
    }
}
