/*
 * Pager adapter over six fixed categories. The constructor builds parallel lists of tab titles and
 * GovInfoFragment pages, and each page gets its own title as the tag it filters by.
 */
package cn.com.jalralix.gov;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GovAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragmentList;
    private List<String> tabname = new ArrayList<>();

    public GovAdapter(FragmentManager fm) {
        super(fm);
        tabname.add("机关事业");
        tabname.add("社会团体");
        tabname.add("健康医疗");
        tabname.add("院校教育");
        tabname.add("优秀企业");
        tabname.add("乡镇社区");
        fragmentList = new ArrayList<>();
        fragmentList.clear();
        fragmentList.add(GovInfoFragment.newInstance("机关事业"));
        fragmentList.add(GovInfoFragment.newInstance("社会团体"));
        fragmentList.add(GovInfoFragment.newInstance("健康医疗"));
        fragmentList.add(GovInfoFragment.newInstance("院校教育"));
        fragmentList.add(GovInfoFragment.newInstance("优秀企业"));
        fragmentList.add(GovInfoFragment.newInstance("乡镇社区"));

    }

    @Override
    public Fragment getItem(int position) {
        // The modulo maps any position onto the six pages; for example, position 7 gives 7 % 6 =
        // 1, the second page.
        position = position % fragmentList.size();
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabname directly, so titles line up with pages only while both lists keep the
        // same order and length.
        return tabname.get(position);
    }

}
