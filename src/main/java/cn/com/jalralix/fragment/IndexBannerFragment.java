/*
 * Shows one home-screen banner image for an IndexListBean read from the fragment arguments and
 * opens NewsDetailActivity when it is tapped. onCreate reads the bean and channel id and prepares
 * the image options, and onCreateView inflates the layout and finds its two views.
 * onActivityCreated needs those views and then either loads the photo or shows the empty layout.
 * The host activity must be a MainActivity, since its sliding menu is fetched by cast.
 */
package cn.com.jalralix.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.model.IndexListBean;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 
 * 首页Banner图片（内类连接跳转）
 */
@SuppressLint("ValidFragment")
public class IndexBannerFragment extends Fragment{

	private String contentID;
	private Context context;
	private SlidingMenu slidingMenu;
	
	ImageView index_banner_img;
	LinearLayout null_layout;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	private View layout;
	String channelid;
	private IndexListBean indexListBean;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			indexListBean = (IndexListBean)arguments.getSerializable("indexListBean");
			if (indexListBean != null) {
				contentID = indexListBean.getContentID();
			}
			channelid = arguments.getString("channelid");
		}
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo2).showImageOnFail(R.drawable.logo2)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
				
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Returns the bean's content id, or null when no bean was passed.
	 */
	public String getText() {
		return contentID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.index_banner, container,false);

		index_banner_img = (ImageView) layout.findViewById(R.id.index_banner_img);
		null_layout = (LinearLayout) layout.findViewById(R.id.index_banner_null);

		return layout;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		slidingMenu = ((MainActivity)context).getSlidingMenu();
		
		if (indexListBean != null) {
			// A non-empty photo address loads the image and hides the placeholder layout; an empty
			// one shows the placeholder instead.
			if (!indexListBean.getPhoto().toString().equals("")) {

				imageLoader.displayImage(indexListBean.getPhoto().toString(), index_banner_img, options);
				index_banner_img.setVisibility(View.VISIBLE);
				null_layout.setVisibility(View.GONE);
			}else{
				index_banner_img.setVisibility(View.GONE);
				null_layout.setVisibility(View.VISIBLE);
			}

			index_banner_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps on a banner with an empty content URL do nothing; otherwise the bean
					// itself, a type of main and the channel id go along as extras.
					if (!indexListBean.getContentUrl().toString().equals("")) {
						Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
						intent.putExtra("bannerBean", indexListBean);
						intent.putExtra("type", "main");
						intent.putExtra("channelid", channelid);
						getActivity().startActivity(intent);
					}
				}
			});
		}else{
			// Without a bean, only the placeholder is shown and no click listener is set.
			index_banner_img.setVisibility(View.GONE);
			null_layout.setVisibility(View.VISIBLE);
		}
		
	}

}
