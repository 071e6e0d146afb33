/*
 * Collects a feedback text and a contact field, checks that both are non-blank, and sends them to
 * Constants.URL_FEEDBACK through HttpUtil. MyCallBack reads "status" and "msg" from the reply. A
 * status of "0" shows the server message; any other status shows a success toast and clears the
 * form. The back button and the Back key both close the screen.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.HttpUtil;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

public class FeedbackActivity extends Activity {

	LinearLayout layout;
	TextView news_detail_top_title, yijian, lxfs;
	ImageView news_detail_back;
	Button submit;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.feedback);

		news_detail_back = (ImageView) this.findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) this.findViewById(R.id.news_detail_top_title);
		layout = (LinearLayout) this.findViewById(R.id.news_detail_layout);
		yijian = (TextView) this.findViewById(R.id.yijian);
		lxfs = (TextView) this.findViewById(R.id.lxfs);
		submit = (Button) this.findViewById(R.id.submit);
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitService();
			}
		});
		news_detail_top_title.setText("意见反馈");
		news_detail_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressWarnings("unchecked")
	void submitService() {
		final String _yijian = yijian.getText().toString().trim();
		final String _lxfs = lxfs.getText().toString().trim();
		// The fields are checked in order, so if both are blank only the first prompt appears, and
		// no request is sent until both have text after trimming.
		if (_yijian.equals("")) {
			Toast.makeText(FeedbackActivity.this, "请填写您的意见问题！", Toast.LENGTH_SHORT).show();
		} else if (_lxfs.equals("")) {
			Toast.makeText(FeedbackActivity.this, "请填写您的联系方式！", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String,Object> param = new HashMap<String,Object>();
			param.put("yijian", _yijian);
			param.put("lxfs", _lxfs);
			
			// Both trimmed values go into the parameter map under the keys "yijian" and "lxfs",
			// with method "GET".
			HttpUtil.getInstance().execute(Constants.URL_FEEDBACK, param, "GET", new TypeReference<HashMap<String,Object>>() {}, new MyCallBack());
		}
	}
	
	class MyCallBack implements Callback<HashMap<String,Object>>{
		@Override
		public void execute(HashMap<String,Object> resultMap) {
			// A null reply shows nothing and leaves the fields filled, so the user can submit
			// again.
			if (resultMap != null) {
				// String.valueOf turns a missing "msg" into the text "null", which the failure
				// toast would then show.
				String msg = String.valueOf(resultMap.get("msg"));
				String status = String.valueOf(resultMap.get("status"));
				// Only "0" counts as failure. Any other value, including a missing status (which
				// becomes "null"), clears the form as a success.
				if ("0".equals(status)) {
					Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(FeedbackActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
					yijian.setText("");
					// Focus returns to the first field after both are cleared, ready for a new
					// entry.
					yijian.requestFocus();
					lxfs.setText("");
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back always closes the activity, just like the title-bar back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
}
