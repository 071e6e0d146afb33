/*
 * Shows one page whose address comes from the intent's "url" extra in a WebView, with a fixed
 * title text. The WebView stays hidden behind a loading overlay until progress reaches 100, and an
 * empty address shows a toast instead. Page scripts can start native video through the JSInterface
 * bridge, refresh reloads the original address, and the back key walks back through web history
 * before closing.
 */
package cn.com.jalralix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.util.CommonUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * tab5 - 第二种爆料详情
 * 
 */
@SuppressWarnings("unused")
@SuppressLint("SetJavaScriptEnabled")
public class NewthingsDetail2Activity extends Activity {

	WebView webview = null;
	TextView news_detail_top_title;
	ImageView news_detail_back;
	Button news_detail_refresh;
	/* 传递过来的值 */
	String url = "";
	private RelativeLayout loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weather_detail);
		news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		news_detail_refresh = (Button) findViewById(R.id.news_detail_refresh);
		loadingView = (RelativeLayout) findViewById(R.id.loadingView);

		webview = (WebView) findViewById(R.id.news_detail_webview);
		// Kept hidden until loading completes, when onProgressChanged swaps it with the loading
		// overlay.
		webview.setVisibility(View.GONE);

		url = getIntent().getStringExtra("url");
		// An empty address skips all WebView setup; the overlay is hidden and a toast is shown.
		if (!url.equals("")) {

			WebSettings settings = webview.getSettings();
			settings.setJavaScriptEnabled(true);

			JavaScriptInterface jsInterface = new JavaScriptInterface();

			webview.setWebChromeClient(new WebChromeClient() {

				// 自定义视频播放
				@Override
				public void onShowCustomView(View view, CustomViewCallback callback) {
				}

				public void onProgressChanged(WebView view, int newProgress) {
					NewthingsDetail2Activity.this.setProgress(newProgress * 100);
					// Waits for the full 100 before revealing the page, and setProgress scales the
					// value to the window's 0–10000 range.
					if (newProgress == 100) {
						loadingView.setVisibility(View.GONE);
						webview.setVisibility(View.VISIBLE);
					}
				}

			});
			// Page scripts reach startVideo under the name JSInterface.
			webview.addJavascriptInterface(jsInterface, "JSInterface");
			webview.loadUrl(url);
		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(this, "\u65e0\u5185\u5bb9\u8be6\u60c5\uff01", Toast.LENGTH_SHORT).show();
		}

		/* 标题 */
		news_detail_top_title.setText("\u7206\u6599\u8be6\u60c5");
		news_detail_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		news_detail_refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refresh puts the home URL in front of a relative address, e.g. "/x.html", before
				// reloading; the first load in onCreate uses the extra unchanged.
				if (!"".equals(url)) {
					if (!url.startsWith("http")) {
						url = Constants.getHomeURL() + url;
					}
					webview.loadUrl(url);
				}
			}
		});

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

	public class JavaScriptInterface {
		// 视频播放
		@JavascriptInterface
		public void startVideo(String videoAddress) {
			// No flag check here, so every page may start the native player, subject to
			// playVideo's empty-address check.
			playVideo(videoAddress);
		}
	}

	private void playVideo(String videoAddress) {
		if (!CommonUtils.isNull(videoAddress)) {
			CommonUtils.startVideo(NewthingsDetail2Activity.this, videoAddress);
		}
	}

	/*
	 * 监听返回键，如果WebVive能返回，则执行该返回操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history while it can go back, and only then closes the
		// screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
