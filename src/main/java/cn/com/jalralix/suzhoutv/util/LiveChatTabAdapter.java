/*
 * Feeds a view pager with three pages built once in the constructor: a chat page for the given
 * content, a host-info page and a ranking page. Their titles come from the caller's tabname array,
 * in the same order.
 */
package cn.com.jalralix.suzhoutv.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.com.jalralix.suzhoutv.view.LiveAboutHostFragment;
import cn.com.jalralix.suzhoutv.view.LiveChatContentFragment;
import cn.com.jalralix.suzhoutv.view.LiveRankFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveChatTabAdapter extends FragmentStatePagerAdapter{

    private List<Fragment> fragmentList = new ArrayList<>();
    String[] tabname = new String[]{};


    /**
     * Builds all three fragments at once. getPageTitle reads tabname[position] directly, so
     * tabname needs an entry for each of positions 0 to 2.
     */
    public LiveChatTabAdapter(FragmentManager fm, String[] tabname, String contentId, String contentName, String contentKey, String hostId, String liveId) {
        super(fm);
        this.tabname = tabname;
        fragmentList.clear();
        fragmentList.add(LiveChatContentFragment.newInstance(contentId,contentName,contentKey));
        fragmentList.add(LiveAboutHostFragment.newInstance(1, hostId));
        fragmentList.add(LiveRankFragment.newInstance("1", liveId));
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo folds any position onto the three stored pages. For example, position 4 gives
        // 4 % 3 = 1, the host page. Since getCount returns 3, the pager normally asks only for
        // positions 0 to 2.
        int p = position%fragmentList.size();
        return fragmentList.get(p);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabname[position];
    }

}
