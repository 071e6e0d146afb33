/*
 * Reads the response body as text and parses it with a new Gson into a LiveContentBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.suzhoutv.bean.LiveContentBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LiveContentCallback extends Callback<LiveContentBean> {
    @Override
    public LiveContentBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LiveContentBean.class);
    }
}
