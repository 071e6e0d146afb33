/*
 * Reads the response body as a string and parses it into an AskBean with a fresh Gson; subclasses
 * supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.AskBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AskBeanCallback extends Callback<AskBean> {
    @Override
    public AskBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AskBean.class);
    }
}
