/*
 * Reads the response body as text and parses it with a new Gson into a HostLoginBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.host.bean.HostLoginBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LoginHostCallback extends Callback<HostLoginBean> {
    @Override
    public HostLoginBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), HostLoginBean.class);
    }
}
