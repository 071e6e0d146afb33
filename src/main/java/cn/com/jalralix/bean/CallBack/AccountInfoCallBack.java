/*
 * Reads the whole response body as text and parses it into an AccountInfoBean with a new Gson;
 * subclasses handle onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.AccountInfoBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AccountInfoCallBack extends Callback<AccountInfoBean> {
    @Override
    public AccountInfoBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AccountInfoBean.class);
    }
}
