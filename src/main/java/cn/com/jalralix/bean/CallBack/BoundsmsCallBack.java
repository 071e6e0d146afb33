/*
 * Reads the response body as text and parses it into a BounsmsBean with a new Gson; subclasses
 * provide onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.BounsmsBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BoundsmsCallBack extends Callback<BounsmsBean> {
    @Override
    public BounsmsBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BounsmsBean.class);
    }
}
