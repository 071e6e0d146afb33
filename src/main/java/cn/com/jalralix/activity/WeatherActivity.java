/*
 * Opens a fixed search page in a WebView under a search title. The view stays hidden behind
 * loadingView until progress reaches 100 percent. The back key steps back through the WebView
 * history before leaving, while the on-screen back button closes the screen at once.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;

import com.umeng.analytics.MobclickAgent;

public class WeatherActivity extends Activity {

	WebView webview = null;

	ImageView news_detail_back;
	TextView news_detail_top_title;
	Button news_detail_refresh;
	private RelativeLayout loadingView;

	String url = "";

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
		webview.setVisibility(View.GONE);
		// The URL is absolute and starts with http, so the refresh handler reloads it without
		// adding the home URL.
		url = "http://media.example/search/search.php";

		if (!url.equals("")) {
			WebSettings webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webview.setWebViewClient(new WebViewClient() {
				// Returning true after loading in the same view keeps link navigation inside this
				// WebView.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);

					return true;
				}

			});

			webview.setWebChromeClient(new WebChromeClient() {

				public void onShowCustomView(View view, CustomViewCallback callback) {
				};
				
				public void onProgressChanged(WebView view, int newProgress) {
					// Progress from 0 to 100 is scaled to the 0 to 10000 window range, so 100
					// percent becomes 10000.
					WeatherActivity.this.setProgress(newProgress * 100);
					if (newProgress == 100) {

						loadingView.setVisibility(View.GONE);
						webview.setVisibility(View.VISIBLE);
					}
				}
			});
			// Both clients are attached before this load, so progress for the first page already
			// reaches onProgressChanged.
			webview.loadUrl(url);

		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(WeatherActivity.this, "无内容详情！",
					Toast.LENGTH_SHORT).show();
		}
		news_detail_top_title.setText("搜索");

		news_detail_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Unlike the back key, this skips the WebView history entirely.
				finish();
			}
		});

		news_detail_refresh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// While canGoBack is true, each back press goes back one page. On the first page, super
		// handles the key, and by default that finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
