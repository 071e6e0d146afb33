/*
 * Reads the response body as text and parses it with a new Gson into an EditthumbBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.usercenter.bean.EditthumbBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class EditThumbCallBack extends Callback<EditthumbBean> {
    @Override
    public EditthumbBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), EditthumbBean.class);
    }
}
