/*
 * Reads the response body as text and parses it into a CmsBean with a new Gson; subclasses provide
 * onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.CmsBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CmsCallback extends Callback<CmsBean> {
    @Override
    public CmsBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), CmsBean.class);
    }
}
