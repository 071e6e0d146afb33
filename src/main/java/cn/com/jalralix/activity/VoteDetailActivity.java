/*
 * Shows a web page for an item passed in the intent as one of four serialized beans, taking the
 * URL and preview from the first non-null one in the order newsBean, bannerBean, voteBean,
 * favorBean. A URL that does not start with http is prefixed with Constants.getHomeURL(). The
 * WebView stays hidden behind loadingView until loading reaches 100 percent. Page script can ask
 * for a video through the JSInterface bridge. The flag extra selects the page layout and blocks
 * video for music. Both the back button and the back key load an empty URL before finishing.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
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
import cn.com.jalralix.model.FavorBean;
import cn.com.jalralix.model.IndexListBean;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.model.VoteBean;
import cn.com.jalralix.util.CommonUtils;

import com.umeng.analytics.MobclickAgent;

public class VoteDetailActivity extends Activity {

	WebView webview = null;

	ImageView news_detail_back;
	TextView news_detail_top_title;
	Button news_detail_refresh;
	private RelativeLayout loadingView;

	NewsBean newsBean = null;
	IndexListBean bannerBean;
	VoteBean voteBean = null;
	FavorBean favorBean = null;
	String url = "";
	String preview = "";
	String flag = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vote_detail);
		newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
		bannerBean = (IndexListBean) getIntent().getSerializableExtra(
				"bannerBean");
		voteBean = (VoteBean) getIntent().getSerializableExtra("voteBean");
		favorBean = (FavorBean) getIntent().getSerializableExtra("favorBean");
		flag = getIntent().getStringExtra("flag");
		// A missing extra becomes "" so that the flag.equals checks below and in startVideo can
		// never hit a null.
		if (flag == null) {
			flag = "";
		}

		news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		news_detail_refresh = (Button) findViewById(R.id.news_detail_refresh);

		loadingView = (RelativeLayout) findViewById(R.id.loadingView);

		webview = (WebView) findViewById(R.id.news_detail_webview);
		webview.setVisibility(View.GONE);
		// Only the first non-null bean is used, so an intent carrying both newsBean and voteBean
		// loads the news URL. The title, however, still reads as a vote because it checks only
		// voteBean.
		if (newsBean != null) {
			url = newsBean.getContentUrl();
			preview = newsBean.getPhoto();
		} else if (bannerBean != null) {
			url = bannerBean.getContentUrl();
			preview = bannerBean.getPhoto();
		} else if (voteBean != null) {
			url = voteBean.getContentUrl();
			preview = voteBean.getPhoto();
		} else if (favorBean != null) {
			url = favorBean.getUrl();
			preview = favorBean.getImage();
		}

		if (!url.equals("")) {
			// For example, a relative path such as /a.html is appended to the home URL, while
			// anything starting with http or https is loaded as given.
			if (!url.startsWith("http")) {
				url = Constants.getHomeURL() + url;
			}
			webview.loadUrl(url);
			WebSettings webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);

			// Single-column layout applies to every other flag, including the "" default, so only
			// movie, music and vote pages keep their own layout.
			if (!flag.equals("movie") && !flag.equals("music")
					&& !flag.equals("vote")) {
				webSettings
						.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

			}

			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			// With LOAD_NO_CACHE, every load and refresh fetches from the network instead of the
			// WebView cache.
			webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			webSettings.setPluginState(WebSettings.PluginState.ON);
			final JavaScriptInterface jsInterface = new JavaScriptInterface();

			webview.setWebViewClient(new WebViewClient() {
				// Loading the link in the same view and returning true keeps every navigation
				// inside this WebView instead of handing it to another app.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);

					return true;
				}

			});

			webview.setWebChromeClient(new WebChromeClient() {

				public void onShowCustomView(View view, CustomViewCallback callback) {
				};
				
				public void onProgressChanged(WebView view, int newProgress) {
					// Window progress runs from 0 to 10000 while newProgress runs from 0 to 100,
					// so 50 percent becomes 5000.
					VoteDetailActivity.this.setProgress(newProgress * 100);
					if (newProgress == 100) {

						loadingView.setVisibility(View.GONE);
						webview.setVisibility(View.VISIBLE);
					}
				}
			});
			// Page script reaches the bridge under this exact name, as in
			// JSInterface.startVideo(address).
			webview.addJavascriptInterface(jsInterface, "JSInterface");

		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(VoteDetailActivity.this, "无内容详情！",
					Toast.LENGTH_SHORT).show();
		}
		if (voteBean != null) {
			news_detail_top_title.setText("投票详情");
		} else {
			news_detail_top_title.setText("内容详情");
		}

		news_detail_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				webview.loadUrl("");// 点击返回，停止视频音乐
				finish();
			}
		});

		news_detail_refresh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The URL was already prefixed in onCreate, so this normally just reloads it as it
				// is.
				if (!"".equals(url)) {
					if (!url.startsWith("http")) {
						url = Constants.getHomeURL() + url;
					}
					webview.loadUrl(url);
				}
			}
		});

	}

	public class JavaScriptInterface {

		@JavascriptInterface
		public void startVideo(String videoAddress) {

			if (!flag.equals("music")) {
				playVideo(videoAddress);
			}

		}
	}

	private void playVideo(String videoAddress) {

		// Addresses that CommonUtils.isNull rejects are dropped without any message.
		if (!CommonUtils.isNull(videoAddress)) {
			CommonUtils.startVideo(this, videoAddress);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This local variable hides the flag field. The back key always returns true, so super
		// never sees it.
		boolean flag = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			webview.loadUrl("");// 点击返回，停止视频音乐
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	private void stopMusic() {
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (am.isMusicActive() && flag.equals("music")) {
			webview.loadUrl("");// 点击返回，停止音乐
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are called in pairs so that the analytics session
		// matches the time the screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
