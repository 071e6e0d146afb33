/*
 * Shows one item identified by the "id" intent extra. onCreate binds the views and, when the id is
 * non-empty, sends a GET request carrying that id; otherwise it hides the loading view and shows a
 * toast. MyCallBack receives the decoded response and reads its "result" entry back as a flat
 * string map. It then fills the name, time and content fields and picks the media to show: a video
 * with its preview image, else a "radio" entry with its image, else up to five photos. Tapping the
 * video or radio preview hands its address to playVideo.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.util.JsonUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

public class NewthingsDetailActivity extends Activity {

	String url = "";
	String id = "";
	TextView time, content, title;
	LinearLayout layout;
	/**
	 * img is either the video or radio preview or the first photo slot; img2 to img5 are used only
	 * for photos.
	 */
	ImageView img, img2, img3, img4, img5, news_detail_back;
	TextView news_detail_top_title;
	DisplayImageOptions options;
	private RelativeLayout loadingView;
	ImageLoader imageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newthings_detail);
		// Every displayImage call below uses these options: an empty URI or a failed load shows
		// logo2, and loaded images are cached on disk.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.logo2).showImageOnFail(R.drawable.logo2).bitmapConfig(Bitmap.Config.ALPHA_8).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();
		id = getIntent().getStringExtra("id");
		news_detail_back = (ImageView) findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) findViewById(R.id.news_detail_top_title);
		loadingView = (RelativeLayout) findViewById(R.id.loadingView);
		layout = (LinearLayout) findViewById(R.id.news_detail_layout);

		title = (TextView) findViewById(R.id.news_detail_title);
		time = (TextView) findViewById(R.id.news_detail_time);
		img = (ImageView) findViewById(R.id.news_detail_photo);
		img2 = (ImageView) findViewById(R.id.news_detail_photo2);
		img3 = (ImageView) findViewById(R.id.news_detail_photo3);
		img4 = (ImageView) findViewById(R.id.news_detail_photo4);
		img5 = (ImageView) findViewById(R.id.news_detail_photo5);
		content = (TextView) findViewById(R.id.news_detail_summary);

		// The id is the only query parameter, and the request goes out only when the id is
		// non-empty.
		HashMap<String, Object> param = new HashMap<>();
		param.put("id", id);
		if (!id.equals("")) {
			// The response is decoded as a generic map and passed to MyCallBack.execute.
			HttpUtil.getInstance().execute(Constants.URL_NEWTHINGS_DETAIL, param, "GET", new TypeReference<HashMap<String, Object>>() {
			}, new MyCallBack());
		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(this, "无内容详情！", Toast.LENGTH_SHORT).show();
		}

		news_detail_top_title.setText("爆料详情");
		news_detail_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Turns the detail response into screen content; it also ends the loading state that onCreate
	 * started.
	 */
	class MyCallBack implements Callback<HashMap<String, Object>> {

		@Override
		public void execute(HashMap<String, Object> resultMap) {
			// The loading view is hidden first, so it also goes away when the result is missing or
			// parsing fails.
			loadingView.setVisibility(View.GONE);
			if (null != resultMap) {
				HashMap<String, String> temp = new HashMap<String, String>();
				// Skips filling when "result" is absent, an empty string, or prints as "[]" (an
				// empty list). The layout is still made visible below.
				if (resultMap.get("result") != null && !"".equals(resultMap.get("result")) && !"[]".equals(resultMap.get("result").toString())) {
					String list_json = null;
					try {
						// Writing the nested result back to JSON and reading it again as
						// HashMap<String, String> turns it into a flat map of string fields.
						list_json = JsonUtils.objectMapper.writeValueAsString(resultMap.get("result"));
					} catch (JsonProcessingException e1) {
						e1.printStackTrace();
					}
					try {
						// A parse or mapping failure goes to the catch blocks below, which leaves
						// the text and image views unchanged.
						temp = JsonUtils.objectMapper.readValue(list_json, new TypeReference<HashMap<String, String>>() {
						});
						title.setText(temp.get("username"));
						time.setText(temp.get("time"));
						content.setText(temp.get("content"));
						// The flag is compared as the text "false", so any other value takes the
						// video branch.
						if (temp.get("is_video").toString().equals("false")) {
							// A non-empty radio address takes precedence over photos, and only img
							// is used for it.
							if (!temp.get("radio").toString().equals("")) {
								imageLoader.displayImage(temp.get("radio_img"), img, options);
								// This is a final copy so the click listener can capture it.
								final String radioAddress = temp.get("radio");
								img.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										playVideo(radioAddress);
									}
								});
							} else {
								// Each photo slot is made visible only when its key holds a
								// non-empty address. For example, an item with photo and photo2
								// shows img and img2 only.
								if (temp.get("photo") != null && !temp.get("photo").equals("")) {
									img.setVisibility(View.VISIBLE);
									imageLoader.displayImage(temp.get("photo"), img, options);
								}
								if (temp.get("photo2") != null && !temp.get("photo2").equals("")) {
									img2.setVisibility(View.VISIBLE);
									imageLoader.displayImage(temp.get("photo2"), img2, options);
								}
								if (temp.get("photo3") != null && !temp.get("photo3").equals("")) {
									img3.setVisibility(View.VISIBLE);
									imageLoader.displayImage(temp.get("photo3"), img3, options);
								}
								if (temp.get("photo4") != null && !temp.get("photo4").equals("")) {
									img4.setVisibility(View.VISIBLE);
									imageLoader.displayImage(temp.get("photo4"), img4, options);
								}
								if (temp.get("photo5") != null && !temp.get("photo5").equals("")) {
									img5.setVisibility(View.VISIBLE);
									imageLoader.displayImage(temp.get("photo5"), img5, options);
								}
							}
						} else {
							// Video branch: the preview image goes into img, and a tap plays the
							// video address.
							imageLoader.displayImage(temp.get("video_img"), img, options);
							final String videoAddress = temp.get("video");
							img.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									playVideo(videoAddress);
								}
							});
						}

					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// This runs for any non-null response, even an empty one, so the layout can appear
				// with no content filled in.
				layout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * onResume and onPause are paired so that MobclickAgent records this screen's session.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Addresses that CommonUtils.isNull rejects are ignored; any other address is handed to
	 * CommonUtils.startVideo.
	 */
	private void playVideo(String videoAddress) {
		// 播放视频控制
		if (!CommonUtils.isNull(videoAddress)) {
			CommonUtils.startVideo(this, videoAddress);
		}
	}

	/**
	 * The back key always finishes this activity; other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
