/*
 * Drives a news-style list. When there are top items, the first row is a swipeable gallery of
 * their photos with a title and page indicator. Every other row shows one NewsBean's photo, title
 * and shortened summary. The gallery's ImageViews live in viewList and reach the ViewPager through
 * pageAdapter. onPageSelected updates the shared topTitle and top_position, and a single touch on
 * the gallery opens NewsDetailActivity for top_position, tagged with the value set by setFrom.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.model.NewsBean;
import cn.com.jalralix.util.ListUtil;
import cn.com.jalralix.util.StringUtil;
import cn.com.jalralix.view.ChildViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends BaseAdapter implements ViewPager.OnPageChangeListener {
	/**
	 * Gallery items. It stays a private empty list unless the constructor gets one
	 * ListUtil.isNotEmpty accepts, and its emptiness decides whether row 0 is the gallery.
	 */
	private List<NewsBean> topList = new ArrayList<NewsBean>();
	private List<NewsBean> mList = new ArrayList<NewsBean>();
	/**
	 * One ImageView per top item, rebuilt each time row 0 is bound, and read by pageAdapter by
	 * page index.
	 */
	private List<ImageView> viewList = new ArrayList<ImageView>();
	/**
	 * Only "travel" and "food" are forwarded as the detail screen's toFlag. Anything else,
	 * including this empty default, sends "news".
	 */
	private String from = "";
	private Context mContext;
	private LayoutInflater mInflator;
	private View mListView;
	/**
	 * Points at the gallery row's title view once row 0 has been bound. onPageSelected writes into
	 * it, so row 0 must be bound before the first page change.
	 */
	TextView topTitle;
	DisplayImageOptions	options;
	DisplayImageOptions	options1;
	DisplayImageOptions	options2;
	ImageLoader imageLoader;
	private int top_position = 0;
	public MovieAdapter(Context pContext, List<NewsBean> pTopList,
			List<NewsBean> pList, View pListView) {
		mContext = pContext;
		if (ListUtil.isNotEmpty(pTopList))
			topList = pTopList;
		if (ListUtil.isNotEmpty(pList))
			mList = pList;
		mInflator = LayoutInflater.from(mContext);
		mListView = pListView;
		
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.logo2)
		.showImageOnFail(R.drawable.logo2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisk(true)
		.build();
		
		
		options1 = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.logo)
		.showImageOnFail(R.drawable.logo2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisk(true)
		.build();
		
		options2 = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.logo2)
		.showImageOnFail(R.drawable.logo2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisk(true)
		.build();
		
		
		imageLoader = ImageLoader.getInstance();
		
		
	}
	
	public List<NewsBean> getList(){
		return mList;
	}
	
	/**
	 * With 3 top items and 10 body items the list has 11 rows. With top items but no body items it
	 * still has 1 row for the gallery. With no top items it has just the body count.
	 */
	@Override
	public int getCount() {
		// with top items present, the first row holds the whole top gallery
		return
				ListUtil.isNotEmpty(topList) ? ((mList != null && mList.size() > 0) ? mList.size() + 1 : 1) : ((mList != null && mList.size() > 0) ? mList.size() :0);
	}
	
	@Override
	public Object getItem(int position) {
		return (mList != null && mList.size() > 0) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void notifyDataSetChanged(List<NewsBean> pList) {
		// Appends to the body list without touching the gallery, so body rows still map to
		// mList.get(position - 1) when the gallery exists.
		mList.addAll(pList);
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflator.inflate(R.layout.movie_item_layout,
					null);
			holder = new ViewHolder();
			holder.newsGallery = (ChildViewPager) convertView.findViewById(R.id.movieGallery);
			holder.indicator = (CirclePageIndicator) convertView
					.findViewById(R.id.indicator_movie);
			holder.topLayout = (FrameLayout) convertView
					.findViewById(R.id.topLayout);
			holder.topTitle = (TextView) convertView
					.findViewById(R.id.topTitle);

			holder.downLayout = (LinearLayout) convertView
					.findViewById(R.id.downLayout);
			holder.downImageView = (ImageView) convertView
					.findViewById(R.id.downImageView);
			holder.downTextViewTitle = (TextView) convertView
					.findViewById(R.id.downTextViewTitle);
			holder.downTextViewContent = (TextView) convertView
					.findViewById(R.id.downTextViewContent);
			
			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The row's meaning depends on topList: with top items, row 5 binds mList.get(4); without
		// them, it binds mList.get(5).
		if (ListUtil.isNotEmpty(topList)) {
			if (position == 0) {
				topTitle = holder.topTitle;
				holder.downLayout.setVisibility(View.GONE);
				if (ListUtil.isNotEmpty(topList)) {
					// Emptied and refilled so repeated binds of row 0 don't stack extra pages. The
					// new views then go to a fresh setAdapter call.
					viewList.clear();
					holder.topLayout.setVisibility(View.VISIBLE);
					for (NewsBean newsBean : topList) {
						ImageView imageView = new ImageView(mContext);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						if (StringUtil.isNotEmpty(newsBean.getPhoto()))
							imageLoader.displayImage(newsBean.getPhoto(), imageView, options);
						else{
							imageView.setScaleType(ImageView.ScaleType.CENTER);
							imageView.setImageResource(R.drawable.logo2);
						}
						viewList.add(imageView);
					}
					
					topTitle.setText(topList.get(0).getTitle());
					top_position = 0;
				
					holder.newsGallery.setAdapter(pageAdapter);

					// Tying the indicator to the pager and then giving it this adapter as page
					// listener is what routes page changes to onPageSelected.
					holder.indicator.setViewPager(holder.newsGallery);
					holder.indicator.setOnPageChangeListener(this);
					holder.newsGallery
							.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {

								@Override
								public void onSingleTouch(View v) {
									Intent intent = new Intent(mContext,NewsDetailActivity.class);
									// top_position is read at touch time, so the item opened is
									// the page shown then, not the one shown when the row was
									// bound.
									intent.putExtra("newsBean",topList.get(top_position));
									if("travel".equals(from) || "food".equals(from) ){
										intent.putExtra("toFlag", from);
									}else{
										intent.putExtra("toFlag", "news");
									}
									mContext.startActivity(intent);
								}
							});

					return convertView;
				} else {
					holder.topLayout.setVisibility(View.GONE);
				}
			} else {
				NewsBean newsBean = mList.get(position - 1);
				holder.topLayout.setVisibility(View.GONE); 
				holder.downLayout.setVisibility(View.VISIBLE); 
				if(StringUtil.isNotEmpty(newsBean.getPhoto())){
					holder.relativeLayout.setVisibility(View.VISIBLE);
					String url=newsBean.getPhoto();
					holder.downImageView.setTag(url); 
					imageLoader.displayImage(url, holder.downImageView, options);
				}else{
					holder.relativeLayout.setVisibility(View.GONE);
				}
				holder.downTextViewTitle.setText(newsBean.getTitle());
				String content=newsBean.getSummary();
				// A 45-character summary shows its first 30 characters plus a fixed suffix. One of
				// 30 or fewer is shown whole.
				if(content.length()>30){
					holder.downTextViewContent.setText(content.subSequence(0, 30)+"...[查看详情]");
				}else{
					holder.downTextViewContent.setText(content);
				}
			}
		} else {
			NewsBean newsBean = mList.get(position);
			holder.topLayout.setVisibility(View.GONE);
			holder.downLayout.setVisibility(View.VISIBLE);
			
			String url=newsBean.getPhoto();
			if(StringUtil.isNotEmpty(newsBean.getPhoto())){
				holder.downImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.downImageView.setTag(url);
				imageLoader.displayImage(url, holder.downImageView, options);
			}else{
				// Without a photo the recycled image is replaced by the empty-URI placeholder.
				holder.downImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageLoader.displayImage(url, holder.downImageView, options);
			}
			holder.downTextViewTitle.setText(newsBean.getTitle());
			String content=newsBean.getSummary();
			if(content.length()>30){
				holder.downTextViewContent.setText(content.subSequence(0, 30)+"...[查看详情]");
				holder.downTextViewContent.setEllipsize(TextUtils.TruncateAt.END);
			}else{
				holder.downTextViewContent.setText(content);
				holder.downTextViewContent.setEllipsize(TextUtils.TruncateAt.END);
			}
		}

		return convertView;
	}

	class ViewHolder {
		ChildViewPager newsGallery;
		CirclePageIndicator indicator;
		FrameLayout topLayout;
		TextView topTitle;
		LinearLayout downLayout;
		TextView downTextViewTitle;
		TextView downTextViewContent;
		ImageView downImageView;
		RelativeLayout relativeLayout;
	}

	/**
	 * instantiateItem adds the existing viewList entry to the pager and returns that same view as
	 * the page key. That is why isViewFromObject compares identity only. destroyItem removes the
	 * view so it can be added again later.
	 */
	private PagerAdapter pageAdapter = new PagerAdapter() {
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewList.get(position)
					);
			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the title and the touch target in step with the gallery: swiping to page 2 shows
		// topList.get(2)'s title, and a touch then opens that item.
		topTitle.setText(topList.get(position).getTitle());
		top_position = position;
	}
	
	public void setFrom(String from){
		this.from = from;
	}
	
}
