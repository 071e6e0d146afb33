/*
 * Reads the response body as a string and parses it into a ReportBean with a fresh Gson;
 * subclasses supply onResponse and onError handling.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.submission.bean.ReportBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ReportBeanCallback extends Callback<ReportBean> {
    @Override
    public ReportBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ReportBean.class);
    }
}
