/*
 * Test helpers shared by the suzhoutv view tests. signIn stores a member in the app's preferences
 * and registers the same id and nickname with the Cyan comment SDK. The other helpers find and tap
 * views by their displayed text, or count the rows on a page of a room's chat tabs. The text
 * lookup walks the whole view tree and keeps only shown TextViews, and clickRow climbs from the
 * matching label to the row that is a direct child of a RecyclerView.
 */
package cn.com.jalralix.suzhoutv.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the room tests: a signed-in member (also signed in to the comment service) and views found by their text. */
final class Rooms {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Rooms() {
    }

    /**
     * Saves the member under key_user_info, then passes the same identity to the CyanSdk instance
     * and settles the test server before returning.
     */
    static void signIn(int memberId, String nickname) throws InterruptedException {
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(memberId);
        user.setNickname(nickname);
        SharePerfenceHlper.saveObject("key_user_info", user);
        AccountInfo account = new AccountInfo();
        // The SDK account refers to the member by id as a string, so member 7 becomes "7".
        account.isv_refer_id = String.valueOf(memberId);
        account.nickname = nickname;
        CyanSdk.getInstance(SuZhouApplication.getAppContext()).setAccountInfo(account, new CallBack() {
            @Override
            public void success() {
            }

            @Override
            public void error(CyanException e) {
                // An SDK error during sign-in is rethrown as an AssertionError instead of being
                // ignored.
                throw new AssertionError(e);
            }
        });
        TestServer.settle();
    }

    /** The shown views whose text is `text`. */
    static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // contentEquals compares character content, so any CharSequence with the same characters
        // matches; isShown leaves out views that are hidden or sit under a hidden parent.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            found.add((TextView) root);
        }
        // Recurses depth-first, parent before children, so matches come back in layout order and
        // get(0) takes the first one in that order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** Runs the main looper until the latest toast reads `text` (work on other threads may post it late). */
    static String awaitToast(String text) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, idling the main looper each time; it returns the
        // latest toast even when it never matched, so callers must compare the result.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(View root, String text) {
        // Taps the first shown match; with none shown, get(0) throws IndexOutOfBoundsException.
        withText(root, text).get(0).performClick();
    }

    /** The number of rows on page `page` of a room's chat tabs. */
    static int rows(FragmentActivity room, int page) {
        // Needs the live_chat_content fragment to exist, and page is an index into its child
        // fragment manager's list, with 0 as the chat in LiveContentActivityTest.
        Fragment tabs = room.getSupportFragmentManager().findFragmentById(R.id.live_chat_content);
        View list = tabs.getChildFragmentManager().getFragments().get(page).getView();
        return ((RecyclerView) list.findViewById(R.id.xr_news_channel)).getAdapter().getItemCount();
    }

    /** Taps the list row that shows `text`. */
    static void clickRow(View root, String text) {
        View row = withText(root, text).get(0);
        // Climbs until the parent is a RecyclerView, so the click lands on the row item itself
        // rather than on the inner label; text outside any RecyclerView makes the climb fail once
        // it passes the root.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
