/*
 * Shows one anchor's activities as a list, with a header carrying the anchor's nickname and
 * avatar. newInstance packs the id, avatar and nickname into the arguments, and onCreate reads
 * them back. onViewCreated builds the adapter over dataList, attaches the header, and fills rows
 * from a per-anchor cache. loadData requests that anchor's list, replaces dataList and the cache
 * when the reply succeeds, and ends every callback path with refreshComplete. Tapping a row opens
 * LiveContentActivity with the row's fields as extras.
 */
package cn.com.jalralix.suzhoutv.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.LiveHostCallback;
import cn.com.jalralix.suzhoutv.bean.LiveHostBean;
import cn.com.jalralix.suzhoutv.util.HosthomeAdapter;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HostHomeFrament extends BaseListFragment implements OnRecyclerViewOnClickListener {

    HosthomeAdapter mAdapter;

    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    private String mId;
    private String mAvatar;
    private String mNickName;
    /**
     * The adapter is built over this list, and every update here clears and refills it in place
     * before calling notifyDataSetChanged.
     */
    List<LiveHostBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null. The header then shows no nickname, the
        // avatar is skipped, and the cache key ends in "null".
        if (getArguments() != null) {
            mId = getArguments().getString("id");
            mAvatar = getArguments().getString("avatar");
            mNickName = getArguments().getString("nickname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // INFLATE LAYOUT
        View rootView = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);

        // These views are kept for onViewCreated, which runs after this method returns.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager manage = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manage);
        // The adapter must exist before setHeaderView runs, because that method hands the header
        // to mAdapter.
        mAdapter = new HosthomeAdapter(getActivity(), dataList);
        setHeaderView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Cached rows are shown as soon as the adapter is attached, before any network reply
        // arrives.
        setCacheData();
        mAdapter.setOnItemClickListener(this);
    }

    private void setHeaderView(RecyclerView view) {
        // Inflating against the RecyclerView with attach set to false gives the header matching
        // layout params without adding it. The adapter places it.
        View tempView = LayoutInflater.from(getContext()).inflate(R.layout.view_host_header_layout, view, false);
        initHead(tempView);
        mAdapter.setHeaderView(tempView);
    }

    private void initHead(View view) {
        TextView nick = (TextView) view.findViewById(R.id.tv_host_nick_name);
        nick.setText(mNickName);
        SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.img_host_avatar);
        // A null or empty avatar string is not parsed, so the drawee keeps whatever its layout
        // gives it.
        if (!TextUtils.isEmpty(mAvatar)) {
            Uri uri = Uri.parse(mAvatar);
            avatar.setImageURI(uri);
        }
    }


    private void setCacheData() {
        // The key is per anchor: an id of "7" reads "key_host_home_cache7". It must match the key
        // written in loadData.
        LiveHostBean.DataBean liveHostBean =
                (LiveHostBean.DataBean) SharePerfenceHlper.getObject("key_host_home_cache" + mId);
        if (liveHostBean == null) {
            return;
        }
        List<LiveHostBean.DataBean.ListBean> tempList = liveHostBean.getList();
        // A null or empty cached list leaves the current rows untouched.
        if (tempList != null && !tempList.isEmpty()) {
            dataList.clear();
            dataList.addAll(tempList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public static HostHomeFrament newInstance(String id, String avatar, String nickName) {
        HostHomeFrament fragment = new HostHomeFrament();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("avatar", avatar);
        args.putString("nickname", nickName);
        // Values travel in the arguments Bundle, which the framework keeps across recreation, and
        // onCreate reads them back from there.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void loadData(final boolean isLoadMore) {
        OkHttpUtils.get()
                .url("http://api.example:81/index.php?service=App.Active.Index")
                .addParams("anchor_id", mId)
                .build()
                .execute(new LiveHostCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshComplete(isLoadMore, false, "");
                        showError();
                    }

                    @Override
                    public void onResponse(LiveHostBean response, int id) {
                        // Only a ret of 200 counts as success. Any other code toasts the server's
                        // message and keeps the current rows.
                        if (response.getRet() == 200) {
                            LiveHostBean.DataBean liveHostBean = response.getData();
                            if (liveHostBean == null) {
                                toastShort(R.string.info_null);
                                // The refresh indicator is finished before returning.
                                refreshComplete(isLoadMore, true, mId);
                                return;
                            }
                            // 缓存数据
                            SharePerfenceHlper.saveObject("key_host_home_cache" + mId, liveHostBean);

                            List<LiveHostBean.DataBean.ListBean> tempList = liveHostBean.getList();
                            // When the reply holds no rows, the old rows stay on screen and a "no
                            // data" toast appears.
                            if (tempList != null && !tempList.isEmpty()) {
                                dataList.clear();
                                dataList.addAll(tempList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                toastShort(R.string.info_null);
                            }

                        } else {
                            toastShort(response.getMsg());
                        }
                        // Both the 200 path and the other-code path reach this call, so the
                        // refresh indicator stops either way.
                        refreshComplete(isLoadMore, true, mId);
                    }
                });
    }


    @Override
    public void OnItemClickListener(View view, int postion) {
        // Each extra is read from the row at postion in dataList, and LiveContentActivity receives
        // them under the keys set below.
        String liveUel = dataList.get(postion).getStream();
        String liveTitle = dataList.get(postion).getTitle();
        String saveUrl = dataList.get(postion).getSave_url();
        String liveImgUrl = dataList.get(postion).getThumb();
        String onlineCount = dataList.get(postion).getOnline_count();
        String liveStatus = dataList.get(postion).getStatus();
        String liveId = dataList.get(postion).getId();
        String source = dataList.get(postion).getSource();
        String sourceImg = dataList.get(postion).getSource();
        String Url = dataList.get(postion).getSave_url();
        String uid = dataList.get(postion).getUid();
        String votes = dataList.get(postion).getVotes();

        Intent intent = new Intent(getActivity(), LiveContentActivity.class);
        intent.putExtra("name", liveUel);
        intent.putExtra("title", liveTitle);
        intent.putExtra("save_url", saveUrl);
        intent.putExtra("status", liveStatus);
        intent.putExtra("shareImg", liveImgUrl);
        intent.putExtra("count", onlineCount);
        intent.putExtra("source", source);
        intent.putExtra("sourceImg", sourceImg);
        intent.putExtra("save_url", Url);
        intent.putExtra("uid", uid);
        intent.putExtra("id", liveId);
        intent.putExtra("like", votes);
        startActivity(intent);
    }
}
