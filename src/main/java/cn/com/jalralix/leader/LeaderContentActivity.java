/*
 * Hosts a NewsChannelFragment in the activity_leader_content container, built from the "id" extra
 * of the launching intent. The fragment is added only when there is no saved state, so a recreated
 * activity does not add a second copy.
 */
package cn.com.jalralix.leader;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.fragment.NewsChannelFragment;

public class LeaderContentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_content);
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_leader_content, NewsChannelFragment.newInstance(id));
        }
    }
}
