/*
 * Relays an update notice: each start with a non-null intent forwards its version and URL extras
 * to UpdateEditionActivity, which is launched from a new thread.
 */
package cn.com.jalralix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.jalralix.activity.UpdateEditionActivity;

public class UpdateService extends Service {

	/**
	 * These strings are the extra keys; onStart reads them back as literals, so both sides must
	 * stay equal.
	 */
	public static String VERSION = "update_version";
	public static String URL = "update_url";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
			final String update_version = intent.getStringExtra("update_version");
			final String update_url = intent.getStringExtra("update_url");
			new Thread() {
				@Override
				public void run() {
					Intent intent = new Intent(UpdateService.this,
							UpdateEditionActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service
					// context.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra(UpdateService.VERSION, update_version);
					intent.putExtra(UpdateService.URL, update_url);
					startActivity(intent);
				}
			}.start();
		}
	}

}
