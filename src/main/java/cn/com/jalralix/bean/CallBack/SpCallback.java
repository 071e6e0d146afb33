/*
 * Reads the response body as text and parses it into an SpBean with a new Gson; subclasses provide
 * onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.speicalsubject.bean.SpBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SpCallback extends Callback<SpBean> {
    @Override
    public SpBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SpBean.class);
    }
}
