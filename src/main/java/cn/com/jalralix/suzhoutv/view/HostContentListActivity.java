/*
 * Shows one anchor's activity list. On creation the screen inflates its layout, binds the title
 * view and shows a fixed title. On a fresh start it hosts a HostHomeFrament built from the "id",
 * "avatar" and "nickname" intent extras. The bar's left button closes the screen.
 */
package cn.com.jalralix.suzhoutv.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;

public class HostContentListActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_content_list);
        ButterKnife.bind(this);
        tvBarTitle.setVisibility(View.VISIBLE);
        tvBarTitle.setText("主播活动列表");

        // The fragment is added only when there is no saved state, so a recreated screen does not
        // get a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_host_content,
                    HostHomeFrament.newInstance(getIntent().getStringExtra("id"),
                            getIntent().getStringExtra("avatar"),
                            getIntent().getStringExtra("nickname")
                    ));
        }
    }

    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }
}
