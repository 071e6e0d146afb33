/*
 * Exercises the older report section behind index_newthings: the list of all reports with its
 * paging and detail page, and the list of the user's own reports, which leads to LoginActivity
 * until OldApp.login has run. The first test stays logged out and checks that sending a comment or
 * tapping favour on NewsDetail2Activity leads to the account page or a toast. The second logs in,
 * pauses and resumes the home, then opens a report page and a NewthingsDetailActivity for id "1".
 */
package cn.com.jalralix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.activity.LoginActivity;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.NewsDetail2Activity;
import cn.com.jalralix.activity.NewthingsDetail2Activity;
import cn.com.jalralix.activity.NewthingsDetailActivity;
import cn.com.jalralix.activity.OldApp;
import cn.com.jalralix.model.NewthingsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Test
    public void allReportsPageOnPullAndOpenTheirDetailWhereCommentsNeedAnAccount() throws Exception {
        OldApp.start();
        MainActivity home = OldApp.home();
        ListView all = OldApp.rows(home, R.id.index_newthings, NewthingsChildFragment.class);
        // The third action bar tab carries the report section's label.
        assertEquals("我要爆料", home.getActionBar().getTabAt(2).getText().toString());
        // 3 reports plus the 2 pull rows; one pull-up adds one report.
        assertEquals(3, all.getAdapter().getCount() - 2);
        OldApp.pullUp(all);
        assertEquals(4, all.getAdapter().getCount() - 2);

        NewthingsOfMyFragment mine = OldApp.fragment(home, NewthingsOfMyFragment.class);
        // While logged out, tapping the empty text of the own-reports list starts LoginActivity.
        mine.getView().findViewById(R.id.empty_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Position 0 is a pull row, so position 1 is the first report.
        all.performItemClick(null, 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("路灯不亮", ((NewthingsBean) intent.getSerializableExtra("newsBean")).getTitle());
        NewsDetail2Activity detail = Robolectric.buildActivity(NewsDetail2Activity.class, intent).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.news_detail_webview);
        assertEquals("http://phone.newsapp.example//n/report_1.html", shadowOf(page).getLastLoadedUrl());
        EditText comment = (EditText) detail.findViewById(R.id.comment);
        // The comment box is made the current focus before the send action is fired on it.
        shadowOf(detail).setCurrentFocus(comment);
        comment.setText("已经反映了");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestServer.settle(100);
        // Logged out: the home shows its account page and comes to the front.
        assertNotNull(home.getFragmentManager().findFragmentByTag("account"));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_favor).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myReportsListTheUsersOwnOnceLoggedInAndOpenTheirPages() throws Exception {
        OldApp.start();
        // The controller is kept so the home can be paused and resumed after the login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TestServer.settle(100);
        ListView mine = OldApp.rows(home, R.id.index_newthings, NewthingsOfMyFragment.class);
        OldApp.fragment(home, NewthingsOfMyFragment.class).getView().findViewById(R.id.empty_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        OldApp.login("1", "xiaowang");
        // Pausing and resuming, then settling, is what brings the own-reports list to its 2 rows
        // after the login.
        controller.pause().resume();
        TestServer.settle(100);
        assertEquals(2, mine.getAdapter().getCount() - 2);
        OldApp.pullUp(mine);
        assertEquals("load-more asks for the next page", 2, mine.getAdapter().getCount() - 2);
        // A row's text joins the time and the review state with two spaces.
        assertTrue(OldApp.texts(mine).contains("2015-05-23 10:00  待审核"));
        // Position 2 is the second own report; its intent carries the page URL of report 3.
        mine.performItemClick(null, 2, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("http://phone.newsapp.example//n/report_3.html", intent.getStringExtra("url"));
        NewthingsDetail2Activity page = Robolectric.buildActivity(NewthingsDetail2Activity.class, intent).setup().get();
        assertEquals("爆料详情", ((TextView) page.findViewById(R.id.news_detail_top_title)).getText().toString());

        // Built with only the "id" extra "1"; settle lets the report arrive before the summary is
        // read.
        NewthingsDetailActivity detail = Robolectric.buildActivity(NewthingsDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        TestServer.settle(100);
        assertEquals("银河路的路灯坏了三天了。", ((TextView) detail.findViewById(R.id.news_detail_summary)).getText().toString());
        // The second photo slot is shown and the third hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_detail_photo2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.news_detail_photo3).getVisibility());
    }
}
