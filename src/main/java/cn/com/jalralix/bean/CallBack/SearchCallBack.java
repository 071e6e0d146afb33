/*
 * Reads the response body as a string and parses it with a fresh Gson into a SearchBean;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.search.bean.SearchBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SearchCallBack extends Callback<SearchBean> {
    @Override
    public SearchBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SearchBean.class);
    }
}
