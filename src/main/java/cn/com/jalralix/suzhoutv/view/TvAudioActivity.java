/*
 * Plays one audio item from an intent URL while hosting comments, tipping and likes around it.
 * onCreate reads the intent extras and starts async preparation of a MediaPlayer, whose onPrepared
 * callback begins playback. It then loads a Cyan comment topic; the topic id later keys submitted
 * comments, and success adds the tab fragment. Comment, pay and like actions each reread the
 * logged-in user and open LoginActivity when there is none. Tipping fetches an order from the
 * server and hands it either to the WeChat API or to an Alipay task on a worker thread, whose
 * result returns to the UI through the handler.
 */
package cn.com.jalralix.suzhoutv.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.bean.CallBack.LikeBeanCallback;
import cn.com.jalralix.bean.CallBack.PayBeanCallback;
import cn.com.jalralix.bean.CallBack.WxBeanCallback;
import cn.com.jalralix.suzhoutv.bean.LikeBean;
import cn.com.jalralix.suzhoutv.bean.PayBean;
import cn.com.jalralix.suzhoutv.bean.WxBean;
import cn.com.jalralix.suzhoutv.util.PayResult;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.LogUtils;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wx.goodview.GoodView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 音频页
 */

public class TvAudioActivity extends BaseActivity implements View.OnClickListener,MediaPlayer.OnPreparedListener {

    /**
     * Created in initView, then released and nulled by stop in onDestroy; play, pause and the
     * toggle use it without a null check, so they must run before onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The checked state marks paused: pause sets it true, while play and the initial setup set it
     * false.
     */
    private CheckedTextView playBtn;
    private String audioUrl;
    private String title;
    private ProgressBar mChatProgressView;

