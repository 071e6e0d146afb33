/*
 * Shows one account article: it takes the article id from the launching intent, sets up a WebView,
 * fetches the article detail from the media API and renders its HTML body with title, source
 * account and a follow button. The fetched detail also supplies the share fields used by the right
 * bar button and the account id and subscription flag used by the follow button. Follow and
 * unfollow send their own requests and, on success, flip the flag through setSub, which keeps
 * isSub and the button text in step. A signed-out tap on follow opens login for a result, and a
 * successful return reloads the article for the new member.
 */
package cn.com.jalralix.account.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AccountArticleBean;
import cn.com.jalralix.account.bean.SubAccountBean;
import cn.com.jalralix.account.bean.UnSubAccountBean;
import cn.com.jalralix.bean.CallBack.AccountArticleCallback;
import cn.com.jalralix.bean.CallBack.SubAccountCallBack;
import cn.com.jalralix.bean.CallBack.UnSubAccountCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.HtmlFormat;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class AccountArticleActivity extends BaseActivity {

    @BindView(R.id.showloding)
    ProgressBar showloding;
    @BindView(R.id.wv_article_content)
    WebView mWebView;
    @BindView(R.id.btn_bar_right)
    Button mShareBtn;
    @BindView(R.id.tv_account_article_title)
    TextView articleTitleTv;
    @BindView(R.id.tv_account_article_source)
    TextView articleSourceTv;
    @BindView(R.id.tv_account_article_sub)
    TextView articleSubTv;

    /**
     * These share fields stay null until updateHtmlView runs, so a share tap before the article
     * loads passes nulls to UmShare.
     */
    private String articleId;
    private String topicTitle;
    private String shareContent;
    private String shareImg;
    private String shareUrl;

    private String accountId;
    /**
     * Holds "1" when the member follows the account and any other value when not; it is null until
     * the detail arrives, and onViewClicked returns early while it is null.
     */
    private String isSub;
    /**
     * Null means signed out; it is read in onCreate and read again after a successful login.
     */
    private UserInfoBean mUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_account);
        ButterKnife.bind(this);
        mUserInfo = MemberManager.getInstance().getUserInfo();
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // If the extra is missing, articleId is null and that null goes into the request map.
        articleId = getIntent().getStringExtra("key_article_id");
        mShareBtn.setVisibility(View.VISIBLE);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);//尺寸调整
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setDisplayZoomControls(false);//不显示webView放大缩小按钮
        webSettings.setJavaScriptEnabled(true);
        // Cached content is used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存-离线缓存配置
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        webSettings.setAppCachePath(Utils.getCacheDir());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Back first steps through the WebView's own history; returning false when there is none
        // lets the activity handle back and close.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links load in this WebView; for any other scheme true is
                // returned, telling the WebView the link was handled, and nothing else happens.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100 and shown again by loadData before each fetch.
                if (newProgress == 100) {
                    showloding.setVisibility(View.GONE);
                } else {
                    showloding.setProgress(newProgress);
                }
            }
        });
    }

    private void loadData() {
        // The same bar covers both the request and page rendering, and only onProgressChanged
        // reaching 100 hides it.
        showloding.setVisibility(View.VISIBLE);
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid", articleId);
        if (mUserInfo != null) {
            // Signed-out requests carry no memberid.
            hasmap.put("memberid", String.valueOf(mUserInfo.getMemberid()));
        }
        // The modules value picks the operation on the shared endpoint: "detail:1" here,
        // "subscribe:1" and "unsubscribe:1" in the follow calls.
        hasmap.put("modules", "detail:1");
        ServerParams serverParams = new ServerParams("http://m.api.media.example/v2/ctmedia",
                hasmap);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new AccountArticleCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(AccountArticleBean response, int id) {
                        // When state is false the server's error text is shown and no detail is
                        // applied, so isSub stays null and follow taps are ignored.
                        if (response.isState()) {
                            AccountArticleBean.DataBean.DetailBean detail = response.getData().getDetail();
                            updateHtmlView(detail);
                        } else {
                            toastShort(response.getError());
                        }
                    }
                });
    }

    private void updateHtmlView(AccountArticleBean.DataBean.DetailBean detailBean) {
        // A response can arrive after onDestroy has nulled mWebView, and this check drops it.
        if (mWebView == null) {
            return;
        }
        AccountArticleBean.DataBean.DetailBean.ContentBean content = detailBean.getContent();
        AccountArticleBean.DataBean.DetailBean.AccountBean account = detailBean.getAccount();
        String nr = content.getContent();
        // isSub and accountId must be set here before the follow button can act; until then a
        // click is ignored.
        isSub = account.getIssubscribed();
        accountId = account.getAccountId();
        // issubscribed must be non-null here, since setSub calls equals on it.
        setSub(isSub);
        articleTitleTv.setText(content.getTitle());
        articleSourceTv.setText(account.getAccountName());
        // The body is rewritten by HtmlFormat.getNewContent and loaded with no base URL.
        mWebView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(nr), "text/html", "utf-8", null);
        topicTitle = content.getTitle();
        shareContent = content.getTitle();
        shareImg = content.getShareimg();
        shareUrl = content.getShareurl();
    }

    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }

    @OnClick(R.id.btn_bar_right)
    public void onRightShare() {
        UmShare(topicTitle, shareContent, shareImg, shareUrl);
    }

    @OnClick(R.id.tv_account_article_sub)
    public void onViewClicked() {
        if (mUserInfo != null) {
            if (isSub == null) {
                return;
            }
            // Example: isSub "1" sends an unsubscribe; "0", or any other value, sends a subscribe.
            if (isSub.equals("1")) {
                unSubAccount(String.valueOf(mUserInfo.getMemberid()), accountId);
            } else {
                onSubAccount(String.valueOf(mUserInfo.getMemberid()), accountId);
            }
        } else {
            // Request code 0 is the one onActivityResult checks for.
            startActivityForResult(new Intent(AccountArticleActivity.this, LoginActivity.class), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reloads; the new user info is read first so that loadData sends
        // the member id and issubscribed reflects that member.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            mUserInfo = MemberManager.getInstance().getUserInfo();
            loadData();
        }
    }

    private void unSubAccount(String memberid, String accountId) {
        // Both callbacks dismiss this dialog, on error as well as on response.
        showProgressDialog(R.string.loading);
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "unsubscribe:1");
        hasmap.put("memberid", memberid);
        hasmap.put("accountid", accountId);
        ServerParams serverParams = new ServerParams("http://m.api.media.example/v2/ctmedia", hasmap);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new UnSubAccountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(UnSubAccountBean response, int id) {
                        dismissProgressDialog();
                        if (response.isState()) {
                            UnSubAccountBean.DataBean.UnsubscribeBean unsubscribe = response.getData().getUnsubscribe();
                            // A nested data value of 1 means the unsubscribe took effect, and the
                            // button is updated locally without refetching.
                            if (unsubscribe.getData() == 1) {
                                toastShort("取消订阅成功");
                                setSub("0");
                            } else {
                                toastShort("取消订阅失败");
                            }
                        } else {
                            toastShort(response.getError());
                        }
                    }
                });
    }

    private void onSubAccount(String memberid, String accountId) {
        showProgressDialog(R.string.loading);
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "subscribe:1");
        hasmap.put("memberid", memberid);
        hasmap.put("accountid", accountId);
        ServerParams serverParams = new ServerParams("http://m.api.media.example/v2/ctmedia", hasmap);
        OkHttpUtils.get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new SubAccountCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.net_error);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(SubAccountBean response, int id) {
                        dismissProgressDialog();
                        if (response.isState()) {
                            SubAccountBean.DataBean.SubscribeBean subscribe = response.getData().getSubscribe();
                            // A nested data value of 1 means the subscribe took effect;
                            // setSub("1") switches the button to its followed state.
                            if (subscribe.getData() == 1) {
                                toastShort("订阅成功");
                                setSub("1");
                            } else {
                                toastShort("订阅失败");
                            }
                        } else {
                            toastShort(response.getError());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroying it is what lets updateHtmlView ignore late responses.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void setSub(String sub) {
        isSub = sub;
        // "1" shows "已关注" in grey; any other value shows "+关注" in the accent colour. A null sub
        // throws.
        if (sub.equals("1")) {
            articleSubTv.setText("已关注");
            articleSubTv.setTextColor(getResources().getColor(R.color.grey_500));
        } else {
            articleSubTv.setText("+关注");
            articleSubTv.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }
}
