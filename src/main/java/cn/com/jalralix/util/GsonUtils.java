/*
 * One shared Gson; Gson is thread-safe, so every caller reuses it.
 */
package cn.com.jalralix.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
