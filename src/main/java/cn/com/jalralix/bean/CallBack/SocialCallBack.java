/*
 * Reads the response body as a string and parses it with a fresh Gson into a SocialBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.SocialBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SocialCallBack extends Callback<SocialBean> {
    @Override
    public SocialBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SocialBean.class);
    }
}
