/*
 * Checks the image gallery screen under Robolectric. It is opened with a gallery id in the
 * key_image_list extra, loads that gallery from the stub server, and shows one pager page per
 * image with its caption. The comment button passes the same id on to the comment screen, and an
 * id the server does not know must still close the loading dialog.
 */
package cn.com.jalralix.imageviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import com.sohu.cyan.android.sdk.activity.CyanCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest {

    @Test
    public void galleryPagesThroughItsImagesWithCaptions() throws Exception {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewPagerActivity.class).putExtra("key_image_list", 201);
        ImageViewPagerActivity activity = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        TestServer.settle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_image);
        // The stub's answer for gallery 201 is expected to hold three images.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling the main looper lets the pager lay out the newly selected page before its caption
        // is read from the pager's second child.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView caption = (TextView) pager.getChildAt(1).findViewById(R.id.tv_imageview_info);
        assertEquals("市民观赏奇石", caption.getText().toString());

        activity.findViewById(R.id.ig_comment).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyanCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment source id is the gallery id turned into a string.
        assertEquals("201", comments.getStringExtra(CyanCommentActivity.EXTRA_SOURCE_ID));
    }

    @Test
    public void anUnknownGalleryClosesTheLoadingDialog() throws Exception {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewPagerActivity.class).putExtra("key_image_list", 999);
        Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup();
        TestServer.settle();
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }
}
