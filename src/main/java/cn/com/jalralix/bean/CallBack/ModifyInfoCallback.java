/*
 * Reads the response body as text and parses it into a ModifyInfoBean with a new Gson; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.ModifyInfoBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ModifyInfoCallback extends Callback<ModifyInfoBean> {
    @Override
    public ModifyInfoBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ModifyInfoBean.class);
    }
}
