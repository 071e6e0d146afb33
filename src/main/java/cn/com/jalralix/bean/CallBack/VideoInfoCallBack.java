/*
 * Reads the response body as text and parses it with a new Gson into a VideoInfoBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.video.bean.VideoInfoBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class VideoInfoCallBack extends Callback<VideoInfoBean> {
    @Override
    public VideoInfoBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), VideoInfoBean.class);
    }
}
