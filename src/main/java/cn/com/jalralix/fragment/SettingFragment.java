/*
 * Settings panel shown inside MainActivity, with rows for favorites, clearing the cache, feedback,
 * about, and logout, all dispatched through one click handler by view id. The login state lives in
 * the "loginInfo" SharedPreferences. It decides whether the logout row is enabled and how it is
 * labelled, is read first in onActivityCreated and again on every resume, and is read once more
 * when the favorites row is tapped. Logging out clears the stored login fields, and the row turns
 * grey and disabled.
 */
package cn.com.jalralix.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.AboutUsActivity;
import cn.com.jalralix.activity.FeedbackActivity;
import cn.com.jalralix.activity.LoginActivity;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.MyFavorListActivity;
import cn.com.jalralix.util.CommonUtil;
import cn.com.jalralix.util.FileOrStreamReadUtil;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SettingFragment extends Fragment implements View.OnClickListener {

	private Context context;
	private View layout; // 该View 将显示到界面上
	private SlidingMenu slidingMenu;

	SharedPreferences prefs;
	boolean login_state;
	String uid;
	
	RelativeLayout setting_my_favor_layout,setting_clear_cache_layout,setting_feedback_layout, setting_aboutus_layout,setting_layout_loginout;
	TextView setting_loginout;
	Dialog dialog = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = getActivity();
        // The host must be MainActivity, since the cast throws for any other activity.
        slidingMenu = ((MainActivity) context).getSlidingMenu(); // 获取SlidingMenu
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		layout = inflater.inflate(R.layout.fragment_setting, container, false);

		setting_my_favor_layout = (RelativeLayout)layout.findViewById(R.id.setting_my_favor_layout);
		setting_clear_cache_layout = (RelativeLayout)layout.findViewById(R.id.setting_clear_cache_layout);
		setting_feedback_layout = (RelativeLayout)layout.findViewById(R.id.setting_feedback_layout);
		setting_aboutus_layout = (RelativeLayout)layout.findViewById(R.id.setting_aboutus_layout);
		setting_layout_loginout = (RelativeLayout)layout.findViewById(R.id.setting_layout_loginout);
		setting_loginout = (TextView)layout.findViewById(R.id.setting_loginout);

		setting_my_favor_layout.setOnClickListener(this);
		setting_clear_cache_layout.setOnClickListener(this);
		setting_feedback_layout.setOnClickListener(this);
		setting_aboutus_layout.setOnClickListener(this);
		setting_layout_loginout.setOnClickListener(this);
		
		return layout;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// prefs is first assigned here; onResume and onClick read it, and in the fragment
		// lifecycle both come after onActivityCreated.
		prefs = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		login_state = prefs.getBoolean("login_state", false);
		if(login_state){
			setting_layout_loginout.setEnabled(true);
			setting_loginout.setTextColor(Color.BLACK);
			setting_loginout.setText("退出登录");
		}else{
			setting_layout_loginout.setEnabled(false);
			setting_loginout.setText("已注销");
			setting_loginout.setTextColor(Color.GRAY);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reading the flag again on each resume means a login finished in LoginActivity shows up
		// when the user returns.
		login_state = prefs.getBoolean("login_state", false);
		setting_layout_loginout.setEnabled(login_state);
		setting_loginout.setText(login_state ? "退出登录" : "已注销");
		setting_loginout.setTextColor(login_state ? Color.BLACK : Color.GRAY);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_my_favor_layout:
			// Both the flag and a non-empty uid are required; otherwise the user is sent to
			// LoginActivity.
			login_state = prefs.getBoolean("login_state", false);
			uid = prefs.getString("uid", "");
			if(login_state&&!"".equals(uid)){
				Intent intent = new Intent(getActivity(),MyFavorListActivity.class);
				startActivity(intent);
			}else{
				Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(intent);
			}
			
			
			break;

		case R.id.setting_clear_cache_layout:
			
			dialog = CommonUtil.createLoadingDialog(getActivity(), "清除中...");
			dialog.show();
			// Removes the app's cache files, which PictureFragment reads on first load, and then
			// the image loader's disk cache.
			FileOrStreamReadUtil.deleteAllCacheFiles();
			ImageLoader.getInstance().clearDiskCache();
			
			// The dialog closes on a fixed 1000 ms timer that is not tied to the deletion calls;
			// by then the fragment may have no activity, so the Toast is guarded.
			new Handler().postDelayed(new Runnable(){
			    public void run() {
			       dialog.dismiss();
			       if (getActivity() != null) {
			           Toast.makeText(getActivity(), "缓存已清除！", Toast.LENGTH_SHORT).show();
			       }
			    }
			 }, 1000);
			break;
		case R.id.setting_feedback_layout:
			Intent intent_feedback = new Intent();
			intent_feedback.setClass(getActivity(), FeedbackActivity.class);
			startActivity(intent_feedback);
			break;
		case R.id.setting_aboutus_layout:
			Intent intent_aboutus = new Intent();
			intent_aboutus.setClass(getActivity(), AboutUsActivity.class);
			startActivity(intent_aboutus);
			break;
		case R.id.setting_layout_loginout:
			// Nothing happens when already logged out; the row is disabled in that state. commit
			// writes synchronously, and the emptied uid makes the favorites check fail until the
			// next login.
			if(login_state){
				prefs = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				
				editor.putBoolean("login_state", false);
				editor.putString("uid", "");
				editor.putString("username", "");
				editor.putString("avatar", "");
				editor.commit();
				
				setting_loginout.setText("已注销");
				setting_loginout.setTextColor(Color.GRAY);
				setting_layout_loginout.setEnabled(false);
				login_state = false;
			}
			
			break;
		default:
			break;
		}
	}
}
