/*
 * Reads the response body as a string and parses it into a LoginOutBean with a fresh Gson;
 * subclasses supply onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.LoginOutBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LoginOutCallBack extends Callback<LoginOutBean> {
    @Override
    public LoginOutBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LoginOutBean.class);
    }
}
