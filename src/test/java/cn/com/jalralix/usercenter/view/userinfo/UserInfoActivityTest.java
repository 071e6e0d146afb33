/*
 * Exercises the user profile screen under Robolectric after member 1 signs in through the shared
 * UserCenterTest helpers. One test reads the profile fields, feeds a cropped avatar into the
 * fragment's result handler, waits for the upload and the profile reload, then round-trips a
 * nickname edit through ModifyActivity. Another lets the profile reply arrive only after the
 * screen is destroyed. A third checks that a downloads document without a numeric id is not sent
 * to cropping. Assertions read MemberManager's cached user info after each reply.
 */
package cn.com.jalralix.usercenter.view.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.DocumentsContract;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.usercenter.UserCenterTest;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.usercenter.view.modify.ModifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends UserCenterTest {

    @Before
    public void logIn() {
        // Runs before each test, so every case starts signed in as member 1.
        signIn(1, null);
    }

    @Test
    public void showsTheUserAndKeepsAvatarAndNicknameChanges() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestServer.settle();
        assertEquals("小王", text(activity, R.id.tv_user_info_nick_name));
        assertEquals("13800000001", text(activity, R.id.tv_user_info_phone));
        assertEquals("男", text(activity, R.id.tv_user_info_sex));
        assertEquals("1990.05.01", text(activity, R.id.tv_user_info_birthday));
        // The email is not shown on screen, so it is checked in the cached user info that the
        // profile reply fills.
        assertEquals("xiaowang@example.com", MemberManager.getInstance().getUserInfo().getEmail());

        // The crop screen hands back the cut avatar; it is uploaded and the profile reloaded.
        UserInfoFragment fragment = (UserInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_user_info_content);
        Bitmap avatar = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        fragment.onActivityResult(UserInfoFragment.REQUEST_CODE_IMAGE_CROP, Activity.RESULT_OK, new Intent().putExtra("data", avatar));
        // Polls up to 50 rounds of settle(10) until the cached thumb no longer ends with 1.png,
        // which marks the reloaded profile; on timeout the loop ends and the assertions below fail
        // instead of hanging.
        for (int i = 0; i < 50 && MemberManager.getInstance().getUserInfo().getThumb().endsWith("1.png"); i++) {
            TestServer.settle(10);
        }
        assertEquals("头像已更新", ShadowToast.getTextOfLatestToast());
        String thumb = MemberManager.getInstance().getUserInfo().getThumb();
        assertTrue(thumb, thumb.startsWith("http://m.service.example/avatars/1-"));

        activity.findViewById(R.id.tv_user_info_nick_name).performClick();
        ShadowActivity.IntentForResult modify = shadowOf(activity).getNextStartedActivityForResult();
        // Type 3 is the value the nickname row passes to the edit screen.
        assertEquals(3, modify.intent.getIntExtra("type", 0));
        ModifyActivity modifyActivity = Robolectric.buildActivity(ModifyActivity.class, modify.intent).setup().get();
        type(modifyActivity, R.id.ed_modify_name, "老王");
        click(modifyActivity, R.id.btn_modify_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(modifyActivity).getResultCode());
        // ModifyActivity's result is not delivered to the profile screen on its own, so it is
        // handed over here; after the settle the new name must appear both on screen and in the
        // cached user info.
        shadowOf(activity).receiveResult(modify.intent, Activity.RESULT_OK, null);
        TestServer.settle();
        assertEquals("老王", text(activity, R.id.tv_user_info_nick_name));
        assertEquals("老王", MemberManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void aProfileAnsweredAfterTheScreenClosesIsStillKept() throws Exception {
        // The server answers only once it is let go, after the screen is gone.
        synchronized (server) {
            // Every lifecycle step up to destroy runs inside the lock, so the profile request is
            // still pending once the screen is gone, and the settle below lets it complete.
            Robolectric.buildActivity(UserInfoActivity.class).setup().pause().stop().destroy();
        }
        TestServer.settle();
        assertEquals("xiaowang@example.com", MemberManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void aDownloadWithoutANumericIdIsNotCropped() throws Exception {
        String downloads = "com.android.providers.downloads.documents";
        ComponentName provider = new ComponentName("com.android.providers.downloads", "DownloadsDocuments");
        // Registers a provider for the downloads documents authority that answers the documents
        // provider interface, so a URI on that authority counts as a document URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addProviderIfNotPresent(provider).authority = downloads;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForProvider(provider, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserInfoFragment fragment = (UserInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_user_info_content);
        fragment.onActivityResult(UserInfoFragment.ALBUM_CAPTURE, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(downloads, "msf:12")));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
