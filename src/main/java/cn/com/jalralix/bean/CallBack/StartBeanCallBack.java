/*
 * Reads the response body as text and parses it with a new Gson into a StartBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.bean.StartBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class StartBeanCallBack extends Callback<StartBean> {
    @Override
    public StartBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), StartBean.class);
    }
}
