/*
 * Feeds a ViewPager three fixed pages: a LiveActivityFragment and two FtFragment instances created
 * with 1 and 2. The tabname entries give their titles in the same order. The constructor builds
 * the fragments once, and getItem hands back those same instances.
 */
package cn.com.jalralix.suzhoutv.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.com.jalralix.suzhoutv.view.FtFragment;
import cn.com.jalralix.suzhoutv.view.LiveActivityFragment;

import java.util.ArrayList;
import java.util.List;

public class FtTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tabname= new ArrayList<String>();
    public FtTabAdapter(FragmentManager fm) {
        super(fm);
        tabname.add("主播秀");
        tabname.add("电视");
        tabname.add("广播");
        if (fragmentList.size() > 0 ) {
                    fragmentList.clear();
                }
                fragmentList.add(LiveActivityFragment.newInstance());
                fragmentList.add(FtFragment.newInstance(1));
                fragmentList.add(FtFragment.newInstance(2));
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo folds any position onto the three pages, e.g. position 4 gives 4 % 3 = 1, the
        // first FtFragment; because getCount returns 3, the pager itself asks only for 0 to 2.
        int page = position%fragmentList.size();
        return fragmentList.get(page);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Titles are read by index, so the position must stay below the three tabname entries.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabname.get(position);
    }
    /**
     * With an empty body, FragmentStatePagerAdapter never removes or saves off-screen pages, so
     * each fragment stays attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
    }
}
