/*
 * Shows a list of ImageBean entries as swipeable full-screen pages. The constructor stores the
 * list and title in the arguments, onCreate reads them back, and onCreateView builds a ViewPager
 * whose pages initData inflates up front into viewList. The anonymous PagerAdapter only attaches
 * and detaches those prebuilt views, so the page count equals viewList.size(). Each page shows a
 * position counter, a title and an intro. When the bean has a picture URL, the page also shows an
 * image loaded through the shared ImageLoader, with tap handling that shows or hides the text
 * overlays.
 */
package cn.com.jalralix.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.model.ImageBean;
import cn.com.jalralix.view.TouchImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 * 显示图片、图集、图说Fragment
 */
@SuppressLint("ValidFragment")
public class ImageDetailFragment extends Fragment{
	/**
	 * Set by the constructor, then replaced in onCreate by the value read back from the arguments.
	 */
	private List<ImageBean> mList;
	/**
	 * Holds one inflated page per ImageBean, in list order; the pager adapter serves pages from
	 * here by position.
	 */
	private List<View> viewList = new ArrayList<View>();
	private ViewPager viewPager;
	private String title;
	DisplayImageOptions options;
    ImageLoader imageLoader;
	
	//pager的适配器
    private PagerAdapter pageAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
        	((ViewPager)container).addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position));

        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    };
	
	
	public ImageDetailFragment() {
		this(null, null);
	}

	public ImageDetailFragment(List<ImageBean> pList, String title){
		mList = pList;
		this.title = title;
		Bundle args = new Bundle();
		// The cast requires the given List implementation to be Serializable.
		args.putSerializable("list", (Serializable) pList);
		args.putString("title", title);
		setArguments(args);
		
		//初始化显示图片的参数
		options=
			new DisplayImageOptions
				.Builder()
				.showImageForEmptyUri(R.drawable.logo2)
				.showImageOnFail(R.drawable.logo2)
				.bitmapConfig(Bitmap.Config.ALPHA_8)
				.cacheOnDisk(true)
				.build();
		imageLoader = ImageLoader.getInstance();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments hold the images also when the system rebuilds the fragment.
		mList = (List<ImageBean>) getArguments().getSerializable("list");
		title = getArguments().getString("title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new ViewPager(getActivity());
		
		initData(inflater);
		
		viewPager.setAdapter(pageAdapter);
		
		return viewPager;
	}
	
	/**
	 * @param inflater
	 * @Description 将要显示的数据加入viewList中
	 */
	private void initData(LayoutInflater inflater) {
		
		int totalSize = mList.size();
		
		for (int i = 0; i < totalSize; i++) {
			
			ImageBean imgDetail = mList.get(i);
			
			View subView = inflater.inflate(R.layout.image_detail_layout, null);
			final TouchImageView detailImage = (TouchImageView) subView.findViewById(R.id.detailImage);
			final TextView size = (TextView) subView.findViewById(R.id.size);
			// This local TextView shadows the title field, which is why the fragment's title
			// string is reached as this.title below.
			final TextView title = (TextView) subView.findViewById(R.id.title);
			final TextView intro = (TextView) subView.findViewById(R.id.intro);
			// The counter is one-based, e.g. the first of 5 images reads 1/5.
			size.setText((i+1)+"/"+totalSize);
			// An empty per-image title falls back to the fragment's title. Either text longer than
			// 25 characters is cut to its first 25 plus an ellipsis, e.g. a 30-character title
			// shows as 28 characters.
			if(imgDetail.getPicstitle().equals("")){
				if(this.title.length()>25){
					title.setText(this.title.substring(0, 25)+"...");
				}else{
					title.setText(this.title);
				}
			}else{
				if(imgDetail.getPicstitle().length()>25){
					title.setText(imgDetail.getPicstitle().substring(0, 25)+"...");
				}else{
					title.setText(imgDetail.getPicstitle());
				}
			}
			
			intro.setText(imgDetail.getPicssummary());
			
			// Only beans with a non-empty getPicssurl get an image load and tap handlers; the
			// address passed to the loader is getPicbsurl.
			if(!imgDetail.getPicssurl().equals("")){
				
				String url = imgDetail.getPicbsurl();
				
				imageLoader.displayImage(url, detailImage, options);
				
				// Returns true for every event, so this listener reports each touch as consumed.
				detailImage.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				detailImage.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if(detailImage.isZoomed()){
							size.setVisibility(View.GONE);
							title.setVisibility(View.GONE);
							intro.setVisibility(View.GONE);
						}else{
							if(size.isShown()){
								size.setVisibility(View.GONE);
							}else{
								size.setVisibility(View.VISIBLE);
							}
							if(title.isShown()){
								title.setVisibility(View.GONE);
							}else{
								title.setVisibility(View.VISIBLE);
							}
							if(intro.isShown()){
								intro.setVisibility(View.GONE);
							}else{
								intro.setVisibility(View.VISIBLE);
							}
						}
						
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						return false;
					}

					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						if(detailImage.isZoomed()){
							size.setVisibility(View.GONE);
							title.setVisibility(View.GONE);
							intro.setVisibility(View.GONE);
						}else{
							size.setVisibility(View.VISIBLE);
							title.setVisibility(View.VISIBLE);
							intro.setVisibility(View.VISIBLE);
						}
						
						return true;
					}
				});
				
			}
			
			viewList.add(subView);
			
		}
		
		
	}

}
