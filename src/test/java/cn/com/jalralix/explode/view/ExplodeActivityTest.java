/*
 * Walks the whole posting flow of ExplodeActivity with three images in the media store: open the
 * album from the add-image dialog, pick two in AlbumActivity, remove one in
 * ExplodeImageGalleryActivity, then submit a title and content and check that the stub server
 * stored a report with one uploaded image URL. Each screen is built separately with Robolectric,
 * so the result of each picker is handed back by hand with receiveResult. A user with memberid 8
 * is saved under "key_user_info" before the activity is built, and the server is stopped in
 * tearDown.
 */
package cn.com.jalralix.explode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.pickphoto.AlbumActivity;
import cn.com.jalralix.pickphoto.ExplodeImageGalleryActivity;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.google.gson.JsonArray;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExplodeActivityTest {
    /**
     * Assigned inside the test and stopped in tearDown after it.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsThePhotosLeftAfterPickingAndDeleting() throws Exception {
        server = TestServer.start();
        // AsyncTasks run inline on the calling thread, so any work queued through them finishes
        // before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(8);
        SharePerfenceHlper.saveObject("key_user_info", user);
        Activity activity = Robolectric.buildActivity(ExplodeActivity.class).setup().get();
        ContentResolver resolver = activity.getContentResolver();
        // Three PNG entries are inserted through the content resolver; the album grid is expected
        // to list exactly these three.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        activity.findViewById(R.id.iv_sub_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_ablum).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // The album intent must carry 3 under "explode_image_count".
        assertEquals(3, album.intent.getIntExtra("explode_image_count", 0));
        AlbumActivity albumActivity = Robolectric.buildActivity(AlbumActivity.class, album.intent).setup().get();
        GridView grid = (GridView) albumActivity.findViewById(R.id.gv_album);
        assertEquals(3, grid.getAdapter().getCount());
        // Checking positions 0 and 2 picks two of the three images; the right bar button confirms
        // the choice.
        grid.setItemChecked(0, true);
        grid.setItemChecked(2, true);
        albumActivity.findViewById(R.id.btn_bar_right).performClick();
        // The album answers with result code 30, and that same code is passed on to receiveResult.
        assertEquals(30, shadowOf(albumActivity).getResultCode());
        shadowOf(activity).receiveResult(album.intent, 30, shadowOf(albumActivity).getResultIntent());
        LinearLayout strip = (LinearLayout) activity.findViewById(R.id.ll_added_image_list);
        // Each picked image becomes one child of ll_added_image_list, giving 2.
        assertEquals(2, strip.getChildCount());

        // Tapping the first thumbnail opens the gallery, whose title shows position 1 of 2.
        strip.getChildAt(0).performClick();
        ShadowActivity.IntentForResult viewer = shadowOf(activity).getNextStartedActivityForResult();
        ExplodeImageGalleryActivity gallery = Robolectric.buildActivity(ExplodeImageGalleryActivity.class, viewer.intent).setup().get();
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tv_bar_title)).getText().toString());
        // The right button removes the shown image and the left one leaves; handing that result
        // back drops the strip to 1 thumbnail.
        gallery.findViewById(R.id.btn_bar_right).performClick();
        gallery.findViewById(R.id.btn_bar_left).performClick();
        shadowOf(activity).receiveResult(viewer.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(1, strip.getChildCount());

        // Idles the main looper so work queued by the earlier clicks has run before the text is
        // typed and the submit button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.ed_post_news_title)).setText("垃圾没人清");
        ((EditText) activity.findViewById(R.id.ed_post_news_content)).setText("菜市场门口垃圾堆了三天");
        activity.findViewById(R.id.btn_bar_right_finish).performClick();
        TestServer.settle();

        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast());
        // The newest report is the last one in the server's "reports" list; its single image URL
        // must point at the uploads path.
        JsonArray reports = server.list("reports");
        JsonArray images = reports.get(reports.size() - 1).getAsJsonObject().getAsJsonArray("image");
        assertEquals(1, images.size());
        assertTrue(images.get(0).getAsString().startsWith("http://api.newsapp.example/uploads/"));
    }
}
