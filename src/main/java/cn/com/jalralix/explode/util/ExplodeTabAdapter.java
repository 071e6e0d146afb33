/*
 * Supplies a ViewPager with one ExplodeFragment per tab entry, each made from the entry's id, with
 * page titles taken from the entry's name. The constructor copies the given entries and builds
 * every fragment up front, so the fragment list and the title list share order and length. getItem
 * and getPageTitle index both lists with the same position.
 */
package cn.com.jalralix.explode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.com.jalralix.explode.bean.BrandBean;
import cn.com.jalralix.explode.view.ExplodeFragment;

import java.util.ArrayList;
import java.util.List;

public  class ExplodeTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    List<BrandBean.DataBean.BrandBeanx.ListBean> tabname = new ArrayList<>();

    public ExplodeTabAdapter(FragmentManager fm, List<BrandBean.DataBean.BrandBeanx.ListBean> name) {
        super(fm);
        tabname.clear();
        tabname.addAll(name);
        fragmentList.clear();
        for (int i = 0; i < tabname.size(); i++) {
            fragmentList.add(ExplodeFragment.newInstance(tabname.get(i).getId()));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept instead of being destroyed
    }

    @Override
    public Fragment getItem(int position) {
        // Positions below the count pass through the modulo unchanged: with 5 tabs, 3 % 5 = 3, and
        // a position of 7 would wrap to 2.
        position = position % fragmentList.size();
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabname.get(position).getName();
    }

}
