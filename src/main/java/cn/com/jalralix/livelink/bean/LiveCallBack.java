/*
 * Turns an OkHttp response body into a LiveBean by reading it as text and mapping the JSON with
 * Gson, so subclasses only implement the result callbacks.
 */
package cn.com.jalralix.livelink.bean;

import cn.com.jalralix.livenews.bean.LiveBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LiveCallBack extends Callback<LiveBean> {
    @Override
    public LiveBean parseNetworkResponse(Response response, int id) throws Exception {

        String string = response.body().string();
        Gson gson = new Gson();
        // Malformed JSON makes fromJson throw out of this method.
        LiveBean homeListBean = gson.fromJson(string, LiveBean.class);
        return homeListBean;
    }

}
