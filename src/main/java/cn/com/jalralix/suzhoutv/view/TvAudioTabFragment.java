/*
 * Shows the topic header and a two-page pager of chat and fan-ranking tabs for the audio page.
 * newInstance packs four strings into the arguments and onCreate unpacks them. onCreateView binds
 * the views and builds the pager, then onViewCreated fills in the logo and title. The segment tabs
 * and the pager each listen to the other, so tapping a tab or swiping keeps both on the same
 * position.
 */
package cn.com.jalralix.suzhoutv.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.suzhoutv.util.TvAudioTabAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class TvAudioTabFragment extends BaseFragment{


    @BindView(R.id.tab_title)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_chat_title)
    TextView mTitle;
    @BindView(R.id.im_logo_avatar)
    SimpleDraweeView mLogo;
    Unbinder unbinder;
    private String contentId;
    private String topicTitle;
    private String mCove;
    private String mActiviId;
    private TvAudioTabAdapter tabAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a missing key yields null.
        contentId = getArguments().getString("contentId");
        topicTitle = getArguments().getString("topicTitle");
        mCove = getArguments().getString("logo");
        mActiviId = getArguments().getString("aid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tab_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initTab uses the bound tabLayout and viewPager, so it must follow ButterKnife.bind.
        initTab();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mCove holds the logo string, which the activity fills from its sourceImg extra.
        Uri uri = Uri.parse(mCove);
        mLogo.setImageURI(uri);
        mTitle.setText(topicTitle);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; calling unbind a second time would throw.
        unbinder.unbind();
    }

    public static TvAudioTabFragment newInstance(String contentId, String topicTitle, String logo, String aid) {
        TvAudioTabFragment fragment = new TvAudioTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentId", contentId);
        bundle.putString("topicTitle", topicTitle);
        bundle.putString("logo", logo);
        bundle.putString("aid",aid);
        fragment.setArguments(bundle);
        return fragment;
    }



    public void initTab(){
        // These titles become the tab labels and are passed, along with all four argument strings,
        // to the adapter.
        String[] titles = new String[]{"边听边聊", "粉丝贡献榜"};
        tabLayout.setTabData(titles);
        tabAdapter = new TvAudioTabAdapter(getChildFragmentManager(),titles,contentId,topicTitle,mCove,mActiviId);
        // A limit of 2 keeps pages beyond the current one alive, so with two tabs neither page is
        // torn down when switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabAdapter);
        // Tab selection drives the pager here, and onPageSelected below moves the tab back in
        // step, keeping both at the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
