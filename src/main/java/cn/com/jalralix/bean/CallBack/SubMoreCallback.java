/*
 * Reads the response body as text and parses it with a new Gson into a SubMoreSubListBean;
 * subclasses provide only onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.SubMoreSubListBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SubMoreCallback extends Callback<SubMoreSubListBean> {
    @Override
    public SubMoreSubListBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SubMoreSubListBean.class);
    }
}
