/*
 * Shows one category's items in a pull-to-refresh list, loaded as a JSON map by POST from the home
 * URL plus the category's list URL. The first load and pull-down both go through MyCallback into
 * parseData, which reads the ad strings, the main list and the slide list, builds a new
 * MovieAdapter and then caches the response. Pull-up requests numbered pages through
 * MyMoreCallback and passes each page to the adapter's notifyDataSetChanged. The page counter
 * starts at 2, is set back to 2 on pull-down and view creation, and rises only when a page returns
 * items. Tapping an item opens NewsDetailActivity with the bean, the channel id and the ad
 * strings.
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
import cn.com.jalralix.adapter.MovieAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.FileOrStreamReadUtil;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.util.JsonUtils;
import cn.com.jalralix.util.LogUtils;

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
public class MovieMoreFragment extends Fragment {

	private static final String TAG = "MovieMoreFragment";
	private MovieAdapter newsAdapter;
	private RelativeLayout loadingView;
	/**
	 * Number of the next page for pull-up; page 1 is the list URL itself, so the first pull-up
	 * asks for list_2.shtml.
	 */
	private int page = 2;
	private PullToRefreshListView mListView;
	private Context mContext;
	/**
	 * Slide list from "list_slide"; parseData replaces it only when the response holds a non-empty
	 * one.
	 */
	private List<NewsBean> topList = new ArrayList<>();
	/**
	 * Main list; parseData replaces it, and MyMoreCallback overwrites it with just the latest
	 * page.
	 */
	private List<NewsBean> mList = new ArrayList<>();
	private String channelId;
	/**
	 * The four ad strings start empty and keep their last value when a later response lacks the
	 * key or holds an empty string.
	 */
	private String mHeaderAd = "";
	private String mHeaderAd_url = "";
	private String mFooterAd = "";
	private String mFooterAd_url = "";
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment; it only
	 * ends the pull-to-refresh indicator and ignores the message contents.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			mListView.onRefreshComplete();

		}

	};
	CategoryMore categoryMore;// 栏目+分类构建
	/**
	 * Part of the list URL before "list.shtml"; for example "movie/list.shtml" gives "movie/", and
	 * getMoreUrl then builds "movie/list_3.shtml" for page 3. If the URL holds no "list.shtml",
	 * split returns the whole string.
	 */
	String prefix;

	/**
	 * This constructor sets categoryMore, channelId and prefix. The no-argument form, used by the
	 * system's rebuild, leaves them to onCreate, which reads the category from the arguments.
	 */
	public MovieMoreFragment(CategoryMore categoryMore) {
		this.categoryMore = categoryMore;
		channelId = categoryMore.getChannelID();
		prefix = categoryMore.getListUrl().split("list.shtml")[0];
		Bundle args = new Bundle();
		args.putSerializable("categoryMore", categoryMore);
		setArguments(args);
	}

	public MovieMoreFragment() {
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

	public String getText() {
		return channelId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mContext = getActivity();

		// With a null root, the layout params on the inflated root are ignored.
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.movie_list_layout, null);

		loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// Stays hidden behind loadingView until parseData or MyCallback changes the visibility.
		mListView.setVisibility(View.INVISIBLE);
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// The current mode tells which end was pulled: the top reloads page 1, the
						// bottom fetches the next page.
						PullToRefreshBase.Mode mode = mListView.getCurrentMode();
						switch (mode) {
						case PULL_FROM_START:
							// Do work to refresh the list here.
							page = 2;
							// Page is reset first, so the pull-up after a reload starts at page 2
							// again.
							getRefreshData();
							break;
						case PULL_FROM_END:
							// Do work to refresh the list here.
							getMoreData();
							break;
						default:
							break;
						}
					}
				});
		initView();
		
		// The field can outlive a destroyed view, so paging restarts with each new view.
		page = 2;
		getFirstData();
		return view;
	}

	/**
	 * 下拉刷新
	 */
	private void getRefreshData() {
		// Same request as the first load; MyCallback rebuilds the adapter from the result.
		HttpUtil.getInstance().execute(Constants.getHomeURL()+ categoryMore.getListUrl(), null,
				"POST",
				new TypeReference<HashMap<String, Object>>() {
				}, new MyCallback());
	}

	/**
	 * 首次加载
	 */
	private void getFirstData() {
		
		FileOrStreamReadUtil.getCacheFile(Constants.getHomeURL()+ categoryMore.getListUrl(), mContext);
		// the cached content is not used, so the list is always loaded from the network
		String cache = "";

		if ("".equals(cache)) {
			HttpUtil.getInstance().execute(
					Constants.getHomeURL() + categoryMore.getListUrl(),
					null, "POST",
					new TypeReference<HashMap<String, Object>>() {
					}, new MyCallback());
		} else {
			// A parse failure leaves result as the empty map, so the code falls through to the
			// network request below.
			HashMap<String, Object> result = new HashMap<String, Object>();
			try {
				result = JsonUtils.objectMapper.readValue(cache,
						new TypeReference<HashMap<String, Object>>() {
						});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (result!=null && !result.isEmpty()) {
				parseData(result);
			} else {
				HttpUtil.getInstance().execute(
						Constants.getHomeURL() + categoryMore.getListUrl(),
						null, "POST",
						new TypeReference<HashMap<String, Object>>() {
						}, new MyCallback());
			}
		}
	}





	/**
	 * Handles both the first load and pull-down. An empty or null result hides the list and the
	 * loading view with no message.
	 */
	class MyCallback implements Callback<HashMap<String, Object>> {

		@Override
		public void execute(HashMap<String, Object> result) {
			if (isDetached()) {
				return;
			}
			if (result != null && !result.isEmpty()) {
				HashMap<String, Object> resultMap = result;
				parseData(resultMap);
				// The whole map is cached under the full list URL, after parseData has already
				// filled the list.
				FileOrStreamReadUtil.saveCacheFileAndParams(Constants.getHomeURL() + categoryMore.getListUrl(), (String)resultMap.get("cache_key"), (String)resultMap.get("cache_time") ,resultMap, mContext);
			} else {
				loadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mListView.onRefreshComplete();
			}
		}

	}
	
	/**
	 * 解析网络数据
	 */
	void parseData(HashMap<String, Object> resultMap){
		// Each ad value is written back to JSON and its quotes are stripped: the string abc
		// becomes "abc" and then abc, and the number 5 becomes 5.
		if (resultMap.get("headerad") != null
				&& !"".equals(resultMap.get("headerad"))) {
			try {
				mHeaderAd = JsonUtils.objectMapper.writeValueAsString(
						resultMap.get("headerad"))
						.replace("\"", "");
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				mHeaderAd = "";
			}
		}
		if (resultMap.get("headerad_url") != null
				&& !"".equals(resultMap
						.get("headerad_url"))) {
			try {
				mHeaderAd_url = JsonUtils.objectMapper.writeValueAsString(
						resultMap.get("headerad_url"))
						.replace("\"", "");
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				mHeaderAd_url = "";
			}
		}
		LogUtils.i(TAG,"headerad,headerad_url->"+mHeaderAd+","+mHeaderAd_url);
		
		if (resultMap.get("footerad") != null
				&& !"".equals(resultMap.get("footerad"))) {
			try {
				mFooterAd = JsonUtils.objectMapper.writeValueAsString(
						resultMap.get("footerad"))
						.replace("\"", "");
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				mFooterAd = "";
			}
		}
		if (resultMap.get("footerad_url") != null
				&& !"".equals(resultMap
						.get("footerad_url"))) {
			try {
				mFooterAd_url = JsonUtils.objectMapper.writeValueAsString(
						resultMap.get("footerad_url"))
						.replace("\"", "");
			} catch (JsonProcessingException e) {
				e.printStackTrace();
				mFooterAd_url = "";
			}
		}
		LogUtils.i(TAG,"footerad,footerad_url->"+mFooterAd+","+mFooterAd_url);
		
		// Skipped when the value is null, an empty string or prints as "[]" (an empty list); mList
		// then keeps its earlier content.
		if (resultMap.get("list") != null
				&& !"".equals(resultMap.get("list"))&&!"[]".equals(resultMap.get("list").toString())) {
			String list_json=null;
			try {
				list_json = JsonUtils.objectMapper
						.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			try {
				mList = (List<NewsBean>) JsonUtils.objectMapper
						.readValue(list_json,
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
				&& !"".equals(resultMap.get("list_slide"))&&!"[]".equals(resultMap.get("list_slide").toString())) {
			String list_slide_json=null;
			try {
				list_slide_json = JsonUtils.objectMapper
						.writeValueAsString(resultMap.get("list_slide"));
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			try {
				topList = (List<NewsBean>) JsonUtils.objectMapper
						.readValue(list_slide_json,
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

		// A fresh adapter replaces any earlier one on every first load or pull-down.
		newsAdapter = new MovieAdapter(mContext, topList, mList, mListView);
		mListView.setAdapter(newsAdapter);
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		
		// Posts the refresh-complete call as a later message to the handler instead of calling it
		// right after setAdapter.
		Thread thread = new Thread(new addMsgThread());
		thread.start();
	}

	/**
	 * 上拉加载
	 */
	private void getMoreData() {
		HttpUtil.getInstance().execute(getMoreUrl(), null,
				"POST",
				new TypeReference<HashMap<String, Object>>() {
				}, new MyMoreCallback());
	}

	private String getMoreUrl() {
		// Example: with prefix "movie/" and page 2 this gives home URL + "movie/list_2.shtml".
		return Constants.getHomeURL() + prefix + "list_" + page + ".shtml";
	}

	/**
	 * Pull-up result. Besides detachment it checks for a null activity, because the toasts below
	 * need it as their Context.
	 */
	class MyMoreCallback implements Callback<HashMap<String, Object>> {

		@Override
		public void execute(HashMap<String, Object> result) {
			if (isDetached() || getActivity() == null) {
				return;
			}
			if (result != null && !result.isEmpty()) {
				HashMap<String, Object> resultMap = result;

				if (resultMap.get("list") != null
						&& !"".equals(resultMap.get("list"))&&!"[]".equals(resultMap.get("list").toString())) {
					String list_json=null;
					try {
						list_json = JsonUtils.objectMapper
								.writeValueAsString(resultMap.get("list"));
					} catch (JsonProcessingException e) {
						e.printStackTrace();
					}
					try {
						mList = (List<NewsBean>) JsonUtils.objectMapper
								.readValue(list_json,
										new TypeReference<List<NewsBean>>() {
										});
						// Page rises only when items arrive, so an empty, failed or unparseable
						// page is asked for again with the same number next time.
						if(mList!=null&&!mList.isEmpty()){
							page++;
							// The adapter gets only this page's items, not the earlier pages.
							newsAdapter.notifyDataSetChanged(mList);
						}
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(getActivity(), "已经没有更多数据了！",Toast.LENGTH_SHORT).show();
				}
				
				// Ends the footer indicator whether or not items were found.
				mListView.onRefreshComplete();

			} else {
				mListView.onRefreshComplete();
				Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
			}
		}

	}
	/**
	 * Only sends one message to handler; the obj value 1 is not read there.
	 */
	class addMsgThread implements Runnable {

		@Override
		public void run() {
			Message msg = Message.obtain();
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}
	/**
	 * 初始化页面
	 */
	private void initView() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int newPosition = position;
				// With a non-empty slide list, every position after 0 is shifted down by one: a
				// tap at position 3 reads item 2. Position 0 is never shifted.
				if (topList != null && !topList.isEmpty() && position != 0)
					newPosition -= 1;
				// The item comes from the list's own adapter, not directly from newsAdapter.
				NewsBean newsBean = (NewsBean) parent.getAdapter().getItem(
						newPosition);
				if (newsBean != null) {
					Intent intent = new Intent(mContext,
							NewsDetailActivity.class);
					intent.putExtra("newsBean", newsBean);
					intent.putExtra("flag", "movie");// 区分是首页新闻还是视频中的新闻
					intent.putExtra("type", "dianbo");
					intent.putExtra("channelid", channelId);

					// The ad strings sent are those kept by the most recent parseData call.
					intent.putExtra("headerad", mHeaderAd);
					intent.putExtra("headerad_url", mHeaderAd_url);
					intent.putExtra("footerad", mFooterAd);
					intent.putExtra("footerad_url", mFooterAd_url);
					LogUtils.i(TAG,"onclick headerad,headerad_url->"+mHeaderAd+","+mHeaderAd_url);
					LogUtils.i(TAG,"onclick footerad,footerad_url->"+mFooterAd+","+mFooterAd_url);
					
					// Sent along with type "dianbo" set above.
					intent.putExtra("dianbo", true);
					startActivity(intent);
				}
			}
		});
	}
}
