/*
 * Fills a home-page category grid where each cell shows an image and a title taken from a string
 * map. updateListView swaps the whole list. getView reuses cells through a MyView holder stored as
 * the view's tag. Images load through the shared ImageLoader singleton with options built once in
 * the constructor.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 首页分类 gridview adapter 
 */
public class IndexCategoryGridViewAdapter extends BaseAdapter {
	
	/**
	 * Every element must be a HashMap<String, String> with "photo" and "title" keys, because
	 * getItem casts each one unchecked.
	 */
	List<Object> items;
	Context context;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	public IndexCategoryGridViewAdapter(Context context, List<Object> items){
		super();
		this.items=items;
		this.context=context;
		// Shows icon7 when the loader gets no URI or the load fails, decodes at RGB_565 (2 bytes
		// per pixel instead of 4) and keeps downloads in the disk cache.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.icon7)
		.showImageOnFail(R.drawable.icon7)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisk(true)
		.build();
		imageLoader = ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public HashMap<String, String> getItem(int position) {
		return (HashMap<String, String>) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView myView;
		if(convertView==null){
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.index_category_gridview_item, null);
			myView = new MyView();
			myView.imageView = (ImageView) convertView.findViewById(R.id.index_category_photo);
			myView.titleView = (TextView) convertView.findViewById(R.id.index_category_title);
			convertView.setTag(myView);
		}else{
			myView = (MyView) convertView.getTag();
		}

		String imageUrl=getItem(position).get("photo");
		String title=getItem(position).get("title");
		// An empty URL skips loading and shows icon7 instead; a
		// null URL is still passed on.
		if(!"".equals(imageUrl)){
			imageLoader.displayImage(imageUrl, myView.imageView, options);
		}else{
			// Stops any load still running for this reused ImageView, so it cannot later replace
			// the placeholder set next.
			imageLoader.cancelDisplayTask(myView.imageView);
			myView.imageView.setImageResource(R.drawable.icon7);
		}
		myView.titleView.setText(title);
		
		return convertView;
	}
	
	/**
	 * Replaces the list reference rather than copying it, then rebinds every visible cell from the
	 * new list.
	 */
	public void updateListView(List<Object> items){
		this.items=items;
		this.notifyDataSetChanged();
	}
	
	class MyView{
		ImageView imageView;
		TextView titleView;
	}

}
