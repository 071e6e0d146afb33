/*
 * Hosts an account info fragment built from the launching intent's accountid and offers an ask
 * button. The fragment is added only on first creation. The ask button opens AskActivity with the
 * account and member ids when a member is signed in, and the login screen otherwise.
 */
package cn.com.jalralix.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.view.AskActivity;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;

public class AccountInfoActivity extends BaseActivity {

    @BindView(R.id.account_ask)
    Button accountAsk;

    private String accountId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);
        accountId = getIntent().getStringExtra("accountid");
        // A non-null state means the system is restoring the fragment already, and adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_account_info_content, AccountInfoFragment.newInstance(accountId));
        }
    }

    @OnClick(R.id.account_ask)
    public void onAskViewClicked() {
        // The user info is read on every tap, so a login made since creation is seen.
        UserInfoBean userInfo = MemberManager.getInstance().getUserInfo();
        if (userInfo!=null){
            Intent intent = new Intent(this, AskActivity.class);
            intent.putExtra("accountid",accountId);
            intent.putExtra("memberid",userInfo.getMemberid());
            startActivity(intent);
        }else {
            // Login is not started for a result, so after signing in the user has to tap ask
            // again.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
