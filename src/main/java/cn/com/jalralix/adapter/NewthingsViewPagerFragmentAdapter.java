/*
 * Fixes the reports pager at two pages. Position 0 gets the all-reports fragment, and every other
 * position gets the user's own reports.
 */
package cn.com.jalralix.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import cn.com.jalralix.fragment.NewthingsChildFragment;
import cn.com.jalralix.fragment.NewthingsOfMyFragment;
import cn.com.jalralix.model.Category;
import cn.com.jalralix.model.CategoryMore;

import java.util.List;

/**
 * The reports pages in tab order: all reports ("爆料天地"), then the user's own ("我的爆料").
 */
public class NewthingsViewPagerFragmentAdapter extends ViewPagerFragmentAdapter {

	public NewthingsViewPagerFragmentAdapter(FragmentManager fm, boolean isMore,
			List<Category> categoryList, List<CategoryMore> moreList) {
		// getItem and getCount ignore the lists and the flag, so the values passed here only get
		// stored.
		super(fm, isMore, categoryList, moreList);
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? new NewthingsChildFragment() : new NewthingsOfMyFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
