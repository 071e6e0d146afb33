/*
 * Startup screen that loads the channel list on a worker thread, then shows a splash ad and opens
 * the main screen with that list. The worker calls updateChannelList, which fetches the channel
 * menu synchronously, compares it with the lists saved in preferences, and either stores the fresh
 * list or falls back to the saved selection. Results come back through the handler as message
 * codes: 2 shows the ad, 1 forwards destList to MainActivity, and 3 reports a failure and
 * schedules 4, which reruns the load. onDestroy nulls the handler field, so every sender outside
 * the handler checks it first.
 */
package cn.com.jalralix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎页（启动广告页和栏目启动页）
 */

public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.img_welcome)
    SimpleDraweeView AdIv;
    @BindView(R.id.tv_sp_jump)
    TextView spTv;

    /**
     * Filled by the worker thread in initChannel and read when message 1 arrives; each initChannel
     * run replaces it with a new list.
     */
    private ArrayList<ChannelItem> destList;
    /**
     * Built while the activity is constructed, so it uses that thread's looper, and messages sent
     * from the worker thread are handled there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_channel_selected_list", destList);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else if (msg.what == 2) {//启动广告
                initAd();
            } else if (msg.what == 3) {
                toastShort("获取栏目失败，请重新打开应用");
                //稍后重试
                handler.sendEmptyMessageDelayed(4, 5000L);
            } else if (msg.what == 4) {
                initChannel();
            }
            return false;
        }
    });

    /**
     * Fade in
     *
     * @param view
     * @param duration
     */
    public static void animate(View view, int duration) {
        // A null view is ignored; otherwise the view fades from fully transparent to opaque over
        // duration milliseconds, quickly at first and then slowing.
        if (view != null) {
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(duration);
            fadeInAnimation.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(fadeInAnimation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed messages, such as the 5000 ms forward or retry, so they cannot
        // fire after destruction; nulling the field then keeps the worker thread and the click
        // listener from posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    private void init() {
        initChannel();
    }

    /**
     * 初始化启动广告页
     */
    private void initAd() {
        // An ad image is set only when the flag is true and the stored URL is non-empty; either
        // way the skip text and the timed forward follow.
        boolean adNeed = SharePerfenceHlper.readPreferences(getApplicationContext(), "key_is_add_need", false);
        String adUrl = SharePerfenceHlper.readPreferences(getApplicationContext(), "key_is_add", "");
        if (adNeed && !TextUtils.isEmpty(adUrl)) {
            //启动广告已存在，直接显示
            Uri uri = Uri.parse(adUrl);
            AdIv.setImageURI(uri);

        }
        spTv.setVisibility(View.VISIBLE);
        spTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    // Skipping sends code 1 at once instead of waiting for the 5000 ms timer set
                    // below.
                    handler.sendEmptyMessage(1);
                }
            }
        });
        //延迟
        if (handler != null) handler.sendEmptyMessageDelayed(1, 5000L);

    }

    public void initChannel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh list for each run, so a retry triggered by message 4 does not append to
                // an earlier attempt's items.
                destList = new ArrayList<>();
                List<ChannelItem> channelItems = updateChannelList();
                //获取失败：消息 3 会稍后重试，不进入广告页
                if (channelItems == null) {
                    return;
                }
                if (!channelItems.isEmpty()) {
                    for (ChannelItem channelItem1 : channelItems) {
                        // Null entries are skipped; an empty result still leads to the ad screen
                        // with an empty list.
                        if (channelItem1 != null) {
                            destList.add(channelItem1);
                        }
                    }
                }
                Message message = Message.obtain();
                message.what = 2;
                if (handler != null) handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 更新栏目数据
     */
    private List<ChannelItem> updateChannelList() {
        //默认/已选栏目
        List<ChannelItem> selectedList = SharePerfenceHlper.getDataList(this, "key_channel_selected_list");
        //全部栏目
        List<ChannelItem> previousList = SharePerfenceHlper.getDataList(this, "key_channel_all_list");
        //最新中所有的栏目
        List<ChannelItem> createdSync = toListChannel(syncGetAllChannel());
        //首次进入或栏目有变化时更新
        if (SharePerfenceHlper.readPreferences(this, "key_is_first", true) || isNeedToRequest(previousList, createdSync)) {
            //有网络才删除和更新
            if (createdSync != null) {
                //删除原始未选择的栏目列表
                SharePerfenceHlper.deletePrefernces(this, "key_channel_unselected_list");
                //删除默认/已选 栏目
                SharePerfenceHlper.deletePrefernces(this, "key_channel_selected_list");
                //删除全部的栏目
                SharePerfenceHlper.deletePrefernces(this, "key_channel_all_list");
                //重新设置全部栏目
                SharePerfenceHlper.setDataList(this, "key_channel_all_list", createdSync);
                //设置默认/已选
                SharePerfenceHlper.setDataList(this, "key_channel_selected_list", createdSync);
                //已经不是第一次进入应用
                SharePerfenceHlper.writePreferences(this, "key_is_first", false);
                LogUtils.d("开始更新=============");
                // The fresh list is now also the saved selection, so any earlier user selection is
                // replaced.
                return createdSync;
            } else if (selectedList.isEmpty()) {
                //没有网络也没有已选栏目
                Message message = Message.obtain();
                message.what = 3;
                if (handler != null) handler.sendMessage(message);
                // createdSync is null here, which makes initChannel stop without showing the ad.
                return createdSync;
            }
        }
        // Reached when nothing changed, or when the fetch failed but a selection is saved; for
        // example, offline with three saved channels, those three are used.
        return selectedList;
    }

    /**
     * 获取新栏目数据
     *
     * @return
     */
    private String syncGetAllChannel() {
        // Stays null if the request throws; toListChannel turns that into null, and
        // updateChannelList treats it as no network.
        String json = null;
        Map<String, String> map = Utils.getHasmap();
        map.put("modules", "common:1");
        ServerParams params = new ServerParams("http://api.portal.example/v2/menu", map);

        try {
            // execute blocks until the response arrives, so this has to run off the main thread,
            // as it does inside initChannel's worker.
            Response response = OkHttpUtils
                    .get()
                    .url(params.getRequestUrl())
                    .build()
                    .execute();
            json = response.body().string();
            LogUtils.d("sp页第一次加载=========" + json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;

    }

    /**
     * 转换string
     *
     * @return
     */
    private List<ChannelItem> toListChannel(String json) {
        // Null or empty text, as from a failed request, yields null without parsing.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean throws if state is missing or not a boolean, which lands in the catch and
            // yields null.
            if (jsonObject.getBoolean("state")) {
                JSONObject jsonObject2 = jsonObject.optJSONObject("data").optJSONObject("common");
                JSONArray jsonArray = jsonObject2.getJSONArray("menu");
                List<ChannelItem> channelItems = Utils.decodeJSONARRAY(jsonArray.toString(), ChannelItem.class);
                // Only the submenu of the first menu entry becomes the channel list; for example,
                // a menu of [home{submenu:[news, sports]}, more] yields [news, sports].
                ChannelItem channelItem = channelItems.get(0);
                return channelItem.getSubmenu();
            } else {
                final String error = jsonObject.optString("error");
                // This runs on a worker thread, so the server's error text is toasted through
                // runOnUiThread; the method still returns null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastShort(error);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d(e.toString());
        }
        return null;
    }

    /**
     * 判断是否需要去网络获取数据
     *
     * @param oldList oldList
     * @param newList 服务器获取的新list
     * @return true 需要 false 不需要
     */
    private boolean isNeedToRequest(List<ChannelItem> oldList, List<ChannelItem> newList) {
        // A missing list or a change in size counts as changed without comparing names.
        if (oldList == null || newList == null || (oldList.size() != newList.size())) {
            return true;
        }
        List<String> oldListString = new ArrayList<>();
        List<String> newListString = new ArrayList<>();
        for (ChannelItem channelItem : oldList) {
            oldListString.add(channelItem.getName());
        }
        for (ChannelItem channelItem : newList) {
            newListString.add(channelItem.getName());
        }
        // Order is ignored: old [A, B] against new [B, A] gives false, while [A, B] against [A, C]
        // gives true because B is missing from the new names.
        for (String name : oldListString) {
            if (!newListString.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
