/*
 * Fills a home-page news grid where each cell shows an IndexListBean's photo and title. getView
 * reuses cells through a MyView holder stored as the view's tag. Photos come from the shared
 * ImageLoader with options built once in the constructor, and updateListView replaces the whole
 * list.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.model.IndexListBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndexNewsGridViewAdapter extends BaseAdapter {
	
	List<IndexListBean> items;
	Context context;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	public IndexNewsGridViewAdapter(Context context, List<IndexListBean> items){
		super();
		this.items=items;
		this.context=context;
		// logo2 stands in for a missing URI or a failed download. RGB_565 uses 2 bytes per pixel
		// instead of 4, and downloads are kept in the disk cache.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.logo2)
		.showImageOnFail(R.drawable.logo2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisk(true)
		.build();
		imageLoader = ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public IndexListBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView myView;
		// Inflation and view lookup happen once per cell. Recycled cells reuse the MyView stored
		// in their tag.
		if(convertView==null){
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.index_news_gridview_item, null);
			myView = new MyView();
			myView.titleView = (TextView) convertView.findViewById(R.id.index_news_title);
			myView.imageView = (ImageView) convertView.findViewById(R.id.index_news_img);
			convertView.setTag(myView);
		}else{
			myView = (MyView) convertView.getTag();
		}

		String title = getItem(position).getTitle();
		String imageUrl = getItem(position).getPhoto();
		
		// An empty URL skips loading and shows the placeholder, so a recycled cell drops its earlier image.
		if(!"".equals(imageUrl)){
			imageLoader.displayImage(imageUrl, myView.imageView, options);
		}else{
			imageLoader.cancelDisplayTask(myView.imageView);
			myView.imageView.setImageResource(R.drawable.logo2);
		}
		myView.titleView.setText(title);
		return convertView;
	}
	
	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to it show up on the
	 * next redraw. notifyDataSetChanged then rebinds every visible cell.
	 */
	public void updateListView(List<IndexListBean> items){
		this.items=items;
		this.notifyDataSetChanged();
	}
	
	class MyView{
		ImageView imageView;
		TextView titleView;
	}

}
