/*
 * Service, both bound and started, that plays the audio at AudioActivity.uriPath with a single
 * MediaPlayer. The player is built in onCreate, started by a start command when idle, and released
 * in onDestroy. Completion calls stopSelf.
 */
package cn.com.jalralix.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import cn.com.jalralix.activity.AudioActivity;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener{
	
	MediaPlayer player;
	/**
	 * Bound clients cast the IBinder to AudioBinder and call getService to reach seekBack
	 * directly.
	 */
	private final IBinder binder=new AudioBinder();
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	Uri  url=null;
	public class AudioBinder extends Binder{
		public AudioService getService(){
			return AudioService.this;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.stopSelf();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, AudioActivity.uriPath);
        player.setOnCompletionListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		url=intent.getData();
        if(!player.isPlaying()){
		     player.start();
        }
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (player.isPlaying()) {
            player.stop();
        }
        player.release();
	}
	
	/**
	 * Rewinds 2.5 s only while playing and past 2500 ms: at 10000 ms it seeks to 7500, and at 2000
	 * ms nothing happens.
	 */
	public void seekBack(){
		if(player.isPlaying()){
			if(player.getCurrentPosition() > 2500){  
                player.seekTo(player.getCurrentPosition() - 2500);
            }
		}
	}
	
}
