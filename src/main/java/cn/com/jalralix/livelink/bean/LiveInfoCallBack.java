/*
 * Parses the live-info JSON body into a LiveInfoBean with Gson, so LiveActivity's anonymous
 * subclass receives a typed object in onResponse.
 */
package cn.com.jalralix.livelink.bean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LiveInfoCallBack extends Callback<LiveInfoBean> {
    @Override
    public LiveInfoBean parseNetworkResponse(Response response, int id) throws Exception {

        // The body is read fully into memory here and cannot be read a second time.
        String string = response.body().string();
        Gson gson = new Gson();
        LiveInfoBean liveinfobean = gson.fromJson(string, LiveInfoBean.class);
        return liveinfobean;
    }

}
