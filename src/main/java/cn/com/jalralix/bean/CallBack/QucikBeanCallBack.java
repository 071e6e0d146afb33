/*
 * Reads the response body as a string and parses it with a fresh Gson into a QuickLoginBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.QuickLoginBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class QucikBeanCallBack extends Callback<QuickLoginBean> {
    @Override
    public QuickLoginBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), QuickLoginBean.class);
    }
}
