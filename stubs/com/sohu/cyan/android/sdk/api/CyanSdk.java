/*
 * Stand-in for the comment service SDK: loads topics, stores comments and signs the site's user in
 * through the comment service's HTTP API (http://changyan.example/cyan/..., served by the stand-in
 * server), answering on the main thread.
 */
package com.sohu.cyan.android.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sohu.cyan.android.sdk.activity.CyanCommentActivity;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.sohu.cyan.android.sdk.http.response.UserCommentsResp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CyanSdk {
    private static final String API = "http://changyan.example/cyan/";
    private static CyanSdk instance;

    public static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SharedPreferences prefs;
    private final String appId;

    private CyanSdk(Context context, String appId) {
        prefs = context.getSharedPreferences("cyan_sdk", Context.MODE_PRIVATE);
        this.appId = appId;
    }

    public static void register(Context context, String appId) {
        instance = new CyanSdk(context.getApplicationContext(), appId);
    }

    public static CyanSdk getInstance(Context context) {
        return instance;
    }

    public void loadTopic(String topicSourceId, String topicUrl, String topicTitle, String categoryId, int pageSize,
            int hotSize, String orderBy, String version, int style, int configId,
            CyanRequestListener<TopicLoadResp> listener) {
        // categoryId, hotSize, orderBy, version, style and configId are ignored in this stub,
        // where the comment SDK passes them on with the topic load request.
        HttpUrl url = HttpUrl.get(API + "topic/load").newBuilder()
                .addQueryParameter("client_id", appId)
                .addQueryParameter("topic_source_id", topicSourceId)
                .addQueryParameter("topic_url", topicUrl)
                .addQueryParameter("topic_title", topicTitle)
                .addQueryParameter("page_size", String.valueOf(pageSize))
                .build();
        call(new Request.Builder().url(url).build(), TopicLoadResp.class, listener);
    }

    public void submitComment(long topicId, String content, long replyId, String attachment, int from, float score,
            String metadata, CyanRequestListener<SubmitResp> listener) throws CyanException {
        String token = prefs.getString("access_token", null);
        if (token == null) {
            throw new CyanException("请先登录");
        }
        // attachment, from, score and metadata are ignored in this stub, where the comment SDK
        // sends them with the comment.
        FormBody body = new FormBody.Builder()
                .add("access_token", token)
                .add("topic_id", String.valueOf(topicId))
                .add("content", content)
                .add("reply_id", String.valueOf(replyId))
                .build();
        call(new Request.Builder().url(API + "comment/submit").post(body).build(), SubmitResp.class, listener);
    }

    public void setAccountInfo(AccountInfo info, final CallBack callBack) {
        FormBody body = new FormBody.Builder()
                .add("isv_refer_id", text(info.isv_refer_id))
                .add("nickname", text(info.nickname))
                .add("img_url", text(info.img_url))
                .build();
        call(new Request.Builder().url(API + "user/login").post(body).build(), JsonObject.class,
                new CyanRequestListener<JsonObject>() {
                    @Override
                    public void onRequestSucceeded(JsonObject response) {
                        prefs.edit().putString("access_token", response.get("access_token").getAsString()).apply();
                        callBack.success();
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        callBack.error(e);
                    }
                });
    }

    public void logOut() throws CyanException {
        prefs.edit().remove("access_token").apply();
    }

    public void viewComment(String topicSourceId, String title, Activity activity) {
        activity.startActivity(new Intent(activity, CyanCommentActivity.class)
                .putExtra(CyanCommentActivity.EXTRA_SOURCE_ID, topicSourceId)
                .putExtra(CyanCommentActivity.EXTRA_TITLE, title));
    }

    public void getUserComments(CyanRequestListener<UserCommentsResp> listener) {
        HttpUrl url = HttpUrl.get(API + "user/comments").newBuilder()
                .addQueryParameter("access_token", prefs.getString("access_token", ""))
                .build();
        call(new Request.Builder().url(url).build(), UserCommentsResp.class, listener);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private <T> void call(Request request, final Class<T> type, final CyanRequestListener<T> listener) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (answer.has("error_msg")) {
                        fail(listener, answer.get("error_msg").getAsString());
                        return;
                    }
                    final T result = new Gson().fromJson(answer, type);
                    main.post(() -> listener.onRequestSucceeded(result));
                } catch (RuntimeException e) {
                    fail(listener, e.toString());
                }
            }
        });
    }

    private void fail(CyanRequestListener<?> listener, String message) {
        main.post(() -> listener.onRequestFailed(new CyanException(message)));
    }
}
