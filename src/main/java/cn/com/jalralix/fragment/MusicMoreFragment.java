/*
 * Shows one category's news as a pull-to-refresh list. On view creation it first tries the cached
 * JSON stored under the category's full list URL, and POSTs to that URL when the cache is empty or
 * yields no map. parseData turns the "list" and "list_slide" entries into NewsBean lists and binds
 * a fresh adapter. Pulling from the top reloads the first page through MyCallback, which also
 * writes the response to the cache. Pulling from the end fetches numbered pages through
 * MyMoreCallback. Tapping a row opens NewsDetailActivity.
 */
package cn.com.jalralix.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.adapter.NewsAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.model.NewsBean;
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

@SuppressLint("ValidFragment")
public class MusicMoreFragment extends Fragment {
	private RelativeLayout loadingView;

	private Context mContext;
	private PullToRefreshListView mListView;
	private NewsAdapter newsAdapter;
	/**
	 * Number of the next extra page for getMoreUrl. It is reset to 2 on view creation and on a top
	 * pull, and advanced only after a page returns items.
	 */
	private int page = 2;
	/**
	 * Slide items from "list_slide". When non-empty, they also change how click positions map to
	 * adapter items.
	 */
	private List<NewsBean> topList = new ArrayList<NewsBean>();
	/**
	 * Latest parsed regular list. MyMoreCallback replaces it with only the new page's items before
	 * handing them to the adapter.
	 */
	private List<NewsBean> mList = new ArrayList<NewsBean>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mListView.onRefreshComplete();
		}
	};

	CategoryMore categoryMore;

	public MusicMoreFragment() {
	}

	/**
	 * The app builds this fragment through this constructor, which is why the ValidFragment warning
	 * is suppressed; the category is also kept in the arguments for the system's rebuild.
	 */
	public MusicMoreFragment(CategoryMore categoryMore) {
		this.categoryMore = categoryMore;
		channelId = categoryMore.getChannelID();
		// Keeps everything before "list.shtml". For "a/b/list.shtml" this gives "a/b/", so page 2
		// becomes "a/b/list_2.shtml". If the marker is absent, split returns the whole URL.
		prefix = categoryMore.getListUrl().split("list.shtml")[0];
		Bundle args = new Bundle();
		args.putSerializable("categoryMore", categoryMore);
		setArguments(args);
	}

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

	/**
	 * Sent to the detail activity as "channelid" and returned by getText.
	 */
	private String channelId;
	String prefix;

	public String getText() {
		return channelId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.news_list_layout, null);
		loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);

		// Stays hidden until parseData hides loadingView and shows the list.
		mListView.setVisibility(View.INVISIBLE);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A start pull resets the page counter and reloads page one, which rebuilds the
				// adapter. An end pull appends the next numbered page.
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				switch (mode) {
				case PULL_FROM_START:
					page = 2;
					getRefreshData();
					break;
				case PULL_FROM_END:
					getMoreData();
					break;
				default:
					break;
				}
			}
		});

		initView();

		page = 2;
		getFirstData();

		return view;
	}

	private void getRefreshData() {

		HttpUtil.getInstance().execute(Constants.getHomeURL() + categoryMore.getListUrl(), null, "POST",
				new TypeReference<HashMap<String, Object>>() {
				}, new MyCallback());

	}

	private void getFirstData() {
		// The cache is keyed by the full list URL. An empty string is treated as no cached copy.
		String json = FileOrStreamReadUtil.getCacheFile(Constants.getHomeURL() + categoryMore.getListUrl(), mContext);

		if ("".equals(json)) {
			HttpUtil.getInstance().execute(Constants.getHomeURL() + categoryMore.getListUrl(), null, "POST",
					new TypeReference<HashMap<String, Object>>() {
					}, new MyCallback());
		} else {
			// Parse exceptions are only printed. The map then stays empty, which sends the code to
			// the network request below.
			HashMap<String, Object> resultMap = new HashMap<String, Object>();

			try {
				resultMap = JsonUtils.objectMapper.readValue(json, new TypeReference<HashMap<String, Object>>() {
				});
			} catch (JsonParseException e) {

				e.printStackTrace();
			} catch (JsonMappingException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

			if (resultMap == null || resultMap.isEmpty()) {
				HttpUtil.getInstance().execute(Constants.getHomeURL() + categoryMore.getListUrl(), null, "POST",
						new TypeReference<HashMap<String, Object>>() {
						}, new MyCallback());

			} else {
				parseData(resultMap);
			}

		}
	}

	void parseData(HashMap<String, Object> resultMap) {
		// An absent entry, an empty string or one that prints as "[]" is skipped, so the field
		// keeps its earlier contents.
		if (resultMap.get("list") != null && !"".equals(resultMap.get("list"))
				&& !"[]".equals(resultMap.get("list").toString())) {
			String list_json = null;
			try {
				// The value is a generic Jackson structure, so it is written back to JSON and read
				// again as typed NewsBean objects.
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}

			try {
				mList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<NewsBean>>() {
				});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (resultMap.get("list_slide") != null && !"".equals(resultMap.get("list_slide"))
				&& !"[]".equals(resultMap.get("list_slide").toString())) {
			String list_slide_json = null;
			try {
				list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				topList = JsonUtils.objectMapper.readValue(list_slide_json, new TypeReference<List<NewsBean>>() {
				});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// A new adapter is built on every call, so a top refresh replaces the whole list rather
		// than merging into it.
		newsAdapter = new NewsAdapter(mContext, topList, mList, mListView);

		mListView.setAdapter(newsAdapter);

		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);

		// Ending the refresh goes through a message to the handler after the data is shown. This
		// covers both the first load and a top pull.
		Thread thread = new Thread(new addMsgThread());
		thread.start();
	}

	class MyCallback implements cn.com.jalralix.util.Callback<HashMap<String, Object>> {

		@Override
		public void execute(HashMap<String, Object> o) {

			// The response can arrive after the fragment is detached, and then nothing is touched.
			if (isDetached()) {
				return;
			}

			if (o != null && !o.isEmpty()) {

				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = o;
				parseData(resultMap);

				// The cache is written only after a non-empty response has been parsed. It stores
				// the response's "cache_key" and "cache_time" values alongside the map.
				FileOrStreamReadUtil.saveCacheFileAndParams(Constants.getHomeURL() + categoryMore.getListUrl(),
						(String) resultMap.get("cache_key"), (String) resultMap.get("cache_time"), resultMap, mContext);
			} else {
				// With no data, both the loading view and the list are hidden, and any running
				// refresh is ended.
				loadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mListView.onRefreshComplete();
			}

		}

	}

	private void getMoreData() {

		HttpUtil.getInstance().execute(getMoreUrl(), null, "POST",
				new TypeReference<HashMap<String, Object>>() {
				}, new MyMoreCallback());
	}

	private String getMoreUrl() {
		// With the home URL H, prefix "a/b/" and page 3, this yields H + "a/b/list_3.shtml".
		return Constants.getHomeURL() + prefix + "list_" + page + ".shtml";
	}

	class MyMoreCallback implements cn.com.jalralix.util.Callback<HashMap<String, Object>> {
		@Override
		public void execute(HashMap<String, Object> o) {

			// getActivity is also checked because the toasts below need a context.
			if (isDetached() || getActivity() == null) {
				return;
			}

			if (o != null && !o.isEmpty()) {
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = o;

				if (resultMap.get("list") != null && !"".equals(resultMap.get("list"))
						&& !"[]".equals(resultMap.get("list").toString())) {

					String list_json = null;
					try {
						list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
					}
					try {
						mList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<NewsBean>>() {
						});

						// The page advances only when items arrive, so an empty or failed page is
						// requested again on the next end pull. For example, pages 2 and 3
						// succeed, leaving page at 4.
						if (mList != null && !mList.isEmpty()) {
							page++;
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
					// A present but empty "list" shows the same no-more-data toast as an empty
					// response.
					Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
				}
				mListView.onRefreshComplete();
			} else {
				mListView.onRefreshComplete();
				Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
			}
		}

	}

	private void initView() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int pos;
				// With slides present, positions 0 and 1 both map to item 0, and position N above
				// 0 maps to item N-1. For example, position 3 reads item 2. Without slides, the
				// position is used directly.
				if (topList != null && !topList.isEmpty()) {
					pos = position == 0 ? position : position - 1;

				} else {
					pos = position;
				}

				NewsBean newsBean = (NewsBean) parent.getAdapter().getItem(pos);

				if (newsBean != null) {
					Intent intent = new Intent(mContext, NewsDetailActivity.class);
					intent.putExtra("newsBean", newsBean);
					// The detail screen receives the bean plus fixed flag and type strings and
					// this category's channel ID.
					intent.putExtra("flag", "music");
					intent.putExtra("type", "zixun");
					intent.putExtra("channelid", channelId);
					MusicMoreFragment.this.startActivity(intent);
				}
			}
		});

	}

	// Posts a message so the handler ends the pull-to-refresh state on the UI thread
	class addMsgThread implements Runnable {
		@Override
		public void run() {
			// The handler does not look at the message contents. Any message ends the refresh.
			Message msg = Message.obtain();
			msg.obj = 1;
			handler.sendMessage(msg);

		}
	}

}
