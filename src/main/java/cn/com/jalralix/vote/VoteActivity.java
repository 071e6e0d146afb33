/*
 * Shows the vote web page. The title bar gets a fixed title and a back button that finishes the
 * activity. The page address comes from the "key_vote" intent extra and is handed, with the web
 * view and progress bar, to the base class's web setup.
 */
package cn.com.jalralix.vote;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;

/**
 * 投票页：打开投票网页（网页基类的 jssdk 桥可取用户信息、登录）
 */
public class VoteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layout);
        ((TextView) findViewById(R.id.tv_bar_title)).setText("投票");
        findViewById(R.id.btn_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fourth argument is passed as null. If the extra is missing, the URL given to the
        // base class is null too.
        initBaseWebView((WebView) findViewById(R.id.wv_showing), (ProgressBar) findViewById(R.id.showloding), getIntent().getStringExtra("key_vote"), null);
    }
}
