package cn.com.jalralix.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import cn.com.jalralix.R;
import cn.com.jalralix.service.AudioService;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Plays audio through AudioService, which is both started and bound so it outlives the binding
 * until explicitly stopped.
 */
public class AudioActivity extends Activity {

	private AudioService audioService;
	
	public static Uri uriPath = null;
	
	ImageView bg_pic = null;
	
	DisplayImageOptions options;
	ImageLoader imageLoader;
	
	String img;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.audio_service);
		
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.logo2)
		.showImageOnFail(R.drawable.logo2) 
		.cacheOnDisk(true)
		.build();
		
		// 获取ImageLoader 的实例
		imageLoader = ImageLoader.getInstance();
		
		// Kept in a static so the service can read the stream address from it.
		uriPath = getIntent().getData();
		
		img = getIntent().getStringExtra("img");
		
		bg_pic = (ImageView) findViewById(R.id.audio_bg_pic);
		
		Intent intent = new Intent();
		intent.setClass(this, AudioService.class);

		// startService before bindService keeps the service running past unbind; stopping it needs
		// stopService too.
		startService(intent);

		bindService(intent, conn, Context.BIND_AUTO_CREATE);

	}

	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			audioService = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to AudioService.AudioBinder, so the service must return that type
			// from onBind.
			audioService = ((AudioService.AudioBinder) service).getService();
		}

	};
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back unbinds and stops the service, so playback ends with this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();// 创建Intent对象
			intent.setClass(this, AudioService.class);
			unbindService(conn);
			stopService(intent);// 调用StopService()方法停止服务
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
	
}
