/* Stand-in for the comment service SDK: its comment screen for one topic, with an input to post a comment. */
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

public class CyanCommentActivity extends Activity {
    public static final String EXTRA_SOURCE_ID = "topic_source_id";
    public static final String EXTRA_TITLE = "topic_title";

    private ArrayAdapter<String> adapter;
    private TextView count;
    private EditText input;
    private long topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(title);
        count = new TextView(this);
        root.addView(count);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("写评论…");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发表");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        load();
    }

    private void load() {
        CyanSdk.getInstance(this).loadTopic(getIntent().getStringExtra(EXTRA_SOURCE_ID), "",
                getIntent().getStringExtra(EXTRA_TITLE), null, 30, 0, "", "", 0, 0,
                new CyanRequestListener<TopicLoadResp>() {
                    @Override
                    public void onRequestSucceeded(TopicLoadResp response) {
                        topicId = response.topic_id;
                        count.setText(response.cmt_sum + "条评论");
                        adapter.clear();
                        for (Comment comment : response.comments) {
                            adapter.add(comment.passport.nickname + "：" + comment.content);
                        }
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        count.setText(e.getMessage());
                    }
                });
    }

    private void send() {
        try {
            CyanSdk.getInstance(this).submitComment(topicId, input.getText().toString(), 0L, null, 0, 0F, "",
                    new CyanRequestListener<SubmitResp>() {
                        @Override
                        public void onRequestSucceeded(SubmitResp response) {
                            input.setText("");
                            load();
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            toast(e);
                        }
                    });
        } catch (CyanException e) {
            toast(e);
        }
    }

    private void toast(CyanException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
