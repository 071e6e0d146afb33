/*
 * Receives broadcasts tagged with JPush action strings and, when the user taps a notification,
 * opens the matching screen. For a tapped notification, onReceive reads the JSON text in the EXTRA
 * string and parses it with Gson into a JpushModle. Its modelid picks the activity to start, and
 * its contentid is passed to that activity under a key that differs per screen. The other actions
 * are only logged or read. printBundle formats every entry of a bundle as text, one line per key.
 */
package cn.com.jalralix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.audio.AudioActivity;
import cn.com.jalralix.bean.JpushModle;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.livelink.view.LiveActivity;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;
import cn.com.jalralix.speicalsubject.view.SpecialSubjectActivity;
import cn.com.jalralix.vote.VoteActivity;

import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	private int contentId;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Everything below is inside one try, so a null bundle, a missing EXTRA or a failed parse
		// ends up in the catch and no activity is started.
		try {

			Bundle bundle = intent.getExtras();
			// The constant is on the left of equals, so a null action matches no branch and the
			// broadcast is ignored.
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent
					.getAction())) {
				String regId = bundle
						.getString("cn.jpush.android.REGISTRATION_ID");
				LogUtils.d("[[MyReceiver] 接收Registration Id " + regId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
					.getAction())) {
				LogUtils.d("[MyReceiver] 接收到推送下来的自定义消息: "
						+ bundle.getString("cn.jpush.android.MESSAGE"));

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
					.getAction())) {
				LogUtils.d("[MyReceiver] 接收到推送下来的通知");

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
					.getAction())) {
				LogUtils.d("[MyReceiver] 用户点击打开了通知");

				String json = bundle
						.getString("cn.jpush.android.EXTRA");
				Gson gson = new Gson();
				// Gson returns null when json is null, so a notification without EXTRA throws at
				// the next line and falls into the catch.
				JpushModle jpushModle = gson.fromJson(json, JpushModle.class);

				int modelid = jpushModle.getModelid();
				int contentid = jpushModle.getContentid();
				LogUtils.d("[MyReceiver] 用户点击打开了通知",contentid+"");
				// Routing by modelid: 1 article, 2 image pager, 3 web detail, 4 select play, 5
				// audio, 8 vote, 10 special subject, 11 live. Zero and any other value open
				// nothing.
				if (modelid==1) {
					Intent mIntent = new Intent(context,
							ArticleDetailsActivity.class);
					mIntent.putExtra("key_article_id", contentid);
					// NEW_TASK is required because a receiver's context is not an activity.
					// CLEAR_TOP makes an instance already in the task come to the front, and the
					// activities above it are removed.
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
				} else if (modelid==0) {
					// nothing to open
				} else if (modelid==2) {
					Intent mIntent = new Intent(context,
							ImageViewPagerActivity.class);
					mIntent.putExtra("key_image_list", contentid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
				} else if (modelid==4) {
					Intent mIntent = new Intent(context,
							SelectPlayActivity.class);
					// This screen receives the id as a String, not an int, so the receiving side
					// must read a String extra; contentid 42 becomes "42".
					mIntent.putExtra("topicId", String.valueOf(contentid));
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
				} else if (modelid==5) {
					Intent mIntent = new Intent(context,
							AudioActivity.class);
					mIntent.putExtra("key_audio", contentid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
				} else if (modelid==3) {
					Intent mIntent = new Intent(context,
							WebDetailActivity.class);
					mIntent.putExtra("contentid", contentid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);
					
				} else if (modelid==10) {
					Intent mIntent = new Intent(context,
							SpecialSubjectActivity.class);
					mIntent.putExtra("key_spsb_id", contentid);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mIntent);

				} else if (modelid==11) {
					Intent mintent=new Intent(context,
							LiveActivity.class);
					mintent.putExtra("key_live",contentid);
					mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mintent);
				}else if(modelid==8){
					//投票，跳到投票界面
					Intent mintent=new Intent(context,
							VoteActivity.class);
					mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mintent);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
					.getAction())) {

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent
					.getAction())) {
				intent.getBooleanExtra(
						"cn.jpush.android.CONNECTION_CHANGE", false);

			}
		} catch (Exception e) {

		}
	}

	/**
	 * Builds one "\nkey:K, value:V" line per bundle key. NOTIFICATION_ID is read as an int,
	 * CONNECTION_CHANGE as a boolean, and any other key except EXTRA as a String.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An absent or empty EXTRA adds no line for that key.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {

					continue;
				}
				// If EXTRA is not valid JSON, the constructor throws before anything is appended,
				// so that key adds nothing.
				try {
					JSONObject json = new JSONObject(
							bundle.getString("cn.jpush.android.EXTRA"));
					@SuppressWarnings("unchecked")
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Each JSON field becomes its own line under the EXTRA key; {"modelid":1}
						// gives "key:cn.jpush.android.EXTRA, value: [modelid - 1]".
						sb.append("\nkey:" + key + ", value: [" + myKey + " - "
								+ json.optString(myKey) + "]");
					}
				} catch (JSONException e) {

				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
