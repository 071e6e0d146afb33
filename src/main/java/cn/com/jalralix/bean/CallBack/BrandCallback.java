/*
 * Reads the response body as a string and parses it with a fresh Gson into a BrandBean; subclasses
 * supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.explode.bean.BrandBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BrandCallback extends Callback<BrandBean> {
    @Override
    public BrandBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BrandBean.class);
    }
}
