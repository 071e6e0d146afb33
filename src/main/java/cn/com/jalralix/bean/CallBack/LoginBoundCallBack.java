/*
 * Reads the response body as a string and parses it with a fresh Gson into a LoginBoundBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.LoginBoundBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LoginBoundCallBack extends Callback<LoginBoundBean> {
    @Override
    public LoginBoundBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LoginBoundBean.class);
    }
}
