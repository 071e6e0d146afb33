/*
 * Shows a pull-to-refresh list of news items in a fragment, loaded from one POST endpoint.
 * onCreateView shows a loading view, wires the pull listener and item clicks, and starts the first
 * request. Its MyCallback hands the response map to parseData, which builds the row and slide
 * lists and a fresh adapter. Pulling from the top resets the page counter and repeats that first
 * request, while pulling from the bottom asks for the next page through MyMoreCallback. Both paths
 * share topList, mList, page and newsAdapter, and the refresh indicator is ended either directly
 * or through the handler.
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
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.NewsDetail2Activity;
import cn.com.jalralix.adapter.NewthingsAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.model.NewthingsBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.util.JsonUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewthingsChildFragment extends Fragment {
	private Context context;

	private SlidingMenu slidingMenu;

	private PullToRefreshListView mListView;

	private Context mContext;
	
	private NewthingsAdapter newsAdapter;

	private String channelId;
	
	private RelativeLayout loadingView;
	
	private View layout;
	String prefix;

	/**
	 * Next page number for a load-more request. The first request carries no page parameter, so
	 * the counter starts at 2 and is reset to 2 on every top pull.
	 */
	private int page = 2;

	/**
	 * Slide items from "list_slide"; only replaced when a response carries a non-empty slide list,
	 * otherwise the previous value is kept.
	 */
	private List<NewthingsBean> topList = new ArrayList<NewthingsBean>();

	/**
	 * Rows of the most recent response only; each load replaces it rather than appending.
	 */
	private List<NewthingsBean> mList = new ArrayList<NewthingsBean>();
	
	CategoryMore categoryMore;

	/**
	 * Ends the pull-to-refresh animation for any message it receives, ignoring the message
	 * content; parseData posts to it from a worker thread so the call runs on the handler's looper
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mListView.onRefreshComplete();
		}
	};

	//Fragment中的回调
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// always call superclass first
		super.onCreate(savedInstanceState);
		//创建了一个context变量（与当前Activity相关）
		context = getActivity();
		//从Activity对象中获取SlidingMenu对象
		slidingMenu = ((MainActivity)context).getSlidingMenu();
	}

	//函数，返回的是View对象
	// this is the Fragment layout
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.news_list_layout, null);
		loadingView=(RelativeLayout) view.findViewById(R.id.loadingView);
		mListView=(PullToRefreshListView) view.findViewById(R.id.listView);
		// Kept hidden behind the loading view until parseData has set an adapter.
		mListView.setVisibility(View.INVISIBLE);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// The mode tells which edge was pulled: the start reloads from scratch, the end
				// fetches page "page".
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				switch (mode) {
				case PULL_FROM_START:// 刷新
					// Reset before reloading so the next load-more asks for page 2 again.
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

		page = 2;
		getRefreshData();

		return view;
	}

	//第一次加载请求获取文章列表的方法
	private void getRefreshData() {
		// Posts with no parameters and decodes the reply as a map, which MyCallback receives.
		HttpUtil.getInstance().execute(Constants.URL_NEWTHINGS, null, "POST", new TypeReference<HashMap<String, Object>>() {},
				new MyCallback());
	}



	//分析、处理JSON格式的数据
	void parseData(HashMap<String, Object> resultMap){
		//初始化变量
		List<NewthingsBean> resultList = new ArrayList<NewthingsBean>();
		// Skips the key when it is absent, an empty string, or a value whose text form is "[]".
		if(resultMap.get("list") != null && !"".equals(resultMap.get("list")) && !"[]".equals(resultMap.get("list").toString())){
			String list_json = null;
			try {
				// The already-decoded value is written back to JSON so it can be read again as a
				// list of string maps.
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				// On a parse failure the exception is printed and resultList stays empty, so the
				// adapter below is built with no rows.
				List<HashMap<String, String>> tempList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<HashMap<String, String>>>() {});
				for(int i=0; i<tempList.size(); i++){
					NewthingsBean bean = new NewthingsBean();
					bean.setAvatar(tempList.get(i).get("avatar"));
					bean.setContent(tempList.get(i).get("content"));
					bean.setContentID(tempList.get(i).get("contentID"));
					bean.setPhoto(tempList.get(i).get("photo"));
					// The status field is read from the capitalised key "Status", unlike the other
					// lowercase keys.
					bean.setStatus(tempList.get(i).get("Status"));
					bean.setTime(tempList.get(i).get("time"));
					bean.setTitle(tempList.get(i).get("title"));
				
					bean.setUrl(tempList.get(i).get("url"));

					bean.setVideo(tempList.get(i).get("video"));
					bean.setVideo_img(tempList.get(i).get("video_img"));
					
					resultList.add(bean);
				}
				
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if(resultMap.get("list_slide") != null && !"".equals(resultMap.get("list_slide"))&& !"[]".equals(resultMap.get("list_slide").toString())){
			String list_slide_json = null;
			try {
				list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				// Slides are mapped straight onto NewthingsBean by Jackson instead of being copied
				// field by field like the rows.
				topList = JsonUtils.objectMapper.readValue(list_slide_json, new TypeReference<List<NewthingsBean>>() {});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		mList = resultList;
		//new NewthingsAdapter对象
		newsAdapter = new NewthingsAdapter(mContext, topList, mList, mListView);
		mListView.setAdapter(newsAdapter);

		loadingView .setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		
		// Ends the refresh indicator by posting through the handler rather than calling
		// onRefreshComplete here.
		Thread thread = new Thread(new addMsgThread());
		thread.start();
	}

	//更多数据
	private void getMoreData() {
		HttpUtil.getInstance().execute(getMoreUrl(), null, "POST", new TypeReference<HashMap<String, Object>>() {},
				new MyMoreCallback());
	}

	//获取更多数据的URL
	private String getMoreUrl() {
		// With page 2 this yields URL_NEWTHINGS + "?page=2"; the counter only moves on after a
		// non-empty page arrives.
		return Constants.URL_NEWTHINGS + "?page=" + page;
	}

	//OnItemClick事件的方法
	private void initView() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// 有轮播图时，非首项的位置减一
				if (topList != null && !topList.isEmpty() && position != 0) {
					position = position - 1;
				}

				NewthingsBean newsBean = (NewthingsBean) parent.getAdapter().getItem(position);
				// Opens the detail screen only when the adapter returned an item, passing the bean
				// and the type "news".
				if (newsBean != null) {
					Intent intent = new Intent(mContext, NewsDetail2Activity.class);
					intent.putExtra("newsBean", newsBean);
					intent.putExtra("type", "news");
					startActivity(intent);
				}
			}
		});
	}

	class MyCallback implements Callback<HashMap<String, Object>>{

		@Override
		public void execute(HashMap<String, Object> result) {
			// A response arriving after the fragment is detached is dropped so no views are
			// touched.
			if(isDetached()){
				return;
			}
			if (result != null && !result.isEmpty()) {
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = result;
				parseData(resultMap);
			}else{
				// An empty or null reply hides both the loading view and the list, leaving a blank
				// screen, and stops the refresh indicator.
				loadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mListView.onRefreshComplete();
			}

		}

	}

	class MyMoreCallback implements Callback<HashMap<String, Object>>{

		@Override
		public void execute(HashMap<String, Object> result) {
			// Like the first-load guard, and also drops a late response once the activity is gone.
			if(isDetached() || getActivity() == null){
				return;
			}
			if (result != null && !result.isEmpty()) {
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = result;
				List<NewthingsBean> resultList = new ArrayList<NewthingsBean>();
				// Parses the page with the same keys and steps as parseData, but updates the
				// existing adapter instead of building a new one.
				if(resultMap.get("list") != null && !"".equals(resultMap.get("list")) && !"[]".equals(resultMap.get("list").toString())){
					String list_json = null;
					try {
						list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
					}
					try {
						List<HashMap<String, String>> tempList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<HashMap<String, String>>>() {});
						for(int i=0; i<tempList.size(); i++){
							NewthingsBean bean = new NewthingsBean();
							bean.setAvatar(tempList.get(i).get("avatar"));
							bean.setContent(tempList.get(i).get("content"));
							bean.setContentID(tempList.get(i).get("contentID"));
							bean.setPhoto(tempList.get(i).get("photo"));
							bean.setStatus(tempList.get(i).get("Status"));
							bean.setTime(tempList.get(i).get("time"));
							bean.setTitle(tempList.get(i).get("title"));
						
							bean.setUrl(tempList.get(i).get("url"));

							bean.setVideo(tempList.get(i).get("video"));
							bean.setVideo_img(tempList.get(i).get("video_img"));
							
							resultList.add(bean);
						}
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if(resultMap.get("list_slide") != null && !"".equals(resultMap.get("list_slide"))&& !"[]".equals(resultMap.get("list_slide").toString())){
					String list_slide_json = null;
					try {
						list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
					}
					try {
						topList = JsonUtils.objectMapper.readValue(list_slide_json, new TypeReference<List<NewthingsBean>>() {});
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				mList = resultList;
				// The counter advances only when rows came back. After the first load page is 2,
				// and a non-empty reply to "?page=2" makes it 3, while an empty list keeps it at 2
				// so the same page is asked for again.
				if(mList != null && !mList.isEmpty()){
					page++;
					newsAdapter.notifyDataSetChanged(mList);
				}
				mListView.onRefreshComplete();
			}else{
				mListView.onRefreshComplete();
				// The "no more data" toast shows only when the whole reply is null or empty; a
				// reply whose list is empty just ends the refresh silently.
				Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
			}
		}

	}

	//内部类addMsgThread
	class addMsgThread implements Runnable{
		@Override
		public void run() {
			// Message.obtain reuses a pooled message; obj is set but the handler does not read it.
			Message msg = Message.obtain();
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}

}
