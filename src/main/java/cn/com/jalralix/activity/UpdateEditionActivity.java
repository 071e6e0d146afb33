/*
 * Shows the version name from the launching intent. The update button opens the download address
 * in whatever app handles ACTION_VIEW for it, and both buttons then close the screen.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.service.UpdateService;

/**
 * Tells of a new version (extras UpdateService.VERSION and URL): "立即更新" opens the download
 * address, "以后再说" closes.
 */
public class UpdateEditionActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_edition);
		// The address is kept final so the click listener can use it. A missing version extra
		// appears in the label as the text "null", through string concatenation.
		final String url = getIntent().getStringExtra(UpdateService.URL);
		((TextView) findViewById(R.id.update_version)).setText(
				"发现新版本：" + getIntent().getStringExtra(UpdateService.VERSION));
		findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				finish();
			}
		});
		findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
