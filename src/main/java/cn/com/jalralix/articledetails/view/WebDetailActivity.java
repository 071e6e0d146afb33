/*
 * Displays a web page in a WebView with a loading bar. The URL comes from the "key_h5_id" extra,
 * or, when that is empty, from a request that getData sends using the contentid extra. initWebView
 * configures the WebView, hides the progress bar at 100 percent, and routes page file-input
 * requests to a system chooser. The chooser's result returns through onActivityResult to
 * onActivityResultListener, which answers the stored mFilePathCallback. Pause, resume and destroy
 * are forwarded to the WebView.
 */
package cn.com.jalralix.articledetails.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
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
import cn.com.jalralix.articledetails.bean.H5Bean;
import cn.com.jalralix.bean.CallBack.H5Callback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class WebDetailActivity extends BaseActivity  {

    @BindView(R.id.wv_showing)
    WebView webview;
    @BindView(R.id.showloding)
    ProgressBar showloding;
    @BindView(R.id.btn_bar_right)
    Button btnShare;
    @BindView(R.id.tv_bar_title)
    TextView tvTitle;
    @BindView(R.id.ly_parent)
    LinearLayout lyParent;

    private String url;
    private int contentid;
    private boolean isTv;
    private String topicId;
    String shareImg;
    /**
     * This one request code both launches the chooser and identifies its result in the listener.
     */
    public static int FILECHOOSER_RESULTCODE = 99;
    /**
     * Holds the page's pending file request from onShowFileChooser until the activity result
     * answers it, and is nulled after each answer.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on here, and the listener's boolean return is ignored.
        if (onActivityResultListener != null)
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
    }

    PreferenceManager.OnActivityResultListener onActivityResultListener = new PreferenceManager.OnActivityResultListener() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
            // 文件 选择
            String filePath;
            Uri data;
            // A canceled chooser takes the else branch, which answers the page with null so its
            // file input is released.
            if (resultCode == RESULT_OK) {
                if (requestCode == FILECHOOSER_RESULTCODE) {
                    // The picked content Uri is resolved to a filesystem path and then turned back
                    // into a file Uri.
                    filePath = Utils.getRealPathFromUri(WebDetailActivity.this, intent.getData());
                    // An unresolvable path answers the page request with null and returns early.
                    if (filePath == null) {
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                            mFilePathCallback = null;
                        }
                        return false;
                    }
                    data = Uri.fromFile(new File(filePath));
                    if (data != null) {
                        mFilePathCallback.onReceiveValue(new Uri[]{data});
                    }
                    mFilePathCallback = null;
                }
            } else {
                if (mFilePathCallback!= null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
            }
            return false;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView with the activity lets it suspend its extra processing while hidden.
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isTv=intent.getBooleanExtra("isTv",false);
        shareImg = intent.getStringExtra("shareImg");
        contentid = intent.getIntExtra("contentid", 0);
        btnShare.setVisibility(View.GONE);
        // A non-empty extra is loaded directly, while null or empty falls back to fetching by
        // contentid.
        url = intent.getStringExtra("key_h5_id");
        // The bar is shown before either path, and only onProgressChanged hides it.
        showloding.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            getData();
        } else {
            initWebView(url);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from lyParent before destroy so it is no longer attached when
        // torn down.
        if (webview != null) {
            /**释放资源**/
            lyParent.removeAllViews();
            webview.removeAllViews();
            webview.destroy();
        }
    }


    /**
     * 请求网络
     */
    private void getData() {
        // The request carries contentid and modules "common:1".
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid",String.valueOf(contentid));
        hasmap.put("modules","common:1");
        ServerParams params = new ServerParams("http://m.api.newsportal.example/v2/link", hasmap);
        OkHttpUtils
                .get()
                .url(params.getRequestUrl())
                .build()
                .execute(new H5Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the toast is the only feedback, and the loading bar
                        // stays visible.
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(H5Bean response, int id) {
                        if (response.isState()) {
                            // Storing the fetched address in the field lets onShareClicked use it.
                            url = response.getData().getCommon().getUrl();
                            initWebView(url);

                        } else {
                            // A response whose state is false shows the server's error text
                            // instead of loading anything.
                            toastShort(response.getError());

                        }
                    }
                });
    }


    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(String url) {
        LogUtils.d(url);
        //设置缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置应用缓存
        webview.getSettings().setAppCacheEnabled(true);
        //设置支持缩放
        webview.getSettings().setSupportZoom(true);
        //设置不保存表单数据
        webview.getSettings().setSaveFormData(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setUseWideViewPort(false);
        // 缩放至屏幕的大小
        webview.getSettings().setLoadWithOverviewMode(true);
        //支持JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, progress 60 sets the bar to 60 and progress 100 hides it. Nothing
                // here shows the bar again for later pages.
                if (newProgress==100)
                {
                    showloding.setVisibility(View.GONE);
                }
                else
                {
                    showloding.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // A new request replaces any earlier unanswered callback. Returning true commits
                // this class to answering filePath later.
                mFilePathCallback = filePath;

                // Create file chooser intent
                Intent chooserIntent = null;

                // Create Content to Open File chooser Intent
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
                contentSelectionIntent.setType("*/*");

                chooserIntent = Intent.createChooser(contentSelectionIntent, "File Chooser");

                startActivityForResult(chooserIntent, WebDetailActivity.FILECHOOSER_RESULTCODE);
                return true;
            }

        });

        webview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded into this same WebView.
                if (url.startsWith("http:") || url.startsWith("https:") ) {
                    view.loadUrl(url);
                    return false;
                }
                // Other schemes are not loaded
                else {
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

    }



    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }

    @OnClick(R.id.btn_bar_right)
    public void onShareClicked() {
        // Shares the current url field together with the shareImg extra, which is null when that
        // extra was absent.
        UmShare("掌握宿州", "掌握宿州", shareImg, url);
    }
}
