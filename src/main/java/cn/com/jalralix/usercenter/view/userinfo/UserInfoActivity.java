/*
 * Shows the user detail screen. It inflates a layout with a title bar, binds its views, sets the
 * title and places a UserInfoFragment for the current member's id in the content container. The
 * left bar button and the back key both just finish the activity.
 */
package cn.com.jalralix.usercenter.view.userinfo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.usercenter.view.MemberManager;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.btn_bar_left)
    Button btnLeft;

    @BindView(R.id.btn_bar_right)
    Button btnRight;

    @BindView(R.id.tv_bar_title)
    TextView tvTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        tvTitle.setText("用户详情");
        // A fresh fragment is built only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_user_info_content, UserInfoFragment.newInstance(MemberManager.getInstance().getUserInfo().getMemberid()));
        }

    }
    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning true consumes the back key, so super's default handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
