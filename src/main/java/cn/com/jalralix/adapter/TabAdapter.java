/*
 * Supplies one page fragment per ChannelItem to a view pager and titles each page with that item's
 * name. FragmentStatePagerAdapter calls getItem only when a page has no fragment yet, and it saves
 * state for pages it tears down. Because getItemPosition always returns POSITION_NONE, every page
 * is rebuilt through getItem after notifyDataSetChanged.
 */
package cn.com.jalralix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.fragment.NewsChannelFragment;
import cn.com.jalralix.leader.LeaderFragment;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    private List<ChannelItem> fragmentList;
    private static int DEFAULT_SIZE = 10000;
    private List<String> tabname = new ArrayList<>();

    public TabAdapter(FragmentManager fm, List<ChannelItem> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount equals the list size, so this modulo leaves any valid position unchanged
        // (position 3 of 5 stays 3). An empty list makes it throw ArithmeticException.
        int realCount = position % fragmentList.size();
        String menuid = fragmentList.get(realCount).getMenuid();
        String appid = fragmentList.get(realCount).getAppid();
        String type = fragmentList.get(realCount).getType();
        // A String switch throws NullPointerException if the item's menuid is null. Menuid "56"
        // gets a LeaderFragment, and any other value gets a NewsChannelFragment.
        switch (menuid) {
            case "56":
                //领导风采
                return (LeaderFragment.newInstance(menuid));

            default:
                //普通新闻列表
                return NewsChannelFragment.newInstance(menuid);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position , object);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  fragmentList.get(position % getCount()).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
