/*
 * Reads the response body as text and parses it into a SendComment with a new Gson; subclasses
 * provide onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.articledetails.bean.SendComment;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SendCommentCallback extends Callback<SendComment> {
    @Override
    public SendComment parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SendComment.class);
    }
}
