/*
 * Hosts a CategoryFragment for the account and category ids taken from the intent extras, and
 * closes when the left bar button is tapped.
 */
package cn.com.jalralix.account.view;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;

public class CategoryActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        // On recreation the saved state already holds the fragment, so this check keeps a second
        // copy from being added.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_account_cate_content, CategoryFragment.newInstance(getIntent().getStringExtra("accountid"), getIntent().getStringExtra("categoryid")));
        }
    }


    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }
}
