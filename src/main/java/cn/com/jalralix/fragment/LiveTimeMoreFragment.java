/*
 * Shows one category's news as a pull-to-refresh list, loading its first page from a cache file
 * when one parses to a non-empty map and otherwise by a POST request. Both paths end in parseData,
 * which turns the "list" and "list_slide" entries into NewsBean lists, builds a new adapter,
 * reveals the list and starts a thread whose message to the handler ends the refresh indicator.
 * Pulling from the start reloads that first page through MyCallback, which also rewrites the
 * cache. Pulling from the end requests list_<page>.shtml through MyMoreCallback, which advances
 * page only when that page brings items. Tapping a row with a live_url opens audio or video.
 */
package cn.com.jalralix.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.AudioActivity;
import cn.com.jalralix.adapter.NewsAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.FileOrStreamReadUtil;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.util.JsonUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint warning is silenced because the fragment also has a constructor that takes an argument.
 */
@SuppressLint("ValidFragment")
public class LiveTimeMoreFragment extends Fragment {
	private RelativeLayout loadingView;
	private PullToRefreshListView mListView;
	/**
	 * Number of the next page to request from the end. The first page is list.shtml itself, so
	 * paging starts at list_2.shtml.
	 */
	private int page = 2;
	/**
	 * Items for the slide header. When this list is non-empty, row positions on click are shifted
	 * by one.
	 */
	private List<NewsBean> topList = new ArrayList<NewsBean>();
	/**
	 * Holds the first page after parseData, then only the most recently loaded extra page after
	 * MyMoreCallback.
	 */
	private List<NewsBean> mList = new ArrayList<NewsBean>();
	private NewsAdapter newsAdapter;

	private Context mContext;

