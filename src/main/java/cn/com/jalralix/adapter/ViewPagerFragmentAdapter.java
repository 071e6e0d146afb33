/*
 * Drives a support ViewPager with framework fragments by collecting page work in one shared
 * FragmentTransaction. instantiateItem and destroyItem add to that transaction, opening it on
 * first use, and finishUpdate commits it. getItem chooses the fragment class for each page, and
 * subclasses override it for their own page types.
 */
package cn.com.jalralix.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.fragment.BroadcastMoreFragment;
import cn.com.jalralix.fragment.ListViewFragment;
import cn.com.jalralix.fragment.ListViewMoreFragment;
import cn.com.jalralix.fragment.MenuFragment;
import cn.com.jalralix.fragment.PictureFragment;
import cn.com.jalralix.model.Category;
import cn.com.jalralix.model.CategoryMore;

import java.util.List;

/**
 * One list page per channel, as framework fragments in a support ViewPager. With isMore the pages
 * are built from moreList (the picture and broadcast lists get their own pages), otherwise
 * ListViewFragment pages from categoryList. Page fragments are added when shown and removed when
 * dropped.
 */
public class ViewPagerFragmentAdapter extends PagerAdapter {

	private final FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private final boolean isMore;
	private final List<Category> categoryList;
	protected final List<CategoryMore> moreList;

	public ViewPagerFragmentAdapter(FragmentManager fm, boolean isMore,
			List<Category> categoryList, List<CategoryMore> moreList) {
		fragmentManager = fm;
		this.isMore = isMore;
		this.categoryList = categoryList;
		this.moreList = moreList;
	}

	public Fragment getItem(int position) {
		if (!isMore) {
			return new ListViewFragment(categoryList.get(position));
		}
		CategoryMore categoryMore = moreList.get(position);
		// The list is matched by identity against MenuFragment's static lists. An equal list that
		// is a different object falls through to ListViewMoreFragment.
		if (moreList == MenuFragment.picList) {
			return new PictureFragment(categoryMore);
		}
		if (moreList == MenuFragment.broadcastList) {
			return new BroadcastMoreFragment(categoryMore);
		}
		return new ListViewMoreFragment(categoryMore);
	}

	@Override
	public int getCount() {
		return isMore ? moreList.size() : categoryList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		Fragment fragment = getItem(position);
		// The fragment is placed into the ViewPager by the ViewPager's own view id, so the
		// ViewPager needs an id.
		transaction.add(container.getId(), fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		transaction.remove((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// Committing with state loss allowed avoids an exception when state has already been
			// saved. The field is cleared so the next update opens a fresh transaction.
			transaction.commitAllowingStateLoss();
			transaction = null;
			// Running pending work right away creates the fragments' views now, and
			// isViewFromObject relies on those views when it compares them.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
