/*
 * Loads the comments for the item id passed in the intent and shows them in a pull-to-refresh
 * list. getRefreshData sends the id to Constants.URL_COMMENT through HttpUtil. MyCallBack passes a
 * non-empty reply to parseData, which turns the "result" value into CommentBean objects, installs
 * a new adapter and shows the list. A short thread then posts a message so the handler ends the
 * refresh indicator. A pull from either end repeats the same request.
 */
package cn.com.jalralix.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.adapter.CommentAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.CommentBean;
import cn.com.jalralix.util.Callback;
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

public class CommentListActivity extends FragmentActivity {
	PullToRefreshListView listView;
	RelativeLayout loadingView;
	ImageView comment_back;
	CommentAdapter adapter;
	TextView comment_top_title;
	private int page = 2;
	private List<CommentBean> mList = new ArrayList<CommentBean>();
	String itemid;
	/**
	 * The handler is created with the activity, so its messages are handled on the thread that
	 * built it. This lets handleMessage call onRefreshComplete on the list view; the message
	 * content is not read.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			listView.onRefreshComplete();
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_list);
		
		itemid = getIntent().getStringExtra("itemid");
		
		loadingView = (RelativeLayout)this.findViewById(R.id.loadingView);
		comment_back = (ImageView)this.findViewById(R.id.comment_back);
		comment_top_title = (TextView)this.findViewById(R.id.comment_top_title);
		comment_top_title.setText("热门跟帖");
		comment_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		loadingView = (RelativeLayout) this.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		// 给listView设置一个刷新响应监听器，
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The current mode tells which end of the list was pulled. Both ends end up
				// calling getRefreshData.
				PullToRefreshBase.Mode m = listView.getCurrentMode();
				switch (m) {
				// 刷新
				case PULL_FROM_START:
					page = 2;
					getRefreshData();
					break;
				// 加载
				case PULL_FROM_END:
					getRefreshData();
					break;
				default:
					break;
				}

			}
	
		});
		// The list stays hidden, with the loading overlay over it, until parseData makes it
		// visible.
		listView.setVisibility(View.GONE);
		page = 2;
		getRefreshData();
		
	}
	private void getRefreshData() {
		// Without an itemid no request is made: the overlay is hidden and a toast is shown.
		if (itemid != null) {
			HashMap<String,Object> param = new HashMap<String,Object>();
			param.put("itemid", itemid);
			HttpUtil.getInstance().execute(Constants.URL_COMMENT, param, "GET", new TypeReference<HashMap<String,Object>>() {}, new MyCallBack());
		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(CommentListActivity.this, "内容获取失败！", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	class MyCallBack implements Callback<HashMap<String,Object>>{
		
		@Override
		public void execute(HashMap<String,Object> o) {

			// A null or empty reply hides both the overlay and the list and stops any running
			// refresh indicator.
			if (o != null && !o.isEmpty()) {
				parseData(o);

			} else {
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				listView.onRefreshComplete();
			}

		}
	}

	/** 解析跟帖数据 */
	void parseData(HashMap<String,Object> resultMap) {
		// String.valueOf makes a numeric 0 and a string "0" compare equal. A missing status
		// becomes "null" and takes the else branch.
		String status = String.valueOf(resultMap.get("status"));
		String message = (String) resultMap.get("message");
		String list_json = null;
		if ("0".equals(status)) {
			Toast.makeText(CommentListActivity.this, message,
					Toast.LENGTH_SHORT).show();
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			listView.onRefreshComplete();
		} else {
			try {
				// The "result" value is written back to JSON and read again as List<CommentBean>,
				// turning the generic maps from the reply into beans.
				list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("result"));
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			try {
				// If reading fails, mList keeps whatever it held before.
				mList = JsonUtils.objectMapper.readValue(list_json, new TypeReference<List<CommentBean>>(){});
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// This runs after both branches, so a status of "0" also rebuilds the adapter from the
		// previous mList and shows the list again. Each reply replaces the adapter rather than
		// adding to it.
		adapter = new CommentAdapter(CommentListActivity.this, mList);
		listView.setAdapter(adapter);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// The message is posted from a new thread, so onRefreshComplete runs later through the
		// handler, not inside this call.
		Thread t = new Thread(new addMsgThread());
		t.start();
	}
	class addMsgThread implements Runnable {
		@Override
		public void run() {
			Message msg = Message.obtain();
			msg.obj = 1;
			handler.sendMessage(msg);
		}
	}


}
