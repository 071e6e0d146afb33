/*
 * Used by AudioActivity: reads the response body as a string and parses it into an AudioBean with
 * a fresh Gson for each call.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.audio.bean.AudioBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AudioCallBack extends Callback<AudioBean> {
    @Override
    public AudioBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AudioBean.class);
    }
}
