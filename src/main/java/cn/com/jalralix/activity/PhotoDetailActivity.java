/*
 * Shows a picture news item. onCreate reads the NewsBean extra and takes its content URL. A URL
 * not starting with "http" gets the home URL prefixed, and the URL is POSTed with the response
 * decoded as PictureBean. MyCallBack then replaces the whole content area with an
 * ImageDetailFragment built from the pictures and title. An absent or empty URL shows a toast and
 * finishes the activity.
 */
package cn.com.jalralix.activity;

import android.app.ActionBar;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.fragment.ImageDetailFragment;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.model.PictureBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.HttpUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 图片新闻详情
 */
public class PhotoDetailActivity extends FragmentActivity{

	
	String url;
	NewsBean newsBean = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		newsBean = (NewsBean)getIntent().getSerializableExtra("newsBean");
		if (newsBean != null) {
			url = newsBean.getContentUrl();
		}
		
		// For example, a content URL of "/a/1" becomes the home URL followed by "/a/1".
		if(url != null && !url.equals("")){
			if(!url.startsWith("http")){
				url = new StringBuilder().append(Constants.getHomeURL()).append(url).toString();
			}
			HttpUtil.getInstance().execute(url, null, "POST", PictureBean.class, new MyCallBack());
		} else {
			Toast.makeText(this, "无详情信息！", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		
		// The action bar shows only the custom back layout. Its title comes from the NewsBean when
		// one was passed.
		ActionBar ab = getActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setCustomView(R.layout.action_bar_back);
		((TextView)findViewById(R.id.title)).setTextAppearance(this, R.style.textStyle_white_16);
		if (newsBean != null) {
			((TextView)findViewById(R.id.title)).setText(newsBean.getTitle());
		}
		
		findViewById(R.id.action_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	class MyCallBack implements Callback<PictureBean> {

		@Override
		public void execute(PictureBean o) {
			// A null result only shows a retry toast and leaves the screen as it is.
			if (o == null) {
				Toast.makeText(PhotoDetailActivity.this, "获取图片信息失败，请重试！", Toast.LENGTH_SHORT).show();
			} else {
				Fragment fragment = new ImageDetailFragment(o.getPics(),o.getTitle());
				// Replacing android.R.id.content swaps the activity's content area for the
				// fragment. This uses the framework fragment manager, not the support one.
				getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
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
