/*
 * Reads the response body as text and parses it with a new Gson into an H5Bean; subclasses provide
 * onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.articledetails.bean.H5Bean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class H5Callback extends Callback<H5Bean> {
    @Override
    public H5Bean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), H5Bean.class);
    }
}
