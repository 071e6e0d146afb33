/*
 * Shows the signed-in user's item list from Constants.URL_NEWTHINGS in a pull-to-refresh list,
 * with slide entries kept apart in topList. Login state and uid come from the "loginInfo"
 * preferences. A signed-out user sees a button that opens LoginActivity; otherwise onCreateView
 * and onResume each request the first data. A pull from the top resets page and goes
 * getRefreshData, MyCallback, parseData, which builds a new adapter. A pull from the bottom goes
 * getMoreData, MyMoreCallback, which hands the new items to that adapter and advances page, so
 * load-more needs a prior refresh to have created newsAdapter.
 */
package cn.com.jalralix.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.LoginActivity;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.NewthingsDetail2Activity;
import cn.com.jalralix.adapter.NewthingsOfMyAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.model.NewthingsBean;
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

public class NewthingsOfMyFragment extends Fragment{
		
	
	private RelativeLayout loadingView;
	private View layout;
	private PullToRefreshListView mListView;
	private NewthingsOfMyAdapter newsAdapter;
	/**
	 * Set once in onCreate from the host activity; mContext below is set again in each
	 * onCreateView, and both are used as the Context for intents and the adapter.
	 */
	private Context context;
	private SlidingMenu slidingMenu;
	/**
	 * This is the next page to request when loading more. A refresh resets it to 2. It only rises
	 * after a load-more returns a non-empty list.
	 */
	private int page = 2;
	/**
	 * Replaced only when a response carries a non-empty "list_slide", so it can keep an earlier
	 * response's slides; the item click offset reads it.
	 */
	private List<NewthingsBean> topList = new ArrayList<NewthingsBean>();//头部滚动对象集合
	private List<NewthingsBean> mList = new ArrayList<NewthingsBean>();//列表集合伪对象
	
	public ViewPager mViewPager;//头部滚动
	public ViewPager mViewPager2;//子菜单头部滚动
	public ViewPager mViewPager3;//子菜单头部滚动--二级
	public ViewPager mViewPager4;//子菜单头部滚动--二级
	public ViewPager mViewPager5;//子菜单头部滚动--二级
	public ViewPager mViewPager6;//子菜单头部滚动--二级
	public ViewPager mViewPager7;//子菜单头部滚动--二级
	public ViewPager mViewPager8;//子菜单头部滚动--二级
	public ViewPager mViewPager9;//子菜单头部滚动--二级
	public FrameLayout mFrameLayout;//content信息
	
	public Button discloseBtn;//参与话题按钮
	
	private String channelId;
	SharedPreferences pref;
	String uid;
	String prefix;
	CategoryMore categoryMore;
	
