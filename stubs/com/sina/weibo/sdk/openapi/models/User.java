/* Plain stand-in for the Weibo SDK (com.sina.weibo.sdk): a user profile read from JSON. */
package com.sina.weibo.sdk.openapi.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class User {
    public String screen_name;
    public String avatar_large;

    public static User parse(String json) {
        try {
            return new Gson().fromJson(json, User.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
