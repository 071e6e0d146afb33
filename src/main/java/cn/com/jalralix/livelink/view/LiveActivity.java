/*
 * Shows one live event. On every resume it requests the event's details by contentId, fills the
 * title bar, and loads the returned share page into the embedded WebView while a progress bar
 * tracks the load. The url, title and shareImg fields are set only by a successful response and
 * are then reused by the share button and the Cyan comment screen, so those actions see null
 * before the first load. The back key walks the WebView history first. The two bottom tabs swap a
 * news or chat fragment into a shared container, and chat is open only to a logged-in member.
 */
package cn.com.jalralix.livelink.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.livelink.bean.LiveInfoBean;
import cn.com.jalralix.livelink.bean.LiveInfoCallBack;
import cn.com.jalralix.livenews.view.LiveChatFragment;
import cn.com.jalralix.livenews.view.LiveNewsFragment;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.Utils;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

/**
 * 类描述：直播新闻界面
 */
public class LiveActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvTitle;
    @BindView(R.id.btn_bar_right_finish)
    Button tvChat;
    @BindView(R.id.tv_live_news)
    TextView tvLiveNews;
    @BindView(R.id.tv_live_chat)
    TextView tvLiveChat;
    @BindView(R.id.live_bottom)
    LinearLayout liveBottom;
    @BindView(R.id.btn_bar_right)
    Button btnBarRight;
    @BindView(R.id.showloding)
    ProgressBar showloding;
    /**
     * Read from the "key_live" intent extra, defaulting to 0 when it is absent; it keys the info
     * request, the Cyan comment topic and both tab fragments.
     */
    private int contentId;
    private long topId;
    private ArrayList<Comment> commentList;
    /**
     * Fragment last put into the container by ChangeFragment, compared by reference to skip
     * re-adding the same instance.
     */
    private Fragment mCurrentFragment;
    private String url;
    private String shareImg;
    private String title;
    private CyanSdk cyanSdk;
    @BindView(R.id.tbsContent)
    WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        btnBarRight.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        contentId = getIntent().getIntExtra("key_live", 0);
        cyanSdk = CyanSdk.getInstance(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so returning from the comment or share screen
        // refetches the info and reloads the page.
        getLiveInfo();
    }

    //获取直播信息并将拿到的URL加载至Webview
    private void getLiveInfo() {
        // The spinner is hidden again when the page reaches 100% progress, on a request error, on
        // a false state, or when the returned URL is not a web URL.
        showloding.setVisibility(View.VISIBLE);
        // Request parameters are the shared base map from Utils.getHasmap plus the content id and
        // the modules selector.
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid", String.valueOf(contentId));
        hasmap.put("modules", "common:2");
        ServerParams params = new ServerParams("http://m.api.livenews.example/v2/live", hasmap);
        OkHttpUtils.get()
                .url(params.getRequestUrl())
                .build()
                .execute(new LiveInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showloding.setVisibility(View.GONE);
                        toastShort("加载失败");
                    }

                    @Override
                    public void onResponse(LiveInfoBean response, int id) {
                        // A false state shows getError() and leaves the WebView as it was.
                        if (response.isState()) {
                            // The share URL doubles as the page to display; on a true state
                            // getData() and getCommon() must be non-null or this line throws.
                            url = response.getData().getCommon().getShare_url();
                            title = response.getData().getCommon().getTitle();
                            shareImg = response.getData().getCommon().getShare_image();
                            tvTitle.setText(title);
                            initWebView(url);

                        } else {
                            showloding.setVisibility(View.GONE);
                            toastShort(response.getError());
                        }
                    }
                });
    }

    //初始化Webview

    private void initWebView(String url) {

        // These settings are reapplied on each successful response, because initWebView runs once
        // per resume.
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        // Only http and https URLs are loaded; null or any other scheme just hides the spinner,
        // and the WebView keeps whatever it showed before.
        if (isWebUrl(url)) {
            mWebView.loadUrl(url);
        } else {
            showloding.setVisibility(View.GONE);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100; for example 45 sets the bar to 45, while 100 hides
                // the bar instead of filling it.
                if (newProgress == 100) {
                    showloding.setVisibility(View.GONE);
                } else {
                    showloding.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow the link itself: an https link stays in
                // the page, while a tel: or custom-scheme link returns true and is not loaded,
                // since nothing else handles it.
                return !isWebUrl(url);
            }
        });
        LogUtils.d("\u5f53\u524d\u7684\u8fde\u63a5\u4e3a======" + url);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    //Webview返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key while the WebView has history, so the activity closes only once
        // the first page is reached.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();

    }


    @OnClick(R.id.btn_bar_right_finish)
    public void onRightComment() {
        // Opens the Cyan comment screen for the topic keyed by contentId; title is null until the
        // info response arrives.
        cyanSdk.viewComment(String.valueOf(contentId), title, this);
    }

    @OnClick(R.id.tv_live_chat)
    public void onLiveChat() {
        // Chat needs a logged-in member; without one, the tab colours and the fragment stay
        // unchanged.
        UserInfoBean userInfo = MemberManager.getInstance().getUserInfo();
        if (userInfo == null) {
            toastShort(R.string.please_login);
            return;
        }
        // Highlights the chosen tab and greys the other; onLiveNews does the mirror image.
        tvLiveChat.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvLiveNews.setTextColor(getResources().getColor(R.color.grey_1000_black));
        ChangeFragment(LiveChatFragment.newInstance(topId, contentId, title, userInfo, commentList));
    }

    @OnClick(R.id.tv_live_news)
    public void onLiveNews() {
        tvLiveNews.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvLiveChat.setTextColor(getResources().getColor(R.color.grey_1000_black));
        ChangeFragment(LiveNewsFragment.newInstance(contentId));
    }

    /**
     * A non-null fragment replaces the container's content and is recorded; passing the instance
     * already recorded returns without committing.
     */
    private void ChangeFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (mCurrentFragment != fragment) {
            if (fragment != null) {
                transaction.replace(R.id.fragment_live_new_content, fragment);
                mCurrentFragment = fragment;
            }
        } else {
            return;
        }
        // commit() is asynchronous, so the replacement is applied on a later pass of the main
        // thread.
        transaction.commit();
    }

    @OnClick(R.id.btn_bar_right)
    public void onViewClicked() {
        // The title serves as both share title and share text; all four values are null before the
        // first successful info response.
        UmShare(title, title, shareImg, url);
    }
}
