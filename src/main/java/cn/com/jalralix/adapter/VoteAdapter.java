/*
 * Feeds a ListView of vote entries laid out like the news list. When the slide list is non-empty,
 * row 0 is a swipeable picture pager built from it and later rows show mList at position minus
 * one. getView fills viewList with one ImageView per slide, binds the inner pageAdapter and
 * registers this adapter as the page listener. onPageSelected then updates the caption and
 * top_position, which the tap handler uses to pick the VoteBean opened in NewsDetailActivity. Each
 * list row shows the title, the summary cut to 30 characters, and a status label coloured by
 * comparing the current time with the entry's start and end times.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.model.VoteBean;
import cn.com.jalralix.util.ListUtil;
import cn.com.jalralix.util.StringUtil;
import cn.com.jalralix.view.ChildViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public  class VoteAdapter extends BaseAdapter implements ViewPager.OnPageChangeListener{
		private Context mContext;
		private LayoutInflater mInflator;
		private View mListView;
		/**
		 * Stays the empty default list when the constructor gets null or an empty list, so
		 * getCount then adds no pager row.
		 */
		private List<VoteBean> topList = new ArrayList<VoteBean>();
		private List<VoteBean> mList = new ArrayList<VoteBean>();
		/**
		 * Refilled by getView whenever row 0 is bound, and read by index by pageAdapter.
		 */
		private List<ImageView> viewList = new ArrayList<ImageView>();
		DisplayImageOptions options;
		SimpleDateFormat format;
		ImageLoader imageLoader;
		private String from = "";//表示来自哪里
		/**
		 * Index into topList of the slide on screen; the tap handler reads it.
		 */
		private int top_position = 0;
		/**
		 * Caption of the last bound pager row, written by onPageSelected.
		 */
		TextView topTitle;
		/**
		 * @param pContext 
		 * @param topList  gallery中能滑动的新闻对象
		 * @param mList  listView中只能点击的新闻对象
		 * @param pListView
		 */
		public VoteAdapter(Context pContext,List<VoteBean> topList,List<VoteBean> mList, View pListView) {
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
			// The pattern is exactly 19 characters wide, which is why getView cuts the start and
			// end strings with substring(0, 19) before parsing.
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		
		public List<VoteBean> getList(){
			return mList;
		}
		
		@Override
		public int getCount() {
			// One extra row for the pager when slides exist: 2 slides and 4 votes give 5 rows, 2
			// slides and no votes give 1, and no slides with 4 votes give 4.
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
		public void notifyDataSetChanged(List<VoteBean> pList){
			// Appends after the existing rows, then lets the base adapter refresh the list.
			this.mList.addAll(pList);
			super.notifyDataSetChanged();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holdView = null;
			// Child views, including the content, time and relativeLayout views, are looked up
			// only for a freshly inflated row; recycled rows reuse the ViewHolder stored in their
			// tag.
			if (convertView == null) {
				convertView = mInflator.inflate(R.layout.vote_item_layout, null);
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
				holdView.downTextViewContent = (TextView) convertView.findViewById(R.id.downTextViewContent);
				holdView.downTextViewTime = (TextView) convertView.findViewById(R.id.downTextViewTime);
				 holdView.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
				convertView.setTag(holdView);
			} else {
				holdView = (ViewHolder) convertView.getTag();
			}
			VoteBean bean = null;
			// now_time is assigned only after both parses succeed, so it stays null when either
			// fails, and the later null check then skips the status label.
			Date starttime = null,endtime = null,now_time=null;
			if(ListUtil.isNotEmpty(topList)){//存在滑动对象
				// With slides present, position 0 is the pager and position n shows mList entry
				// n-1.
				if(position==0){//如果是第0个,就是滑动对象
					topTitle = holdView.topTitle;
					holdView.downLayout.setVisibility(LinearLayout.GONE);
					if(ListUtil.isNotEmpty(topList)){
						// Rebuilt on every bind so that pager pages match topList one to one.
						viewList.clear();
						holdView.topLayout.setVisibility(FrameLayout.VISIBLE);
						for (VoteBean newsBean : topList) {
							ImageView pic_iv = new ImageView(mContext);
							pic_iv.setScaleType(ImageView.ScaleType.FIT_XY);
							if (StringUtil.isNotEmpty(newsBean.getPhoto())) {
									imageLoader.displayImage(newsBean.getPhoto(), pic_iv, options);
							} else {
									pic_iv.setScaleType(ImageView.ScaleType.CENTER);
									pic_iv.setImageResource(R.drawable.logo2);
							}
							viewList.add(pic_iv);
						}
						topTitle.setText(topList.get(0).getTitle());//显示第一个图片的title
						top_position = 0;
						holdView.newsGallery.setAdapter(pageAdapter);//用子类写的加载器
						holdView.indicator.setViewPager(holdView.newsGallery);
						// The indicator forwards page changes to its own listener, so the listener
						// goes on the indicator rather than on the pager.
						holdView.indicator.setOnPageChangeListener(this);
						holdView.newsGallery.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
							@Override
							public void onSingleTouch(View v) {
								Intent intent = new Intent(mContext,NewsDetailActivity.class);
								// Sends the VoteBean at top_position under the "newsBean" key;
								// only "travel" and "food" pass through as toFlag, and anything
								// else sends "news".
								intent.putExtra("newsBean", topList.get(top_position));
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
							// Rows with a photo show the relativeLayout block; rows without one
							// hide it instead of showing a placeholder image.
							holdView.relativeLayout.setVisibility(View.VISIBLE);
							String url = bean.getPhoto();
							holdView.downImageView.setTag(url);
							imageLoader.displayImage(url, holdView.downImageView, options);
						}else{
							holdView.relativeLayout.setVisibility(View.GONE);
						}
						holdView.downTextViewTitle.setText(bean.getTitle());
						//设置内容，如果不足30个字显示全部，否则显示前30个字
						String content = bean.getSummary();
						// A 45-character summary shows its first 30 characters plus "...", while
						// one of exactly 30 characters is shown whole.
						if(content.length() > 30) {
							holdView.downTextViewContent.setText(content.subSequence(0, 30)+"...");
						} else {
							holdView.downTextViewContent.setText(content);
						}
						try {
							// Keeps only the part the pattern covers and drops anything after the
							// seconds.
							starttime = format.parse(bean.getStarttime().substring(0, 19)); 
							endtime = format.parse(bean.getEndtime().substring(0, 19)); 
							now_time = new Date();
						} catch (ParseException e) {
							// On a parse failure, this row shows a short toast and its status
							// label is left as it was.
							Toast.makeText(mContext, "投票日期格式错误！", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
						if(now_time != null) {//日期解析失败时不显示状态
							// Before start shows the not-yet-started label in black, strictly
							// between start and end shows in-progress in red, and after end shows
							// ended in grey. A time exactly equal to start or end matches none of
							// these, so the label is not changed.
							if(now_time.before(starttime)) {//即将开始
								holdView.downTextViewTime.setText("即将开始");
								holdView.downTextViewTime.setTextColor(Color.BLACK);
							} else if(now_time.after(starttime) && now_time.before(endtime)) {//正在进行
								holdView.downTextViewTime.setText("正在进行");
								holdView.downTextViewTime.setTextColor(Color.RED);
							} else if(now_time.after(endtime)) {//已结束
								holdView.downTextViewTime.setText("已结束");
								holdView.downTextViewTime.setTextColor(Color.GRAY);
							}
						}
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
					// The scale type is set on both branches because a recycled view may come from
					// a row of the other kind.
					holdView.downImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					holdView.downImageView.setTag(url);
					imageLoader.displayImage(url, holdView.downImageView, options);
				}else{
					holdView.downImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					holdView.downImageView.setImageResource(R.drawable.logo2);
				}
				holdView.downTextViewTitle.setText(bean.getTitle());
				//设置内容，如果不足30个字显示全部，否则显示前30个字
				String content = bean.getSummary();
				if(content.length() > 30) {
					holdView.downTextViewContent.setText(content.subSequence(0, 30)+"...");
					// Set on both branches, so the setting is the same whatever row the recycled
					// view held before.
					holdView.downTextViewContent.setEllipsize(TextUtils.TruncateAt.END);
				} else {
					holdView.downTextViewContent.setText(content);
					holdView.downTextViewContent.setEllipsize(TextUtils.TruncateAt.END);
				}
				try {
					starttime = format.parse(bean.getStarttime().substring(0, 19)); 
					endtime = format.parse(bean.getEndtime().substring(0, 19)); 
					now_time = new Date();
				} catch (ParseException e) {
					Toast.makeText(mContext, "投票日期格式错误！", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				// Same status rules and colours as in the pager-present branch.
				if(now_time != null) {//日期解析失败时不显示状态
					if(now_time.before(starttime)) {//即将开始
						holdView.downTextViewTime.setText("即将开始");
						holdView.downTextViewTime.setTextColor(Color.BLACK);
					} else if(now_time.after(starttime) && now_time.before(endtime)) {//正在进行
						holdView.downTextViewTime.setText("正在进行");
						holdView.downTextViewTime.setTextColor(Color.RED);
					} else if(now_time.after(endtime)) {//已结束
						holdView.downTextViewTime.setText("已结束");
						holdView.downTextViewTime.setTextColor(Color.GRAY);
					}
				}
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
			// The page index lines up with topList because viewList was built from it in the same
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
				// No pager state is kept, and restoreState ignores what it is given.
				return null;
			}

			@Override
			public void startUpdate(View arg0) {}

			@Override
			public void finishUpdate(View arg0) {}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page object is the ImageView that instantiateItem returns, so identity
				// matches them.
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
		 * Holds both the pager panel and the vote-row panel of one row and is stored in the row
		 * view's tag, so a recycled row can be reused as either kind.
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
			TextView downTextViewContent;
			TextView downTextViewTime;
			RelativeLayout relativeLayout;
		}
	}
