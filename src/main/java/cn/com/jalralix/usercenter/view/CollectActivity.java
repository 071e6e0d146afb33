/*
 * Lists the member's saved articles: onCreate builds the title bar, swipe refresh and an inline
 * adapter over mList, then calls onRefresh for the first load. Every refresh needs the stored
 * user, and without one the screen closes. The request asks the member endpoint for the
 * mycollection module, and the callback swaps the results into mList, stops the spinner and
 * notifies the adapter.
 */
package cn.com.jalralix.usercenter.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.bean.MyCollectBean;
import cn.com.jalralix.bean.CallBack.MyCollectCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.util.StringUtil;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Final and read directly by the inline adapter, so it is only changed in place; clear, addAll
     * and notify must run together.
     */
    private final List<MyCollectBean.DataBean.MycollectionBean.ListsBean> mList = new ArrayList<>();
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView.Adapter<ViewHolder> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        TextView tvTitle = (TextView) findViewById(R.id.tv_bar_title);
        tvTitle.setText("我的收藏");
        findViewById(R.id.btn_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw_refresh);
        mRefreshLayout.setOnRefreshListener(this);
        RecyclerView listView = (RecyclerView) findViewById(R.id.ry_collect);
        listView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_list_normal_item_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                MyCollectBean.DataBean.MycollectionBean.ListsBean bean = mList.get(position);
                holder.title.setText(bean.getTitle());
                holder.source.setText(bean.getSource());
                // collect_time must be a decimal count of seconds; times 1000 gives milliseconds
                // for formatting, so 90 becomes 90000.
                holder.time.setText(StringUtil.timeStamp2Date(Long.parseLong(bean.getCollect_time()) * 1000, "yyyy-MM-dd HH:mm"));
                holder.cover.setImageURI(Uri.parse(bean.getThumb()));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        listView.setAdapter(mAdapter);
        // Starts the first load by hand, after the adapter is set, since the listener fires only
        // on a user swipe.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        UserInfoBean userInfo = MemberManager.getInstance().getUserInfo();
        // Without a member the screen toasts and closes, and the return keeps any request from
        // being sent.
        if (userInfo == null) {
            toastShort(R.string.please_login);
            finish();
            return;
        }
        Map<String, String> map = Utils.getHasmap();
        map.put("memberid", String.valueOf(userInfo.getMemberid()));
        // Asks for the mycollection module only; the value after the colon is passed through as
        // is.
        map.put("modules", "mycollection:1");
        ServerParams params = new ServerParams("http://m.api.newsapp.example/v2/member", map);
        OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new MyCollectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error the spinner stops but mList keeps its previous items.
                mRefreshLayout.setRefreshing(false);
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(MyCollectBean response, int id) {
                mRefreshLayout.setRefreshing(false);
                // Cleared before the state check, so a false state ends with an empty list and the
                // empty-list toast.
                mList.clear();
                if (response.isState()) {
                    mList.addAll(response.getData().getMycollection().getLists());
                }
                // Notified after the change in both cases, so the adapter's size matches mList.
                mAdapter.notifyDataSetChanged();
                if (mList.isEmpty()) {
                    toastShort("暂无收藏");
                }
            }
        });
    }

    /**
     * Caches the four views of one row so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, source, time;
        SimpleDraweeView cover;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_item_title);
            source = (TextView) view.findViewById(R.id.tv_item_category);
            time = (TextView) view.findViewById(R.id.tv_item_time);
            cover = (SimpleDraweeView) view.findViewById(R.id.image_cover);
        }
    }
}
