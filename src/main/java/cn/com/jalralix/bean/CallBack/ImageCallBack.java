/*
 * Reads the response body as text and parses it into an ImageBean with a new Gson; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.imageviewpager.bean.ImageBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ImageCallBack extends Callback<ImageBean> {
    @Override
    public ImageBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ImageBean.class);
    }
}
