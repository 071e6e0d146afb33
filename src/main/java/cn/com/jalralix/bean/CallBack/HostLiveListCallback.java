/*
 * Reads the response body as a string and parses it with a fresh Gson into a HostPushListBean;
 * subclasses supply only onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.host.bean.HostPushListBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class HostLiveListCallback extends Callback<HostPushListBean> {
    @Override
    public HostPushListBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), HostPushListBean.class);
    }
}
