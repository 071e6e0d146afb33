/*
 * Reads the response body as text and parses it with a new Gson into a LifeServicesBean;
 * subclasses provide only onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.lifeAccount.bean.LifeServicesBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LifeServiceCallback extends Callback<LifeServicesBean> {
    @Override
    public LifeServicesBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LifeServicesBean.class);
    }
}
