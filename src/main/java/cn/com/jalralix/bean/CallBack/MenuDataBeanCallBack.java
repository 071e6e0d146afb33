/*
 * Reads the response body as text and parses it with a new Gson into a MenuDataBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.bean.MenuDataBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MenuDataBeanCallBack extends Callback<MenuDataBean> {
    @Override
    public MenuDataBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MenuDataBean.class);
    }
}
