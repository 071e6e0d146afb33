/*
 * Gives each channel-account test a fresh StubServer from TestServer, started before and stopped
 * after every test. Static helpers shared by the tests store a logged-in user, host a fragment in
 * a bare activity, read a TextView's text and lay out a RecyclerView so that one of its rows can
 * be reached.
 */
package cn.com.jalralix.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.SharePerfenceHlper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import server.StubServer;

/** Base of the channel-account screen tests: a stand-in server per test, and shared steps. */
public abstract class Steps {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Saves the user under key_user_info, the key the tests' login checks rely on; only memberid
     * and mobile are set.
     */
    public static void login(int memberid) {
        UserInfoBean user = new UserInfoBean();
        user.setMemberid(memberid);
        user.setMobile("13800000000");
        SharePerfenceHlper.saveObject("key_user_info", user);
    }

    /** A plain activity showing the fragment, as the app's screens host it, once its first load is done. */
    public static FragmentActivity host(Fragment fragment) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The 1500 ms wait lets the fragment's first requests complete and their results run.
        TestServer.settle(1500);
        return host;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the list's row at `position`, laid out. */
    public static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // A RecyclerView binds no view holders until it has been measured and laid out. 720 by
        // 4000 pixels is tall enough for the rows the tests ask for; an unbound position would
        // make findViewHolderForAdapterPosition return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
