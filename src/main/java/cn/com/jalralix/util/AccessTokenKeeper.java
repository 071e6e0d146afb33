/*
 * Saves a Weibo OAuth token's uid and access_token to a private preferences file and rebuilds a
 * token from them. No other token fields are stored, so a token read back carries only these two.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Weibo token (uid and access_token) in its own preferences file. */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null token leaves the stored values as they were.
        if (token == null) {
            return;
        }
        // apply writes to disk in the background, but readAccessToken sees the new values at once.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Bundle values = new Bundle();
        // A missing key puts null into the Bundle, and parseAccessToken builds the token from
        // whatever the Bundle holds.
        values.putString("uid", prefs.getString("uid", null));
        values.putString("access_token", prefs.getString("access_token", null));
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
