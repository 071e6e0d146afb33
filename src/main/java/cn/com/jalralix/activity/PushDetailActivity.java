/*
 * Shows a web page, given by the "url" and "title" intent extras, in a WebView with JavaScript
 * enabled. A relative url gets the home URL prefixed. Links inside the page open in the same
 * WebView, and the loading view is replaced by the WebView once progress reaches 100. Page scripts
 * can call JSInterface.startVideo to play an address through playVideo. The refresh button reloads
 * the starting url, and the back key walks back through the WebView history before leaving.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.util.CommonUtils;

import com.umeng.analytics.MobclickAgent;

public class PushDetailActivity extends Activity implements OnClickListener {

	WebView webview = null;
	String url = "";
	String title = " ";
	ImageView news_detail_back;
	TextView news_detail_top_title;
	Button news_detail_refresh;
	private RelativeLayout  loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_detail);

		// These extras replace the field defaults. The title is null-checked before use below.
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		
		
		news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		news_detail_refresh = (Button) findViewById(R.id.news_detail_refresh);
		news_detail_top_title.requestFocus();
		loadingView = (RelativeLayout)findViewById(R.id.loadingView);
		
		webview = (WebView) findViewById(R.id.news_detail_webview);
		// The WebView stays hidden until the page reports full progress, so the loading view
		// covers partial rendering.
		webview.setVisibility(View.GONE);
		if (!url.equals("")) {
			// 初始化url
			if (!url.startsWith("http")) {
				url = new StringBuilder().append(Constants.getHomeURL()).append(url).toString();
			}
			// 开启JavaScript支持
			WebSettings settings = webview.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setRenderPriority(RenderPriority.HIGH);
			settings.setPluginState(WebSettings.PluginState.ON);
			
			
			final JavaScriptInterface jsInterface = new JavaScriptInterface();
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {// 当页面中有链接时，在自己webview打开
					// Loading the link here and returning true keeps navigation inside this
					// WebView instead of handing it to another app.
					view.loadUrl(url);
					return true;
				}
			});
			webview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onShowCustomView(View view, CustomViewCallback callback) {
				}
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// Page progress runs from 0 to 100, and the window progress range runs from 0
					// to 10000, hence the factor. For example, 50 becomes 5000.
					PushDetailActivity.this.setProgress(newProgress * 100);
					if (newProgress == 100) {
						loadingView.setVisibility(View.GONE);
						webview.setVisibility(View.VISIBLE);
					}
				}
			});
			// "JSInterface" is the name page scripts use, as in JSInterface.startVideo(address).
			// Only methods marked @JavascriptInterface are reachable from the page.
			webview.addJavascriptInterface(jsInterface, "JSInterface");
			webview.loadUrl(url);
		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(this, "无内容详情！", Toast.LENGTH_SHORT).show();
		}
		// An absent or empty title falls back to the default heading.
		if (title != null &&  !"".equals(title)) {
			news_detail_top_title.setText(title);
		} else {
			news_detail_top_title.setText("内容详情");
		}
		news_detail_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		news_detail_refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh reloads the url field, which is the starting page. After in-page
				// navigation, refresh therefore returns to that page rather than reloading the
				// current one.
				if (!"".equals(url)) {
					if (!url.startsWith("http")) {
						url = new StringBuilder().append(Constants.getHomeURL()).append(url).toString();
					}
					webview.loadUrl(url);
				}
			}
		});
	}
	
	/**
	 * This is the object exposed to page JavaScript. Its single method forwards a video address to
	 * playVideo.
	 */
	public class JavaScriptInterface {
		@JavascriptInterface
		public void startVideo(String videoAddress) {
			playVideo(videoAddress);
		}
	}

	/**
	 * Addresses that CommonUtils.isNull rejects are ignored; any other address starts playback
	 * through CommonUtils.startVideo.
	 */
	private void playVideo(String videoAddress) {
		// 播放视频控制
		if (!CommonUtils.isNull(videoAddress)) {
			CommonUtils.startVideo(this, videoAddress);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history. Only when there is no earlier page does
		// the default handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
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
