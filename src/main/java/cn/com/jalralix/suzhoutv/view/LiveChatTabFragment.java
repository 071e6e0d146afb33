/*
 * Builds a live-room header above a three-tab pager. Arguments written by newInstance are read in
 * onCreate. The header shows the title and cover image, and initTab links a SegmentTabLayout to a
 * ViewPager so that each follows the other. The same arguments are passed into LiveChatTabAdapter,
 * which supplies the pages. View fields are filled by ButterKnife in onCreateView and cleared
 * through the Unbinder in onDestroy.
 */
package cn.com.jalralix.suzhoutv.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.suzhoutv.util.LiveChatTabAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class LiveChatTabFragment extends BaseFragment {

    private String contentId;
    private String topicTitle;
    private String mCove;
    private String mUid;
    private String mAId;

    @BindView(R.id.tab_title)
    SegmentTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_chat_title)
    TextView mTitle;
    @BindView(R.id.im_logo_avatar)
    SimpleDraweeView mLogo;

    Unbinder unbinder;

    private HideComment hideComment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance or otherwise given arguments before onCreate.
        contentId = getArguments().getString("contentId");
        topicTitle = getArguments().getString("topicTitle");
        mCove = getArguments().getString("logo");
        mUid = getArguments().getString("uid");
        mAId = getArguments().getString("aid");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tab_layout, container, false);
        // initTab uses the bound tab and pager views, so it must run after bind.
        unbinder = ButterKnife.bind(this, view);
        initTab();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty title or image URL keeps whatever the layout shows by default.
        if (!TextUtils.isEmpty(topicTitle)) {
            mTitle.setText(topicTitle);
        }
        if (!TextUtils.isEmpty(mCove)) {
            Uri uri = Uri.parse(mCove);
            mLogo.setImageURI(uri);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; calling unbind a second time throws, as the binding class
        // shows.
        unbinder.unbind();
    }

    /**
     * These bundle keys match the ones read in onCreate; the image URL is stored under logo and
     * becomes mCove.
     */
    public static LiveChatTabFragment newInstance(String contentId, String topicTitle, String imgUrl, String
            uid, String aid, HideComment hideComment) {
        LiveChatTabFragment newFragment = new LiveChatTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentId", contentId);
        bundle.putString("topicTitle", topicTitle);
        bundle.putString("logo", imgUrl);
        bundle.putString("uid", uid);
        bundle.putString("aid", aid);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public void initTab() {
        // The array length sets the tab count, and the adapter gets the same titles, so tabs and
        // pages line up by index.
        String[] titles = {"边看边聊", "相关", "粉丝贡献榜"};
        tabLayout.setTabData(titles);

        LiveChatTabAdapter adapter = new LiveChatTabAdapter(getChildFragmentManager(), titles, contentId, topicTitle, mCove, mUid, mAId);
        // With three pages, a limit of 2 keeps both other pages alive whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // ViewPager和SegmentTabLayout联动
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This is the reverse link: a swipe selects the matching tab, so tab and page stay on the
        // same index.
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

    public interface HideComment {
        void hideComment(boolean isVisible);
    }

}
