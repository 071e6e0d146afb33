/*
 * Hosts the special-topic screen: it shows the bar title, reads the topic id passed as key_spsb_id
 * (0 when absent) and adds a SpecialSubjectFragment for that id.
 */
package cn.com.jalralix.speicalsubject.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;

/**
 * 专题ACTIVITY
 */

public class SpecialSubjectActivity extends BaseActivity implements SpecialSubjectFragment.OnFragmentInteractionListener {

	@BindView(R.id.tv_bar_title)
	TextView tvBarTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speical_subject_layout);
		ButterKnife.bind(this);

		tvBarTitle.setVisibility(View.VISIBLE);
		tvBarTitle.setText("专题");
		int id = getIntent().getIntExtra("key_spsb_id", 0);

		// Only on first creation; after recreation the fragment manager restores the existing
		// fragment, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			addFragment(R.id.fragment_speical_content_layout, SpecialSubjectFragment.newInstance(id));
		}
	}

	@Override
	public void onFragmentInteraction(Uri uri) {

	}

	/**
	 * The left bar button just closes this screen.
	 */
	@OnClick(R.id.btn_bar_left)
	public void onLeftClicked() {
		finish();
	}
}
