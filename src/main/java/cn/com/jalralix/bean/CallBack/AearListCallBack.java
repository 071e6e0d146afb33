/*
 * Reads the response body as a string and parses it with a fresh Gson into an AreaListBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.AreaListBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AearListCallBack extends Callback<AreaListBean> {
    @Override
    public AreaListBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AreaListBean.class);
    }
}
