/*
 * Reads the response body as a string and parses it with a fresh Gson into a ModifyPhoneBean;
 * subclasses supply only onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.ModifyPhoneBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ModifyPhoneCallBack extends Callback<ModifyPhoneBean> {
    @Override
    public ModifyPhoneBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ModifyPhoneBean.class);
    }
}
