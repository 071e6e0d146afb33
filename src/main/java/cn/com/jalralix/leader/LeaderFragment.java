/*
 * Shows a paged list of channel items under a header built from two leader profiles; both come
 * from HTTP requests and are cached through SharePerfenceHlper. onViewCreated builds the adapter
 * over dataList and then replays the cached copies. loadData requests a page of menu data, and
 * each successful state response also calls getLeaderInfo, whose result rebuilds the header.
 * setBodyData replaces or extends dataList according to isLoadMore, while the page counter is kept
 * in step with what was actually loaded. Taps on a header block open a special-subject screen by
 * its site id; taps on a list item open a screen chosen by the item's appid.
 */
package cn.com.jalralix.leader;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.adapter.MultipleAdapter;
import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.audio.AudioActivity;
import cn.com.jalralix.bean.CallBack.LeaderInfoBeanCallback;
import cn.com.jalralix.bean.CallBack.MenuDataBeanCallBack;
import cn.com.jalralix.bean.MenuDataBean;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.livelink.view.LiveActivity;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;
import cn.com.jalralix.speicalsubject.view.SpecialSubjectActivity;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.vote.VoteActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LeaderFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {

    RecyclerView recyclerView;

    private MultipleAdapter mAdapter;
    private String mChannelId;
    /**
     * One-based page index sent as the page parameter; it names the last page requested, so a
     * refresh resets it to 1.
     */
    private int page = 1;
    /**
     * The list object handed to MultipleAdapter. setBodyData changes it in place rather than
     * replacing it, and itemClick reads items from it by position.
     */
    private List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> dataList = new ArrayList<>();
    private View header;
    private Banner banner;
    private TextView name;
    private TextView job;
    private TextView summary;
    private SimpleDraweeView avatar;
    private TextView time1;
    private TextView name2;
    private TextView job2;
    private TextView summary2;
    private SimpleDraweeView avatar2;
    private TextView time2;
    /**
     * Site ids of the first and second leader, written by setLeaderData and read by the two header
     * click listeners.
     */
    private String siteId;
    private String siteId2;

    RefreshLayout mRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mChannelId stays null, so the menuid parameter is null and the cache
        // key concatenates to "key_cachenull".
        if (getArguments() != null) {
            mChannelId = getArguments().getString("channelId");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        initView(recyclerView, mRefreshLayout, layoutManager);
        mAdapter = new MultipleAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Must run after mAdapter is assigned, because a cached header reaches
        // mAdapter.setHeaderView through setHeadData.
        setCacheData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setCacheData() {
        // The cache key is per channel, so each menuid keeps its own last common block; for
        // channel "7" the key is "key_cache7".
        MenuDataBean.DataBean.CommonBean cache = (MenuDataBean.DataBean.CommonBean) SharePerfenceHlper.getObject("key_cache" + mChannelId);
        if (cache != null) {
            // Cached items replace dataList rather than being appended, since isLoadMore is false
            // here.
            setBodyData(cache.getList().getLists(), false);
        }

        // This key has no channel part, so every instance shows the last leader list saved by
        // getLeaderInfo.
        LeaderInfoBean.DataBean leaderCache = (LeaderInfoBean.DataBean) SharePerfenceHlper.getObject("key_leader_head_cache");
        if (leaderCache != null) {
            setHeadData(leaderCache.getList());
        }
    }

    /**
     * The channel id travels in the arguments bundle under "channelId", which onCreate reads back.
     */
    public static LeaderFragment newInstance(String channelId) {
        LeaderFragment fragment = new LeaderFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setHeaderView(final List<LeaderInfoBean.DataBean.ListBean> list, RecyclerView parent) {
        // Each call inflates a new header and rebinds every view field and click listener to it,
        // so the fields always point at the latest header. The adapter receives the new view and
        // is told that the whole data set changed.
        header = LayoutInflater.from(getContext()).inflate(R.layout.view_leader_layout, parent, false);
        initHead(list, header);
        mAdapter.setHeaderView(header);
        mAdapter.notifyDataSetChanged();
    }

    private void initHead(List<LeaderInfoBean.DataBean.ListBean> head, View header) {

        // These two layouts are the tap areas for the first and second leader.
        LinearLayout shixiang = header.findViewById(R.id.shixiang);
        LinearLayout yangjun = header.findViewById(R.id.yangjun);
        name = header.findViewById(R.id.tv_leader_name);
        job = header.findViewById(R.id.tv_leader_job);
        summary = header.findViewById(R.id.tv_leader_summary);
        avatar = header.findViewById(R.id.im_leader_avatar);
        time1 = header.findViewById(R.id.tv_leader_time1);
        name2 = header.findViewById(R.id.tv_leader_name2);
        job2 = header.findViewById(R.id.tv_leader_job2);
        summary2 = header.findViewById(R.id.tv_leader_summary2);
        avatar2 = header.findViewById(R.id.im_leader_avatar2);
        time2 = header.findViewById(R.id.tv_leader_time2);

        // The view fields above must be assigned before setLeaderData writes to them.
        setLeaderData(head);

        shixiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty site id makes the tap do nothing. Otherwise Integer.valueOf
                // expects a decimal integer string and throws NumberFormatException for anything
                // else.
                if (!TextUtils.isEmpty(siteId)) {
                    Intent intent = new Intent(getActivity(), SpecialSubjectActivity.class);
                    intent.putExtra("key_spsb_id", Integer.valueOf(siteId));
                    startActivity(intent);
                }
            }
        });

        yangjun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(siteId2)) {
                    Intent intent = new Intent(getActivity(), SpecialSubjectActivity.class);
                    intent.putExtra("key_spsb_id", Integer.valueOf(siteId2));
                    startActivity(intent);
                }
            }
        });
    }

    private void getLeaderInfo() {


        // The request sends no parameters; on failure only showError runs, and the current header
        // and its cache stay as they are.
        OkHttpUtils.get()
                .url("http://leader-api.example:81/index.php?service=App.Leader.Index")
                .build()
                .execute(new LeaderInfoBeanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showError();
                    }

                    @Override
                    public void onResponse(LeaderInfoBean response, int id) {
                        // A response with any ret other than 200 is dropped without feedback.
                        if (response.getRet() == 200) {
                            LeaderInfoBean.DataBean data = response.getData();
                            if (data == null) {
                                toastShort(R.string.info_null);
                            } else {
                                // The data is cached before display, so the next setCacheData
                                // shows this header even before the network answers.
                                SharePerfenceHlper.saveObject("key_leader_head_cache", data);
                                List<LeaderInfoBean.DataBean.ListBean> list = data.getList();
                                setHeadData(list);
                            }
                        }
                    }
                });
    }

    /**
     * The second entry is read only when the list holds at least two entries; a null list throws
     * on isEmpty.
     */
    private void setLeaderData(List<LeaderInfoBean.DataBean.ListBean> list) {

        if (!list.isEmpty()) {
            job.setText(list.get(0).getJob());
            name.setText(list.get(0).getName());
            summary.setText(list.get(0).getSmalltext());
            Uri uri = Uri.parse(list.get(0).getThumb());
            siteId = list.get(0).getS_id();
            avatar.setImageURI(uri);
            time1.setText(list.get(0).getUpdated_at());

            // Without a second entry, the second block's views keep their layout defaults because
            // the header was just inflated, while siteId2 keeps whatever an earlier list set.
            if (list.size() > 1) {
            job2.setText(list.get(1).getJob());
            name2.setText(list.get(1).getName());
            summary2.setText(list.get(1).getSmalltext());
            String thumb = list.get(1).getThumb();
            siteId2 = list.get(1).getS_id();
            time2.setText(list.get(1).getUpdated_at());

            Uri uri2 = Uri.parse(thumb);
            avatar2.setImageURI(uri2);
            }
        }
    }


    /**
     * A load-more increments page before the request; an empty result page rolls it back in
     * setBodyData, and a network error rolls it back in onError.
     */
    @Override
    public void loadData(final boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }

        // modules, pagesize and thumbrate are sent with fixed values; only page and menuid vary
        // between calls.
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "common:1");
        hasmap.put("page", String.valueOf(page));
        hasmap.put("pagesize", "15");
        hasmap.put("thumbrate", "4");
        hasmap.put("menuid", mChannelId);
        // ServerParams combines the base address and the map, and getRequestUrl is used as the
        // whole request URL.
        ServerParams serverParams = new ServerParams("http://menu-api.example/v2/menudata", hasmap);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new MenuDataBeanCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isLoadMore) {
                            page--;
                        }
                        showError();
                        refreshComplete(isLoadMore, false, "");
                    }

                    @Override
                    public void onResponse(MenuDataBean response, int id) {
                        if (response.isState()) {
                            // The header is refetched on every successful state response,
                            // load-more pages included, so each page load inflates a new header.
                            getLeaderInfo();
                            MenuDataBean.DataBean.CommonBean common = response.getData().getCommon();
                            // When common is null, the refresh indicator is finished with nothing
                            // added; when isState is false, it is finished as a failure.
                            if (common == null) {
                                toastShort(R.string.info_null);
                                refreshComplete(isLoadMore, true, mChannelId);
                            } else {

                                // Only this page's common block is cached, so after a load-more
                                // the cache holds that page alone, not the accumulated list.
                                SharePerfenceHlper.saveObject("key_cache" + mChannelId, common);
                                List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> lists = common.getList().getLists();
                                setBodyData(lists, isLoadMore);
                                // The adapter is notified even when setBodyData returned early on
                                // an empty load-more page, which leaves dataList unchanged.
                                mAdapter.notifyDataSetChanged();
                                refreshComplete(isLoadMore, true, mChannelId);
                            }
                        } else {
                            showError();
                            refreshComplete(isLoadMore, false, "");
                        }
                    }
                });
    }

    private void setHeadData(List<LeaderInfoBean.DataBean.ListBean> head) {

        // recyclerView is assigned in onCreateView, so this works only once the view exists.
        setHeaderView(head, recyclerView);
    }

    private void setBodyData(List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> body, boolean isLoadMore) {
        // A null body shows info_null and leaves both dataList and page untouched; for example, a
        // load-more of page 3 that returns null keeps page at 3.
        if (body != null) {
            if (!isLoadMore) {
                // Clearing and refilling keeps the same list object that the adapter holds.
                dataList.clear();
                dataList.addAll(body);
            } else {
                if (!body.isEmpty()) {
                    dataList.addAll(body);
                } else {
                    // For example, with page 2 shown a load-more sets page to 3, and an empty
                    // reply brings it back to 2, so the next load-more asks for 3 again.
                    page--;
                    toastShort(R.string.no_more_info);
                    return;
                }
            }
        } else {
            toastShort(R.string.info_null);
        }
    }


    @Override
    public void OnItemClickListener(View view, int position) {
        // The position is used as given as an index into dataList.
        itemClick(position, 1);
    }


    private void itemClick(int position, int type) {

        // All values come from the same item; a position outside dataList throws
        // IndexOutOfBoundsException.
        int appid = dataList.get(position).getAppid();
        int contentid = dataList.get(position).getContentid();
        String video = dataList.get(position).getVideo();
        String url = dataList.get(position).getUrl();
        String thumb = dataList.get(position).getThumb();
        // 点击文章
        if (appid == 1) {
            Intent intent = new Intent(getActivity(), ArticleDetailsActivity.class);
            intent.putExtra("key_article_id", contentid);
            startActivity(intent);
        } else if (appid == 0) {

        } else if (appid == 2) {
            Intent intent = new Intent(getActivity(), ImageViewPagerActivity.class);
            intent.putExtra("key_image_list", contentid);
            startActivity(intent);
        } else if (appid == 4) {
            // Video items send the content id as a String under topicId, while the other branches
            // send it as an int.
            Intent intent = new Intent(getActivity(), SelectPlayActivity.class);
            intent.putExtra("videoPath", video);
            intent.putExtra("topicId", String.valueOf(contentid));
            intent.putExtra("isCmstop", true);
            startActivity(intent);
        } else if (appid == 5) {
            Intent intent = new Intent(getActivity(), AudioActivity.class);
            intent.putExtra("key_audio", contentid);
            startActivity(intent);
        } else if (appid == 3) {
            // Web items carry the page url under key_h5_id and the thumbnail under shareImg, along
            // with the content id.
            Intent intent = new Intent(getActivity(), WebDetailActivity.class);
            intent.putExtra("contentid", contentid);
            intent.putExtra("key_h5_id", url);
            intent.putExtra("shareImg", thumb);
            startActivity(intent);
        } else if (appid == 10) {
            Intent intent = new Intent(getActivity(), SpecialSubjectActivity.class);
            intent.putExtra("key_spsb_id", contentid);
            startActivity(intent);
        } else if (appid == 11) {
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("key_live", contentid);
            startActivity(intent);
        } else if (appid == 8) {
            // Vote items pass the url instead of the content id.
            Intent intent = new Intent(getActivity(), VoteActivity.class);
            intent.putExtra("key_vote", url);
            startActivity(intent);
        }
    }


}
