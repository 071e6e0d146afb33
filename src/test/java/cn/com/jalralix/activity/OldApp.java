/*
 * Shared setup and view helpers for the tests of the older screens. start must come first in each
 * test: it makes AsyncTask work run at once, clears the static fields that earlier tests filled,
 * and starts the server. home, login and rows bring screens into a known state, and fragment,
 * texts, drag and pullUp find views or act on them. Every helper that causes server traffic ends
 * with TestServer.settle, so callers can assert straight away.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.fragment.MenuFragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StubServer;

/** Helpers of the older screens' tests. Their calls go through AsyncTask (HttpUtil, FinalHttp): the tests run those at once, the answers come through the main looper. */
public final class OldApp {
    private OldApp() {
    }

    /** Also forgets what an earlier test left in the screens' static fields, as a new process would. */
    public static StubServer start() throws Exception {
        // Runnable::run executes each AsyncTask's background work on the calling thread right
        // away, so only the results posted to the main looper are left waiting for settle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MenuFragment.newsList = new ArrayList<>();
        MenuFragment.movieList = new ArrayList<>();
        MenuFragment.soundList = new ArrayList<>();
        MenuFragment.liveList = new ArrayList<>();
        MenuFragment.picList = new ArrayList<>();
        MenuFragment.voteList = new ArrayList<>();
        MenuFragment.lifeList = new ArrayList<>();
        // The category lists and index, flag and mActivity are static, so without this reset a
        // screen built in this test would see the values of a previous test.
        MenuFragment.index = 0;
        MenuFragment.flag = 0;
        MenuFragment.mActivity = null;
        NewsDetailActivity.startBean = null;
        NewsDetailActivity.endBean = null;
        return TestServer.start();
    }

    /** The old home screen, started and settled. */
    public static MainActivity home() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle(100);
        return home;
    }

    /**
     * Writes the same loginInfo keys that the login screen writes (login_state, uid and username);
     * commit stores them before the next call.
     */
    public static void login(String uid, String name) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putBoolean("login_state", true)
                .putString("uid", uid).putString("username", name).commit();
    }

    /** The first attached fragment of the type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Only the activity's own FragmentManager is searched, so child fragments nested inside
        // other fragments are not found; null is returned when nothing matches.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped along with all of its children. Any TextView
        // subclass, such as a Button or an EditText, adds its text, and texts are collected depth
        // first in child order.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A finger drag on the view from its middle, by dy pixels (down when positive). */
    public static void drag(View view, float dy) throws Exception {
        // All events share the down time t. The four moves advance by 10 ms and a quarter of dy
        // each; for example, dy = -300 gives y offsets of -75, -150, -225 and -300, followed by
        // the UP at 50 ms on the full offset.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        TestServer.settle(100);
    }

    /** Scrolls the list to its end and pulls it up there. */
    public static void pullUp(ListView rows) throws Exception {
        // A large scroll distance reaches the end of any list shorter than it. The upward drag (dy
        // = -300) goes to the list's parent so that the pull-to-refresh wrapper receives the
        // gesture.
        rows.scrollListBy(100000);
        TestServer.settle(100);
        drag((View) rows.getParent(), -300);
    }

    /** Opens a category of the home's grid; the rows of its first list page. */
    public static ListView rows(MainActivity home, int cell, Class<? extends Fragment> page) throws Exception {
        home.findViewById(cell).performClick();
        TestServer.settle(100);
        // Returns the inner ListView of the page's PullToRefreshListView, which is found by the
        // listView id inside the fragment's view.
        return ((PullToRefreshListView) fragment(home, page).getView().findViewById(R.id.listView)).getRefreshableView();
    }
}
