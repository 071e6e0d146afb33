/*
 * Hosts two question lists for one channel account, built from the accountid and memberid extras,
 * in a support ViewPager tied to a sliding tab strip. The ask button passes the same two extras on
 * to SpendAskActivity.
 */
package cn.com.jalralix.articledetails.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.account.view.AskFragment;
import cn.com.jalralix.account.view.SpendAskActivity;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 频道号问答：全部问答与我的提问两页，右上角去提问
 */
public class AskActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    SlidingTabLayout tabTitle;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.account_anser)
    TextView accountAnser;

    private String mAccountId;
    private int mMemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        ButterKnife.bind(this);
        mAccountId = getIntent().getStringExtra("accountid");
        // A missing member id becomes 0 and reaches the list pages as the string "0".
        mMemberId = getIntent().getIntExtra("memberid", 0);
        tvBarTitle.setText("问答");
        final String[] titles = {"全部问答", "我的提问"};
        // Both pages are created up front, with mode 1 first to match the first title and mode 2
        // second. FragmentPagerAdapter calls getItem only for pages it has not yet attached, so
        // these are the instances it shows.
        final Fragment[] pages = {AskFragment.newInstance(mAccountId, String.valueOf(mMemberId), 1),
                AskFragment.newInstance(mAccountId, String.valueOf(mMemberId), 2)};
        vpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab strip is bound after the adapter is set, because it reads the page count and
        // titles from the adapter.
        tabTitle.setViewPager(vpPager);
    }

    @OnClick(R.id.account_anser)
    public void onAnserViewClicked() {
        Intent intent = new Intent(this, SpendAskActivity.class);
        intent.putExtra("accountid", mAccountId);
        // The member id is passed on as an int, unlike the string given to the pages.
        intent.putExtra("memberid", mMemberId);
        startActivity(intent);
    }

    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }
}
