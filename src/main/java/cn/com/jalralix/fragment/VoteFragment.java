/*
 * Shows a pull-to-refresh list of vote items for one category, loaded from that category's list
 * URL. On view creation it first tries a cached JSON copy and falls back to a POST request.
 * parseData turns the response's "list" and "list_slide" entries into two VoteBean lists, builds
 * the adapter and reveals the list. Pulling from the start reloads the first page through
 * MyCallback, which also re-saves the cache. Pulling from the end fetches list_<page>.shtml
 * through MyMoreCallback, and tapping a row opens the detail screen with that VoteBean.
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.VoteDetailActivity;
import cn.com.jalralix.adapter.VoteAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.model.VoteBean;
import cn.com.jalralix.util.Callback;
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
public class VoteFragment extends Fragment {

	private Context mContext;
	private String channelId;
	private RelativeLayout loadingView;
	private PullToRefreshListView mListView;
	/**
	 * Starts at 2 because page one is the plain list URL, so the first "more" request is
	 * list_2.shtml. It is reset to 2 on view creation and on pull-from-start, and raised by one
	 * after each non-empty extra page.
	 */
	private int page = 2;
	/**
	 * Entries from "list_slide"; when non-empty they shift click positions by one, see initView.
	 */
	private List<VoteBean> topList = new ArrayList<VoteBean>();
	/**
	 * Entries from "list"; each parse replaces the list rather than adding to it, including in
	 * MyMoreCallback, which passes only the newest page to the adapter.
	 */
	private List<VoteBean> mList = new ArrayList<VoteBean>();
	private VoteAdapter voteAdapter;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mListView.onRefreshComplete();
		}
	};

	/**
	 * Posts a message so the handler completes the pending refresh.
	 */
	class addMsgThread implements Runnable {

		public void run() {

			Message msg = Message.obtain();
			msg.obj = 1;
			// Sent from a separate thread, so onRefreshComplete runs in a later handler pass,
			// after parseData has returned and the adapter is set.
			handler.sendMessage(msg);

		}
	};

	CategoryMore categoryMore;

	public VoteFragment() {
	}

	/**
	 * The fragment is built with its category, which is why the ValidFragment lint check is
	 * suppressed; channelId and prefix are derived here, and again in onCreate after a rebuild.
	 */
	public VoteFragment(CategoryMore categoryMore) {
		this.categoryMore = categoryMore;
		channelId = categoryMore.getChannelID();
		// Keeps everything before "list.shtml": for "vote/list.shtml" the prefix is "vote/", so
		// getMoreUrl yields home URL + "vote/list_2.shtml". If the marker is absent the whole URL
		// becomes the prefix.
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
			// Relies on the arguments bundle written by the one-argument constructor.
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
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.news_list_layout, null);
		loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// Stays hidden behind loadingView until parseData or MyCallback changes visibility.
		mListView.setVisibility(View.INVISIBLE);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The current mode tells which edge was pulled: the start reloads page one, the
				// end requests the next page.
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				 switch(mode) {
				 case PULL_FROM_START:// 刷新
					 page = 2;
					getRefreshData();
					 break;
				 case PULL_FROM_END:// 加载更多
					 getMoreData();
					 break;
				 default:
					 break;
				}
			} 
		});
		initView();
		// Reset here too because a recreated view on the same fragment instance would otherwise
		// keep the old page number.
		page = 2;
		getFirstData();
		return view;
	}

	private void getRefreshData() {
		HttpUtil.getInstance().execute(Constants.getHomeURL() + categoryMore.getListUrl(), null, "POST",
						new TypeReference<HashMap<String, Object>>() {}, new MyCallback());
	}

	private void getFirstData() {
		// The cache is keyed by the full list URL; an empty result means nothing is cached. Data
		// served from the cache is not written back.
		String json = FileOrStreamReadUtil.getCacheFile(Constants.getHomeURL() + categoryMore.getListUrl(), mContext);
		if("".equals(json)) {
			HttpUtil.getInstance().execute(Constants.getHomeURL() + categoryMore.getListUrl(), null, "POST",
							new TypeReference<HashMap<String, Object>>() {}, new MyCallback());
		} else {
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			try {
				// On a parse failure resultMap stays the empty map, so the check below falls back
				// to the network.
				resultMap = JsonUtils.objectMapper.readValue(json, new TypeReference<HashMap<String, Object>>() {});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (resultMap == null || resultMap.isEmpty()) {
				HttpUtil.getInstance()
						.execute(Constants.getHomeURL() + categoryMore.getListUrl(), null, "POST",
								new TypeReference<HashMap<String, Object>>() {}, new MyCallback());
			} else {
				parseData(resultMap);
			}
		}
	}

	void parseData(HashMap<String, Object> resultMap) {
		// A key counts only if present, not an empty string and not an empty JSON array; otherwise
		// the previous list is kept. The value is written back to JSON and read again as
		// List<VoteBean>, turning the loosely typed maps into beans.
		if (resultMap.get("list") != null && !"".equals(resultMap.get("list"))
				&& !"[]".equals(resultMap.get("list").toString())) {
			String list_json = null;
			try {
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				mList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<VoteBean>>() {});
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
				list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				topList = JsonUtils.objectMapper.readValue(list_slide_json, new TypeReference<List<VoteBean>>() {});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A new adapter each time, so a first-page refresh replaces any extra pages loaded before.
		voteAdapter = new VoteAdapter(mContext, topList, mList, mListView);
		mListView.setAdapter(voteAdapter);
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		// 刷新
		Thread t = new Thread(new addMsgThread());
		t.start();
	}

	private void getMoreData() {
		HttpUtil.getInstance().execute(getMoreUrl(), null, "POST",
						new TypeReference<HashMap<String, Object>>() {}, new MyMoreCallback());
	}

	String prefix;
	private String getMoreUrl() {
		return Constants.getHomeURL() + prefix + "list_" + page + ".shtml";
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi")
	private void initView() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When slide entries exist, every position except 0 is moved back by one before
				// the lookup, e.g. a tap at position 3 reads adapter item 2.
				if (topList != null && !topList.isEmpty() && position != 0) {
					position--;
				}
				
				// 投票列表
				VoteBean vote = (VoteBean) ((Adapter) parent.getAdapter()).getItem(position);
				// Only a non-null item opens the detail screen, with "vote" as the flag extra.
				if (vote != null) {
					Intent intent = new Intent(mContext, VoteDetailActivity.class);
					intent.putExtra("voteBean", vote);
					intent.putExtra("flag", "vote");
					startActivity(intent);
				}
			}
		});
	}

	class MyCallback implements Callback<HashMap<String, Object>> {
		@Override
		public void execute(HashMap<String, Object> o) {
			// Responses arriving after the fragment is detached are dropped.
			if (!isDetached()) {
				if (o != null && !o.isEmpty()) {
					HashMap<String, Object> resultMap = new HashMap<String, Object>();
					resultMap = o;
					parseData(resultMap);
					// The cache is written only after parsing, with cache_key and cache_time taken
					// from the response and cast to String.
					FileOrStreamReadUtil.saveCacheFileAndParams(Constants
							.getHomeURL() + categoryMore.getListUrl(), (String) resultMap.get("cache_key"),
							(String) resultMap.get("cache_time"), resultMap, mContext);
				} else {
					// An empty or null response hides both the loading view and the list.
					loadingView.setVisibility(View.GONE);
					mListView.setVisibility(View.GONE);
					mListView.onRefreshComplete();
				}
			}
		}
	}

	class MyMoreCallback implements Callback<HashMap<String, Object>> {
		@Override
		public void execute(HashMap<String, Object> o) {
			// The activity is also required because the Toasts below need it.
			if (!isDetached() && getActivity() != null) {
				if (o != null && !o.isEmpty()) {
					HashMap<String, Object> resultMap = o;
					if (resultMap.get("list") != null && !"".equals(resultMap.get("list"))
							&& !"[]".equals(resultMap.get("list").toString())) {
						String list_json = null;
						try {
							list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
						} catch (JsonProcessingException e1) {
							e1.printStackTrace();
						}
						try {
							mList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<VoteBean>>() {});
							if (mList != null && !mList.isEmpty()) {
								// Advanced only when the page held items; after list_2.shtml
								// returns rows, page becomes 3, while an empty page leaves it at
								// the same number.
								page++;
								voteAdapter.notifyDataSetChanged(mList);
							}
						} catch (JsonParseException e) {
							e.printStackTrace();
						} catch (JsonMappingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else{
						// Tells the user there is no more data when the "list" entry is missing or
						// empty.
						Toast.makeText(VoteFragment.this.getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
					}
					// Reached on every non-empty response, including parse failures, so the
					// indicator always stops.
					mListView.onRefreshComplete();
				} else {
					mListView.onRefreshComplete();
					Toast.makeText(VoteFragment.this.getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
