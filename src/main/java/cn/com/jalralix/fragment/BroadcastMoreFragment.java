/*
 * Shows one news category as a pull-to-refresh list, taking the first page from a local cache when
 * one is present and from the network otherwise. Both sources end in parseData, which turns the
 * response's "list" and "list_slide" entries into NewsBean lists and binds them to a new
 * NewsAdapter. Pulling from the top reloads the first page, and pulling from the bottom fetches
 * list_<page>.shtml and hands that page to the adapter. The callbacks share mList, topList, page
 * and the views, so onCreateView must have run before any request is sent.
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
public class BroadcastMoreFragment extends Fragment {
	private PullToRefreshListView mListView;
	private RelativeLayout loadingView;
	/**
	 * Slide entries shown as the header row; click positions are shifted when this is non-empty.
	 */
	private List<NewsBean> topList = new ArrayList<NewsBean>();
    private List<NewsBean> mList = new ArrayList<NewsBean>();
    CategoryMore categoryMore;
    private String channelId;
    String prefix;
    private NewsAdapter newsAdapter;
    private Context mContext ;
    /**
     * Next page number to fetch, starting at 2 because list.shtml is the first page.
     */
    private int page = 2;
    
    public BroadcastMoreFragment() {
    }

    public BroadcastMoreFragment(CategoryMore categoryMore){
		this.categoryMore = categoryMore;
		channelId = categoryMore.getChannelID();
		// Keeps everything before "list.shtml", so "news/list.shtml" gives the prefix "news/" that
		// getMoreUrl builds on.
		prefix = categoryMore.getListUrl().split("list.shtml")[0];
		Bundle args = new Bundle();
		// Stored in the arguments so that a fragment rebuilt through the empty constructor can
		// restore the category in onCreate.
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
    
    public String getText(){
    	return channelId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	mContext = getActivity();
        RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.news_list_layout, null);
        loadingView = (RelativeLayout)view.findViewById(R.id.loadingView);
        mListView = (PullToRefreshListView)view.findViewById(R.id.listView);
        
		// Stays hidden behind the loading view until parseData has bound an adapter.
		mListView.setVisibility(View.INVISIBLE);
        
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				switch (mode) {
				case PULL_FROM_START:
					// A full reload restarts paging, so the next bottom pull asks for list_2.shtml
					// again.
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
        // Paging restarts whenever the view is rebuilt, because the first load always shows the
        // first page.
        page = 2;
        getFirstData();
        return view;
    }

	/**
	 * Ends the pull-to-refresh indicator on the main thread after parseData has posted a message
	 * from its worker thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
    	
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);

    		mListView.onRefreshComplete();
    	};
    };
    
    /**
     * Skips the cache and always goes to the network; on success MyCallback rewrites the cache.
     */
    void getRefreshData() {
    		String cache_url = Constants.getHomeURL() + categoryMore.getListUrl();
    		HttpUtil.getInstance().execute(cache_url, null, Constants.HTTP_POST, new TypeReference<HashMap<String, Object>>(){}, new MyCallback());
    		
    }
    
    private void getFirstData(){
    	String cache_url = Constants.getHomeURL() +categoryMore.getListUrl();
		// An empty string means there is no cache entry for this URL, so the network is used.
		String cacheJson = FileOrStreamReadUtil.getCacheFile(cache_url,  mContext);
		if("".equals(cacheJson)){
				HttpUtil.getInstance().execute(cache_url, null, Constants.HTTP_POST, new TypeReference<HashMap<String, Object>>(){}, new MyCallback());
				
		}else{
			// If parsing throws, this empty map is kept and the check below falls back to the
			// network.
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			try {
				resultMap = JsonUtils.objectMapper.readValue(cacheJson,  new TypeReference<HashMap<String, Object>>(){});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A cache holding JSON null or an empty object is treated as missing.
			if(null==resultMap || resultMap.isEmpty()){
					HttpUtil.getInstance().execute(cache_url, null, Constants.HTTP_POST, new TypeReference<HashMap<String, Object>>(){}, new MyCallback());
					
			}else{
				parseData(resultMap);
			}
		}
    }
    
    class MyCallback implements Callback<HashMap<String, Object>> {
   	 	@Override
    	public void execute(HashMap<String, Object> o) {
    		// Only updates the UI if the fragment is still attached when the response arrives.
    		if (!isDetached()) {
    			if (null != o && !o.isEmpty()) {
    				HashMap<String, Object> resultMap = new HashMap<String, Object>();
    				resultMap = o;
    				parseData(resultMap);
    				// Saves the whole response under the list URL, together with its cache_key and
    				// cache_time fields, so the next getFirstData can read it back.
    				FileOrStreamReadUtil.saveCacheFileAndParams(Constants.getHomeURL()+categoryMore.getListUrl(), (String) resultMap.get("cache_key"), (String) resultMap.get("cache_time"), resultMap, mContext);
    			} else {
    				// An empty or null response hides both the loading view and the list and stops
    				// the refresh indicator.
    				loadingView.setVisibility(View.GONE);
    				mListView.setVisibility(View.GONE);
    				mListView.onRefreshComplete();
    			}
    		} 
    	}
    }
    /**
     * Replaces mList or topList only when the matching key holds something other than null, "" or
     * an empty list "[]". Otherwise the previous contents are kept. Each call builds a fresh
     * adapter.
     */
    void parseData(HashMap<String, Object> resultMap) {
		if(resultMap.get("list")!=null&&!"".equals(resultMap.get("list"))&&!"[]".equals(resultMap.get("list").toString())){
			String list_json = null;
			try {
				// Converts the already-parsed generic value back into JSON so that it can be read
				// again as typed NewsBean objects.
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				mList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<NewsBean>>(){});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(resultMap.get("list_slide")!=null&&!"".equals(resultMap.get("list_slide"))&&!"[]".equals(resultMap.get("list_slide").toString())){
			String list_slide_json = null;
			try {
				list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				topList = JsonUtils.objectMapper.readValue(list_slide_json, new TypeReference<List<NewsBean>>(){});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
       	 }
		newsAdapter = new NewsAdapter(mContext, topList, mList, mListView);
        mListView.setAdapter(newsAdapter);
   		loadingView.setVisibility(View.GONE);
   		mListView.setVisibility(View.VISIBLE);
   		// Ends the refresh from a separate thread through the handler rather than calling
   		// onRefreshComplete directly here.
   		Thread thread = new Thread(new addMsgThread());
   		thread.start();
	};
	
	private void getMoreData() {
		HttpUtil.getInstance().execute(getMoreUrl(), null, Constants.HTTP_POST, new TypeReference<HashMap<String, Object>>(){}, new MyMoreCallback());
	}
	
	// later pages live next to list.shtml as list_<page>.shtml
	private String getMoreUrl() {
		// For the prefix "news/" and page 3 this gives home URL + "news/list_3.shtml".
		return new StringBuilder().append(Constants.getHomeURL()).append(prefix).append("list_").append(page).append(".shtml").toString();
	}
	
	class MyMoreCallback implements Callback<HashMap<String, Object>> {
	 	@Override
	    public void execute(HashMap<String, Object> o) {
	    	// Also needs the activity, because the toasts below use it as their context.
	    	if (!isDetached() && getActivity() != null) {
	    		if (null != o && !o.isEmpty()) {
	    			HashMap<String, Object> resultMap = o;
	    			if(resultMap.get("list")!=null&&!"".equals(resultMap.get("list"))&&!"[]".equals(resultMap.get("list").toString())){
	    				String list_json = null;
	    				try {
	    					list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
	    				} catch (JsonProcessingException e1) {
	    					e1.printStackTrace();
	    				}
	    				try {
	    					// mList now holds only the fetched page, and that page alone is passed
	    					// to the adapter.
	    					mList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<NewsBean>>(){});
	    					if(mList!=null&&!mList.isEmpty()){
	    						// Advances only after a non-empty page, so an empty or failed page
	    						// is requested again with the same number on the next pull.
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
	    			}else{
	    				 // An empty "list" means paging has reached its end, and the user is told
	    				 // there is no more data.
	    				 Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
	    			}
	    			// Called on every branch so that the footer spinner never stays visible.
	    			mListView.onRefreshComplete();
	    		} else {
	    			mListView.onRefreshComplete();
	    			 Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
	    		}
	    	} 
	    }
	}
    
	private void initView(){
    	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int i = position;
				// the slide header takes the first row when present
				if (null != topList && !topList.isEmpty() && position != 0) {
				    i = position - 1;
				}
				// The item is looked up through the ListView's adapter using the adjusted index i.
				NewsBean newsBean = (NewsBean) parent.getAdapter().getItem(i);
				if (null != newsBean ) {
					Intent intent = new Intent(mContext, NewsDetailActivity.class);
					intent.putExtra("newsBean", newsBean);
					intent.putExtra("type","news");
					// Passes the category id along with the bean to NewsDetailActivity.
					intent.putExtra("channelid", channelId);
					startActivity(intent);
				}
			}
    	});
    }
	
	/**
	 * Only sends a message so that the handler runs onRefreshComplete on the main thread. The
	 * handler ignores the message's value.
	 */
	class addMsgThread implements Runnable {
		@Override
		public void run() {
			Message msg = Message.obtain();
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}
}
