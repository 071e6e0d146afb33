/*
 * Bound service whose binder offers one action. It fetches the start configuration and decides
 * whether a launch ad applies, then records that decision and the image URL in shared preferences.
 * It also fills Fresco's disk cache with the image. Nothing runs until a client binds and calls
 * downloadAD.
 */
package cn.com.jalralix;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.jalralix.Interface.ServerConfig;
import cn.com.jalralix.bean.CallBack.StartBeanCallBack;
import cn.com.jalralix.bean.StartBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 启动广告：取启动接口的广告图，存下来供下次欢迎页显示
 */
public class MyServices extends Service {

    /**
     * The same binder instance is returned to every client.
     */
    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class MyBinder extends Binder {

        public void downloadAD() {
            Map<String, String> map = Utils.getHasmap();
            // Adds the modules parameter to the common map from Utils.getHasmap before
            // ServerParams builds the request URL.
            map.put("modules", "common:1");
            ServerParams params = new ServerParams(ServerConfig.START_URL, map);
            OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new StartBeanCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(StartBean response, int id) {
                    if (!response.isState()) {
                        return;
                    }
                    StartBean.DataBean.CommonBean.StartBeanX.AdBean ad = response.getData().getCommon().getStart().getAd();
                    // need is false when the ad is null, not shown, or has an empty thumb. That
                    // false is still written, overwriting a true stored by an earlier response.
                    boolean need = ad != null && ad.isShow() && !TextUtils.isEmpty(ad.getThumb());
                    SharePerfenceHlper.writePreferences(MyServices.this, "key_is_add_need", need);
                    if (need) {
                        SharePerfenceHlper.writePreferences(MyServices.this, "key_is_add", ad.getThumb());
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(ad.getThumb())), null);
                    }
                }
            });
        }
    }
}
