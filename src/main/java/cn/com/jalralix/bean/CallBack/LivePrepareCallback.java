/*
 * Reads the response body as text and parses it into a LivePrepareBean with a new Gson; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.host.bean.LivePrepareBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LivePrepareCallback extends Callback<LivePrepareBean> {
    @Override
    public LivePrepareBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LivePrepareBean.class);
    }
}
