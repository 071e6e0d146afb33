/*
 * Shows the account screen: it binds its views, sets the bar title, hosts AccountMainFragment in
 * the content container and closes when the left bar button is tapped.
 */
package cn.com.jalralix.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.account.view.AccountMainFragment;

public class AccountActivity extends BaseActivity {


    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must follow setContentView because the view lookups need the inflated layout;
        // tvBarTitle stays null until then.
        ButterKnife.bind(this);
        tvBarTitle.setVisibility(View.VISIBLE);
        tvBarTitle.setText("频道号");
        // A new fragment is added only on first creation; after recreation the fragment
        // manager restores the prior one.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_account_content, AccountMainFragment.newInstance());
        }
    }

    /**
     * Invoked through the view binding's click listener, not by name from the layout.
     */
    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        this.finish();
    }
}