	private Context mContext;
	Button empty_text;
	/***
	 * 结束上下拉刷新状态
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		// Ignores the message contents and only ends the pull state, so any message sent here
		// stops the spinner on the Handler's own thread rather than the sender's.
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			mListView.onRefreshComplete();
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The cast makes this fragment usable only inside MainActivity; any other host throws
		// ClassCastException here.
		slidingMenu = ((MainActivity)context).getSlidingMenu();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.newthings_list_layout,null);
		loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		
		empty_text=(Button) view.findViewById(R.id.empty_text);
		empty_text.setVisibility(View.GONE);
		// Stays hidden until parseData has an adapter to show; the spinner in loadingView covers
		// the wait.
		mListView.setVisibility(View.INVISIBLE);
		/***
		 * 上下拉刷新
		 */
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The mode tells which edge was pulled: the top reloads the first page without a
				// page parameter, the bottom asks for the next page.
				PullToRefreshBase.Mode mode = mListView.getCurrentMode();
				switch (mode) {
				case PULL_FROM_START:
					// A reload starts paging over, so the next load-more after it asks for page 2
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
		
		// Kept in a field because onResume reads the same preferences; onCreateView always runs
		// before onResume, so it is set by then.
		pref = mContext.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		final boolean login_state = pref.getBoolean("login_state", false);
		uid = pref.getString("uid", "");
		// The click listener is installed whatever the login state, so it is already in place once
		// data arrives.
		initView();
		if(!login_state){
			loadingView.setVisibility(View.GONE);
			empty_text.setVisibility(View.VISIBLE);
			
			empty_text.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					
					openLogin();
				}
				
			});
			
		}else{
			//判断页数
			page = 2;
			getRefreshData();
		}
		
		return view;
	}


	/**
	 * 刷新
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Read again on every resume, so after a sign-in in LoginActivity sets login_state to
		// true, coming back here loads the list.
		final boolean login_state = pref.getBoolean("login_state", false);
		uid = pref.getString("uid", "");
		if(!login_state){
			
			loadingView.setVisibility(View.GONE);
			empty_text.setVisibility(View.VISIBLE);
			
			
		}else{
			loadingView.setVisibility(View.GONE);
			empty_text.setVisibility(View.GONE);
			//判断页数
			page = 2;
			getRefreshData();
			
		}
	}
	
	
	/***
	 * 获取最上面的新数据
	 */
	private void getRefreshData() {
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		// uid falls back to "" when the preferences hold none, and that empty value is still sent.
		param.put("userid", uid);
		
	
		HttpUtil.getInstance().execute(Constants.URL_NEWTHINGS,param,"GET", new TypeReference<HashMap<String, Object>>(){}, new MyCallback());
	}
	
	
	class MyCallback implements cn.com.jalralix.util.Callback<HashMap<String, Object>>{
		@Override
		public void execute(HashMap<String, Object> result) {
			// The callback can arrive after the fragment left its activity; touching the views
			// then is skipped.
			if(isDetached()){
				return;
			}
			if( result!=null && !result.isEmpty()){
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = result;
	            
				parseData(resultMap);
				
			}else{
				
				// A null or empty response hides both the spinner and the list and stops the pull
				// indicator directly, without the handler thread.
				loadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mListView.onRefreshComplete();
			}
		}

	}
	
	/**
	 * 解析数据，初始化界面
	 * @param resultMap
	 */
	void parseData(HashMap<String, Object> resultMap){
		List<HashMap<String, String>> tempList= new ArrayList<HashMap<String, String>>();
		List<NewthingsBean> resultList = new ArrayList<NewthingsBean>();
		// The key must be present, not an empty string, and not print as "[]"; any other value is
		// parsed.
		if ((resultMap.get("list") != null && !"".equals(resultMap.get("list")) && !"[]".equals(resultMap.get("list").toString()))) {
			String list_json = null;
			try {
				// Writing the already-decoded value back to JSON lets Jackson read it again in
				// typed form. If writing fails list_json stays null and the read below cannot
				// produce items.
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			
			try {
				tempList = JsonUtils.objectMapper.readValue(list_json,
						new TypeReference<List<HashMap<String, String>>>() { });
				for (int i = 0; i < tempList.size(); i++) {
					NewthingsBean bean = new NewthingsBean();
					bean.setAvatar(tempList.get(i).get("avatar"));
					bean.setContent(tempList.get(i).get("content"));
					bean.setContentID(tempList.get(i).get("contentID"));
					bean.setPhoto(tempList.get(i).get("photo"));
					// The server key is capitalised "Status", unlike the other keys.
					bean.setStatus(tempList.get(i).get("Status"));
					bean.setTime(tempList.get(i).get("time"));
					bean.setTitle(tempList.get(i).get("title"));
					bean.setUrl(tempList.get(i).get("url"));
					bean.setVideo(tempList.get(i).get("video"));
					bean.setVideo_img(tempList.get(i).get("video_img"));
					resultList.add(bean);
				}
			} catch (JsonParseException e) {
				// Every parse failure is only printed; resultList then stays empty and the list is
				// shown empty rather than hidden.
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
		}
		
		if ((resultMap.get("list_slide") != null && !"".equals(resultMap.get("list_slide")) && !"[]".equals(resultMap.get("list_slide").toString()))) {
			String list_slide_json = null;
			try {
				list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			
			try {
				// Slides map straight onto NewthingsBean fields by name, unlike the list items
				// copied key by key above.
				topList = JsonUtils.objectMapper.readValue(list_slide_json,
						new TypeReference<List<NewthingsBean>>() { });
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
		}
		
		mList = resultList;
			// A new adapter on every reload drops items added by earlier load-mores, so the list
			// shows only this response.
			newsAdapter = new NewthingsOfMyAdapter(mContext, topList, mList, mListView);
			 
			 
			mListView.setAdapter(newsAdapter);
			loadingView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		
		// The refresh indicator is ended by a message from a worker thread to handler rather than
		// by a direct call here.
		Thread thread = new Thread(new addMsgThread());
		thread.start();
		
	}
	
	
	/**
	 * 加载更多数据
	 * */
	private void getMoreData() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("userid", uid);
		// page starts at 2, so the first load-more sends page=2; if it returns items page becomes
		// 3 for the next one.
		param.put("page", page);
		HttpUtil.getInstance().execute(Constants.URL_NEWTHINGS,param,"GET", new TypeReference<HashMap<String, Object>>(){}, new MyMoreCallback());
	}
	
	
	
	class MyMoreCallback implements cn.com.jalralix.util.Callback<HashMap<String, Object>>{
		@Override
		public void execute(HashMap<String, Object> result) {
			// The activity check also guards the Toast below, which needs a Context.
			if(isDetached() || getActivity() == null){
				return;
			}
			if( result!=null && !result.isEmpty()){
				HashMap<String, Object> resultMap = new HashMap<String, Object>();
				resultMap = result;
				List<HashMap<String, String>> tempList= new ArrayList<HashMap<String, String>>();
				List<NewthingsBean> resultList = new ArrayList<NewthingsBean>();
				if ((resultMap.get("list") != null && !"".equals(resultMap.get("list")) && !"[]".equals(resultMap.get("list").toString()))) {
					String list_json = null;
					try {
						list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list"));
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
					}
					
					try {
						tempList = JsonUtils.objectMapper.readValue(list_json,
								new TypeReference<List<HashMap<String, String>>>() { });
						for (int i = 0; i < tempList.size(); i++) {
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
				
				if ((resultMap.get("list_slide") != null && !"".equals(resultMap.get("list_slide")) && !"[]".equals(resultMap.get("list_slide").toString()))) {
					String list_slide_json = null;
					try {
						list_slide_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("list_slide"));
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
					}
					
					try {
						topList = JsonUtils.objectMapper.readValue(list_slide_json,
								new TypeReference<List<NewthingsBean>>() { });
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					
				}
				// mList now holds only this page's items, not the whole list; only they are passed
				// to the adapter.
				mList = resultList;
				if (mList != null && !mList.isEmpty()) {
					// An empty page leaves page unchanged and shows no Toast; the Toast appears
					// only when the whole response is null or empty.
					page++;
					
					newsAdapter.notifyDataSetChanged(mList);
				}
				
				mListView.onRefreshComplete();
				
			}else {
				mListView.onRefreshComplete();
				Toast.makeText(getActivity(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	
	
	class addMsgThread implements Runnable{
		@Override
		public void run() {
			Message msg = Message.obtain();
			// The value put in obj is never read by handleMessage.
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}
	
	/***
	 * 生成加载更多的URL
	 * @return
	 */
	private String getMoreUrl(){
			// Builds the next-page address from the current counter, e.g. page 3 gives
			// URL_NEWTHINGS + "?page=3".
			return Constants.URL_NEWTHINGS+"?page="+page;
	}
	
	
	
	/***
	 * 初始化列表点击监听
	 */
	
	private void initView(){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//因为点击的时是从0开始的，为了准确的找到点击到的实体，需要在此处减1
				int i;
				// With no slides, or on the first row, the position is used unchanged; otherwise
				// position 3 becomes item 3 - 1 = 2 of the list's adapter.
				if (topList == null || topList.isEmpty() || position == 0) {
					i = position;
				}else {
					i = position - 1;
				}
				NewthingsBean newsBean = (NewthingsBean)parent.getAdapter().getItem(i);
				// A null item, as for a row with no bean, opens nothing.
				if (newsBean != null) {
					Intent intent = new Intent(mContext,NewthingsDetail2Activity.class);
					intent.putExtra("url", newsBean.getUrl());
					startActivity(intent);
				}
				
			} 
			
		});
	}	
	
	

	/****
	 * 当前页面没有登录时,如果点击时进行登录
	 */
	void openLogin(){
		// Each lookup returns null when the activity has no view with that id; only the intent
		// below starts anything.
		mViewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
		mViewPager2 = (ViewPager) getActivity().findViewById(R.id.viewpager2);
		mViewPager3 = (ViewPager) getActivity().findViewById(R.id.viewpager3);
		mViewPager4 = (ViewPager) getActivity().findViewById(R.id.viewpager4);
		
		mViewPager5 = (ViewPager) getActivity().findViewById(R.id.viewpager5);
		mViewPager6 = (ViewPager) getActivity().findViewById(R.id.viewpager6);
		mViewPager7 = (ViewPager) getActivity().findViewById(R.id.viewpager7);
		mViewPager8 = (ViewPager) getActivity().findViewById(R.id.viewpager8);
		mViewPager9 = (ViewPager) getActivity().findViewById(R.id.viewpager9);
		
		mFrameLayout = (FrameLayout) getActivity().findViewById(R.id.content);
		discloseBtn = (Button) getActivity().findViewById(R.id.discloseBtn);
		Intent intent=new Intent(context, LoginActivity.class);
	
		startActivity(intent);
	 }
	
	
	/***
	 * 为Actionbar标题设置值
	 * @param title
	 */
	public void setTitle(String title){
		((MainActivity)getActivity()).setActionTitle(title);
	}

}
