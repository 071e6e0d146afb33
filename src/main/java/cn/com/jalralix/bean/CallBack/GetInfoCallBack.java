/*
 * Reads the response body as a string and parses it into a GetInfoBean with a fresh Gson;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.bean.GetInfoBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetInfoCallBack extends Callback<GetInfoBean> {
    @Override
    public GetInfoBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), GetInfoBean.class);
    }
}
