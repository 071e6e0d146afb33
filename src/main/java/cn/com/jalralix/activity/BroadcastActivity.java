/*
 * Shows a page built from the home URL in a WebView, with a loading overlay, a title bar with back
 * and refresh buttons, and Back stepping through the page history. onCreate sets url, hides the
 * WebView, enables JavaScript and starts the load. A WebChromeClient hides the overlay and reveals
 * the WebView when progress hits 100. Refresh reloads url, and the Back key goes back in the
 * WebView history before leaving the screen.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;

public class BroadcastActivity extends Activity {

	String url = "";
	TextView news_detail_top_title;
	private RelativeLayout loadingView;
	Button news_detail_refresh;
	ImageView news_detail_back;
	WebView webview = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.broadcast_detail);

		news_detail_back = (ImageView) this.findViewById(R.id.news_detail_back);
		news_detail_top_title = (TextView) this.findViewById(R.id.news_detail_top_title);
		news_detail_refresh = (Button) this.findViewById(R.id.news_detail_refresh);
		loadingView = (RelativeLayout) this.findViewById(R.id.loadingView);
		
		webview = (WebView) BroadcastActivity.this.findViewById(R.id.news_detail_webview);
		webview.setVisibility(View.GONE);
		
		// The page lives under the home URL; a relative path would not load.
		url = Constants.getHomeURL() + "/i/list.shtml";
		
		// url always ends with the literal path, so it is never empty here and the else branch
		// does not run.
		if (!url.equals("")) {
			WebSettings mWebSettings = webview.getSettings();
			mWebSettings.setJavaScriptEnabled(true);
			
			webview.setWebChromeClient(new WebChromeClient(){
				
				@Override
		        public void onShowCustomView(View view,CustomViewCallback callback){
		            
		        }

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// WebView progress of 0–100 is scaled to the activity's 0–10000 range; 30
					// becomes 3000.
					BroadcastActivity.this.setProgress(newProgress * 100);
					// Below 100 the WebView stays hidden behind the overlay. At exactly 100 they
					// swap.
					if (newProgress == 100) {
						loadingView.setVisibility(View.GONE);
						webview.setVisibility(View.VISIBLE);
					}
				}
				
			});
			webview.loadUrl(url);

		} else {
			loadingView.setVisibility(View.GONE);
			Toast.makeText(BroadcastActivity.this, "无内容详情！", Toast.LENGTH_SHORT).show();
		}

		news_detail_top_title.setText("广电报");
		
		news_detail_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		news_detail_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!"".equals(url)){
					// url already starts with the home URL, so in practice this branch is skipped
					// when the home URL begins with "http". A relative url would be prefixed and
					// saved once.
					if(!url.startsWith("http")){
						url = Constants.getHomeURL() + url;
					}
					webview.loadUrl(url);
				}
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by WebView history while any exists. After that it falls through to the
		// default handling, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
