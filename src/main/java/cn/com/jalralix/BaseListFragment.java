/*
 * Base class for list screens that load data lazily and drive a pull-to-refresh layout. A subclass
 * calls initView with its RecyclerView and refresh layout. After that, pulling down or up waits
 * one second and then calls loadData(false) or loadData(true). The subclass overrides loadData to
 * fetch data, and must end by calling refreshComplete or showError so the spinner stops. A
 * successful full refresh stores its time in shared preferences under a key per channel id.
 * lazyLoad runs when the view is ready and whenever visibility changes, and it refreshes only if
 * the fragment is visible and the stored time is more than ten minutes old.
 */
package cn.com.jalralix;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.util.DividerItemDecoration;
import cn.com.jalralix.util.SharePerfenceHlper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 列表页基类，负责下拉刷新、加载更多与懒加载
 */
public class BaseListFragment extends BaseFragment {

  /**
   * 十分钟
   */
  public static final long KEY_AUTO_LOAD_TIME_SPACE = 1000 * 60 * 10;
  // 上次更新时间的字符串常量，后面拼接channelId
  private static String KEY_SharedPreferences = "last_update";

  /**
   * Set once in onActivityCreated; lazyLoad ignores visibility changes that arrive before it is
   * true, since setUserVisibleHint can be called before the view exists.
   */
  protected boolean isViewCreated; // Fragment的View加载完毕的标记

  private boolean isVisible;

  /**
   * Channel id from the last refreshComplete call, appended to the preferences key; before that
   * call the key is built with a null id, which Java concatenation turns into the text null.
   */
  private String mChannelId;

  /**
   * 子类继承后需要设置
   */
  private RecyclerView RecyclerView;

  private SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Both stay null until initView runs, so autoLoadData, refreshComplete and showError depend on
   * initView having been called first.
   */
  private RefreshLayout mRefreshLayout;
  private ClassicsHeader mClassicsHeader;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The flag must be set before lazyLoad, otherwise this first check after the view is created
    // would skip the load.
    isViewCreated = true;
    lazyLoad();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    lazyLoad();
  }

  /**
   * 初始化
   */
  public void initView(RecyclerView recyclerView, RefreshLayout refreshLayout,
      LinearLayoutManager linearLayoutManager) {
    RecyclerView = recyclerView;
    mRefreshLayout = refreshLayout;
    RecyclerView.setHasFixedSize(true);
    RecyclerView.setLayoutManager(linearLayoutManager);
    RecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(final RefreshLayout refreshLayout) {
        // The load is posted one second later on the layout's view, so loadData runs on the main
        // thread after the spinner has started.
        refreshLayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            loadData(false);
          }
        }, 1000);
      }
    });
    mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            loadData(true);
          }
        }, 1000);
      }
    });

    // The cast requires the layout's header to be a ClassicsHeader; the format shows the last
    // update as month-day hour:minute.
    mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
    mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINESE));
  }

  /**
   * Hook for subclasses; isLoadMore is true for pull-up paging and false for a full refresh. Does
   * nothing here.
   */
  public void loadData(boolean isLoadMore) {

  }

  /**
   * 请求加载完成
   */
  public void refreshComplete(boolean isLoadMore, Boolean isSuccess, String channelId) {
    // isSuccess is unboxed, so it must not be null; when it is false nothing is finished here, so
    // callers use showError to stop the spinner.
    mChannelId = channelId;
    // 如果加载完，结束刷新
    if (RecyclerView != null) {
      // 如果是加载更多，不需要处理lastUpdateTime
      if (isSuccess) {
        if (isLoadMore) {
          mRefreshLayout.finishLoadmore();
        } else {
          // Only a full refresh records the time, on the header and in preferences, and that
          // stored value is what lazyLoad compares against.
          long currentTime = System.currentTimeMillis();
          mClassicsHeader.setLastUpdateTime(new Date());

          SharePerfenceHlper.writePreferences(getContext(),
              KEY_SharedPreferences + mChannelId, currentTime);
          mRefreshLayout.finishRefresh();
        }
      }
    }
  }

  /**
   * 网络等异常情况
   */
  public void showError() {
    mRefreshLayout.finishLoadmore();
    mRefreshLayout.finishRefresh();
    toastShort(R.string.request_error);
  }

  /**
   * 懒加载 第一次可见时才加载，可见判断上次加载数据的时间是否小于10分钟
   */
  public void lazyLoad() {
    // Example: with no stored time the default is -1000000, so now minus it always exceeds 600000
    // ms and the first visible showing refreshes; if the last refresh was 300000 ms ago, nothing
    // happens.
    if (isViewCreated && getUserVisibleHint() && (
        System.currentTimeMillis() - getLastUpdateTime() > KEY_AUTO_LOAD_TIME_SPACE)) {
      scrollToTop();
      autoLoadData();
    }
  }

  /**
   * 自动刷新
   */
  public void autoLoadData() {
    mRefreshLayout.autoRefresh();
  }

  public long getLastUpdateTime() {
    // Reads the per-channel time written by refreshComplete; the negative default makes a channel
    // with no record look stale.
    return SharePerfenceHlper.readPreferences(getContext(),
        KEY_SharedPreferences + mChannelId, -1000000L);
  }

  /**
   * 滚动到顶部
   */
  public void scrollToTop() {
    if (RecyclerView != null) {
      RecyclerView.smoothScrollToPosition(0);
    }
  }

}
