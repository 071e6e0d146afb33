/*
 * Checks picture sets and votes in the older screens against the data of the stub server that
 * OldApp.start() returns. A picture set must show its pictures and captions in both
 * PhotoDetailActivity and PictureDetailActivity, and refill after the activity is recreated. A set
 * whose pictures are missing must be reported by a toast. Vote rows show whether each vote is
 * running or over, and tapping one opens its detail page in a WebView.
 */
package cn.com.jalralix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.fragment.ImageDetailFragment;
import cn.com.jalralix.fragment.VoteFragment;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.model.VoteBean;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PicturesAndVotesTest {

    /**
     * Builds the launching intent from the first entry of the "list" array under
     * old_lists/<folder>, decoded by Gson into the NewsBean extra "newsBean"; the folder must
     * exist in the data or getAsJsonArray is called on null.
     */
    static Intent pictureSet(StubServer server, String folder) {
        return new Intent().putExtra("newsBean", new Gson().fromJson(server.data.getAsJsonObject("old_lists")
                .getAsJsonObject(folder).getAsJsonArray("list").get(0), NewsBean.class));
    }

    @Test
    public void picturesShowWithTheirCaptions() throws Exception {
        StubServer server = OldApp.start();
        PhotoDetailActivity photos = Robolectric.buildActivity(PhotoDetailActivity.class, pictureSet(server, "/q/1/")).setup().get();
        // The pictures are fetched asynchronously; 100 ms lets the stub answer and the pager fill.
        TestServer.settle(100);
        assertEquals("萌宠合集", ((TextView) photos.getActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
        ViewPager pages = (ViewPager) OldApp.fragment(photos, ImageDetailFragment.class).getView();
        // Two pages: the first holds the picture with its index "1/2" and captions, the second
        // shows the set title.
        assertEquals(2, pages.getAdapter().getCount());
        List<String> first = OldApp.texts(pages.getChildAt(0));
        assertTrue(first.toString(), first.contains("1/2") && first.contains("小猫") && first.contains("午睡的小猫"));
        assertTrue(OldApp.texts(pages.getChildAt(1)).contains("萌宠合集"));

        PictureDetailActivity pictures = Robolectric.buildActivity(PictureDetailActivity.class, pictureSet(server, "/q/1/")).setup().get();
        TestServer.settle(100);
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.product_detail_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(OldApp.texts(pager).contains("午睡的小猫"));
    }

    @Test
    public void aTurnedPictureSetShowsItsPictures() throws Exception {
        StubServer server = OldApp.start();
        ActivityController<PhotoDetailActivity> controller = Robolectric.buildActivity(PhotoDetailActivity.class, pictureSet(server, "/q/1/")).setup();
        TestServer.settle(100);
        // recreate() destroys and rebuilds the activity as a rotation would; the rebuilt fragment
        // must fill its pager again.
        PhotoDetailActivity photos = controller.recreate().get();
        TestServer.settle(100);
        assertEquals(2, ((ViewPager) OldApp.fragment(photos, ImageDetailFragment.class).getView()).getAdapter().getCount());
    }

    @Test
    public void aMissingPictureSetIsReported() throws Exception {
        StubServer server = OldApp.start();
        // Dropping entry "621" from the picture data leaves the /q/2/ set without an answer to
        // show, which must end in the toast below.
        server.data.getAsJsonObject("old_pictures").remove("621");
        Robolectric.buildActivity(PhotoDetailActivity.class, pictureSet(server, "/q/2/")).setup();
        TestServer.settle(100);
        assertEquals("获取图片信息失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void votesShowTheirStateAndOpenTheirPage() throws Exception {
        OldApp.start();
        MainActivity home = OldApp.home();
        ListView rows = OldApp.rows(home, R.id.index_vote, VoteFragment.class);
        List<String> texts = OldApp.texts(rows);
        assertTrue(texts.toString(), texts.contains("正在进行") && texts.contains("已结束"));

        // Clicks the row at position 1, which must carry the vote titled 最美社区评选 in the "voteBean"
        // extra.
        rows.performItemClick(null, 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("最美社区评选", ((VoteBean) intent.getSerializableExtra("voteBean")).getTitle());
        // The detail activity is built from the very intent the list started, so the extras are
        // checked end to end.
        VoteDetailActivity vote = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        assertEquals("投票详情", ((TextView) vote.findViewById(R.id.news_detail_top_title)).getText().toString());
        WebView page = (WebView) vote.findViewById(R.id.news_detail_webview);
        // The page is loaded from a URL the activity builds itself.
        assertEquals("http://phone.newsapp.example//j/1/content_511.html", shadowOf(page).getLastLoadedUrl());
    }
}
