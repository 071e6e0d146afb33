/*
 * Covers the question-and-answer screen for account 101 and the screen that posts a question.
 * AskActivity holds a ViewPager whose fragment 0 lists all answered questions and whose fragment 1
 * lists the member's own; page switches to a tab and waits for its list. The main test posts a
 * question with one picture picked through the rxgalleryfinal MediaActivity. It then checks the
 * stored entry on the server and reopens the screen to find it under the member's questions.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;
import cn.com.jalralix.articledetails.view.AskActivity;
import cn.finalteam.rxgalleryfinal.MediaActivity;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskActivityTest extends Steps {

    private AskActivity open() throws Exception {
        AskActivity activity = Robolectric.buildActivity(AskActivity.class,
                new Intent().putExtra("accountid", "101").putExtra("memberid", 8)).setup().get();
        // The 1500 ms wait lets the first tab's list load.
        TestServer.settle(1500);
        return activity;
    }

    private static RecyclerView page(AskActivity activity, int index) throws Exception {
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(index);
        TestServer.settle(1500);
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.xr_news_channel);
    }

    /** Types the question, taps 提交 and waits for the screen's answer toast. */
    private static void submit(SpendAskActivity spend, String question) throws Exception {
        ShadowToast.reset();
        ((EditText) spend.findViewById(R.id.ed_post_news_content)).setText(question);
        spend.findViewById(R.id.account_anser).performClick();
        // Polls up to 100 times, 10 ms each, so for about a second at most, and stops at the first
        // toast; the reset above keeps an earlier toast from ending the wait.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            TestServer.settle(10);
        }
    }

    @Test
    public void aQuestionWithAPictureIsPostedAndShowsUnderMyQuestions() throws Exception {
        login(8);
        AskActivity ask = open();
        RecyclerView all = page(ask, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("步行可以通行，车辆需绕行。", text(row(all, 0), R.id.tv_ask_answer_info));
        // The whole list comes at once, so loading more adds no copies.
        ((SmartRefreshLayout) ask.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refreshLayout)).autoLoadmore();
        TestServer.settle(1500);
        assertEquals(2, all.getAdapter().getItemCount());

        ask.findViewById(R.id.account_anser).performClick();
        TestServer.settle();
        // Replays the intent AskActivity started, so the posting screen is built with the same
        // extras.
        SpendAskActivity spend = Robolectric.buildActivity(SpendAskActivity.class, shadowOf(ask).getNextStartedActivity()).setup().get();
        // The picker refuses to open without mounted storage, as the second test shows. So storage
        // is mounted here, and a 20 by 20 PNG is written to the public Pictures folder for the
        // gallery to list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bus.png"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        spend.findViewById(R.id.iv_sub_image).performClick();
        TestServer.settle();
        // The gallery is started through the application context, so its intent is read from the
        // application's shadow rather than the activity's.
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The picker's content root is a LinearLayout whose child 1 is the image list and child 0
        // the confirm control; checking item 0 and then confirming returns the one picture.
        LinearLayout picker = (LinearLayout) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) picker.getChildAt(1)).setItemChecked(0, true);
        picker.getChildAt(0).performClick();
        assertEquals(1, ((RecyclerView) spend.findViewById(R.id.ll_added_image_list)).getAdapter().getItemCount());

        // A question left empty closes the upload's dialog.
        spend.findViewById(R.id.account_anser).performClick();
        // Waits for at most about a second for the upload dialog to close.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            TestServer.settle(10);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        submit(spend, "公示意见可以网上提交吗？");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The posted question lands at index 3 of the server's ct_faqs list.
        JsonObject posted = server.list("ct_faqs").get(3).getAsJsonObject();
        assertEquals("8", posted.get("memberid").getAsString());
        // The picture was uploaded first, and the path it was stored under is kept with the
        // question.
        assertTrue(posted.getAsJsonArray("question_thumbs").get(0).getAsString().contains("/uploads/"));

        // In a freshly opened screen, the second tab lists the member's three questions, with the
        // new one at row 0.
        RecyclerView mine = page(open(), 1);
        assertEquals(3, mine.getAdapter().getItemCount());
        assertEquals("公示意见可以网上提交吗？", text(row(mine, 0), R.id.tv_ask_question));

        submit(spend, "夜间施工几点结束？");
        // The next entry, index 4, holds one thumbnail, so the picture list does not grow from one
        // post to the next.
        assertEquals("a second question has only its own picture", 1,
                server.list("ct_faqs").get(4).getAsJsonObject().getAsJsonArray("question_thumbs").size());
    }

    @Test
    public void anEmptyQuestionIsNotSentAndPicturesNeedStorage() throws Exception {
        // Built straight from the extras, with no stored login and no mounted storage.
        SpendAskActivity spend = Robolectric.buildActivity(SpendAskActivity.class,
                new Intent().putExtra("accountid", "101").putExtra("memberid", 8)).setup().get();
        spend.findViewById(R.id.account_anser).performClick();
        TestServer.settle();
        // No faqpost request was made for the empty question.
        assertFalse(server.calls().toString().contains("faqpost"));
        spend.findViewById(R.id.iv_sub_image).performClick();
        // With storage unmounted, the picture tap only shows a toast.
        assertEquals("请插入sd卡", ShadowToast.getTextOfLatestToast());
    }
}
