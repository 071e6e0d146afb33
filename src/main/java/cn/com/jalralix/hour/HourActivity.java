/*
 * Shows a pull-to-refresh list of recently pushed news items and opens a matching detail screen
 * when one is tapped. Each onResume and each pull gesture calls loadData, which fetches the push
 * log and refills dataList, the same list object that HourAdapter renders. The adapter reports
 * taps back through OnItemClickListener, which reads the tapped row's appid and contentid and
 * picks the activity to start. For appid 11 rows whose summary carries a stream name, a second
 * request runs first, and the live screen opens only after it answers. The spinner is switched on
 * in onResume and switched off in every response or error callback of loadData.
 */
package cn.com.jalralix.hour;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.audio.AudioActivity;
import cn.com.jalralix.bean.CallBack.GetInfoCallBack;
import cn.com.jalralix.bean.CallBack.HourPushCallback;
import cn.com.jalralix.bean.GetInfoBean;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.livelink.view.LiveActivity;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;
import cn.com.jalralix.speicalsubject.view.SpecialSubjectActivity;
import cn.com.jalralix.suzhoutv.view.LiveContentActivity;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.vote.VoteActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HourActivity extends BaseActivity implements OnRecyclerViewOnClickListener {

    @BindView(R.id.btn_bar_left)
    Button btnBarLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ry_push)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private HourAdapter mAdapter;

    /**
     * Shared by reference with mAdapter, so loadData changes it in place and the adapter shows the
     * new rows after notifyDataSetChanged.
     */
    List<HourPushBean.DataBean.CommonBean.ToadyBean> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hour);
        ButterKnife.bind(this);

        tvBarTitle.setVisibility(View.VISIBLE);
        tvBarTitle.setText("最近新闻");

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this exact list object, which is why loadData clears and refills it
        // instead of assigning a new list.
        mAdapter = new HourAdapter(this, dataList);
        recyclerView.setAdapter(mAdapter);
        // Taps on any row come back to OnItemClickListener below with the row's position.
        mAdapter.setOnItemClickListener(this);

        // A pull only triggers loadData: the layout shows its own spinner, and the callbacks in
        // loadData turn it off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * Fetches the push log asynchronously, so the method returns before dataList changes, and all
     * updates happen in the callback.
     */
    private void loadData() {

        Map<String, String> hasmap = Utils.getHasmap();
        // Requests only the common module, and the response is then read from data.common.today.
        hasmap.put("modules", "common:1");
        ServerParams serverParams = new ServerParams("http://api.newsfeed.example/v2/pushlog", hasmap);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new HourPushCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(HourPushBean response, int id) {

                        // A response with state false is treated like an empty result: the spinner
                        // goes off, an info toast shows, and the list is untouched.
                        if (response.isState()) {
                            swipeRefreshLayout.setRefreshing(false);
                            HourPushBean.DataBean.CommonBean common = response.getData().getCommon();
                            List<HourPushBean.DataBean.CommonBean.ToadyBean> today = common.getToday();
                            // An empty today list keeps the rows already on screen rather than
                            // clearing them, and only warns with a toast.
                            if (today.isEmpty()) {
                                toastShort(R.string.info_null);
                            } else {
                                dataList.clear();
                                dataList.addAll(today);
                            }
                            // Called on both branches so the view rebinds against dataList
                            // whatever the outcome.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            toastShort(R.string.info_null);
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the layout's queue so setRefreshing(true) runs once the view is attached, and
        // every return to this screen reloads the list.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        // The left bar button only closes this screen.
        finish();
    }

    @Override
    public void OnItemClickListener(View view, int position) {

        // appid and contentid arrive as strings and must parse as decimal integers; a value such
        // as "12a" throws NumberFormatException before any screen opens.
        int appid = Integer.valueOf(dataList.get(position).getAppid());
        int contentid = Integer.valueOf(dataList.get(position).getContentid());
        String thumb = dataList.get(position).getThumb();
        String summary = dataList.get(position).getSummary();

        // Dispatch on appid: 1, 2, 3, 4, 5, 8, 10 and 11 each start an activity, while 0 and any
        // other value start nothing.
        if (appid == 1) {
            Intent intent = new Intent(this, ArticleDetailsActivity.class);
            intent.putExtra("key_article_id", contentid);
            startActivity(intent);
        } else if (appid == 0) {

        } else if (appid == 2) {
            Intent intent = new Intent(this, ImageViewPagerActivity.class);
            intent.putExtra("key_image_list", contentid);
            startActivity(intent);
        } else if (appid == 4) {
            Intent intent = new Intent(this, SelectPlayActivity.class);
            // The video branch passes contentid as a string topicId with an empty path and
            // isCmstop true, unlike the int extras used by the other branches.
            intent.putExtra("videoPath", "");
            intent.putExtra("topicId", String.valueOf(contentid));
            intent.putExtra("isCmstop", true);
            startActivity(intent);
        } else if (appid == 5) {
            Intent intent = new Intent(this, AudioActivity.class);
            intent.putExtra("key_audio", contentid);
            startActivity(intent);
        } else if (appid == 3) {
            Intent intent = new Intent(this, WebDetailActivity.class);
            intent.putExtra("contentid", contentid);
            intent.putExtra("key_h5_id", "");
            // The tapped row's thumb is passed on as the share image.
            intent.putExtra("shareImg", thumb);
            startActivity(intent);
        } else if (appid == 10) {
            Intent intent = new Intent(this, SpecialSubjectActivity.class);
            intent.putExtra("key_spsb_id", contentid);
            startActivity(intent);
        } else if (appid == 11) {

            // the summary carries the stream name as "live=<name>"
            if (summary.contains("live")) {

                // Strips the prefix to get the stream name: for example, summary "live=news1 "
                // becomes "news1", which is sent as the name query parameter.
                String substring = summary.replace("live=", "").trim();
                OkHttpUtils.get()
                        .url("http://live.example:81/index.php?service=App.Active.GetInfo")
                        .addParams("name", substring)
                        .build()
                        .execute(new GetInfoCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                toastShort(R.string.net_error);
                            }

                            @Override
                            public void onResponse(GetInfoBean info, int id) {

                                // Only ret 200 opens the live screen, with the data fields copied
                                // into extras; any other ret shows the server's msg as a toast.
                                if (info.getRet() == 200) {
                                    String stream = info.getData().getStream();
                                    String title = info.getData().getTitle();
                                    String save_url = info.getData().getSave_url();
                                    String thumb = info.getData().getThumb();
                                    String online_count = info.getData().getOnline_count();
                                    String status = info.getData().getStatus();
                                    String id2 = info.getData().getId();
                                    String source = info.getData().getSource();
                                    String source_pic = info.getData().getSource_pic();
                                    String save_url1 = info.getData().getSave_url();

                                    // HourActivity.this is needed here because plain this refers
                                    // to the anonymous callback.
                                    Intent intent = new Intent(HourActivity.this, LiveContentActivity.class);
                                    intent.putExtra("name", stream);
                                    intent.putExtra("title", title);
                                    intent.putExtra("save_url", save_url);
                                    intent.putExtra("status", status);
                                    intent.putExtra("shareImg", thumb);
                                    intent.putExtra("count", online_count);
                                    intent.putExtra("id", id2);
                                    intent.putExtra("source", source);
                                    intent.putExtra("sourceImg", source_pic);
                                    intent.putExtra("save_url", save_url1);
                                    startActivity(intent);
                                } else {
                                    toastShort(info.getMsg());
                                }
                            }
                        });
            } else {
                // A summary without "live" opens the live screen directly by contentid, with no
                // extra request.
                Intent intent = new Intent(this, LiveActivity.class);
                intent.putExtra("key_live", contentid);
                startActivity(intent);
            }

        } else if (appid == 8) {
            // The vote screen gets an empty key_vote, and this row's contentid is not passed.
            Intent intent = new Intent(this, VoteActivity.class);
            intent.putExtra("key_vote", "");
            startActivity(intent);
        }

    }
}
