/*
 * Reads the response body as a string and parses it with a fresh Gson into an AccountArticleBean;
 * subclasses supply only onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.AccountArticleBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AccountArticleCallback extends Callback<AccountArticleBean> {
    @Override
    public AccountArticleBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AccountArticleBean.class);
    }
}
