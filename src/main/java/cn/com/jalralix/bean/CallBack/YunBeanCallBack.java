/*
 * Abstract OkHttp callback whose parse step turns the whole response body into a YunLoginBean with
 * Gson. Subclasses supply only the result handlers.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.YunLoginBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class YunBeanCallBack extends Callback<YunLoginBean> {
    @Override
    public YunLoginBean parseNetworkResponse(Response response, int id) throws Exception {
        // string() consumes the body, so it can be read only once per response.
        return new Gson().fromJson(response.body().string(), YunLoginBean.class);
    }
}
