/*
 * Reads the response body as a string and parses it with a fresh Gson into a TvStationBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.suzhoutv.bean.TvStationBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class TvStationCallback extends Callback<TvStationBean> {
    @Override
    public TvStationBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), TvStationBean.class);
    }
}
