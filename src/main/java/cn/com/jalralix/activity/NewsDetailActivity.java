/*
 * Shows one content item in a WebView, taking its URL, thumbnail, id and share text from whichever
 * serialized bean the launching intent carries: the news bean first, then the banner bean, then
 * the favorite bean. The same intent supplies header and footer ad settings, which go into two
 * static AdBeans, and a flag that changes page layout, video and audio handling. The bottom bar's
 * comment box and favorite button read login state from the "loginInfo" preferences and send GET
 * requests through HttpUtil, and the inner callbacks show the replies as toasts. Page scripts can
 * call startVideo through the JSInterface bridge to open a native player.
 */
package cn.com.jalralix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.fragment.MenuFragment;
import cn.com.jalralix.model.AdBean;
import cn.com.jalralix.model.FavorBean;
import cn.com.jalralix.model.IndexListBean;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.ShareUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 接受多种类型的详情
 * 
 */
@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
@SuppressWarnings("unused")
public class NewsDetailActivity extends Activity implements OnClickListener {

	// Tag used when logging the two ad beans built in adBean.
	private final static String TAG = "NewsDetailActivity";
	WebView webview = null;
	TextView news_detail_top_title;
	ImageView news_detail_back;
	Button news_detail_refresh;
	/* 传递过来的值 */
	NewsBean newsBean = null;
	IndexListBean bannerBean;
	FavorBean favorBean = null;
	// An empty string means there is no content to show; onCreate loads the WebView only when this
	// is non-empty, and relative paths get the home URL prefixed.
	String url = "";
	String preview = "";
	// Values checked elsewhere are "movie", "music" and "vote"; onCreate turns a missing extra
	// into "" so the equals calls never see null.
	String flag = "";// 用来区分详情为视频和音频
	ImageView btn_favor, btn_comment, btn_share;
	EditText comment;
	public ViewPager mViewPager = null;
	public ViewPager mViewPager2 = null;
	public ViewPager mViewPager3 = null;
	public ViewPager mViewPager4 = null;
	public ViewPager mViewPager5 = null;
	public ViewPager mViewPager6 = null;
	public ViewPager mViewPager7 = null;
	public ViewPager mViewPager8 = null;
	public ViewPager mViewPager9 = null;
	public FrameLayout mFrameLayout = null;
	MainActivity mActivity = null;
	private RelativeLayout loadingView;
	private boolean mIsDianbo = false;// 是否是热点点播进入的

	private String mHeaderAd = "";
	private String mHeaderAd_url = "";
	private String mFooterAd = "";
	private String mFooterAd_url = "";

	// Taken from whichever bean was passed; sent as the comment's itemid, as the favorite's gid,
	// and to the comment list screen, and stays null when no bean arrived.
	String itemid;
	String channelid;
	String type;
	String share_title;
	String share_content;
	String share_image;

