/*
 * Reads the response body as a string and parses it into an ExListBean with a fresh Gson;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.explode.bean.ExListBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ExListCallBack extends Callback<ExListBean> {
    @Override
    public ExListBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ExListBean.class);
    }
}
