/*
 * Reads the response body as a string and parses it with a fresh Gson into a RegisterYunBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.RegisterYunBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RegisterCallBack extends Callback<RegisterYunBean> {
    @Override
    public RegisterYunBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), RegisterYunBean.class);
    }
}