	/* 登录相关bean */
	SharedPreferences prefs;
	// Cached login fields, read again from prefs right before every comment or favorite request
	// and refreshed in onActivityResult.
	boolean login_state;
	String uid;
	String username;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_detail);

		// Whatever MenuFragment's static field holds when this screen is created; share and
		// setTitle depend on it.
		mActivity = MenuFragment.mActivity;
		prefs = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);

		newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");

		bannerBean = (IndexListBean) getIntent().getSerializableExtra("bannerBean");

		favorBean = (FavorBean) getIntent().getSerializableExtra("favorBean");

		type = getIntent().getStringExtra("type");

		channelid = getIntent().getStringExtra("channelid");

		mIsDianbo = getIntent().getBooleanExtra("dianbo", false);

		mHeaderAd = getIntent().getStringExtra("headerad");

		mHeaderAd_url = getIntent().getStringExtra("headerad_url");

		mFooterAd = getIntent().getStringExtra("footerad");

		mFooterAd_url = getIntent().getStringExtra("footerad_url");

		flag = getIntent().getStringExtra("flag");

		// Normalizes a missing flag so the later flag.equals checks always have a string to
		// compare.
		if (flag == null) {
			flag = "";
		}

		news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		news_detail_refresh = (Button) findViewById(R.id.news_detail_refresh);
		comment = (EditText) findViewById(R.id.comment);
		btn_favor = (ImageView) findViewById(R.id.btn_favor);
		btn_comment = (ImageView) findViewById(R.id.btn_comment);
		btn_share = (ImageView) findViewById(R.id.btn_share);
		// 收藏
		btn_favor.setOnClickListener(this);
		// 分享
		btn_share.setOnClickListener(this);
		// 评论按钮
		btn_comment.setOnClickListener(this);

		news_detail_top_title.requestFocus();

		/* 评论输入 */
		comment.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Send action submits; any other editor action falls through to return
				// false with the box untouched.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					InputMethodManager imm = (InputMethodManager) NewsDetailActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(NewsDetailActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Whitespace-only input is skipped, but a non-blank comment is sent untrimmed.
					if (!comment.getText().toString().trim().equals("")) {
						String content = comment.getText().toString();
						// 登录状态
						login_state = prefs.getBoolean("login_state", false);
						uid = prefs.getString("uid", "");
						username = prefs.getString("username", "");
						// If any of the three login values is missing, a toast is shown and the
						// login screen opens instead of sending.
						if (!login_state || "".equals(uid) || "".equals(username)) {
							Toast.makeText(NewsDetailActivity.this, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
							openLogin();
						} else {
							HashMap<String, Object> param = new HashMap<String, Object>();
							param.put("itemid", itemid);
							param.put("userid", uid);
							param.put("username", username);
							param.put("content", content);
							// 拼装并获取服务端数据
							HttpUtil.getInstance().execute(Constants.URL_COMMENT, param, "GET",
									new TypeReference<HashMap<String, Object>>() {
									}, new MyCallBack());
						}
					}
					// 清空内容
					comment.setText("");
					// 提交留言后取消编辑
					comment.clearFocus();
				}
				// Returning false leaves the editor action unconsumed, so default handling still
				// runs after the submit.
				return false;
			}
		});

		loadingView = (RelativeLayout) findViewById(R.id.loadingView);
		webview = (WebView) findViewById(R.id.news_detail_webview);
		/* 如果两个实体都不为空，那么取 newsbean 的值 */
		if (newsBean != null) {
			url = newsBean.getContentUrl();
			preview = newsBean.getPhoto();// 视频播放里面的预览图，也是该条新闻的缩略图
			itemid = newsBean.getContentID();
			share_title = newsBean.getTitle();
			share_content = newsBean.getSummary();
			share_image = newsBean.getPhoto();
		} else if (bannerBean != null) {
			url = bannerBean.getContentUrl();
			preview = bannerBean.getPhoto();// 视频播放里面的预览图，也是该条新闻的缩略图
			itemid = bannerBean.getContentID();
			share_title = bannerBean.getTitle();
			share_content = "";
			share_image = bannerBean.getPhoto();
		} else if (favorBean != null) {
			url = favorBean.getUrl();
			preview = favorBean.getImage();
			itemid = favorBean.getId();
			share_title = favorBean.getTitle();
			share_content = "";
			share_image = favorBean.getImage();
		}

		// If no bean was passed, url is still "" and the else branch shows a toast and hides the
		// loading overlay.
		if (!url.equals("")) {
			// For example, "/a/1.html" becomes the home URL followed by "/a/1.html"; anything
			// starting with "http", including https, is left as is.
			if (!url.startsWith("http")) {
				url = Constants.getHomeURL() + url;
			}
			WebSettings settings = webview.getSettings();
			settings.setJavaScriptEnabled(true);
			// Single-column layout is applied only to plain pages; movie, music and vote pages
			// keep the default layout.
			if (!flag.equals("movie") && !flag.equals("music") && !flag.equals("vote")) {
				settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			}

			// 设置渲染的优先级
			settings.setRenderPriority(RenderPriority.HIGH);
			// 开启插件
			settings.setPluginState(PluginState.ON);
			JavaScriptInterface jsInterface = new JavaScriptInterface();

			// 强行在即时新闻中点击链接的页面还是在webview中打开，而不是手机浏览器
			webview.setWebViewClient(new WebViewClient() {
				// Loading every link in this same view and returning true keeps navigation inside
				// the app and builds the history that the back key walks.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});

			webview.setWebChromeClient(new WebChromeClient() {
				// 视频播放相关
				@Override
				public void onShowCustomView(View view, CustomViewCallback callback) {
				}

				// setProgress scales the 0–100 value to the window's 0–10000 range; the overlay is
				// dropped at 80 percent, before the page has fully loaded.
				public void onProgressChanged(WebView view, int newProgress) {
					NewsDetailActivity.this.setProgress(newProgress * 100);
					if (newProgress >= 80) {
						loadingView.setVisibility(View.GONE);
						webview.setVisibility(View.VISIBLE);
					}
				}

			});
			// Exposes the bridge to page scripts under the name JSInterface.
			webview.addJavascriptInterface(jsInterface, "JSInterface");
			webview.loadUrl(url);
		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(this, "\u65e0\u5185\u5bb9\u8be6\u60c5\uff01", Toast.LENGTH_SHORT).show();
		}

		/* 标题 */
		news_detail_top_title.setText("\u5185\u5bb9\u8be6\u60c5");

		news_detail_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				stopMusic();
				finish();
			}
		});

		news_detail_refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads the URL resolved in onCreate, not whatever page the user has since
				// navigated to.
				if (!"".equals(url)) {
					if (!url.startsWith("http")) {
						url = Constants.getHomeURL() + url;
					}
					webview.loadUrl(url);
				}
			}
		});

		// Runs after the ad extras are read, so the beans carry this intent's values, which may be
		// null.
		adBean();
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

	// Public and static, so each new detail screen overwrites them and the last one created wins.
	public static AdBean startBean = null;
	public static AdBean endBean = null;

	private void adBean() {
		/** 片头广告 */
		startBean = new AdBean();
		startBean.setS(mHeaderAd);
		startBean.setC(mHeaderAd_url);
		// Both ads get the fixed sec value "18".
		startBean.setSec("18");
		LogUtils.i(TAG, "startBean->" + startBean);
		/** 片尾广告 */
		endBean = new AdBean();
		endBean.setS(mFooterAd);
		endBean.setC(mFooterAd_url);
		endBean.setSec("18");
		LogUtils.i(TAG, "endBean->" + endBean);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A favorite bean means the screen was opened from favorites, so only a toast is shown and
		// no request is sent.
		case R.id.btn_favor:
			if (favorBean != null) {
				Toast.makeText(this, "\u60a8\u5df2\u7ecf\u6536\u85cf\u8be5\u5185\u5bb9\uff01", Toast.LENGTH_SHORT).show();
			} else {
				login_state = prefs.getBoolean("login_state", false);
				uid = prefs.getString("uid", "");
				username = prefs.getString("username", "");
				if (!login_state || "".equals(uid) || "".equals(username)) {
					Toast.makeText(this, "\u8bf7\u5148\u767b\u5f55\uff01", Toast.LENGTH_SHORT).show();
					openLogin();
				} else {
					HashMap<String, Object> param = new HashMap<String, Object>();
					param.put("userid", uid);
					param.put("username", username);
					// The item id goes as gid, together with channelid and type straight from the
					// intent, which may be null.
					param.put("gid", itemid);
					param.put("channelid", channelid);
					param.put("type", type);
					HttpUtil.getInstance().execute(Constants.URL_FAVOR, param, "GET",
							new TypeReference<HashMap<String, Object>>() {
							}, new MyFavorCallBack());
				}
			}
			break;
		case R.id.btn_share:
			showShare();
			break;
		// The comment list receives only the item id.
		case R.id.btn_comment:
			// 转到评论列表页面
			Intent intent = new Intent(NewsDetailActivity.this, CommentListActivity.class);
			intent.putExtra("itemid", itemid);
			startActivity(intent);
			break;
		default:
			break;

		}

	}

	void openLogin() {
		Intent intent = new Intent(NewsDetailActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 评论
	 * 
	 */
	class MyCallBack implements Callback<HashMap<String, Object>> {
		public void execute(HashMap<String, Object> result) {
			// A null result is treated as failure; otherwise the server's "message" value is shown
			// as is.
			if (result == null) {
				Toast.makeText(NewsDetailActivity.this, "\u8ddf\u5e16\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT).show();
			} else {
				String message = (String) result.get("message");
				Toast.makeText(NewsDetailActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 收藏
	 * 
	 */
	class MyFavorCallBack implements Callback<HashMap<String, Object>> {
		/**
		 * Same reply handling as the comment callback: null means failure, otherwise the server
		 * message is toasted.
		 */
		public void execute(HashMap<String, Object> result) {
			if (result == null) {
				Toast.makeText(NewsDetailActivity.this, "\u6536\u85cf\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT).show();
			} else {
				String message = (String) result.get("message");
				Toast.makeText(NewsDetailActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Bridge object whose annotated methods page scripts call; WebView runs them on its bridge
	// thread, not the UI thread.
	public class JavaScriptInterface {
		// 视频播放
		@JavascriptInterface
		public void startVideo(String videoAddress) {
			// Pages flagged as music never start the native video player.
			if (!flag.equals("music")) {
				playVideo(videoAddress);
			}
		}
	}

	private void playVideo(String videoAddress) {
		// Addresses that CommonUtils.isNull rejects are ignored.
		if (!CommonUtils.isNull(videoAddress)) {
			CommonUtils.startVideo(NewsDetailActivity.this, videoAddress);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/*
	 * 监听返回键，如果WebVive能返回，则执行该返回操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always tries to stop music first, then either steps back in web history or lets the
		// default handling close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopMusic();
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void stopMusic() {
		AudioManager am = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
		// Acts only when the system reports active music and this page is flagged as music;
		// loading an empty URL replaces the page so its playback stops.
		if (am.isMusicActive() && flag.equals("music")) {
			webview.loadUrl("");
		}
	}

	/**
	 * 分享功能
	 */
	private void showShare() {
		// The share helper is built with MenuFragment's activity and this WebView, and gets the
		// share fields and the resolved url.
		ShareUtils shareUtils = new ShareUtils(mActivity, webview);
		shareUtils.setParams(share_title, share_content, share_image, url);
		shareUtils.shareWindow();
	}

	// An overload taking a String that sends the title to MainActivity's action bar instead of
	// this window.
	public void setTitle(String title) {
		mActivity.setActionTitle(title);
	}

	// On an OK result the cached login fields are reloaded; the submit paths read prefs again
	// anyway.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 登录过
		if (resultCode == Activity.RESULT_OK) {
			prefs = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
			login_state = prefs.getBoolean("login_state", false);
			uid = prefs.getString("uid", "");
			username = prefs.getString("username", "");
		}
	}

}
