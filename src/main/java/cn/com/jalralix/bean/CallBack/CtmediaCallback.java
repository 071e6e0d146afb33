/*
 * Reads the response body as a string and parses it with a fresh Gson into an AccountMainBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.AccountMainBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CtmediaCallback extends Callback<AccountMainBean> {
    @Override
    public AccountMainBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AccountMainBean.class);
    }
}
