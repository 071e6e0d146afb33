/*
 * Opens the same password screen with a fixed title and the number from the "phone" extra already
 * filled in.
 */
package cn.com.jalralix.usercenter.view.ForgotPassWord;

import android.os.Bundle;

/**
 * 刚绑定手机号的用户设置云会员密码：找回密码页，手机号取自 "phone"
 */
public class ForgetSendCodeActivity extends ForgetPassWordActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has bound the views and applied the "title" extra, so this
        // title replaces it.
        tvTitle.setText("设置云会员密码");
        mPhoneEd.setText(getIntent().getStringExtra("phone"));
    }
}
