/*
 * Shows one news category as a pull-to-refresh list of picture items, taking the category from the
 * constructor or, after the system rebuilds the fragment, from its arguments. When the view is
 * created, the first page is read from a cache file keyed by the full list URL, and the network is
 * used if that cache is missing or unparsable. parseData turns the "list" and "list_slide" entries
 * into NewsBean lists and installs a fresh PicAdapter. Pulling from the top fetches the first page
 * again through MyCallback, which also rewrites the cache. Pulling from the bottom fetches
 * list_N.shtml pages through MyMoreCallback, and tapping a row opens PhotoDetailActivity.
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
import cn.com.jalralix.activity.PhotoDetailActivity;
import cn.com.jalralix.adapter.PicAdapter;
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
public class PictureFragment extends Fragment{

	private PullToRefreshListView mListView;
	private PicAdapter picAdapter;
	/**
	 * The first page comes from the category's list URL itself, so page holds the number of the
	 * next extra page; it starts at 2 and goes back to 2 on every refresh and view creation.
	 */
	private int page = 2;
	/**
	 * Filled from "list_slide"; when it is non-empty, the item click handler shifts tapped
	 * positions down by one.
	 */
	private List<NewsBean> topList = new ArrayList<NewsBean>();
	/**
	 * Replaced wholesale by each parse, so after a "more" load it holds only the newest page,
	 * which is what gets handed to the adapter.
	 */
	private List<NewsBean> mList = new ArrayList<NewsBean>();
	private RelativeLayout loadingView;

	
	private Context mContext;
	
	public PictureFragment() {
	}

	/**
	 * Stores the category in the arguments as well as in fields, so onCreate can restore it when
	 * the system recreates the fragment through the empty constructor.
	 */
	public PictureFragment(CategoryMore categoryMore){
		this.categoryMore=categoryMore;
		channelId=categoryMore.getChannelID();
		// Example: a list URL of "pic/list.shtml" gives the prefix "pic/", and getMoreUrl then
		// builds the home URL plus "pic/list_2.shtml"; a URL without "list.shtml" becomes the
		// prefix whole.
		this.prefix = categoryMore.getListUrl().split("list.shtml")[0];
		Bundle args = new Bundle();
		args.putSerializable("categoryMore", categoryMore);
		setArguments(args);
	}

	public String getText() {
        return channelId;
    }
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			mListView.onRefreshComplete();
		}
	};

	CategoryMore categoryMore;
	private String channelId;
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.news_list_layout,null);
		loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		// The list stays hidden behind the loading view until parseData attaches an adapter.
		mListView.setVisibility(View.INVISIBLE);
		
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The current mode tells which edge the user pulled, and so chooses between
				// loading the next page and reloading the first.
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				 switch (mode) {
	                case PULL_FROM_END:
	                	
	                	getMoreData();
	                break;
	                case PULL_FROM_START:
	                	page = 2;
	                	getRefreshData();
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
		// A refresh always goes to the network and skips the cache file; MyCallback then rebuilds
		// the adapter and overwrites the cache.
		HttpUtil.getInstance().execute(Constants.getHomeURL()+categoryMore.getListUrl(), null, "POST", new TypeReference<HashMap<String, Object>>() {},  new MyCallback());
	}
	
	private void getFirstData() {
		String json = FileOrStreamReadUtil.getCacheFile(Constants.getHomeURL()+categoryMore.getListUrl(), mContext);
		if("".equals(json)){
			HttpUtil.getInstance().execute(Constants.getHomeURL()+categoryMore.getListUrl(), null, "POST", new TypeReference<HashMap<String, Object>>() {},  new MyCallback());
		}else{
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			try {
				// If parsing fails, resultMap stays the empty map created above, so the check
				// below falls back to the network, just as it does for a null result.
				resultMap = JsonUtils.objectMapper.readValue(json, new TypeReference<HashMap<String, Object>>() {});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 缓存无效时从网络重新获取
			if(resultMap==null||resultMap.isEmpty()){
				HttpUtil.getInstance().execute(Constants.getHomeURL()+categoryMore.getListUrl(), null, "POST", new TypeReference<HashMap<String, Object>>() {},  new MyCallback());
			}else{
				parseData(resultMap);
			}
		}
	}
	
	/**
	 * Each key is used only when its value is non-null, not an empty string and not the text "[]";
	 * otherwise the list kept from before is reused. A new adapter is built on every call.
	 */
	void parseData(HashMap<String, Object> resultMap){
		
		
		
		if (resultMap.get("list") != null&&!"".equals(resultMap.get("list"))&&!"[]".equals(resultMap.get("list").toString())) {
			String list_json = null;
			try {
				// The value is already generic maps and lists from the first parse; writing it
				// back to JSON and reading it as List<NewsBean> converts it into typed beans.
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap
						.get("list"));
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
		if (resultMap.get("list_slide") != null&&!"".equals(resultMap.get("list_slide"))&&!"[]".equals(resultMap.get("list_slide").toString())) {
			String list_slide_json = null;
			try {
				list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap
						.get("list_slide"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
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
		// The adapter gets the current topList and mList; building a new one drops any rows that
		// earlier "more" loads had added to the old adapter.
		picAdapter = new PicAdapter(mContext, topList,mList,mListView);
		mListView.setAdapter(picAdapter);
		
		
		loadingView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		
		// The thread only posts one message, and the handler on the UI thread then calls
		// onRefreshComplete, which ends a pull-from-start refresh that led here.
		Thread addMsgThread = new Thread(new addMsgThread());
		addMsgThread.start(); // 开始执行后台任务
	}
	
	private void getMoreData() {
		HttpUtil.getInstance().execute(getMoreUrl(), null, "POST", new TypeReference<HashMap<String, Object>>() {},  new MyMoreCallback());
	 
	}

	String prefix;
	/**
	 * Example: with page 3 and prefix "pic/", the result is the home URL followed by
	 * "pic/list_3.shtml".
	 */
	private String getMoreUrl(){
		return Constants.getHomeURL()+prefix+"list_"+page+".shtml";
	}
	
	class MyMoreCallback implements Callback<HashMap<String, Object>> {
		 public void execute(HashMap<String, Object> o) {

	            // The response can arrive after the fragment has left its activity; returning here
	            // avoids touching views or making a Toast with no context.
	            if (isDetached() || getActivity() == null) {

	                return;

	            }

	            if (o != null && !o.isEmpty()) {

	                HashMap<String, Object> resultMap = o;
	                if (resultMap.get("list") != null&&!"".equals(resultMap.get("list"))&&!"[]".equals(resultMap.get("list").toString())) {
	        			String list_json = null;
	        			try {
	        				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap
	        						.get("list"));
	        			} catch (JsonProcessingException e1) {
	        				e1.printStackTrace();
	        			}
	        			try {
	        				
	        				mList = JsonUtils.objectMapper.readValue(list_json,
	        						new TypeReference<List<NewsBean>>() {
	        						});
	        				if(mList!=null&&!mList.isEmpty()){
	        					// The page counter advances only after a non-empty page, so a
	        					// failed or empty fetch retries the same page number next time.
	        					page++;
	        					// This is PicAdapter's own overload, which takes the newly fetched
	        					// page.
	        					picAdapter.notifyDataSetChanged(mList);
	        				}
	        			} catch (JsonParseException e) {
	        				e.printStackTrace();
	        			} catch (JsonMappingException e) {
	        				e.printStackTrace();
	        			} catch (IOException e) {
	        				e.printStackTrace();
	        			}
	                }else{
	        			// Shown when the response has no usable "list", and the refresh indicator
	        			// is still closed below.
	        			Toast.makeText(PictureFragment.this.getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
	        		}
	                
	                mListView.onRefreshComplete();
	                
	            } else {

	            	mListView.onRefreshComplete();
	            	Toast.makeText(PictureFragment.this.getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();

	            }
		 }
	}
	
	class MyCallback implements Callback<HashMap<String, Object>> {

        public void execute(HashMap<String, Object> o) {

            if (isDetached()) {

                return;

            }

            if (o != null && !o.isEmpty()) {

                HashMap<String, Object> resultMap = o;
                parseData(resultMap);
                // The cache is written under the same full URL that getFirstData reads; the
                // response's cache_key and cache_time entries are cast to String.
                FileOrStreamReadUtil.saveCacheFileAndParams(Constants.getHomeURL()+categoryMore.getListUrl(),(String)resultMap.get("cache_key"),(String)resultMap.get("cache_time"),resultMap,(Context)mContext);

            } else {

            	// An empty or null response hides both the loading view and the list and ends the
            	// refresh.
            	loadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mListView.onRefreshComplete();


            }
        }
    }
	class addMsgThread implements Runnable {
		@Override
		public void run() {
			Message msg = Message.obtain();
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}
	
	private void initView(){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
            	// With slides present, every position except 0 drops by one; for example, tapping
            	// position 3 reads adapter item 2. Without slides the position is used unchanged.
            	position = (topList!=null&&!topList.isEmpty()&&position!=0)?position-1:position;
                NewsBean newsBean = (NewsBean) parent.getAdapter().getItem(position);
                // Rows whose item is null open nothing.
                if(newsBean!=null){
                	Intent intent = new Intent(mContext,PhotoDetailActivity.class);
                	intent.putExtra("newsBean", newsBean);
                	startActivity(intent);
                }
            }
        });
	}
	
	
}
