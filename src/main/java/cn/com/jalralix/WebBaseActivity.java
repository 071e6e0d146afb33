package cn.com.jalralix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.jalralix.articledetails.bean.OpenContentBean;
import cn.com.jalralix.articledetails.bean.PhotoView;
import cn.com.jalralix.articledetails.bean.PushLinkBean;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.bean.JSAccount;
import cn.com.jalralix.bean.JsSdkAccountEntity;
import cn.com.jalralix.bean.JsSdkEntity;
import cn.com.jalralix.bean.JsSdksDeviceEntity;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.StringUtil;
import cn.com.jalralix.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;

/**
 * 基类
 */
public class WebBaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate, so subclasses can use them as an Activity or Context
     * reference.
     */
    public Activity activity;
    public Context mContext;
    /**
     * Assigned only in initBaseWebView; callbackHandler uses it for every reply to the page.
     */
    public WebView mWebView;
    public ProgressBar mShowLoading;
    private ProgressDialog mProgressDialog;
    /**
     * Static, so every instance shares one Toast: a new message replaces the text on screen
     * instead of queueing behind it. It is built from the application context rather than from an
     * activity.
     */
    private static Toast toast;
    private ClassicsHeader mClassicsHeader;
    private RefreshLayout mRefreshLayout;
    private RecyclerView RecyclerView;
    public static final String JSSDK = "jsSdk";
    /**
     * Method names are matched with startsWith against the URL once the scheme is removed.
     * "userGetInfo" and "userGetEncryptInfo" already differ after "userGet", so neither can catch
     * the other.
     */
    public static final String JSSDK_USERGETINFO = "userGetInfo";
    public static final String JSSDK_USERLOGIN = "userLogin";
    public static final String JSSDK_PHOTO = "photoPreview";
    public static final String JSSDK_PUSHLink = "pushLinkView";
    public static final String JSSDK_OPENCONTENT = "openContentView";
    public static final String JSSDK_USER_GET_ENCRYPT_INFO = "userGetEncryptInfo";
    public static final String JSSDK_DEVICE_GET_INFO = "deviceGetInfo";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible; it only warns and blocks nothing.
        if (!Utils.isNetworkConnected()) {
            toastShort("检查网络状况");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initBaseWebView(WebView webView, final ProgressBar mShowLoading, final String url, final String statistical) {
        this.mShowLoading = mShowLoading;
        mWebView = webView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // 适应内容大小
        mWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setSupportZoom(true);


        // 设置出现缩放工具
        mWebView.getSettings().setBuiltInZoomControls(true);

        // 自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportMultipleWindows(false);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        //启用定位
        mWebView.getSettings().setGeolocationEnabled(true);
        //设置编码
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置缓存大小
        mWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);

        //加载url
        if (TextUtils.isEmpty(url)) {
        } else {
            mWebView.loadUrl(url);
        }
        LogUtils.d("当前的连接为======" + url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar is hidden, and nothing in this class shows it again, so a later
                // load shows no progress unless the caller resets its visibility.
                if (newProgress == 100) {
                    WebBaseActivity.this.mShowLoading.setVisibility(View.GONE);
                } else {
                    WebBaseActivity.this.mShowLoading.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("shouldOverrideUrlLoading===========" + url);
                try {
                    // Decoding first turns percent-encoded JSON params into parseable text, for
                    // example "params=%7B%22index%22%3A1%7D" becomes "params={"index":1}".
                    // URLDecoder also turns '+' into a space. If decoding throws, the raw URL is
                    // passed on.
                    url = URLDecoder.decode(url, "UTF-8");
                    LogUtils.d(url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from navigating to the URL; false lets it load
                // as usual.
                return doJssdk(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:fu");
                //统计
                if (TextUtils.isEmpty(statistical)) {
                    return;
                }
                // The response body is ignored; success and failure are only logged.
                OkHttpUtils.get()
                        .url(statistical)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.d("文章统计失败====");
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                LogUtils.d("文章统计成功====");
                            }
                        });


            }

        });
    }

    /**
     * The Handler is created while the activity is constructed on the main thread, so replies run
     * on the UI thread, where the WebView has to be used. Only messages with what == 1 are acted
     * on.
     */
    Handler callbackHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                // The JSON object is spliced in as the function's argument, which is a valid
                // JavaScript expression. For example {"method":"deviceGetInfo",...} becomes
                // javascript:mediaCloudCallback({"method":"deviceGetInfo",...}).
                final String jscallback = "javascript:mediaCloudCallback(" + msg.obj.toString() + ")";
                // evaluateJavascript exists from API 19 and reports the script's return value.
                // Older systems run the javascript: URL through loadUrl, and the result is lost.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript(jscallback, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {//处理js的返回值
                            LogUtils.d("js返回结果:" + value);
                        }
                    });

                } else {
                    mWebView.loadUrl(jscallback);
                }
                LogUtils.d(jscallback);
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain
            // Handler's version does nothing.
            return false;
        }
    });

    /**
     * 处理jssdk（形如 cloudjs://方法名?params=...）
     *
     * @param url
     * @return true 拦截 false 不拦截
     */
    private boolean doJssdk(String url) {
        if (!StringUtil.isEmpty(url) && url.startsWith("cloudjs://")) {
            // replace removes every occurrence of the scheme text, not only the leading one.
            url = url.replace("cloudjs://", "");
            if (!StringUtil.isEmpty(url)) {
                if (url.startsWith(JSSDK_USERGETINFO)) {
                    //获取用户信息
                    getUserInfo(JSSDK_USERGETINFO);
                } else if (url.startsWith(JSSDK_USERLOGIN)) {
                    //如果没有用户信息就跳转登录
                    getUserLogin(false);
                } else if (url.startsWith(JSSDK_DEVICE_GET_INFO)) {
                    //获取设备信息
                    deviceInfo();
                } else if (url.startsWith(JSSDK_USER_GET_ENCRYPT_INFO)) {
                    //用户加密信息
                    userGetEncryptInfo(JSSDK_USER_GET_ENCRYPT_INFO);
                } else if (url.startsWith(JSSDK_PHOTO)) {
                    //图片，例如 photoPreview?params={"index":1,"imgs":["url","url","url","url"]}
                    url = url.replace(JSSDK_PHOTO + "?params=", "");
                    try {
                        // Malformed JSON is only logged, and no viewer opens. The image list is
                        // passed to the viewer under the "photoview" key.
                        PhotoView photoView = new Gson().fromJson(url, PhotoView.class);
                        //打开图片页面
                        Intent intent = new Intent(activity, ImageViewPagerActivity.class);
                        intent.putExtra("photoview", (Serializable) photoView.getImgs());
                        startActivity(intent);
                    } catch (JsonSyntaxException e) {
                        LogUtils.d("json ");
                    }

                } else if (url.startsWith(JSSDK_PUSHLink)) {
                    // The prefix removed here is "pushLinkViewController?params=", so only that
                    // longer form leaves bare JSON. The bean's url goes to the detail page as
                    // "key_h5_id".
                    url = url.replace(JSSDK_PUSHLink + "Controller?params=", "");
                    try {
                        PushLinkBean openContentBean = new Gson().fromJson(url, PushLinkBean.class);
                        Intent intent = new Intent(activity, WebDetailActivity.class);
                        intent.putExtra("key_h5_id", openContentBean.getUrl());
                        startActivity(intent);
                    } catch (JsonSyntaxException e) {
                        LogUtils.d("json ");
                    }
                } else if (url.startsWith(JSSDK_OPENCONTENT)) {
                    // Same as the push link case, except the bean's wap_url is passed as
                    // "key_h5_id".
                    url = url.replace(JSSDK_OPENCONTENT + "?params=", "");
                    try {
                        OpenContentBean openContentBean = new Gson().fromJson(url, OpenContentBean.class);
                        Intent intent = new Intent(activity, WebDetailActivity.class);
                        intent.putExtra("key_h5_id", openContentBean.getWap_url());
                        startActivity(intent);
                    } catch (JsonSyntaxException e) {
                        LogUtils.d("json ");
                    }
                }

            }
            return true;
        }
        return false;
    }

    /**
     * 获取用户登录
     *
     * @param login 是不是强制登录
     */
    private void getUserLogin(boolean login) {
        //如果没有用户信息就跳转登录
        if (MemberManager.getInstance().getUserInfo() != null && !login) {
            // The reply is tagged userLogin rather than userGetInfo, so the page can tell which
            // request it answers.
            getUserInfo(JSSDK_USERLOGIN);
        } else {
            //需要登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 101);
            toastShort("请先登录");
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String apimatch) {
        JsSdkEntity<Object> jsSdkEntity = new JsSdkEntity<>();
        jsSdkEntity.setMethod(apimatch);
        //获取用户
        UserInfoBean userInfoBean = MemberManager.getInstance().getUserInfo();
        JsSdkAccountEntity data = new JsSdkAccountEntity();
        if (userInfoBean != null) {//已经登录过
            data.setState(true);
            JSAccount jsAccount = new JSAccount();
            jsAccount.setAvatar(userInfoBean.getThumb());
            // The numeric member id is sent as a string.
            jsAccount.setId(String.valueOf(userInfoBean.getMemberid()));
            jsAccount.setNickname(userInfoBean.getNickname());
            data.setData(jsAccount);
        } else {//没有登录
            data.setState(false);
            toastShort(R.string.please_login);
        }
        jsSdkEntity.setDate(data);
        String json = new Gson().toJson(jsSdkEntity);
        // obtainMessage takes a pooled Message already aimed at callbackHandler. sendMessage
        // queues it, so the JavaScript runs only after the current shouldOverrideUrlLoading call
        // returns.
        Message message = callbackHandler.obtainMessage();
        message.what = 1;
        message.obj = json;
        callbackHandler.sendMessage(message);
    }

    /**
     * 获取用户加密信息
     */
    private void userGetEncryptInfo(String apimatch) {
        JsSdkEntity<Object> jsSdkEntity = new JsSdkEntity<>();
        jsSdkEntity.setMethod(apimatch);
        //获取用户
        UserInfoBean userInfoBean = MemberManager.getInstance().getUserInfo();
        JsSdkAccountEntity data = new JsSdkAccountEntity();
        if (userInfoBean != null) {//已经登录过
            data.setState(true);
            JSAccount jsAccount = new JSAccount();
            jsAccount.setUserid(String.valueOf(userInfoBean.getMemberid()));
            jsAccount.setTimestamp(String.valueOf(userInfoBean.getTimestamp()));
            jsAccount.setNonce(userInfoBean.getNonce());
            jsAccount.setNickname(userInfoBean.getNickname());
            jsAccount.setSignature(userInfoBean.getSign());
            data.setData(jsAccount);
        } else {//没有登录
            data.setState(false);
        }
        jsSdkEntity.setDate(data);
        String json = new Gson().toJson(jsSdkEntity);
        Message message = callbackHandler.obtainMessage();
        message.what = 1;
        message.obj = json;
        callbackHandler.sendMessage(message);
    }


    /**
     * 获取设备信息
     */
    private void deviceInfo() {
        JsSdkEntity<Object> jsSdkEntity = new JsSdkEntity<>();
        JsSdksDeviceEntity jsSdksDeviceEntity = new JsSdksDeviceEntity();
        jsSdksDeviceEntity.setName(Utils.getSystemModel());
        jsSdksDeviceEntity.setOs("android");
        jsSdksDeviceEntity.setType("Android");
        jsSdksDeviceEntity.setVersion(Utils.getSystemVersion());
        jsSdksDeviceEntity.setSign(Utils.getDevcieId());
        jsSdksDeviceEntity.setJssdkVersion("1.0.0");
        jsSdksDeviceEntity.setSiteId("10001");
        jsSdkEntity.setMethod(JSSDK_DEVICE_GET_INFO);
        jsSdkEntity.setDate(jsSdksDeviceEntity);
        String json = new Gson().toJson(jsSdkEntity);
        Message message = callbackHandler.obtainMessage();
        message.what = 1;
        message.obj = json;
        callbackHandler.sendMessage(message);

    }

    /**
     * The first call creates the shared Toast; later calls swap its text and show it again.
     */
    public void toastShort(CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(SuZhouApplication.getAppContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Same as the CharSequence overload, but the argument is a string resource id.
     */
    public void toastShort(int message) {
        if (toast == null) {
            toast = Toast.makeText(SuZhouApplication.getAppContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * -1 falls to the "message > 0" check below, so the dialog shows an empty message.
     */
    public void showProgressDialog() {
        showProgressDialog(-1);
    }

    /**
     * Does nothing while the activity is finishing. One dialog is created lazily and reused. Any
     * positive number is treated as a string resource id; anything else gives an empty message.
     */
    public void showProgressDialog(int message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        String title = "";
        if (message > 0) {
            title = this.getString(message);
        }
        mProgressDialog.setMessage(title);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * When the dialog was never created or is already hidden, this does nothing.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * thumb is used as an image URL, and url as the shared link. The panel offers four platforms,
     * and the outcome is reported through umShareListener's toasts.
     */
    public void UmShare(String title, String description, String thumb, String url) {
        UMImage image = new UMImage(this, thumb);//网络图片
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    /**
     * Start needs no feedback; result, error and cancel each show a short toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toastShort("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toastShort("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toastShort("分享取消了");
        }
    };

}
