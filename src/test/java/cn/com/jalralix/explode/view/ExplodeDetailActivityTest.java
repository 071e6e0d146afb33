/*
 * Opens ExplodeDetailActivity for a report id given as the string extra "reportid" and reads the
 * report it renders once the stub server has answered. Report "1" shows a title, content and two
 * pictures in ly_ex_detail; report "3" shows one video as a PLVideoTextureView in
 * ly_ex_video_detail. A server that is started and at once stopped makes the request fail, and
 * that failure must show the net_error toast.
 */
package cn.com.jalralix.explode.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExplodeDetailActivityTest {

    @Test
    public void showsTheReportWithItsPicturesAndVideo() throws Exception {
        StubServer server = TestServer.start();
        Activity activity = open("1");
        assertEquals("爆料详情", text(activity, R.id.tv_bar_title));
        assertEquals("路灯不亮", text(activity, R.id.tv_ex_news_title));
        assertEquals("人民路东段路灯一周没亮了", text(activity, R.id.tv_ex_news_content));
        LinearLayout pictures = (LinearLayout) activity.findViewById(R.id.ly_ex_detail);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(2, pictures.getChildCount());

        LinearLayout videos = (LinearLayout) open("3").findViewById(R.id.ly_ex_video_detail);
        assertEquals(1, videos.getChildCount());
        // The exact class is compared, so a subclass of the player view would not pass.
        assertEquals(PLVideoTextureView.class, videos.getChildAt(0).getClass());
        server.stop();
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        // Starting and at once stopping the server leaves the request with nothing to answer it.
        TestServer.start().stop();
        open("1");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Settles the server before returning, so callers can read the rendered views straight away.
     */
    private static Activity open(String reportid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExplodeDetailActivity.class).putExtra("reportid", reportid);
        Activity activity = Robolectric.buildActivity(ExplodeDetailActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
