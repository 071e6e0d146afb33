/*
 * Reads the response body as a string and parses it into a MySubBean with a fresh Gson; subclasses
 * supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.MySubBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MySubCallBack extends Callback<MySubBean> {
    @Override
    public MySubBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MySubBean.class);
    }
}
