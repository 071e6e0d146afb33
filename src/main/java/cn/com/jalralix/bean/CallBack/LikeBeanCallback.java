/*
 * Reads the response body as a string and parses it into a LikeBean with a fresh Gson; subclasses
 * supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.suzhoutv.bean.LikeBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LikeBeanCallback extends Callback<LikeBean> {
    @Override
    public LikeBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LikeBean.class);
    }
}
