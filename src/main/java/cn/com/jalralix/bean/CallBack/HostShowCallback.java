/*
 * Reads the response body as text and parses it into a HostShowBean with a new Gson; subclasses
 * provide onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.suzhoutv.bean.HostShowBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class HostShowCallback extends Callback<HostShowBean> {
    @Override
    public HostShowBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), HostShowBean.class);
    }
}
