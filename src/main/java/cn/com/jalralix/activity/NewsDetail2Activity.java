/*
 * Shows one content item in a WebView and lets the user favourite it, comment on it, share it or
 * open its comment list. onCreate reads the login state from the "loginInfo" preferences and the
 * item from one of three serialized intent extras, then builds the page URL and loads it. The
 * favourite and comment requests go through HttpUtil and report back to the inner callback
 * classes. When a logged-out user tries either action, invoke() switches the shared MainActivity
 * taken from MenuFragment to its account screen and starts it for a result. onActivityResult then
 * reloads the credentials, so a retry after logging in can succeed.
 */
package cn.com.jalralix.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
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
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.fragment.AccountFragment;
import cn.com.jalralix.fragment.MenuFragment;
import cn.com.jalralix.model.FavorBean;
import cn.com.jalralix.model.IndexListBean;
import cn.com.jalralix.model.NewthingsBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.util.ShareUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 
 * 资讯详情
 * 
 */
public class NewsDetail2Activity extends Activity implements OnClickListener{
	
	WebView webview=null;
	NewthingsBean newsBean=null;
	FavorBean favorBean=null;
	String url="";
	String preview="";
	/**
	 * Id of the shown item, taken from whichever bean was passed; the comment post, the favourite
	 * request and the comment list all use it.
	 */
	String itemid;
	String type;
	/**
	 * Content kind from the intent. It is never null after onCreate, which is why the later
	 * flag.equals calls need no null check; "music", "movie" and "vote" change the page layout and
	 * the audio handling.
	 */
	String flag="";
	IndexListBean bannerBean;
	ImageView btn_comment;
	EditText comment;
	ImageView btn_share;
	ImageView btn_favor;
	String channelid;
	String share_title;
	String share_content;
	String share_image;
	Button news_detail_refresh;
	TextView news_detail_top_title;
	ImageView news_detail_back;
	private RelativeLayout loadingView;  //加载进度条
	SharedPreferences prefs;
    boolean login_state;
    String uid,username;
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
    public Button discloseBtn;
    /**
     * Host screen taken from the static MenuFragment.mActivity; invoke() and setTitle work on it
     * rather than on this activity.
     */
    MainActivity mActivity=null;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.news_detail2);
		// Credentials are cached in fields here and only re-read in onActivityResult, so a login
		// made elsewhere is not seen until a RESULT_OK return.
		mActivity=MenuFragment.mActivity;
		prefs=getSharedPreferences("loginInfo", MODE_PRIVATE);
	    login_state=prefs.getBoolean("login_state", false);
	    uid=prefs.getString("uid", "");
	    username=prefs.getString("username", "");
		newsBean=(NewthingsBean) getIntent().getSerializableExtra("newsBean");
		bannerBean=(IndexListBean) getIntent().getSerializableExtra("bannerBean");
		favorBean=(FavorBean) getIntent().getSerializableExtra("favorBean");
		type = getIntent().getStringExtra("type");
		channelid=getIntent().getStringExtra("channelid");
		flag = getIntent().getStringExtra("flag");
		if(flag ==null) flag = "";
		
			news_detail_back=(ImageView)findViewById(R.id.news_detail_back);
			news_detail_top_title=(TextView)findViewById(R.id.news_detail_top_title);
			news_detail_refresh=(Button)findViewById(R.id.news_detail_refresh);
			comment=(EditText)findViewById(R.id.comment);
			btn_favor=(ImageView)findViewById(R.id.btn_favor);
			btn_comment=(ImageView)findViewById(R.id.btn_comment);
			btn_share=(ImageView)findViewById(R.id.btn_share);
			btn_favor.setOnClickListener(this);
			btn_share.setOnClickListener(this);
			btn_comment.setOnClickListener(this);
			
			// Focus goes to the title so the comment box does not take focus on start.
			news_detail_top_title.requestFocus();
			comment.setOnEditorActionListener(new TextView.OnEditorActionListener(){ //设置EditText选完后的监听

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Only the IME send action posts; other editor actions fall through. Returning
					// false below lets the default IME handling still run.
					if (actionId == EditorInfo.IME_ACTION_SEND) {
						//隐藏软键盘
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
								InputMethodManager.HIDE_NOT_ALWAYS);
						if(!"".equals(comment.getText().toString().trim())){
							String content=comment.getText().toString();
							// A post needs all three at once: login_state true, a non-empty uid
							// and a non-empty username. Otherwise the user is sent to the account
							// screen.
							if(login_state && !"".equals(uid) && !"".equals(username)) {
								HashMap<String,Object> param=new HashMap<String,Object>();
								param.put("itemid", itemid);
								param.put("userid", uid);
								param.put("username", username);
								param.put("content", content);
								HttpUtil.getInstance().execute(Constants.URL_COMMENT, param, "GET", new TypeReference<HashMap<String,Object>>(){}, new MyCallBack()); 
							}
							else {
								Toast.makeText(NewsDetail2Activity.this, "请先登录", Toast.LENGTH_SHORT).show();
								invoke();
							}
						}
						//清空EditText
						comment.setText("");
						//使其失焦
						comment.clearFocus();
					}
					return false;
				}
				
			});	
			
			loadingView = (RelativeLayout) findViewById(R.id.loadingView);
			webview=(WebView)findViewById(R.id.news_detail_webview);
			webview.setVisibility(View.GONE);
			
			//获取传过来的数据
			if(newsBean!=null){   //新闻数据
				url=newsBean.getUrl();   //获得新闻内容的链接
				preview=newsBean.getPhoto();  //新闻略缩图
				itemid=newsBean.getContentID();
				share_title=newsBean.getTitle();
				share_content=newsBean.getContent();
				share_image=newsBean.getPhoto();
				
			}else if(bannerBean!=null){   //首页轮播图
				url=bannerBean.getContentUrl();
				preview=bannerBean.getPhoto();
				itemid=bannerBean.getContentID();
				share_title=bannerBean.getTitle();
				// Banner and favourite items carry no summary, so the share text is left empty.
				share_content="";
				share_image=bannerBean.getPhoto();
				
			}else if(favorBean!=null) {
				url=favorBean.getUrl();
				preview=favorBean.getImage();
				itemid=favorBean.getId();
				share_title=favorBean.getTitle();
				share_content="";
				share_image=favorBean.getImage();
			}
			
			if(!url.equals("")){   //如果链接不为空
				// A relative link gets the home URL prefixed. For example "/news/1.html" becomes
				// Constants.getHomeURL() + "/news/1.html".
				if(!url.startsWith("http")){   //相对路径
					url=Constants.getHomeURL()+url;   //获取完整的url地址
				}
				WebSettings setting = webview.getSettings();
				setting.setJavaScriptEnabled(true);
				// Movie, music and vote pages keep the default layout; all other pages are
				// reflowed to a single column.
				if(!flag.equals("movie") && !flag.equals("music") && !flag.equals("vote"))
					setting.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
				setting.setRenderPriority(RenderPriority.HIGH);
				setting.setPluginState(WebSettings.PluginState.ON);
				
				JavaScriptInterface jsInterface = new JavaScriptInterface();
				webview.setWebViewClient(new WebViewClient(){   //子页面返回
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}

				});
				webview.setWebChromeClient(new WebChromeClient(){
					@Override
					 public void onProgressChanged(WebView view, int newProgress) {
						 // WebView reports progress from 0 to 100, while Activity.setProgress
						 // expects 0 to 10000, so 50 becomes 5000.
						 NewsDetail2Activity.this.setProgress(newProgress*100);
						 if(newProgress == 100){
							   //去除进度框,并显示界面
							 loadingView.setVisibility(View.GONE);
							 webview.setVisibility(View.VISIBLE);
						  }
					}

					@Override
					public void onShowCustomView(View view, CustomViewCallback callback) {
					}
				});
				// Pages can call JSInterface.startVideo(address) from JavaScript.
				webview.addJavascriptInterface(jsInterface, "JSInterface");
				webview.loadUrl(url);   //加载新闻内容URL
			} else {   //如果链接为空
				loadingView.setVisibility(View.GONE);
				Toast.makeText(this,"无内容详情！", Toast.LENGTH_SHORT).show();
			}
			
			news_detail_top_title.setText("内容详情");
			news_detail_back.setOnClickListener(new OnClickListener() {  //设置返回事件
				public void onClick(View v) {
					stopMusic();
					finish();
				}
			});
			
			news_detail_refresh.setOnClickListener(new OnClickListener() {  //设置刷新事件
				public void onClick(View v) {  //点击重新加载按钮重新加载页面
					// After onCreate the url is usually absolute already. The prefix check matters
					// only if url was left relative.
					if(!"".equals(url)){
						if(!url.startsWith("http")){
							url=Constants.getHomeURL()+url;
						}
						webview.loadUrl(url); 
					}
				}
			});
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_favor: 
				// A favorBean extra means the item was opened from the favourites list, so no
				// request is sent.
				if(favorBean!=null) {
					Toast.makeText(NewsDetail2Activity.this, "您已经收藏该内容！", Toast.LENGTH_SHORT).show();
				}else {
					//请求收藏网络接口
					if(login_state && !"".equals(uid) && !"".equals(username)) {
						HashMap<String,Object> param=new HashMap<String,Object>();
						param.put("userid", uid);
						param.put("username", username);
						param.put("gid", itemid);
						// channelid and type come straight from the intent and may be null if the
						// caller did not set them.
						param.put("channelid", channelid);
						param.put("type", type);
						HttpUtil.getInstance().execute(Constants.URL_FAVOR, param, "GET", new TypeReference<HashMap<String,Object>>(){}, new MyFavorCallBack()); 
					}
					else {
						Toast.makeText(NewsDetail2Activity.this, "请先登录！", Toast.LENGTH_SHORT).show();
						invoke();
					}
				}
				break;
			case R.id.btn_share: //进行分享设置事件
				showShare();
				break;
			case R.id.btn_comment: //进行评论设置事件  
				Intent intent = new Intent(NewsDetail2Activity.this,CommentListActivity.class);
				intent.putExtra("itemid", itemid);
				startActivity(intent);
				break;
		}
		
	}
	
	/**
	 * Turns the host screen into its account page: hides the nine ViewPagers, shows the content
	 * frame, and puts the account fragment in place. It then starts MainActivity for result code
	 * 0; a RESULT_OK return is picked up by onActivityResult.
	 */
	void invoke() {
		mViewPager =(ViewPager)mActivity.findViewById(R.id.viewpager);
		mViewPager2 =(ViewPager)mActivity.findViewById(R.id.viewpager2);
		mViewPager3 =(ViewPager)mActivity.findViewById(R.id.viewpager3);
		mViewPager4 =(ViewPager)mActivity.findViewById(R.id.viewpager4);
		mViewPager5 =(ViewPager)mActivity.findViewById(R.id.viewpager5);
		mViewPager6 =(ViewPager)mActivity.findViewById(R.id.viewpager6);
		mViewPager7 =(ViewPager)mActivity.findViewById(R.id.viewpager7);
		mViewPager8 =(ViewPager)mActivity.findViewById(R.id.viewpager8);
		mViewPager9 =(ViewPager)mActivity.findViewById(R.id.viewpager9);
		mFrameLayout = (FrameLayout)mActivity.findViewById(R.id.content);
		discloseBtn=(Button)mActivity.findViewById(R.id.discloseBtn);
		
		// This calls the overridden setTitle below, so the text goes to the host's action bar, not
		// to this activity's title.
		this.setTitle("账号");
		
    	// This button later swaps in a fresh AccountFragment without the "account" tag.
    	discloseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = mActivity.getFragmentManager();
				AccountFragment account = new AccountFragment();
				fragmentManager.beginTransaction().replace(R.id.content, account).commit();
			}
		});
    	
    	// Sets the shared menu index to 11 before invalidateOptionsMenu, so the host rebuilds its
    	// options menu from the new index.
    	MenuFragment.index = 11; 
    	mActivity.invalidateOptionsMenu(); 
		mActivity.getActionBar().getCustomView().findViewById(R.id.actionImage).setVisibility(View.GONE);
		mFrameLayout.setVisibility(View.VISIBLE);
		
		mViewPager.setVisibility(View.GONE);
		mViewPager2.setVisibility(View.GONE);
		mViewPager3.setVisibility(View.GONE);
		mViewPager4.setVisibility(View.GONE);
		mViewPager5.setVisibility(View.GONE);
		mViewPager6.setVisibility(View.GONE);
		mViewPager7.setVisibility(View.GONE);
		mViewPager8.setVisibility(View.GONE);
		mViewPager9.setVisibility(View.GONE);
		mActivity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		
		FragmentManager fragmentManager = mActivity.getFragmentManager();
		// An existing fragment tagged "account" is reused; otherwise a new one is created with
		// that tag.
		AccountFragment fragment = (AccountFragment)fragmentManager.findFragmentByTag("account"); 
		if (fragment == null) {
			// commitAllowingStateLoss is used because the host may already have saved its state
			// while this activity is in front; a plain commit() would throw in that case.
			fragmentManager.beginTransaction().replace(R.id.content, new AccountFragment(), "account").commitAllowingStateLoss();;
		}else {
			fragmentManager.beginTransaction().replace(R.id.content, fragment, "account").commitAllowingStateLoss();;
		}
		
		Intent intent=new Intent(NewsDetail2Activity.this,MainActivity.class);
		startActivityForResult(intent, 0);
	}
	
	/**
	 * 播放视频，调用系统播放器
	 * @param videoAddress
	 */
	private void playVideo(String videoAddress) {
		if(!CommonUtils.isNull(videoAddress)){
			CommonUtils.startVideo(this, videoAddress);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// The back key always gets a stopMusic attempt first. The WebView then goes back a page if
		// it has history, and the key is consumed. Otherwise the default handling runs, which
		// finishes the activity.
		boolean flag=true;
		if(keyCode==KeyEvent.KEYCODE_BACK)
			stopMusic();
		if(keyCode==KeyEvent.KEYCODE_BACK&&webview.canGoBack()){   //当获得点击键和子页面返回过
			webview.goBack();  //返回上一页面
			flag=true;
		}else
			flag = super.onKeyDown(keyCode, event);
		return flag;
		
	}
	
	private void stopMusic() { 
		AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE); 
		// Acts only when the system reports music as active and the item is a music item; the page
		// is then replaced by loading an empty URL.
		if (am.isMusicActive() && flag.equals("music")) { 
			webview.loadUrl(""); 
		}
	}	
	
	@SuppressLint("JavascriptInterface")
	public class JavaScriptInterface {
		/**
		 * 以下方法提供给HTML页面调用的
		 * @param videoAddress
		 */
		@JavascriptInterface
		public void startVideo(String videoAddress) {
			// Video requests from music pages are ignored. Other pages hand the address to
			// playVideo, which skips addresses CommonUtils.isNull rejects.
			if(!flag.equals("music")) {
				playVideo(videoAddress);
			}
		}
	}
	
	/**
	 * 分享 
	 */
	private void showShare() {
		 // The share dialog gets the title, summary and image chosen in onCreate, plus the
		 // resolved page URL.
		 ShareUtils sh=new ShareUtils(this,webview);
		 sh.setParams(share_title,share_content,share_image,url);
		 sh.shareWindow();
	}
	
	public void setTitle(String title){
		mActivity.setActionTitle(title);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     	// Only RESULT_OK refreshes the cached credentials; any other result leaves the old,
     	// possibly logged-out, values in place.
     	if(resultCode==RESULT_OK){//表示从登录界面返回的
     		prefs=getSharedPreferences("loginInfo", MODE_PRIVATE);
		    login_state=prefs.getBoolean("login_state", false);
		    uid=prefs.getString("uid", "");
		    username=prefs.getString("username", "");
     	}
    }
	
	/***************以下为网络请求的回调类************************/
	/**
     * 评论
     */
	class MyCallBack implements Callback<HashMap<String,Object>>{
         @Override
         public void execute(HashMap<String,Object> o) {
              // A null result stands for a failed request; otherwise the server's "message" value
              // is shown as is.
              if(o==null){
                   Toast.makeText(NewsDetail2Activity.this, "跟帖失败，请重试！", Toast.LENGTH_SHORT).show();
                   return;
              }
              String message=(String)o.get("message");
              Toast.makeText(NewsDetail2Activity.this, message, Toast.LENGTH_SHORT).show();
         }
    }
	
	/**
     * 收藏
     */
    class MyFavorCallBack implements Callback<HashMap<String,Object>>{
    	public void execute(HashMap<String,Object> o) {
              // Same handling as the comment callback: a null result gives the failure toast, and
              // anything else shows the server's "message".
              if(o==null){
                   Toast.makeText(NewsDetail2Activity.this, "收藏失败，请重试！", Toast.LENGTH_SHORT).show();
              }
              else {
            	  	String message=(String)o.get("message");
            	  	Toast.makeText(NewsDetail2Activity.this, message, Toast.LENGTH_SHORT).show();
              }
         }
    }
	
}
