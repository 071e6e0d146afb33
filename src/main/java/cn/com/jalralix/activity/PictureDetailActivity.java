/*
 * Shows a picture set as swipeable pages. onCreate reads the NewsBean extra, prefixes the home URL
 * onto a relative content URL, and POSTs it with the response decoded as PictureBean. MyCallBack
 * feeds the pictures and title to a PictureDetailViewAdapter on the ViewPager and attaches the
 * page indicator. It then reveals the content layout. Every outcome, including a missing URL or a
 * failed request, ends by hiding the loading view.
 */
package cn.com.jalralix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.adapter.PictureDetailViewAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.model.PictureBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.HttpUtil;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

public class PictureDetailActivity extends FragmentActivity{
	
	/**
	 * This starts empty, so a missing NewsBean leads to the no-detail branch instead of a request.
	 */
	String url ="";
	PictureDetailViewAdapter adapter;
	ViewPager viewPager;
	CirclePageIndicator indicator;
	NewsBean newsBean = null;
	private LinearLayout picture_detail_layout;
	ImageView news_detail_back;
	TextView news_detail_top_title;
	private RelativeLayout  loadingView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.picture_detail);
		loadingView = (RelativeLayout)findViewById(R.id.loadingView);
		newsBean = (NewsBean)getIntent().getSerializableExtra("newsBean");
		news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		viewPager = (ViewPager) findViewById(R.id.product_detail_viewpager);
		indicator = (CirclePageIndicator) findViewById(R.id.product_detail_indicator);
		loadingView = (RelativeLayout)findViewById(R.id.loadingView);
		picture_detail_layout = (LinearLayout) findViewById(R.id.picture_detail_layout);
		
		// 初始化url
		if (newsBean != null) {
			url = newsBean.getContentUrl();
		}
		// Relative addresses are resolved against Constants.getHomeURL(), and absolute ones
		// starting with "http" are used as they are.
		if(!url.equals("")){
			if(!url.startsWith("http")){
				url = new StringBuilder().append(Constants.getHomeURL()).append(url).toString();
			}
			HttpUtil.getInstance().execute(url, null, "POST", PictureBean.class, new MyCallBack());
		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(this, "无详情信息！", Toast.LENGTH_SHORT).show();
		}
		
		news_detail_top_title.setText("图集详情");
		news_detail_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Both branches hide the loading view. Only a successful response makes the picture layout
	 * visible.
	 */
	class MyCallBack implements Callback<PictureBean> {
		@Override
		public void execute(PictureBean o) {
			if (o == null) {
				Toast.makeText(PictureDetailActivity.this, "获取图片信息失败，请重试！", Toast.LENGTH_SHORT).show();
				loadingView.setVisibility(View.GONE);
			} else {
				// The adapter is built with the support fragment manager, matching this
				// FragmentActivity.
				adapter = new PictureDetailViewAdapter(getSupportFragmentManager(), o.getPics(),o.getTitle());
				viewPager.setAdapter(adapter);
				// The indicator is attached only after the pager has its adapter, so it sees the
				// populated page set.
				indicator.setViewPager(viewPager);
				picture_detail_layout.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
