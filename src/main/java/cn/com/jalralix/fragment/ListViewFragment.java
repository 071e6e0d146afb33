/*
 * Shows a paged news list for one Category, with pull-to-refresh at both ends. onCreateView hides
 * the list behind a loading view and requests the first page. Pulls from the top reset to page 1
 * and replace the list, while pulls from the bottom request again with isRefresh false.
 * getRefreshData posts to the category's list URL through HttpUtil, and MyCallback receives the
 * decoded List<NewsBean>, reveals the list and advances page. The fields page, isRefresh and mList
 * are shared between the refresh listener and the callback.
 */
package cn.com.jalralix.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.adapter.NewsAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.Category;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.HttpUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewFragment extends Fragment {

	private PullToRefreshListView mListView;

	private Context mContext;
	private NewsAdapter newsAdapter;
	private RelativeLayout loadingView;
	/**
	 * Next page number: reset to 1 before a full reload and incremented after each non-empty
	 * response, e.g. 1 becomes 2 after the first load.
	 */
	private int page = 1;
	/**
	 * Tells the callback whether a response replaces the shown list and adapter.
	 */
	private boolean isRefresh = true;
	private List<NewsBean> mList = new ArrayList<NewsBean>();
	private String channelId;
	Category category;
	
	public ListViewFragment() {
	}

	/**
	 * Stores the category both in the field and in the arguments, and takes the channel id from it
	 * at once.
	 */
	public ListViewFragment(Category pCategory){
		category = pCategory;
		
		channelId = category.getChannelID();
		Bundle args = new Bundle();
		args.putSerializable("category", category);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the system through the empty constructor: the category comes from the arguments.
		if (category == null) {
			category = (Category) getArguments().getSerializable("category");
			channelId = category.getChannelID();
		}
	}

	public String getText() {
		return channelId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
				R.layout.news_list_layout, null);

		loadingView = (RelativeLayout) relativeLayout
				.findViewById(R.id.loadingView);
		mListView = (PullToRefreshListView) relativeLayout
				.findViewById(R.id.listView);
		// Kept invisible until the first response arrives; the callback then hides loadingView and
		// shows the list.
		mListView.setVisibility(View.INVISIBLE);

		mListView.getRefreshableView().setDivider(
				getActivity().getResources().getDrawable(
						R.drawable.divider_line));

		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					// 刷新，加载重载
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						PullToRefreshBase.Mode mode = mListView.getCurrentMode();
						switch (mode) {
						// 顶部刷新，重新获取数据
						case PULL_FROM_START:
							isRefresh = true;
							page = 1;
							getRefreshData();
							break;
						// 底部加载
						case PULL_FROM_END:
							isRefresh = false;
							getRefreshData();
							break;
						default:
							break;
						}
					}
				});

		initView();
		page = 1;
		getRefreshData();

		return relativeLayout;
	}

	/**
	 * 获取新的数据
	 */
	private void getRefreshData() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("page", String.valueOf(page));
		// The TypeReference tells the decoder to build a List<NewsBean>, which MyCallback then
		// receives.
		HttpUtil.getInstance().execute(Constants.getHomeURL()+category.getListUrl(), null, "POST",
				new TypeReference<List<NewsBean>>() {
				}, new MyCallback());
	}

	/**
	 * 初始话控件
	 */
	private void initView() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsBean newsBean = (NewsBean) parent.getAdapter().getItem(
						position);
				// Rows whose adapter item is null open nothing.
				if (newsBean != null) {
					Intent intent = new Intent(mContext, NewsDetailActivity.class);
					intent.putExtra("newsBean", newsBean);
					intent.putExtra("toFlag", "news");
					startActivity(intent);
				}
			}
		});

	}
	
	/**
	 * 回调函数
	 *
	 */
	class MyCallback implements Callback<List<NewsBean>>{

		@Override
		public void execute(List<NewsBean> list) {
			// A response that arrives after the fragment is detached is ignored, so no views are
			// touched.
			if (isDetached()) {
				return;
			} else {
				loadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mListView.onRefreshComplete();
				
				// The refresh indicator is stopped even for an empty or null result, but page
				// stays unchanged in that case.
				if(list == null || list.isEmpty()){
					return;
				} else {
					// 刷新
					if (isRefresh) {
						mList.clear();
						mList = list;
						newsAdapter = new NewsAdapter(mContext, null, list, mListView);
						mListView.setAdapter(newsAdapter);
					}
					
					page++;
				}
			}
		}
	}

}
