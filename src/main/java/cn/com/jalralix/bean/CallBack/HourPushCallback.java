/*
 * Reads the response body as a string and parses it with a fresh Gson into a HourPushBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.hour.HourPushBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class HourPushCallback extends Callback<HourPushBean> {
    @Override
    public HourPushBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), HourPushBean.class);
    }
}
