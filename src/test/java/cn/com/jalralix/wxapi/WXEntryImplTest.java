/*
 * Checks that sendWxInfo on the WXEntryImpl singleton hands its five strings, unchanged and in the
 * same order, to the registered listener's onCompleteWX. No Android runtime is needed, so the test
 * runs under plain JUnit.
 */
package cn.com.jalralix.wxapi;

import static org.junit.Assert.assertArrayEquals;

import cn.com.jalralix.listener.ThirdLoginListener;

import org.junit.Test;

public class WXEntryImplTest {

    @Test
    public void weChatSignInReachesTheRegisteredListener() {
        // Five slots, one per onCompleteWX argument, which the anonymous listener fills.
        final String[] got = new String[5];
        WXEntryImpl.getInstance().setThridLoginListener(new ThirdLoginListener() {
            @Override
            public void onComplete(String platform, String id, String name, String portrait) {
            }

            @Override
            public void onCompleteWX(String platform, String id, String name, String portrait, String email) {
                got[0] = platform;
                got[1] = id;
                got[2] = name;
                got[3] = portrait;
                got[4] = email;
            }
        });
        WXEntryImpl.getInstance().sendWxInfo("wx", "open-1", "微信", "小王", "http://img.example/a.png");
        assertArrayEquals(new String[] {"wx", "open-1", "微信", "小王", "http://img.example/a.png"}, got);
    }
}
