/*
 * Builds the user-center screen, fills its header from the user stored by MemberManager, and
 * routes each row to its screen or action. The header changes along three paths. onCreateView
 * shows the stored user, a UserEvent posted on the EventBus shows a new one, and doLoginoutChange
 * restores the logged-out look. The cache row shows the SD cache size, and doClean recomputes it
 * after clearing. Logging out needs a server confirmation before local state is cleared, except
 * when no user is stored.
 */
package cn.com.jalralix.usercenter.view;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.bean.CallBack.LoginOutCallBack;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.LoginOutBean;
import cn.com.jalralix.usercenter.bean.UserEvent;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.ForgotPassWord.ForgetPassWordActivity;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.modify.ModifyActivity;
import cn.com.jalralix.usercenter.view.userinfo.UserInfoActivity;
import cn.com.jalralix.util.DataCleanManager;
import cn.com.jalralix.util.EventUtil;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sohu.cyan.android.sdk.activity.RepliesActivity;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView, so they are null until the view exists. setUserIu and
     * doLoginoutChange must not run before then.
     */
    TextView tvLogin, tvNickname, mCollect, mClean, mPw, tvFeedBack;
    SimpleDraweeView imgAvatar;
    Button mLoginBtn;
    private LinearLayout toClean;
    private TextView tvComment;
    private TextView tvCollect;

    private TextView tvAbout;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    /**
     * The cache size is refreshed on every call, even with a null bean. The header is then
     * switched to the logged-in look.
     */
    private void setUserIu(UserInfoBean bean) {
        try {
            // If the size lookup throws, the exception is printed and the label keeps its previous
            // text.
            String cacheSize = DataCleanManager.getSdCacheSize(SuZhouApplication.getAppContext());
            mClean.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null bean leaves the header as inflated, which is the logged-out layout.
        if (bean == null) {
            return;
        }
        // The password row is only shown here, when an openid is present. Hiding it again is done
        // by doLoginoutChange.
        if (!TextUtils.isEmpty(bean.getOpenid())) {
            mPw.setVisibility(View.VISIBLE);
        }

        tvLogin.setVisibility(View.GONE);
        tvNickname.setVisibility(View.VISIBLE);
        // An empty or null nickname shows the placeholder "暂无昵称" (no nickname yet).
        tvNickname.setText(TextUtils.isEmpty(bean.getNickname()) ? "暂无昵称" : bean.getNickname());

        // A non-empty thumb string is parsed as a URI and handed to the SimpleDraweeView to load.
        // Otherwise the default avatar drawable is shown.
        if (!TextUtils.isEmpty(bean.getThumb())) {
            Uri uri = Uri.parse(bean.getThumb());
            imgAvatar.setImageURI(uri);
        } else {
            imgAvatar.setImageResource(R.drawable.ic_avatar_default);
        }
        mLoginBtn.setVisibility(View.VISIBLE);

    }


    /**
     * 执行登出操作
     */
    private void doLoginOut() {

        Map<String, String> hasmp = Utils.getHasmap();
        UserInfoBean infoBean = MemberManager.getInstance().getUserInfo();
        // With no stored user there is nothing to send. A failure toast is shown, but the local
        // logout still runs so the header matches the stored state.
        if (infoBean == null) {
            toastShort("登出失败");
            doLoginoutChange();
            return;
        }
        hasmp.put("memberid", String.valueOf(infoBean.getMemberid()));
        hasmp.put("device_id", Utils.getDevcieId());
        hasmp.put("modules", "loginout:1");
        ServerParams serverParams = new ServerParams("http://api.example/v2/member", hasmp);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new LoginOutCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(LoginOutBean response, int id) {
                boolean state = response.isState();
                // Local logout happens only when the server reports success. The toast text then
                // comes from the nested loginout message in the response.
                if (state) {
                    doLoginoutChange();
                    toastShort(response.getData().getLoginout().getMessage());
                } else {
                    toastShort(R.string.net_error);
                }
            }
        });
    }

    private void doClean() {
        // The dialog is shown before the task starts and dismissed in onPostExecute, which runs on
        // the main thread after clearing finishes.
        showProgressDialog(R.string.loading_clean, getActivity());
        String cache = Utils.getCacheDir();
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                // Clearing runs on the AsyncTask background thread so the UI stays responsive
                // while files are deleted.
                DataCleanManager.clearSDCache(SuZhouApplication.getAppContext());
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                dismissProgressDialog();
                try {
                    // The size is read again so the label shows what remains after clearing.
                    String cacheSize = DataCleanManager.getSdCacheSize(SuZhouApplication.getAppContext());
                    mClean.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(s);
            }
        }.execute(cache);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_center_layout, container, false);
        // The user is read first but applied only at the end, because setUserIu writes to views
        // that must be found before it runs.
        UserInfoBean infoBean = MemberManager.getInstance().getUserInfo();
        tvLogin = (TextView) view.findViewById(R.id.tv_usercenter_please_login);
        tvNickname = (TextView) view.findViewById(R.id.tv_usercenter_nickname);
        mClean = (TextView) view.findViewById(R.id.tv_user_clean_size);
        imgAvatar = (SimpleDraweeView) view.findViewById(R.id.img_usercenter_avatar);
        imgAvatar.setOnClickListener(this);
        mLoginBtn = (Button) view.findViewById(R.id.btn_user_center_login_out);
        mLoginBtn.setOnClickListener(this);
        mCollect = (TextView) view.findViewById(R.id.tv_user_collect);
        mCollect.setOnClickListener(this);
        toClean = (LinearLayout) view.findViewById(R.id.user_center_option2);
        toClean.setOnClickListener(this);
        mPw = (TextView) view.findViewById(R.id.tv_pw);
        mPw.setOnClickListener(this);
        tvFeedBack = (TextView) view.findViewById(R.id.tv_user_feedback);
        tvFeedBack.setOnClickListener(this);

        tvComment = (TextView) view.findViewById(R.id.tv_user_comment);
        tvComment.setOnClickListener(this);
        tvAbout = (TextView) view.findViewById(R.id.tv_user_about_us);
        tvAbout.setOnClickListener(this);
        setUserIu(infoBean);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes this fragment to EventBus so onUserMessageEvent receives UserEvent posts. It
        // is unregistered in onDestroy.
        EventUtil.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    /**
     * Delivered on the main thread because the handler updates views. An event without a user is
     * ignored, so it can never switch the header to logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMessageEvent(UserEvent event) {
        UserInfoBean userInfo = event.getUserInfoBean();
        if (userInfo != null) {
            setUserIu(userInfo);
        }
    }

    /**
     * Dispatches by view id. The avatar goes to login or profile, the password row and logout
     * button run their helpers, and the other rows open their activities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_usercenter_avatar:
                doLogin(); //执行到登陆界面或者用户中心
                break;
            case R.id.tv_user_collect:
                Intent collectIntent = new Intent(getContext(), CollectActivity.class);
                startActivity(collectIntent);
                break;
            case R.id.tv_user_comment:
                Intent commintIntent = new Intent(getContext(), RepliesActivity.class);
                startActivity(commintIntent);
                break;
            case R.id.user_center_option2:
                doClean();
                break;
            case R.id.tv_pw:
                doBindPw();
                break;
            case R.id.tv_user_feedback:
                Intent feedIntent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(feedIntent);
                break;
            case R.id.tv_user_about_us:
                Intent aboutIntent=new Intent(getContext(), AboutAsActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.btn_user_center_login_out:
                doLoginOut();
                break;
        }
    }

    /**
     * A user without a mobile number is first sent to ModifyActivity in phone mode, with request
     * code 120. Otherwise the password screen opens with its title set through the "title" extra.
     */
    private void doBindPw() {
        UserInfoBean userInfoBean = MemberManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(userInfoBean.getMobile())) {
            Intent i = new Intent(getActivity(), ModifyActivity.class);
            i.putExtra("type", ModifyActivity.PHONE_TYPE);
            toastShort("请先绑定手机号");
            startActivityForResult(i, 120);

        } else {
            Intent i = new Intent(getActivity(), ForgetPassWordActivity.class);
            i.putExtra("title", "设置云会员密码");
            startActivity(i);
        }
    }

    /**
     * A stored user opens the profile screen. With none, the login screen opens.
     */
    private void doLogin() {
        Intent intent;
        if (MemberManager.getInstance().getUserInfo() == null) {
            intent = new Intent(getContext(), LoginActivity.class);
        } else {
            intent = new Intent(getContext(), UserInfoActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Deletes the stored user and resets the header to its logged-out look, hiding the password
     * row and logout button. It then logs out of the Cyan SDK. The view changes come before
     * logOut, so they still apply if CyanSdk throws CyanException.
     */
    private void doLoginoutChange() {
        try {
            SharePerfenceHlper.deletePrefernces(getActivity(), "key_user_info");
            tvLogin.setVisibility(View.VISIBLE);
            tvLogin.setEnabled(true);
            imgAvatar.setImageResource(R.drawable.icon_user_avtar_default_white);
            tvNickname.setVisibility(View.GONE);
            mPw.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.GONE);
            CyanSdk.getInstance(getActivity()).logOut();

        } catch (CyanException e) {
            e.printStackTrace();
        }
    }

}
