/*
 * Hosts a MySubFragment for the member id passed as an int extra, and closes when the left bar
 * button is tapped.
 */
package cn.com.jalralix.account.view;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;

public class MySubActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sub);
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            // A missing extra gives 0, which is then passed on as the string "0".
            addFragment(R.id.fragment_my_subaccount_content, MySubFragment.newInstance(String.valueOf(getIntent().getIntExtra("memberid", 0))));
        }
    }

    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }
}
