/*
 * Reads the response body as text and parses it into a WxBean with a new Gson; subclasses provide
 * onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.suzhoutv.bean.WxBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class WxBeanCallback extends Callback<WxBean> {
    @Override
    public WxBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), WxBean.class);
    }
}
