/*
 * A fragment showing one news channel. It requests the channel's menu data page by page, puts the
 * list items into a MultipleAdapter and shows the channel's slides as an auto-playing banner used
 * as the list header. Each successful response is saved under a per-channel key, and onViewCreated
 * shows that saved data before any new request answers. Taps on list rows and on banner slides
 * both go through itemClick, which picks the screen to open from the item's appid.
 */
package cn.com.jalralix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.adapter.MultipleAdapter;
import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.audio.AudioActivity;
import cn.com.jalralix.bean.CallBack.GetInfoCallBack;
import cn.com.jalralix.bean.CallBack.MenuDataBeanCallBack;
import cn.com.jalralix.bean.GetInfoBean;
import cn.com.jalralix.bean.MenuDataBean;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.livelink.view.LiveActivity;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;
import cn.com.jalralix.speicalsubject.view.SpecialSubjectActivity;
import cn.com.jalralix.suzhoutv.view.LiveContentActivity;
import cn.com.jalralix.util.GlideImageLoader;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.vote.VoteActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsChannelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsChannelFragment extends BaseListFragment implements OnRecyclerViewOnClickListener {
    /**
     * This is read from the fragment arguments and used both as the menuid request parameter and
     * in the cache key.
     */
    private String mChannelId;
    /**
     * The current page starts at 1; load more raises it, and a failed or empty load more lowers it
     * again.
     */
    private int page = 1;
    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;
    private MultipleAdapter mAdapter;
    /**
     * This list is shared by reference with mAdapter, so the adapter shows its changes once
     * notifyDataSetChanged runs.
     */
    private List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> dataList = new ArrayList<>();
    /**
     * This holds the slides behind the banner; itemClick reads it with the banner position minus
     * one.
     */
    private List<MenuDataBean.DataBean.CommonBean.SlideBean.ListsBean> bannerList = new ArrayList<>();
    /**
     * This stays null until the first header is built, which is why onStart and onStop check it.
     */
    private Banner banner;

    public NewsChannelFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment NewsChannelFragment.
     */
    public static NewsChannelFragment newInstance(String param1) {
        NewsChannelFragment fragment = new NewsChannelFragment();
        Bundle args = new Bundle();
        // Storing the id in the arguments lets it survive fragment recreation; onCreate reads it
        // back under the same key.
        args.putString("channelId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mChannelId stays null.
        if (getArguments() != null) {
            mChannelId = getArguments().getString("channelId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        // These views are only looked up here; onViewCreated passes them to initView.
        recyclerView = (RecyclerView)view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // Load more moves to the next page and a refresh goes back to page 1; the page steps back
        // again when a page fails or comes back empty.
        if (isLoadMore){
            page ++;
        }else {
            page = 1;
        }
        // Starts from the map returned by Utils.getHasmap and adds the channel, the page and a
        // page size of 15.
        Map<String, String > map = Utils.getHasmap();
        map.put("modules", "common:1");
        map.put("page", String.valueOf(page));
        map.put("pagesize", "15");
        map.put("thumbrate", "4");
        map.put("menuid", mChannelId);
        // ServerParams combines the base URL with the parameters to give the final GET URL.
        ServerParams serverParams = new ServerParams("http://m.api.news.example/v2/menudata", map);
        OkHttpUtils
                .get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new MenuDataBeanCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only load more steps back, because a refresh always requests page 1.
                        if (isLoadMore) {
                            page--;
                        }
                        showError();
                        refreshComplete(isLoadMore, false, "");
                    }

                    @Override
                    public void onResponse(MenuDataBean response, int id) {
                        if (response.isState()) {
                            MenuDataBean.DataBean.CommonBean commonBean = response.getData().getCommon();
                            // Without common data the request ends here, after its own
                            // refreshComplete, and neither the cache nor the adapter is touched.
                            if (commonBean == null) {
                                toastShort(R.string.info_null);
                                refreshComplete(isLoadMore, true, mChannelId);
                                return;
                            }
                            // 缓存数据
                            SharePerfenceHlper.deletePrefernces(getActivity(), "key_cache" + mChannelId);
                            // The old entry is deleted and the new one saved under the same
                            // per-channel key. A load-more response also replaces it, so the cache
                            // holds the most recent page fetched and not only page 1.
                            SharePerfenceHlper.saveObject("key_cache" + mChannelId, commonBean);
                            // A channel served without slides or a list gives null here, which
                            // setHeadData and setBodyData already take.
                            List<MenuDataBean.DataBean.CommonBean.SlideBean.ListsBean> listsBeenBanner = commonBean.getSlide() == null ? null : commonBean.getSlide().getLists();
                            List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> listsBeanXes = commonBean.getList() == null ? null : commonBean.getList().getLists();
                            // isRefresh is always true here, so once a banner exists, every
                            // response updates it in place rather than building a new header,
                            // including load-more responses.
                            setHeadData(listsBeenBanner, true);
                            setBodyData(listsBeanXes, isLoadMore);
                            // Runs after both lists are updated, because setBodyData changes
                            // dataList directly.
                            mAdapter.notifyDataSetChanged();
                        } else if (isLoadMore) {
                            page--;
                        }
                        // This is reached on both the success path and the state-false path; only
                        // the null-common path returns early after its own call.
                        refreshComplete(isLoadMore, true, mChannelId);
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        initView(recyclerView, mRefreshLayout, manager);
        // The adapter must exist before setCacheData, because setHeadData reaches it through
        // setHeaderView.
        mAdapter = new MultipleAdapter(getActivity(), dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Fills the list and banner from the last saved response, so the channel shows content
        // before the network answers.
        setCacheData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play only runs while the fragment is started; onStop pauses it again.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setCacheData() {
        // Reads back the object that onResponse saved under the same key; the cast assumes that
        // same type was stored.
        MenuDataBean.DataBean.CommonBean commonBean = (MenuDataBean.DataBean.CommonBean) SharePerfenceHlper.getObject("key_cache" + mChannelId);
        if (commonBean == null) {
            return;
        }
        List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> listsBeans = commonBean.getList() == null ? null : commonBean.getList().getLists();
        List<MenuDataBean.DataBean.CommonBean.SlideBean.ListsBean> listsBeanXes = commonBean.getSlide() == null ? null : commonBean.getSlide().getLists();
        setBodyData(listsBeans, false);
        // With isRefresh false, initViewBanner builds a new banner from a new header rather than
        // updating one.
        setHeadData(listsBeanXes, false);
    }

    /**
     * The header is the banner itself: the one just built from a new header view, or the existing
     * one updated in place.
     */
    private void setHeaderView(RecyclerView recyclerView, boolean isRefresh) {
        // The header is inflated with the RecyclerView for its layout parameters but is not
        // attached to it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_banner_head_layout, recyclerView, false);
        initViewBanner(header, isRefresh);
        mAdapter.setHeaderView(banner);
    }

    private void initViewBanner(View header, boolean isRefresh) {
        // Images and titles are rebuilt in the same order, so the thumb and the title at each
        // index belong to the same slide.
        List<String> listImage = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        listImage.clear();
        listTitle.clear();
        for (MenuDataBean.DataBean.CommonBean.SlideBean.ListsBean bean: bannerList) {
            listImage.add(bean.getThumb());
            listTitle.add(bean.getTitle());
        }
        // An existing banner is updated in place, and the header just inflated is not used.
        if (banner != null && isRefresh) {
            // 更新
            banner.update(listImage, listTitle);
            return;
        }
        banner = (Banner) header.findViewById(R.id.banner);
        banner.setVisibility(View.VISIBLE);
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(listImage);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(listTitle);
        banner.isAutoPlay(true);
        // The banner waits 5000 ms between slides.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position is passed unchanged, and itemClick reads bannerList at
                // position minus one, so a banner position of 1 opens bannerList.get(0).
                itemClick(position, 0);
            }
        });
    }

    private void setHeadData(List<MenuDataBean.DataBean.CommonBean.SlideBean.ListsBean> list, boolean isRefresh) {
        // A null list leaves bannerList and the header unchanged; an empty list clears bannerList
        // and rebuilds the banner with no slides.
        if (list != null) {
            bannerList.clear();
            bannerList.addAll(list);
            setHeaderView(recyclerView,isRefresh);
        }
    }

    private void setBodyData(List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> list, boolean isLoadMore) {
        int resId = R.string.no_more_info;
        if (list != null) {
            // A refresh replaces the whole list, while load more appends to it. If load more
            // returns an empty page, the page steps back: an empty page 3 sets page to 2, so the
            // next load more asks for page 3 again.
            if (!isLoadMore) {
                dataList.clear();
                dataList.addAll(list);
            } else {
                if (!list.isEmpty()) {
                    dataList.addAll(list);
                } else {
                    page --;
                    toastShort(resId);
                }
            }
        } else {
            // A null list only shows a toast and leaves dataList as it was.
            toastShort(R.string.info_null);
        }
    }

    @Override
    public void OnItemClickListener(View view, int position) {
        // List rows use type 1, and the position indexes dataList directly.
        itemClick(position, 1);
    }

    /**
     * Type 1 reads the row from dataList; any other type reads bannerList at position minus one.
     * Banner items never set video or summary, so a banner with appid 11 always opens
     * LiveActivity, and one with appid 4 passes a null videoPath.
     */
    private void itemClick(int position, int type) {
        int appId = 0;
        int contentId = 0;
        String url = null;
        String summary = null;
        String video = null;
        String cover = null;
        if (type == 1) {
            appId = dataList.get(position).getAppid();
            contentId = dataList.get(position).getContentid();
            video = dataList.get(position).getVideo();
            url = dataList.get(position).getUrl();
            cover = dataList.get(position).getThumb();
            summary = dataList.get(position).getSummary();
        } else {
            appId = bannerList.get(position-1).getAppid();
            url = bannerList.get(position-1).getUrl();
            contentId = bannerList.get(position-1).getContentid();
            cover = bannerList.get(position - 1).getThumb();
        }
        Intent intent;
        // appid 0, and any id not listed below, does nothing.
        if (appId == 1) {
            intent = new Intent(getActivity(), ArticleDetailsActivity.class);
            intent.putExtra("key_article_id", contentId);
            startActivity(intent);
        } else if (appId == 0) {
        } else if (appId == 2) {
            intent = new Intent(getActivity(), ImageViewPagerActivity.class);
            intent.putExtra("key_image_list", contentId);
            startActivity(intent);
        } else if (appId == 4) {
            intent = new Intent(getActivity(), SelectPlayActivity.class);
            intent.putExtra("videoPath", video);
            intent.putExtra("topicId", String.valueOf(contentId));
            intent.putExtra("isCmstop",true);
            startActivity(intent);
        } else if (appId == 5) {
            intent = new Intent(getActivity(), AudioActivity.class);
            intent.putExtra("key_audio", contentId);
            startActivity(intent);
        } else if (appId == 3) {
            intent = new Intent(getActivity(), WebDetailActivity.class);
            intent.putExtra("contentid", contentId);
            intent.putExtra("key_h5_id", url);
            intent.putExtra("shareImg", cover);
            startActivity(intent);
        } else if (appId == 12) {
            intent = new Intent(getActivity(), WebDetailActivity.class);
            intent.putExtra("contentid", contentId);
            intent.putExtra("key_h5_id", url);
            intent.putExtra("shareImg", cover);
            startActivity(intent);
        } else if (appId == 10) {
            intent = new Intent(getActivity(), SpecialSubjectActivity.class);
            intent.putExtra("key_spsb_id", contentId);
            startActivity(intent);
        } else if (appId == 11) {
            // A summary of the form "live=<name>" opens the live stream screen
            if(!TextUtils.isEmpty(summary) &&summary.contains("live")){
                // While Utils.isFastClick reports a fast click, only a toast appears and no
                // request is sent.
                if (Utils.isFastClick()) {
                    toastShort("正在加载请勿多次点击");
                    return;
                }
                toastShort(R.string.loading);

                // Strips the prefix and trims, so a summary of "live=abc " gives the name "abc". A
                // summary that contains "live" without "live=" is sent trimmed but otherwise
                // whole.
                String name = summary.replace("live=","").trim();
                OkHttpUtils
                        .get()
                        .url("http://live.api.example:81/index.php?service=App.Active.GetInfo")
                        .addParams("name",name)
                        .build()
                        .execute(new GetInfoCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.d(call.toString()+e.toString());
                                toastShort(R.string.net_error);
                            }
                            @Override
                            public void onResponse(GetInfoBean response, int id) {
                                // 页面已关闭时不再打开直播
                                if (getActivity() == null) {
                                    return;
                                }
                                // ret 200 means success; any other value shows the server's msg as
                                // a toast.
                                if (response.getRet()==200){
                                    String stream =  response.getData().getStream();
                                    String title = response.getData().getTitle();
                                    String liveurl = response.getData().getSave_url();
                                    String shareimage = response.getData().getThumb();
                                    String onlineCount = response.getData().getOnline_count();
                                    String status = response.getData().getStatus();
                                    String liveid = response.getData().getId();
                                    String source = response.getData().getSource();
                                    String sourceImg = response.getData().getSource_pic();
                                    String share_url=response.getData().getShare_url();
                                    String uid = response.getData().getUid();
                                    String votes = response.getData().getVotes();
                                    // Each field from the response is passed as an extra under the
                                    // keys below.
                                    Intent intent = new Intent(getActivity(),LiveContentActivity.class);
                                    intent.putExtra("name", stream);
                                    intent.putExtra("title",title);
                                    intent.putExtra("save_url",liveurl);
                                    intent.putExtra("status",status);
                                    intent.putExtra("shareImg",shareimage);
                                    intent.putExtra("count",onlineCount);
                                    intent.putExtra("id",liveid);
                                    intent.putExtra("source",source);
                                    intent.putExtra("sourceImg",sourceImg);
                                    intent.putExtra("uid",uid);
                                    intent.putExtra("like",votes);
                                    intent.putExtra("share_url",share_url);
                                    startActivity(intent);
                                }else{
                                    toastShort(response.getMsg());
                                }
                            }
                        });
            }else
            {
                // A summary that is empty or does not contain "live" opens the plain live screen
                // with the content id.
                intent = new Intent(getActivity(), LiveActivity.class);
                intent.putExtra("key_live", contentId);
                startActivity(intent);
            }
        } else if (appId == 8) {
            intent = new Intent(getActivity(), VoteActivity.class);
            // The vote screen gets the item's url, not its content id.
            intent.putExtra("key_vote", url);
            startActivity(intent);
        }
    }
}
