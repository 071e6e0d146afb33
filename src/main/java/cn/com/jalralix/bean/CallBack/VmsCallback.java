/*
 * Reads the response body as a string and parses it with a fresh Gson into a VmsBean; subclasses
 * supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.suzhoutv.bean.VmsBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class VmsCallback extends Callback<VmsBean> {
    @Override
    public VmsBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), VmsBean.class);
    }
}
