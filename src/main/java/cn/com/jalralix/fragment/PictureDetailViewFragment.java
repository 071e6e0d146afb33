/*
 * Shows one picture with its title and summary, taken from an ImageBean passed in the fragment
 * arguments. onAttach prepares the image loader and display options, onCreateView inflates the
 * views and reads the arguments, and onActivityCreated, which runs after both, binds the bean to
 * the views.
 */
package cn.com.jalralix.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.model.ImageBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PictureDetailViewFragment extends Fragment {

	ImageView productThumb;
	TextView title;
	TextView content;
	DisplayImageOptions options;
	
	ImageLoader imageLoader;
	
	ImageBean imageBean;
	String topic;
	
	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
		//设置图片的下载选项  
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.logo2)  
				.showImageOnFail(R.drawable.logo2).bitmapConfig(Bitmap.Config.ALPHA_8).cacheOnDisk(true).build(); 
		imageLoader=ImageLoader.getInstance();
	}
	
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
		 
         View contextView = inflater.inflate(R.layout.product_image, container, false);
         productThumb = (ImageView) contextView.findViewById(R.id.product_detail_image);
         title = (TextView) contextView.findViewById(R.id.detail_tittle);
         content = (TextView) contextView.findViewById(R.id.detail_content);
       
         //获取父级页面传过来的bean
        Bundle mBundle = getArguments();
       	// The arguments must carry a Serializable ImageBean under "imageBean"; with no arguments
       	// getArguments returns null and this line throws.
       	imageBean = (ImageBean) mBundle.getSerializable("imageBean");
       	topic= mBundle.getString("title");
       	
		return contextView;  
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		imageLoader.displayImage(imageBean.getPicbsurl(), productThumb, options);
		// An empty picture title falls back to the "title" argument; getPicstitle must not return
		// null, since toString is called on it.
		if(imageBean.getPicstitle().toString().equals("")){
			 title.setText(topic);
		}else{
			title.setText(imageBean.getPicstitle());
		}
		content.setText(imageBean.getPicssummary());
	}
	
	

	
}
