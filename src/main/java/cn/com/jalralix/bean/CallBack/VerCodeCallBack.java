/*
 * Reads the response body as a string and parses it into a VerCodeBean with a fresh Gson;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.VerCodeBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class VerCodeCallBack extends Callback<VerCodeBean> {
    @Override
    public VerCodeBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), VerCodeBean.class);
    }
}
