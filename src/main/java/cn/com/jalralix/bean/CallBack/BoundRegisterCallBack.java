/*
 * Reads the response body as a string and parses it with a fresh Gson into a BoundRegisterBean;
 * subclasses supply only onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.BoundRegisterBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BoundRegisterCallBack extends Callback<BoundRegisterBean> {
    @Override
    public BoundRegisterBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BoundRegisterBean.class);
    }
}
