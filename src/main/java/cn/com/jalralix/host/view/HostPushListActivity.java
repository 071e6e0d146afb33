/*
 * Shows the signed-in host's streams, fetched from the server on every resume and on
 * pull-to-refresh. The userid and token come from the launching intent, are sent with each list
 * request and are passed on to the next screen. A successful fetch replaces the contents of the
 * list the adapter holds and then notifies it. Tapping a row routes by status: an ended stream
 * opens SaveVideoActivity unless it already has a saved address, and any other status opens
 * LivePrepareActivity.
 */
package cn.com.jalralix.host.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.HostLiveListCallback;
import cn.com.jalralix.host.bean.HostPushListBean;
import cn.com.jalralix.host.util.HostPushListAdapter;
import cn.com.jalralix.util.DividerItemDecoration;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HostPushListActivity extends BaseActivity implements OnRecyclerViewOnClickListener {
    private Button leftBtn;
    private RecyclerView listView;
    private HostPushListAdapter listAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    String userId, token;
    /**
     * This one list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<HostPushListBean.DataBean.ListBean> listBeanList = new ArrayList<HostPushListBean.DataBean.ListBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        listView = (RecyclerView) findViewById(R.id.ry_collect);
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.sw_refresh);
        leftBtn = (Button) findViewById(R.id.btn_bar_left);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once here; getList refuses to send a request if either value is missing or empty.
        userId = getIntent().getStringExtra("userid");
        token = getIntent().getStringExtra("token");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listAdapter = new HostPushListAdapter(this, listBeanList);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        listView.setAdapter(listAdapter);
        // The activity handles row clicks through OnItemClickListener, which receives the tagged
        // position from the adapter.
        listAdapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call performs the first load and
        // reloads each time the user returns from a pushed screen.
        getList();
    }

    private void getList() {
        showProgressDialog(R.string.loading);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            toastShort("信息错误");
            return;
        }
        // GET request carrying token and user_id as query parameters, with the reply delivered to
        // the callback as a HostPushListBean.
        OkHttpUtils.get()
                .url("http://api.host.example:81/index.php?service=App.User.GetStream")
                .addParams("token", token)
                .addParams("user_id", userId)
                .build().execute(new HostLiveListCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Both the error and the response paths stop the pull-to-refresh spinner and close
                // the progress dialog.
                swipeRefreshLayout.setRefreshing(false);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(HostPushListBean bean, int i) {
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                // A ret of 200 is treated as success; any other value shows the server's msg
                // instead.
                if (bean.getRet() == 200) {
                    List<HostPushListBean.DataBean.ListBean> newlists = bean.getData().getList();
                    // An empty result leaves the rows already on screen untouched and only shows a
                    // toast; a non-empty result replaces them all.
                    if (!newlists.isEmpty()) {
                        listBeanList.clear();
                        listBeanList.addAll(newlists);

                        listAdapter.notifyDataSetChanged();
                    } else {
                        toastShort("暂无活动");
                    }
                } else {
                    toastShort(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void OnItemClickListener(View view, int position) {
        // The position indexes the same list the adapter binds from, so it matches the tapped row
        // as long as the list has not changed since the last notify.
        String streamName = listBeanList.get(position).getStream();
        String status=listBeanList.get(position).getStatus();
        Intent intent=new Intent();
        // Status "0" marks an ended stream; "1" and any other value go to the live preparation
        // screen.
        if(status.equals("0")){

            // A non-empty save URL means the video was already edited, so no screen opens.
            if(!TextUtils.isEmpty(listBeanList.get(position).getSave_url())){
                toastShort("该视频已剪辑");
                return;
            }
            intent.setClass(HostPushListActivity.this,SaveVideoActivity.class);
            intent.putExtra("stream",streamName);
            intent.putExtra("token",token);
        }else {
            intent.setClass(HostPushListActivity.this,LivePrepareActivity.class);
            intent.putExtra("stream",streamName);
            intent.putExtra("token",token);
        }

        // userid is added on both branches, so every target screen receives stream, token and
        // userid.
        intent.putExtra("userid",userId);
        startActivity(intent);
    }
}
