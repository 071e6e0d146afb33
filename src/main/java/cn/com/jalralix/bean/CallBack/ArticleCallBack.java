/*
 * Reads the response body as text and parses it with a new Gson into an ArticleBean; subclasses
 * provide onResponse and onError.
 */
package cn.com.jalralix.bean.CallBack;

import cn.com.jalralix.articledetails.bean.ArticleBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ArticleCallBack extends Callback<ArticleBean> {
    @Override
    public ArticleBean parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), ArticleBean.class);
    }
}
