/*
 * Reads the response body as text and parses it with a new Gson into an ExDetailBean; subclasses
 * provide onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.explode.bean.ExDetailBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ExplodeDeatailCallBack extends Callback<ExDetailBean> {
    @Override
    public ExDetailBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ExDetailBean.class);
    }
}
