/*
 * Reads the response body as text and parses it with a new Gson into a UserDetailBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.UserDetailBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UserDetailCallback extends Callback<UserDetailBean> {
    @Override
    public UserDetailBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UserDetailBean.class);
    }
}
