/*
 * Pages the home banners through ViewPagerFragmentAdapter's transaction handling. Each banner,
 * together with the shared channel id, is passed to a new IndexBannerFragment as its arguments.
 */
package cn.com.jalralix.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import cn.com.jalralix.fragment.IndexBannerFragment;
import cn.com.jalralix.model.IndexListBean;

import java.util.List;

/**
 * The old home screen's banners: one IndexBannerFragment per banner, given as "indexListBean", with the
 * banners' "channelid".
 */
public class NewsGalleryPagerAdapter extends ViewPagerFragmentAdapter {

	private final List<IndexListBean> list;
	private final String channelId;

	public NewsGalleryPagerAdapter(FragmentManager fm, List<IndexListBean> list, String channelId) {
		// The base lists are null here. Both getItem and getCount are overridden, so the base
		// class never reads them.
		super(fm, true, null, null);
		this.list = list;
		this.channelId = channelId;
	}

	@Override
	public Fragment getItem(int position) {
		IndexBannerFragment fragment = new IndexBannerFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("indexListBean", list.get(position));
		arguments.putString("channelid", channelId);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public int getCount() {
		// The page count follows the banner list, so an empty list shows no pages.
		return list.size();
	}
}
