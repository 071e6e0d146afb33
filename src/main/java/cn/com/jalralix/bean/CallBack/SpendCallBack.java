/*
 * Reads the response body as a string and parses it with a fresh Gson into a SpendAskBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.SpendAskBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SpendCallBack extends Callback<SpendAskBean> {
    @Override
    public SpendAskBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SpendAskBean.class);
    }
}