	/**
	 * 处理下拉刷新
	 */

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the thread that created the fragment, so addMsgThread can end the refresh from a
		// worker thread.
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			mListView.onRefreshComplete();
		}

	};
	CategoryMore categoryMore;
	private String channelId;
	/**
	 * Everything in the list URL before "list.shtml". For example, "news/live/list.shtml" gives
	 * "news/live/", which getMoreUrl turns into "news/live/list_2.shtml".
	 */
	String prefix;

	public LiveTimeMoreFragment() {
	}

	/**
	 * The category is also stored in the arguments, so onCreate can restore channelId and prefix
	 * when the system rebuilds the fragment through the empty constructor.
	 */
	public LiveTimeMoreFragment(CategoryMore more) {
		this.categoryMore = more;
		channelId = categoryMore.getChannelID();
		prefix = categoryMore.getListUrl().split("list.shtml")[0];
		Bundle args = new Bundle();
		args.putSerializable("categoryMore", categoryMore);
		setArguments(args);
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the system through the empty constructor: the category comes from the arguments.
		if (categoryMore == null) {
			categoryMore = (CategoryMore) getArguments().getSerializable("categoryMore");
			channelId = categoryMore.getChannelID();
			prefix = categoryMore.getListUrl().split("list.shtml")[0];
		}
	}

	public String getText() {
		return channelId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = this.getActivity();
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.news_list_layout, null);
		loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// Kept hidden behind loadingView until parseData has data to show.
		mListView.setVisibility(View.INVISIBLE);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {

				// The current mode tells which end was pulled. Other modes are ignored.
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				switch (mode) {
				case PULL_FROM_START:
					// A pull from the start reloads the first page, so paging restarts at list_2.
					page = 2;
					getRefreshData();
					break;

				case PULL_FROM_END:
					getMoreData();
					break;
				}
			}

		});
		initView();
		// Each new view starts paging over, because getFirstData reloads the first page.
		page = 2;
		getFirstData();
		return view;
	}

	private void getRefreshData() {
		HttpUtil.getInstance().execute(
				Constants.getHomeURL() + categoryMore.getListUrl(), null,
				"POST", new TypeReference<HashMap<String, Object>>() {
				}, new MyCallback());

	}

	private void getFirstData() {
		String json = FileOrStreamReadUtil.getCacheFile(Constants.getHomeURL()
				+ categoryMore.getListUrl(), mContext);
		// An empty cache result goes straight to the network.
		if ("".equals(json)) {
			HttpUtil.getInstance().execute(
					Constants.getHomeURL() + categoryMore.getListUrl(), null,
					"POST", new TypeReference<HashMap<String, Object>>() {
					}, new MyCallback());
		} else {
			// Starts empty so that a cache entry that fails to parse leaves the map empty and
			// falls through to the network request below. The null check also covers JSON that
			// reads as null.
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			try {
				resultMap = JsonUtils.objectMapper.readValue(json,
						new TypeReference<HashMap<String, Object>>() {
						});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (resultMap == null || resultMap.isEmpty()) {
				HttpUtil.getInstance().execute(
						Constants.getHomeURL() + categoryMore.getListUrl(),
						null, "POST",
						new TypeReference<HashMap<String, Object>>() {
						}, new MyCallback());
			} else {
				parseData(resultMap);
			}
		}

	}

	void parseData(final HashMap<String, Object> resultMap) {

		// A missing, empty-string or "[]" entry leaves mList as it was.
		if (resultMap.get("list") != null
				&& !"".equals(resultMap.get("list"))
				&& !"[]".equals(resultMap.get("list").toString())) {
			String list_json = null;
			try {
				list_json = JsonUtils.objectMapper
						.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				mList = JsonUtils.objectMapper.readValue(list_json,
						new TypeReference<List<NewsBean>>() {
						});

			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		if (resultMap.get("list_slide") != null
				&& !"".equals(resultMap.get("list_slide"))
				&& !"[]".equals(resultMap.get("list_slide").toString())) {
			String list_slide_json = null;
			try {
				list_slide_json = JsonUtils.objectMapper
						.writeValueAsString(resultMap.get("list_slide"));
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}

			try {
				topList = JsonUtils.objectMapper.readValue(list_slide_json,
						new TypeReference<List<NewsBean>>() {
						});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A new adapter is built on every parse, so a pull from the start replaces the shown rows
		// rather than adding to them.
		newsAdapter = new NewsAdapter(mContext, topList, mList, mListView);
		mListView.setAdapter(newsAdapter);
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);

		// The worker thread only posts to the handler, which ends the pull-to-refresh indicator on
		// the UI thread.
		Thread thread = new Thread(new addMsgThread());
		thread.start();

	}

	private void getMoreData() {
		HttpUtil.getInstance().execute(getMoreUrl(), null, "POST",
				new TypeReference<HashMap<String, Object>>() {
				}, new MyMoreCallback());

	}

	/**
	 * With page 3 and prefix "news/live/", this yields the home URL followed by
	 * "news/live/list_3.shtml".
	 */
	private String getMoreUrl() {
		StringBuilder builder = new StringBuilder(Constants.getHomeURL() + prefix + "list_"
				+ page + ".shtml");
		return builder.toString();
	}

	class MyCallback implements Callback<HashMap<String, Object>> {

		@Override
		public void execute(final HashMap<String, Object> o) {
			// A response can arrive after the fragment has been detached. Its views are then left
			// untouched.
			if (LiveTimeMoreFragment.this.isDetached()) {
				return;
			}
			// A null or empty response hides both the loading view and the list.
			if (o == null || o.isEmpty()) {
				loadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mListView.onRefreshComplete();
			} else {
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = o;
				parseData(resultMap);
				// The cache is keyed by the same URL that getFirstData reads. Its key and time
				// come from the response's "cache_key" and "cache_time" entries.
				FileOrStreamReadUtil.saveCacheFileAndParams(Constants.getHomeURL()
						+ categoryMore.getListUrl(),
						(String) resultMap.get("cache_key"),
						(String) resultMap.get("cache_time"), resultMap,
						mContext);
			}
		}
	}

	class MyMoreCallback implements Callback<HashMap<String, Object>> {

		@Override
		public void execute(final HashMap<String, Object> o) {
			// The activity is also checked because the Toast below needs it as its context.
			if (LiveTimeMoreFragment.this.isDetached() || getActivity() == null) {
				return;
			}
			if (o == null || o.isEmpty()) {
				mListView.onRefreshComplete();
				Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
			} else {
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = o;

				if (resultMap.get("list") != null
						&& !"".equals(resultMap.get("list"))
						&& !"[]".equals(resultMap.get("list").toString())) {
					String list_json = null;
					try {
						list_json = JsonUtils.objectMapper
								.writeValueAsString(resultMap.get("list"));
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
					}
					try {
						mList = JsonUtils.objectMapper.readValue(list_json,
								new TypeReference<List<NewsBean>>() {
								});

						// page advances only when the new page has items, so a page that comes
						// back empty is requested again on the next pull.
						if (mList != null && !mList.isEmpty()) {
							page++;
							// The adapter's own overload receives just the newly loaded page.
							newsAdapter.notifyDataSetChanged(mList);

						}
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT)
							.show();
				}
				// Runs whether or not items were added, since parse failures are caught above.
				mListView.onRefreshComplete();
			}

		}
	}

	class addMsgThread implements java.lang.Runnable {

		@Override
		public void run() {
			final Message msg = Message.obtain();
			// The handler ignores the payload. Any message ends the refresh.
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}

	private void initView() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, int position, final long id) {
				// the slide header occupies the first row when present
				if (topList != null && !topList.isEmpty() && position != 0) {
					position -= 1;
				}
				// Items come from the adapter the ListView is actually using, after the header
				// shift above.
				NewsBean newsBean = (NewsBean) parent.getAdapter().getItem(
						position);
				if (newsBean != null && !CommonUtils.isNull(newsBean.getLive_url())) {
					// Only this channel opens AudioActivity, with live_url as the intent data and
					// the photo as an extra. Other channels start video. A row without live_url
					// opens nothing.
					if (("14166").trim()
							.equals(categoryMore.getChannelID())) {
						Intent intent3 = new Intent(getActivity(),
								AudioActivity.class);
						intent3.putExtra("img", newsBean.getPhoto());
						intent3.setData(Uri.parse(newsBean.getLive_url()));
						startActivity(intent3);
					} else {
						if (!CommonUtils.isNull(newsBean.getLive_url())) {
							CommonUtils.startVideo(mContext,
									newsBean.getLive_url());
						}
					}

				}
			}
		});
	}

}
