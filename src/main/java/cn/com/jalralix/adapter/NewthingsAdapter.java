/*
 * Backs a ListView of reports with two row types: an optional gallery row at the top built from
 * topList, and ordinary report rows from mList. The gallery is a ChildViewPager fed by the inner
 * galleryAdapter, which reads topList on every call. Report rows are inflated once and then
 * recycled. Further pages arrive through notifyDataSetChanged(List), which grows mList in place.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.model.NewthingsBean;
import cn.com.jalralix.util.ListUtil;
import cn.com.jalralix.util.StringUtil;
import cn.com.jalralix.view.ChildViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports list: row 0 is a swipeable gallery of topList when there is one, then one row per
 * report with its picture, title, time and content. getItem(i) is mList[i] without the gallery
 * shift, which the callers allow for.
 */
public class NewthingsAdapter extends BaseAdapter {
	private Context mContext;
	private List<NewthingsBean> topList = new ArrayList<NewthingsBean>();
	private List<NewthingsBean> mList = new ArrayList<NewthingsBean>();
	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public NewthingsAdapter(Context pContext, List<NewthingsBean> pTopList,
			List<NewthingsBean> pList, View pListView) {
		mContext = pContext;
		// A null or empty input leaves the adapter's own empty list in place. A non-empty list is
		// kept by reference, so later appends also change the caller's list.
		if (ListUtil.isNotEmpty(pTopList))
			topList = pTopList;
		if (ListUtil.isNotEmpty(pList))
			mList = pList;
		// A missing or failing image URL falls back to logo2. RGB_565 uses half the bitmap memory
		// of ARGB_8888, and images are cached on disk.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo2)
				.showImageOnFail(R.drawable.logo2)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
	}

	@Override
	public int getCount() {
		// With three gallery items and ten reports the count is 11: one gallery row plus ten
		// report rows.
		return mList.size() + (topList.isEmpty() ? 0 : 1);
	}

	@Override
	public Object getItem(int position) {
		return position < mList.size() ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Appends a further page. */
	public void notifyDataSetChanged(List<NewthingsBean> pList) {
		mList.addAll(pList);
		super.notifyDataSetChanged();
	}

	/** The line under the title. */
	protected String subtitle(NewthingsBean bean) {
		return bean.getTime();
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the framework from handing a recycled report row to the gallery
		// position, or the reverse.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return !topList.isEmpty() && position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			// The gallery row is created anew on each call and never recycled. Its height of 360
			// is in pixels, which is the unit LayoutParams takes.
			ChildViewPager gallery = new ChildViewPager(mContext, null);
			gallery.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 360));
			gallery.setAdapter(galleryAdapter);
			return gallery;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vote_item_layout, parent, false);
		}
		// Shifts past the gallery row. With a gallery, list position 5 shows mList[4]; without
		// one, position 5 shows mList[5].
		NewthingsBean bean = mList.get(position - (topList.isEmpty() ? 0 : 1));
		ImageView photo = (ImageView) convertView.findViewById(R.id.downImageView);
		// Visibility is reset on every bind because rows are recycled, so a row that last showed a
		// picture hides it when the next report has none.
		photo.setVisibility(StringUtil.isNotEmpty(bean.getPhoto()) ? View.VISIBLE : View.GONE);
		if (StringUtil.isNotEmpty(bean.getPhoto())) {
			imageLoader.displayImage(bean.getPhoto(), photo, options);
		}
		((TextView) convertView.findViewById(R.id.downTextViewTitle)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.downTextViewTime)).setText(subtitle(bean));
		((TextView) convertView.findViewById(R.id.downTextViewContent)).setText(bean.getContent());
		return convertView;
	}

	private PagerAdapter galleryAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return topList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView itself, so an identity comparison matches pages to
			// views.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(mContext);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.displayImage(topList.get(position).getPhoto(), image, options);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};
}
