/*
 * Reads the response body as text and parses it into an UnSubAccountBean with a new Gson;
 * subclasses provide only onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.UnSubAccountBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UnSubAccountCallBack extends Callback<UnSubAccountBean> {
    @Override
    public UnSubAccountBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UnSubAccountBean.class);
    }
}
