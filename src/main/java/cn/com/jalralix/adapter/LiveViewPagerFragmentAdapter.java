/*
 * Builds a live-channel ViewPager page for each entry of moreList, while page counting and the
 * fragment add and remove transactions stay with ViewPagerFragmentAdapter.
 */
package cn.com.jalralix.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import cn.com.jalralix.fragment.LiveTimeMoreFragment;
import cn.com.jalralix.model.Category;
import cn.com.jalralix.model.CategoryMore;

import java.util.List;

/**
 * One LiveTimeMoreFragment page per channel of the live channels.
 */
public class LiveViewPagerFragmentAdapter extends ViewPagerFragmentAdapter {

	public LiveViewPagerFragmentAdapter(FragmentManager fm, boolean isMore,
			List<Category> categoryList, List<CategoryMore> moreList) {
		super(fm, isMore, categoryList, moreList);
	}

	@Override
	public Fragment getItem(int position) {
		// Reads moreList whatever isMore is, so moreList must hold a page at every index the base
		// count allows.
		return new LiveTimeMoreFragment(moreList.get(position));
	}
}
