/*
 * Reads the response body as text and parses it with a new Gson into a MyCollectBean; subclasses
 * provide onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.articledetails.bean.MyCollectBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MyCollectCallback extends Callback<MyCollectBean> {
    @Override
    public MyCollectBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MyCollectBean.class);
    }
}
