/* Stand-in for the comment service SDK: its screen listing the signed-in user's comments. */
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.UserCommentsResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RepliesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        title.setText("我的评论");
        root.addView(title);
        ListView list = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        CyanSdk.getInstance(this).getUserComments(new CyanRequestListener<UserCommentsResp>() {
            @Override
            public void onRequestSucceeded(UserCommentsResp response) {
                for (Comment comment : response.comments) {
                    adapter.add(format.format(new Date(comment.getCreate_time())) + "  " + comment.content);
                }
                title.setText("我的评论（" + response.comments.size() + "）");
            }

            @Override
            public void onRequestFailed(CyanException e) {
                title.setText(e.getMessage());
            }
        });
    }
}
