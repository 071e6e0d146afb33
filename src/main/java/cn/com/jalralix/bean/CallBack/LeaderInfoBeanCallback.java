/*
 * Reads the response body as a string and parses it with a fresh Gson into a LeaderInfoBean;
 * subclasses supply onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.leader.LeaderInfoBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LeaderInfoBeanCallback extends Callback<LeaderInfoBean> {
    @Override
    public LeaderInfoBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), LeaderInfoBean.class);
    }
}
