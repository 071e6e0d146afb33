/*
 * Shows one news category as a pull-to-refresh list. The category comes from the constructor, or
 * from the arguments after the system rebuilds the fragment, and its list URL gives both the
 * first-page address and a prefix for later pages. onCreateView loads the first page from a cache
 * file when that parses to a non-empty map, otherwise over HTTP. MyCallback passes the response to
 * parseData, which builds a NewsAdapter from slide and list items, and then caches the response.
 * Pulling from the start reloads page one; pulling from the end requests "list_<page>.shtml", and
 * MyMoreCallback hands the new items to the adapter.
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
public class ListViewMoreFragment extends Fragment {
	
	private PullToRefreshListView mListView;
	private RelativeLayout loadingView;
	/**
	 * Supplies the channel id and list URL; every request built here depends on it being set
	 * before onCreateView runs.
	 */
	CategoryMore categoryMore;
	/**
	 * Part of the list URL before "list.shtml", e.g. "a/b/list.shtml" gives "a/b/"; if the URL has
	 * no "list.shtml", split returns the whole URL.
	 */
	String prefix;
	/**
	 * Next page number for load-more; the first page is list.shtml itself, so paging starts at 2.
	 */
	private int page = 2;
	private NewsAdapter newsAdapter;
	

	// 轮播新闻
	private List<NewsBean> topList = new ArrayList<NewsBean>();
	/**
	 * Holds only the latest parsed list; each response replaces it rather than appending.
	 */
	private List<NewsBean> mList = new ArrayList<NewsBean>();
	private String channelId;

	public ListViewMoreFragment() {
	}

	/**
	 * Stores the category in the arguments too, so onCreate can restore it when the system
	 * recreates the fragment through the empty constructor.
	 */
	public ListViewMoreFragment(CategoryMore categoryMore) {
		 super();
		this.categoryMore = categoryMore;
		 
		 channelId = categoryMore.getChannelID();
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
	 * Returns the channel id, not any displayed text.
	 */
	public String getText() {
		return channelId;
	}
	
	private Context mContext;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Must be set before getFirstData, whose cache read and callbacks use this context.
		mContext = getActivity();
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.news_list_layout, null);
		// 拿到listview
		loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// Kept hidden behind the loading view until parseData attaches an adapter.
		mListView.setVisibility(View.INVISIBLE);

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				switch (mode) {

				// A refresh reloads page one, so paging restarts from 2.
				case PULL_FROM_START:
					// 从头刷新数据
					page = 2;
					getRefreshData();
					break;
				case PULL_FROM_END:
					// 加载更多的数据
					getMoreData();
					break;
				default:
					break;
				}

			}

		});

		initView();
		// Reset because a fragment instance whose view is recreated may still hold an advanced
		// page.
		page = 2;
		getFirstData();
		return view;

	}

	
	/**
	 * Skips the cache and always asks the network; MyCallback then rewrites the cache for this
	 * URL.
	 */
	void getRefreshData(){
		TypeReference<HashMap<String, Object>> parseType = new TypeReference<HashMap<String, Object>>() {
		};
		String url =  Constants.getHomeURL()+categoryMore.getListUrl();
		HttpUtil.getInstance().execute(url, null, "POST", parseType,
				new MyCallback());
		
	}
	private void getFirstData() {
		TypeReference<HashMap<String, Object>> parseType = new TypeReference<HashMap<String, Object>>() {
		};
		
		String url = Constants.getHomeURL()+categoryMore.getListUrl();
		String cacheData =  FileOrStreamReadUtil.getCacheFile(url, mContext);
		// No cached text means nothing to parse, so the first page is fetched over HTTP.
		if("".equals(cacheData))
			HttpUtil.getInstance().execute(url, null, "POST", parseType,
					new MyCallback());
		else {
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
		    try {
		    	// On a parse error the stack trace is printed and the empty map is kept, which
		    	// sends the code to the network request below.
		    	resultMap = (HashMap<String, Object>) JsonUtils.objectMapper.readValue(cacheData,
					    new TypeReference<HashMap<String, Object>>() {});
				
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		    
		    if (resultMap == null || resultMap.isEmpty()) {
		    	HttpUtil.getInstance().execute(url, null, "POST", parseType,
						new MyCallback());
			} else {
				parseData(resultMap);
			}
		}
		
	}

	// ui主线程， handler创建和调用都是在主线程中，不需要写looper
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs on the main thread, so the refresh indicator is ended there rather than on the
			// posting thread.
			mListView.onRefreshComplete();
		}

	};

	void parseData( HashMap<String, Object> resultMap) {

		// The key counts as absent when null, an empty string or an empty list printed as "[]";
		// mList then keeps its previous value.
		if (resultMap.get("list") != null
				&& !"".equals(resultMap.get("list"))
				&& !"[]".equals(resultMap.get("list").toString())) {
			String list_json = null;
			try {
				// Writes the generic map value back to JSON so it can be read again as typed
				// NewsBean objects.
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			 try {
				mList =  JsonUtils.objectMapper.readValue(list_json,
						    new TypeReference<List<NewsBean>>() {});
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
				topList =  JsonUtils.objectMapper.readValue(list_slide_json,
						    new TypeReference<List<NewsBean>>() {});
			} catch (JsonParseException e) {
				
				e.printStackTrace();
			} catch (JsonMappingException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}

		// 组合数据 头部和列表数据，传给adapter
		newsAdapter = new NewsAdapter(mContext, topList, mList,
				mListView);

		// A new adapter is set on every parse, so a refresh replaces the whole list instead of
		// merging.
		mListView.setAdapter(newsAdapter);
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		// The thread only posts a message; the handler finishes the refresh on the main thread.
		Thread thread = new Thread(new addMsgThread());
		thread.start();

	};

	private void getMoreData() {

		String url = getMoreUrl();
		TypeReference<HashMap<String, Object>> parseType = new TypeReference<HashMap<String, Object>>() {
		};

		HttpUtil.getInstance().execute(url, null, "POST", parseType,
				new MyMoreCallback());

	}

	private String getMoreUrl() {
		// With prefix "a/b/" and page 3 this builds home URL + "a/b/list_3.shtml".
		return Constants.getHomeURL() + prefix + "list_" + page + ".shtml";
	}

	private void initView() {
		// 给listview添加item点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position is used unchanged when there are no slides or when position 0 is
				// clicked.
				int newPosition = position;
				// 因为头部的viewpager占了一个item， 所以在有轮播的时候 每个item的position也要做相应的处理
				if (topList != null && !topList.isEmpty() && position != 0) {
					// The slide pager takes the first row, so with slides position 3 maps to
					// adapter item 2.
					newPosition = position - 1;

				}

				// 拿到我们自定义的adapter item的javabean
				NewsBean newsBean = (NewsBean) parent.getAdapter().getItem(
						newPosition);
			
				if (newsBean != null) {
				    
					Intent intent = new Intent(mContext,
							NewsDetailActivity.class);

					intent.putExtra("newsBean", newsBean);
					// The detail screen gets the bean, the type "news" and this channel's id.
					intent.putExtra("type", "news");
					intent.putExtra("channelid", channelId);
					startActivity(intent);
				}

			}

		});
	}

	class addMsgThread implements Runnable {

		@Override
		public void run() {

			Message msg = Message.obtain();
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}
	class MyCallback implements cn.com.jalralix.util.Callback<HashMap<String, Object>> {

		@Override
		public void execute(HashMap<String, Object> responseResult) {
			// A response may arrive after the fragment has been detached; it is then ignored.
			if(!isDetached()){
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
			   if (responseResult != null && !responseResult.isEmpty()) {
				 resultMap = responseResult;
				 
				 ListViewMoreFragment.this.parseData(resultMap);
				 String url = Constants.getHomeURL()+categoryMore.getListUrl();
				 
				 // Saved under the first-page URL, which is the same key getFirstData reads.
				 FileOrStreamReadUtil.saveCacheFileAndParams(url, (String)resultMap.get("cache_key") , (String)resultMap.get("cache_time"), resultMap, mContext);
				 
			    } else {
			    	// An empty response hides both the loading view and the list, leaving a blank
			    	// screen, and ends the refresh.
			    	ListViewMoreFragment.this.loadingView.setVisibility(View.GONE);
					ListViewMoreFragment.this.mListView.setVisibility(View.GONE);
					ListViewMoreFragment.this.mListView.onRefreshComplete();
			    }
			}
			
		}
		
	};
		
	class MyMoreCallback implements cn.com.jalralix.util.Callback<HashMap<String, Object>>{

		@Override
		public void execute(HashMap<String, Object> responseResult) {
		    // Also needs an attached activity, because the toasts below use it as their context.
		    if(!isDetached() && getActivity() != null){
		    	if (responseResult != null  && !responseResult.isEmpty()) {
					
					HashMap<String, Object> resultMap = responseResult;
					// 将数据转换成javabean
					
                   if (resultMap.get("list") != null
                			&& !"".equals(resultMap.get("list"))
                			&& !"[]".equals(resultMap.get("list").toString())) {
        				String list_json = null;
        				try {
        					list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
        				} catch (JsonProcessingException e1) {
        					e1.printStackTrace();
        				}
        				try {
        					mList = JsonUtils.objectMapper.readValue(list_json,
        							new TypeReference<List<NewsBean>>() {});
        					
        					if (mList != null && !mList.isEmpty()) {
        					
        						// Advanced only when items arrived, so an empty or failed request
        						// retries the same page next time.
        						page++;
        						// Passes the new page's items to the adapter through its
        						// list-taking overload.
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
        				// Shown when the response has no usable "list" entry.
        				Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT)
        				.show();
        				
        			}
                   // The refresh indicator is ended whether or not a list was found.
                   mListView.onRefreshComplete();
				}else {
					// A null or empty response also ends the refresh and shows the same message.
					mListView.onRefreshComplete();
					Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT)
					.show();
				}
		    }
		}
		
	}
	
	
}