    private LinearLayout mBottomComment;
    private EditText mCommentEd;
    private TextView mErrorView;
    private LinearLayout mBottom;
    private CyanSdk cyanSdk;
    /**
     * Cyan topic id, set only when loadTopic succeeds; as a long field it holds 0 before that, and
     * onSendComment submits against whatever value it holds.
     */
    private long topId;
    private SimpleDraweeView mCove;
    private Dialog bottomDialog;
    /**
     * Amount input of the most recent pay dialog; it is reassigned each time showPayDialog builds
     * a new dialog, and onClick reads from it.
     */
    private EditText mPayEd;
    private IWXAPI api;
    private static final String app_id = "WX_APP_ID_PLACEHOLDER";
    /**
     * Last amount read from mPayEd when a pay button was tapped, passed on as the raw text.
     */
    private String money;
    /**
     * Refreshed from MemberManager by onComment, onPayClick and onLike; the order requests read
     * its nickname and member id, so they rely on onPayClick having found a user.
     */
    private UserInfoBean userInfoBean;
    /**
     * Message.what value that toPayAli posts and that the handler matches.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String source;
    private String sourceImg;
    /**
     * Item id from the intent, sent as active_id for payments, as item_id for likes and as aid to
     * the tab fragment.
     */
    private String id;
    private String shareImg;
    private TextView mLikeCtn;
    private String like;
    private GoodView mGoodView;
    private String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_audio);
        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Wires btn_bar_left to onLeftClicked through the generated binding.
        ButterKnife.bind(this);
        // initView must run before loadTopic, because it reads audioUrl and title from the intent
        // and creates cyanSdk, and loadTopic uses all three.
        initView();
        regToWx();
        loadTopic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
    }

    /**
     * Creates the WeChat API handle that toPayWeixin later sends requests through, and registers
     * app_id with it.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, app_id, true);
        api.registerApp(app_id);
    }

    private void initView() {
        mGoodView = new GoodView(this);
        // Each extra may be absent, giving null; the path feeds playAudio, which shows a toast
        // instead of playing when the path is empty.
        audioUrl = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        shareImg = getIntent().getStringExtra("shareImg");
        id = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        sourceImg = getIntent().getStringExtra("sourceImg");
        like = getIntent().getStringExtra("like");
        shareUrl = getIntent().getStringExtra("shareUrl");
        playBtn = (CheckedTextView) findViewById(R.id.btn_tv_audio_play);
        mChatProgressView = (ProgressBar) findViewById(R.id.video_chat_loading);
        mBottomComment = (LinearLayout) findViewById(R.id.live_bottom_comment);
        mCommentEd = (EditText) findViewById(R.id.ed_live_comment);
        mErrorView = (TextView) findViewById(R.id.tv_live_comment_error);
        mBottom = (LinearLayout) findViewById(R.id.live_bottom);
        cyanSdk = CyanSdk.getInstance(SuZhouApplication.getAppContext());
        mCove = (SimpleDraweeView) findViewById(R.id.tv_audio_cove);
        mLikeCtn = (TextView) findViewById(R.id.like);
        mLikeCtn.setText(like);
        mCove.setImageURI(shareImg);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The activity itself receives onPrepared, which starts playback as soon as async
        // preparation completes.
        mMediaPlayer.setOnPreparedListener(this);
        playBtn.setChecked(false);
        playBtn.setOnClickListener(new View.OnClickListener() {// 播放音乐
            public void onClick(View v) {
                // Toggles by the player's actual state rather than by the button's checked flag.
                if (mMediaPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });

        playAudio(audioUrl);
    }

    private void loadTopic() {
        // audioUrl serves as the topic key and title as its title. On success the spinner and
        // error text hide and the chat fragment is added; on failure only a toast appears and the
        // spinner stays.
        cyanSdk.loadTopic(audioUrl, "", title, null, 5, 5, "indent", "8", 2, 3, new CyanRequestListener<TopicLoadResp>() {

            @Override
            public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                mChatProgressView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                topId = topicLoadResp.topic_id;
                addChatFragment();
            }

            @Override
            public void onRequestFailed(CyanException e) {
                toastShort(R.string.net_error);
            }
        });
    }


    private void addChatFragment() {
        // The argument order maps audioUrl to the fragment's contentId, source to topicTitle,
        // sourceImg to logo and id to aid.
        addFragment(R.id.live_chat_content, TvAudioTabFragment.newInstance(audioUrl, source, sourceImg, id));
    }


    /**
     * Bound from layout XML; it resets the comment bar only when the input method reports itself
     * active, and otherwise changes nothing.
     */
    public void onSendCancel(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            mCommentEd.clearFocus();
            mBottomComment.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            mCommentEd.setText("");
        }
    }

    public void onSendComment(View view) {
        String comment = mCommentEd.getText().toString();
        // Only an empty string is rejected; whitespace-only text is still sent.
        if (comment.isEmpty()) {
            toastShort(R.string.news_comment_null);
            return;
        }
        try {
            // Both outcomes restore the normal bottom bar and clear the input, differing only in
            // the toast; toggleSoftInput flips the keyboard's state rather than forcing it hidden.
            cyanSdk.submitComment(topId, comment, 0L, null, 43, 0.0F, "",new CyanRequestListener<SubmitResp>() {
                @Override
                public void onRequestSucceeded(SubmitResp submitResp) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mBottomComment.setVisibility(View.GONE);
                    mBottom.setVisibility(View.VISIBLE);
                    mCommentEd.setText("");
                    toastShort(R.string.finish);
                }

                @Override
                public void onRequestFailed(CyanException e) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mBottomComment.setVisibility(View.GONE);
                    mBottom.setVisibility(View.VISIBLE);
                    mCommentEd.setText("");
                    toastShort(R.string.net_error);
                }
            });
        } catch (CyanException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK gets the login toast; the action that asked for
        // login is not resumed, so the user has to tap it again.
        if (resultCode == Activity.RESULT_OK) {
            toastShort(R.string.login_success);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requires a logged-in user; otherwise it starts LoginActivity for result with request code 0
     * and returns before the comment bar is shown.
     */
    public void onComment(View view) {
        userInfoBean = MemberManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            toastShort(R.string.please_login);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 0);
            return;
        }
        mBottomComment.setVisibility(View.VISIBLE);
        mBottom.setVisibility(View.GONE);
    }

    public void onPayClick(View view) {
        userInfoBean = MemberManager.getInstance().getUserInfo();
        // When the user is null, LoginActivity starts and the second test below then skips the
        // dialog.
        if (userInfoBean == null) {
            toastShort(R.string.please_login);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 0);
        }
        if(userInfoBean != null){
            showPayDialog();
        }
    }

    private void showPayDialog() {
        // Playback pauses before the tipping dialog opens.
        if(mMediaPlayer.isPlaying()){
            pause();
        }
        // A fresh Dialog is built on every call; its preset, Alipay and WeChat buttons all route
        // to this activity's onClick.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_content, null);
        Button payOne = (Button) contentView.findViewById(R.id.btn_live_pay_1);
        Button payFive = (Button) contentView.findViewById(R.id.btn_live_pay_5);
        Button payTen = (Button) contentView.findViewById(R.id.btn_live_pay_10);
        mPayEd = (EditText) contentView.findViewById(R.id.ed_live_pay);
        Button aliPay = (Button) contentView.findViewById(R.id.btn_live_ali_pay);
        Button weixinPay = (Button) contentView.findViewById(R.id.btn_live_weixin_pay);
        aliPay.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        payOne.setOnClickListener(this);
        payFive.setOnClickListener(this);
        payTen.setOnClickListener(this);
        bottomDialog.setContentView(contentView);
        // The params exist once setContentView has run; setting the width to the screen width in
        // pixels, together with bottom gravity, makes the dialog span the lower edge of the
        // screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }


    public void onShareClick(View view) {
        // Sharing needs shareUrl from the intent; title serves as both the share title and the
        // share text.
        if (TextUtils.isEmpty(shareUrl)) {
            toastShort(R.string.live_no_share);
            return;
        }
        UmShare(title,title,shareImg,shareUrl);
    }

    private void playAudio(String path) {

        if (TextUtils.isEmpty(path)) {
            toastShort(getString(R.string.can_not_paly));
        } else {
            // onPrepared dismisses this progress dialog; an IOException from the data source is
            // only printed.
            showProgressDialog(R.string.loading);
            if (mMediaPlayer != null) {
                try {
                    // reset returns the player to idle, so setDataSource is allowed even when the
                    // player already held a source.
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(path);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void pause() {
        playBtn.setChecked(true);
        mMediaPlayer.pause();
    }



    /**
     * Releases the native player and nulls the field; the null check makes a second call do
     * nothing.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void play() {
        playBtn.setChecked(false);
        mMediaPlayer.start();
    }


    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Preset buttons only fill the amount field. The two pay buttons read whatever text it
        // holds and request an order; for example, tapping 5 and then the Alipay button sends
        // money "5".
        switch (v.getId()) {
            case R.id.btn_live_pay_1:
                mPayEd.setText("1");
                break;
            case R.id.btn_live_pay_5:
                mPayEd.setText("5");
                break;
            case R.id.btn_live_pay_10:
                mPayEd.setText("10");
                break;
            case R.id.btn_live_ali_pay:
                money = mPayEd.getText().toString();
                getPayAliInfo(money, "http://appapi.example:81/index.php?service=App.Pay.Alipay");
                break;
            case R.id.btn_live_weixin_pay:
                money = mPayEd.getText().toString();
                getPayWXInfo(money, "http://appapi.example:81/index.php?service=App.Pay.Order");
                break;
        }
    }

    private void getPayWXInfo(String money, String url) {

        // Only emptiness is checked, so any other text, such as "abc", goes to the server, whose
        // ret and msg decide the outcome; type is fixed at "2" on both pay paths.
        if (TextUtils.isEmpty(money)) {
            toastShort("请填入正确的金额");
        } else {
            OkHttpUtils.get()
                    .url(url)
                    .addParams("money", money)
                    .addParams("username", userInfoBean.getNickname())
                    .addParams("uid", String.valueOf(userInfoBean.getMemberid()))
                    .addParams("active_id", id)
                    .addParams("type","2")
                    .build()
                    .execute(new WxBeanCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            toastShort(R.string.net_error);
                        }

                        @Override
                        public void onResponse(WxBean wxBean, int id) {
                            // A ret of 200 carries the prepay data that is forwarded to
                            // toPayWeixin; any other value shows the server's msg.
                            if (wxBean.getRet() == 200) {
                                WxBean.DataBean data = wxBean.getData();
                                toPayWeixin(data);
                            } else {
                                toastShort(wxBean.getMsg());
                            }
                        }
                    });
        }
    }


    private void getPayAliInfo(String money, String url) {

        if (TextUtils.isEmpty(money)) {
            toastShort("请填入正确的金额");
        } else {
            OkHttpUtils.get()
                    .url(url)
                    .addParams("money", money)
                    .addParams("username", userInfoBean.getNickname())
                    .addParams("uid", String.valueOf(userInfoBean.getMemberid()))
                    .addParams("active_id", id)
                    .addParams("type","2")
                    .build()
                    .execute(new PayBeanCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            toastShort(R.string.net_error);
                        }

                        @Override
                        public void onResponse(PayBean payBean, int id) {
                            // The data string is passed unchanged to PayTask as the order info.
                            if (payBean.getRet() == 200) {
                                String data = payBean.getData();
                                toPayAli(data);
                            } else {
                                toastShort(payBean.getMsg());
                            }
                        }
                    });
        }
    }


    private void toPayWeixin(WxBean.DataBean data) {
        // Copies the server's order fields one to one into a PayReq; the numeric timestamp becomes
        // a string because the request field is a String.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = String.valueOf(data.getTimestamp());
        request.packageValue = data.getPackageX();
        request.sign = data.getSign();
        api.sendReq(request);
    }


    /**
     * Created while the activity is constructed on the main thread, so it handles messages there,
     * which lets the worker thread in toPayAli show toasts through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only a resultStatus equal to "9000" counts as success; every other value,
                    // including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toastShort("支付成功");
                    } else {
                        toastShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void toPayAli(final String data) {
        //支付宝支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TvAudioActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread; the result map is then posted to the handler under SDK_PAY_FLAG.
                Map<String, String> result = alipay.payV2(data, true);
                LogUtils.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // Runs once async preparation ends; playback starts automatically, which matches playBtn's
        // unchecked initial state.
        dismissProgressDialog();
        mp.start();
    }

    /**
     * view is final so that the response callback can anchor the +1 animation on it.
     */
    public void onLike(final View view) {
        userInfoBean = MemberManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            toastShort(R.string.please_login);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 0);
            return;
        }

        OkHttpUtils.get()
                .url("http://appapi.example:81/index.php?service=App.Vote.Add")
                .addParams("item_id", id)
                .addParams("name", userInfoBean.getNickname())
                .addParams("uid", String.valueOf(userInfoBean.getMemberid()))
                .addParams("type", "2")
                .build()
                .execute(new LikeBeanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(LikeBean likeBean, int i) {
                        if (likeBean.getRet() == 200) {
                            mGoodView.setText("+1");
                            mGoodView.show(view);
                            // The server's data replaces the displayed like count instead of
                            // incrementing it locally.
                            mLikeCtn.setText(likeBean.getData());
                        } else {
                            toastShort(likeBean.getMsg());
                        }
                    }
                });
    }
}
