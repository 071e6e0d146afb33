/*
 * Reads the response body as text and parses it with a new Gson into a SaveVideoBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.bean.SaveVideoBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SaveVideoBeanCallback extends Callback<SaveVideoBean> {
    @Override
    public SaveVideoBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SaveVideoBean.class);
    }
}
