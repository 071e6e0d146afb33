/*
 * Builds an information-channel ViewPager page for each entry of moreList, while page counting and
 * the fragment transactions stay with ViewPagerFragmentAdapter.
 */
package cn.com.jalralix.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import cn.com.jalralix.fragment.MusicMoreFragment;
import cn.com.jalralix.model.Category;
import cn.com.jalralix.model.CategoryMore;

import java.util.List;

/**
 * One MusicMoreFragment page per channel of the information (便民服务) channels.
 */
public class MusicViewPagerFragmentAdapter extends ViewPagerFragmentAdapter {

	public MusicViewPagerFragmentAdapter(FragmentManager fm, boolean isMore,
			List<Category> categoryList, List<CategoryMore> moreList) {
		super(fm, isMore, categoryList, moreList);
	}

	@Override
	public Fragment getItem(int position) {
		// Reads moreList whatever isMore is, so moreList must hold a page at every index the base
		// count allows.
		return new MusicMoreFragment(moreList.get(position));
	}
}
