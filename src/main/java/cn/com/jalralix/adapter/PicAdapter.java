/*
 * Feeds a ListView of news rows. When the slide list is non-empty, row 0 is a swipeable picture
 * pager and each later row shows mList at position minus one. getView builds one ImageView per
 * slide into viewList, binds the inner pageAdapter to the pager and registers this adapter as the
 * page listener. onPageSelected then keeps the caption and top_position in step with the visible
 * page, and a single tap on the pager opens NewsDetailActivity with the slide at top_position.
 * More rows are appended through notifyDataSetChanged(List).
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PicAdapter  extends BaseAdapter implements ViewPager.OnPageChangeListener{
	private Context mContext;
	private LayoutInflater mInflator;
	private View mListView;
	/**
	 * Slides for the pager row; stays the empty default list when the constructor gets null or an
	 * empty list, and getCount then adds no pager row.
	 */
	private List<NewsBean> topList = new ArrayList<NewsBean>();
	/**
	 * getList hands out this same list object, so rows added to it by a caller show up after the
	 * next refresh.
	 */
	private List<NewsBean> mList = new ArrayList<NewsBean>();
	/**
	 * Shared by getView and pageAdapter: getView refills it each time row 0 is bound, and the
	 * pager reads its pages from it by index.
	 */
	private List<ImageView> viewList = new ArrayList<ImageView>();
	DisplayImageOptions options;
	ImageLoader imageLoader;
	private String from = "";//表示来自哪里
	/**
	 * Index into topList of the slide on screen; the tap handler reads it to choose which bean to
	 * open.
	 */
	private int top_position = 0;
	/**
	 * Caption view of the most recently bound pager row; onPageSelected writes to it, so it is
	 * assigned before this adapter is registered as the page listener.
	 */
	TextView topTitle;
	/**
	 * @param pContext 
	 * @param topList  gallery中能滑动的新闻对象
	 * @param mList  listView中只能点击的新闻对象
	 * @param pListView
	 */
	public PicAdapter(Context pContext,List<NewsBean> topList,List<NewsBean> mList, View pListView) {
		mContext = pContext;
		if(ListUtil.isNotEmpty(topList)) this.topList = topList;
		if(ListUtil.isNotEmpty(mList)) this.mList = mList;
		mInflator = LayoutInflater.from(mContext);
		mListView = pListView;
		//对图片进行加载
		options = new DisplayImageOptions.Builder()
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
	
	@Override
	public int getCount() {
		// Counts one extra row for the pager when slides exist: 3 slides and 5 list items give 6
		// rows, 3 slides and no items give 1, and no slides with 5 items give 5.
		if(ListUtil.isNotEmpty(topList)){//存在滑动对象
			if(mList !=null && mList.size()>0){
				return mList.size()+1;//存在点击item对象
			}else{
				return 1;
			}
		}
		else{//不存在滑动对象
			if(mList !=null && mList.size()>0){
				return mList.size();//存在点击item对象
			}else{
				return 0;
			}
		}
		
	}
	@Override
	public Object getItem(int position) {
		if(mList !=null && mList.size()>0){
			return mList.get(position);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * ListView的mList刷新
	 */
	public void notifyDataSetChanged(List<NewsBean> pList){
		// Appends after the existing rows rather than replacing them, then lets the base adapter
		// tell the ListView to redraw.
		this.mList.addAll(pList);
		super.notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holdView = null;
		// Child views are looked up only for a freshly inflated row; a recycled row carries its
		// ViewHolder in its tag. Every row holds both panels, and visibility picks which one
		// shows.
		if (convertView == null) {
			convertView = mInflator.inflate(R.layout.pic_item_layout, null);
			holdView = new ViewHolder();
			//-----------gallery面板---------------
			holdView.newsGallery = (ChildViewPager) convertView.findViewById(R.id.newsGallery);
			holdView.indicator = (CirclePageIndicator) convertView.findViewById(R.id.indicator_news);
			holdView.topLayout = (FrameLayout) convertView.findViewById(R.id.topLayout);
			holdView.topTitle = (TextView) convertView.findViewById(R.id.topTitle);
			//-----------item面板---------------
			holdView.downLayout = (LinearLayout) convertView.findViewById(R.id.downLayout);
			holdView.downImageView = (ImageView) convertView.findViewById(R.id.downImageView);
			holdView.downTextViewTitle = (TextView) convertView.findViewById(R.id.downTextViewTitle);
			convertView.setTag(holdView);
		} else {
			holdView = (ViewHolder) convertView.getTag();
		}
		NewsBean bean = null;
		// With slides present, position 0 is the pager and position n shows mList entry n-1, so
		// position 3 shows mList.get(2).
		if(ListUtil.isNotEmpty(topList)){//存在滑动对象
			if(position==0){//如果是第0个,就是滑动对象
				topTitle = holdView.topTitle;
				holdView.downLayout.setVisibility(LinearLayout.GONE);
				if(ListUtil.isNotEmpty(topList)){
					// Rebuilt on every bind so that viewList matches topList one to one, which
					// onPageSelected relies on when it indexes topList by page.
					viewList.clear();
					holdView.topLayout.setVisibility(FrameLayout.VISIBLE);
					for (NewsBean newsBean : topList) {
						ImageView pic_iv = new ImageView(mContext);
						pic_iv.setScaleType(ImageView.ScaleType.FIT_XY);
						if (StringUtil.isNotEmpty(newsBean.getPhoto())) {
								imageLoader.displayImage(newsBean.getPhoto(), pic_iv, options);
						} else {
								// With no photo, the placeholder logo is centred instead of
								// stretched.
								pic_iv.setScaleType(ImageView.ScaleType.CENTER);
								pic_iv.setImageResource(R.drawable.logo2);
						}
						viewList.add(pic_iv);
					}
					topTitle.setText(topList.get(0).getTitle());//显示第一个图片的title
					top_position = 0;
					holdView.newsGallery.setAdapter(pageAdapter);//用子类写的加载器
					// The indicator forwards page changes to its own listener, so this adapter is
					// registered on the indicator rather than on the pager.
					holdView.indicator.setViewPager(holdView.newsGallery);
					holdView.indicator.setOnPageChangeListener(this);
					holdView.newsGallery.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
						@Override
						public void onSingleTouch(View v) {
							Intent intent = new Intent(mContext,NewsDetailActivity.class);
							// top_position tracks the page shown; onPageSelected updates it, and
							// it goes back to 0 whenever row 0 is bound again.
							intent.putExtra("newsBean", topList.get(top_position));
							// "travel" and "food" are passed through as toFlag; any other value,
							// including the default empty string, sends "news".
							if("travel".equals(from) || "food".equals(from)){
								intent.putExtra("toFlag", from);
							}else{
								intent.putExtra("toFlag", "news");
							}
							mContext.startActivity(intent);
						}
					});
					return convertView ;//直接return,不需要去加载listView的item
				}else{
					holdView.topLayout.setVisibility(FrameLayout.GONE);
				}
			}else{
				 bean = mList.get(position-1);//listView的item位置要-1
				holdView.topLayout.setVisibility(FrameLayout.GONE);
				holdView.downLayout.setVisibility(LinearLayout.VISIBLE);
				//对item图片的缓存和异步加载
				if (StringUtil.isNotEmpty(bean.getPhoto())) {
					String url = bean.getPhoto();
					holdView.downImageView.setTag(url);
					imageLoader.displayImage(url, holdView.downImageView, options);
				}else{
					// Stops any image load still pending from this recycled view's earlier row, so
					// a late result cannot replace the placeholder.
					imageLoader.cancelDisplayTask(holdView.downImageView);
					holdView.downImageView.setImageResource(R.drawable.logo2);
				}
				holdView.downTextViewTitle.setText(bean.getTitle());
			}
		}
		else{//不存在滑动对象
			// Without slides, positions map straight onto mList.
			bean = mList.get(position);//listView的item位置不用-1
			holdView.topLayout.setVisibility(FrameLayout.GONE);
			holdView.downLayout.setVisibility(LinearLayout.VISIBLE);
			//对item图片的缓存和异步加载
			if (StringUtil.isNotEmpty(bean.getPhoto())) {
				String url = bean.getPhoto();
				// The scale type is set on both branches because a recycled view may come from a
				// row of the other kind.
				holdView.downImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				holdView.downImageView.setTag(url);
				imageLoader.displayImage(url, holdView.downImageView, options);
			}else{
				holdView.downImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				holdView.downImageView.setImageResource(R.drawable.logo2);
			}
			holdView.downTextViewTitle.setText(bean.getTitle());
		}
		return convertView;
	}
	//底部迷你圆点
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// The page index lines up with topList because viewList was built from topList in the same
		// order.
		topTitle.setText(topList.get(position).getTitle());
		top_position = position;//用于标记当前的图片位置
	}
	//viewPage的适配器
	private PagerAdapter pageAdapter = new PagerAdapter() {

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {}

		@Override
		public Parcelable saveState() {
			// No pager state is kept, and restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {}

		@Override
		public void finishUpdate(View arg0) {}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the ImageView itself, which instantiateItem returns, so identity
			// is enough to match them.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			// Follows viewList, which is filled only when row 0 is bound.
			return viewList.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position));
		}

	};
	//设置子列表的标记 这个标记决定点击跳转的界面
	public void setFrom(String from) {
		// Read when the tap happens, so a new value applies to the next tap without rebinding.
		this.from = from;
	}
	
	/**
	 * Holds both panels of one row and is stored in the row view's tag, so a recycled row can be
	 * reused as either the pager or a list item.
	 */
	class ViewHolder {
		//Gallery 滑动面板
		ChildViewPager  newsGallery;
		CirclePageIndicator indicator;
		FrameLayout  topLayout;
		TextView topTitle;
		//ListView 列表面板
		LinearLayout downLayout;
		ImageView downImageView;
		TextView downTextViewTitle;
		
	}
}
