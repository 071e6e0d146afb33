/*
 * Reads the response body as a string and parses it into a SubAccountBean with a fresh Gson;
 * subclasses supply onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.account.bean.SubAccountBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SubAccountCallBack extends Callback<SubAccountBean> {
    @Override
    public SubAccountBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SubAccountBean.class);
    }
}
