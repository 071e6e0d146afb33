/*
 * Hosts a channel tab strip over a ViewPager. The selected channel list arrives in the fragment
 * arguments, is read when the view is built, and is copied into mChannelList, which feeds a
 * TabAdapter of child fragments. While the fragment is registered on the event bus, a ChannelEvent
 * replaces that list in place and refreshes both the pager and the tab strip. The channel button
 * opens ChannelActivity.
 */
package cn.com.jalralix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.adapter.TabAdapter;
import cn.com.jalralix.bean.ChannelEvent;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.channel.view.ChannelActivity;
import cn.com.jalralix.util.EventUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFragment extends BaseFragment {

    @BindView(R.id.tab_title)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    /**
     * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroy clears the bound
     * views and the button's click listener.
     */
    Unbinder unbinder;

    private TabAdapter tabAdapter;
    /**
     * One list reused for the fragment's whole life: initTab and onMessageEvent clear and refill
     * it instead of replacing it, so the object handed to TabAdapter stays the same.
     */
    private List<ChannelItem> mChannelList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Stays empty when no arguments were set, which gives a pager with no tabs.
        ArrayList<ChannelItem> mSelected = new ArrayList<>();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The class loader must be set before reading parcelables, or the ChannelItem entries
            // cannot be recreated from the bundle.
            bundle.setClassLoader(ChannelItem.class.getClassLoader());
            mSelected = bundle.getParcelableArrayList("key_channel_selected_list");
        }
        initTab(mSelected);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
        unbinder.unbind();
    }

    /**
     * Stores the list under the same key that onCreateView reads; arguments set this way survive
     * re-creation of the fragment.
     */
    public static TabFragment newInstance(ArrayList<ChannelItem> mSelected) {
        TabFragment fragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_channel_selected_list", mSelected);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the given channels and builds a fresh adapter on the child fragment manager, so the
     * page fragments are nested in this one. Then links the tab strip to the pager and selects the
     * first tab. The views must already be bound.
     */
    public void initTab(List<ChannelItem> mSelected) {
        mChannelList.clear();
        mChannelList.addAll(mSelected);
        tabAdapter = new TabAdapter(getChildFragmentManager(), mChannelList);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on every swipe.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        
    }

    /**
     * Delivered on the main thread, so it may touch views. A null channel list is ignored and the
     * current tabs stay. Both notify calls are needed: the adapter refreshes the pages and the tab
     * strip rebuilds its tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelEvent event) {
        List<ChannelItem> channel = event.getChannel();
        if (channel != null) {
            mChannelList.clear();
            mChannelList.addAll(channel);
            tabAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_channel)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ChannelActivity.class));
    }
}
