/*
 * Supplies a pager with two pages, a live chat page built from the channel details and a rank page
 * built from the author, and takes tab titles from the given name array. Both fragments are made
 * once in the constructor, and the same instances are returned on every request.
 */
package cn.com.jalralix.suzhoutv.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.com.jalralix.suzhoutv.view.LiveChatContentFragment;
import cn.com.jalralix.suzhoutv.view.LiveRankFragment;

import java.util.ArrayList;
import java.util.List;

public class TvAudioTabAdapter extends FragmentStatePagerAdapter {
    String[] tabname = new String[0];
    private List<Fragment> fragmentList = new ArrayList<>();

    public TvAudioTabAdapter(FragmentManager fm, String[] tabname, String channelId, String tv_title, String tv_shareImg, String author) {
        super(fm);
        this.tabname = tabname;
        fragmentList.clear();
        fragmentList.add(LiveChatContentFragment.newInstance(channelId, tv_title, tv_shareImg));
        fragmentList.add(LiveRankFragment.newInstance("2", author));
    }

    @Override
    public Fragment getItem(int position) {

        // The modulo keeps any position inside the two-element list, e.g. position 3 gives 3 % 2 =
        // 1, the rank page.
        int num = position % fragmentList.size();
        return fragmentList.get(num);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are never destroyed so the fragments keep their state
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabname needs at least getCount() entries, or this throws
        // ArrayIndexOutOfBoundsException.
        return tabname[position];
    }
}
