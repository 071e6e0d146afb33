/*
 * Reads the response body as text and parses it with a new Gson into a RegisterHost; subclasses
 * provide onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.host.bean.RegisterHost;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RegisterHostCallback extends Callback<RegisterHost> {
    @Override
    public RegisterHost parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), RegisterHost.class);
    }
}
