/*
 * Supplies one PictureDetailViewFragment per ImageBean to a fragment pager. Each fragment gets its
 * bean under "imageBean" and the shared title under "title" as arguments. The page count starts at
 * the list size and can be changed through setCount.
 */
package cn.com.jalralix.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.jalralix.fragment.PictureDetailViewFragment;
import cn.com.jalralix.model.ImageBean;

import java.util.List;

/**
 * 图片详情页面的适配器
 */
public class PictureDetailViewAdapter extends FragmentPagerAdapter {
		List<ImageBean> list ;
		private int mCount ;//展示的fragment的个数
		String title;
		public PictureDetailViewAdapter(FragmentManager fm,List<ImageBean> list,String title) {
			super(fm);
			this.list = list;
			mCount = list.size();
			this.title = title;
		}
		@Override
		public Fragment getItem(int position) {
				// A new fragment is built on each call; FragmentPagerAdapter calls getItem only
				// when the manager holds no fragment for that position.
				Fragment fragment = new PictureDetailViewFragment();
				Bundle bundle = new Bundle();// 需要传递给各个fragment的参数
				bundle.putSerializable("imageBean", list.get(position));//将对象传递给各个子fragment
				bundle.putString("title", title);//将标题传递给各个子fragment
				fragment.setArguments(bundle);
				return fragment;
		}
		@Override
		public int getCount() {
			return mCount;
		}
		public void setCount(int count) {
			// Only counts from 1 to 10 are taken; anything else is ignored and no refresh is
			// triggered.
			if (count > 0 && count <= 10) {
				mCount = count;
				notifyDataSetChanged();
			}
		}
	}
