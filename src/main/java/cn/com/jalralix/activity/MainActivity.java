/*
 * Builds its screen in code. A menu frame gets an id and is placed inside a SlidingMenu along with
 * the content layout, a custom action bar is set, and then one transaction fills both frames with
 * fragments. Fragments reach the menu and the title through getSlidingMenu and setActionTitle.
 */
package cn.com.jalralix.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.fragment.MainFragment;
import cn.com.jalralix.fragment.MenuFragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Home of the older version: MenuFragment in the sliding menu behind, the category pagers and the
 * content frame (first showing MainFragment) above, and a custom action bar with the title, the
 * logo and the refresh button. The home button opens and closes the menu.
 */
public class MainActivity extends Activity {

	private static final String KEY_MENU_FRAME_ID = "menuFrameId";

	private SlidingMenu slidingMenu;
	private TextView actionTitle;
	private int menuFrameId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout menuFrame = new FrameLayout(this);
		// The id is saved in onSaveInstanceState and reused here. Fragments restored after
		// recreation look up their container by id, and a newly generated id would not match.
		menuFrameId = savedInstanceState != null ? savedInstanceState.getInt(KEY_MENU_FRAME_ID)
				: View.generateViewId();
		menuFrame.setId(menuFrameId);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMenu(menuFrame);
		slidingMenu.setContent(getLayoutInflater().inflate(R.layout.main_content, null));
		setContentView(slidingMenu);

		ActionBar actionBar = getActionBar();
		// HOME_AS_UP makes the home icon deliver android.R.id.home, which onOptionsItemSelected
		// turns into a menu toggle.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP);
		actionBar.setCustomView(R.layout.action_bar_main);
		// Must follow setCustomView, because the title view is looked up inside the custom view.
		actionTitle = (TextView) actionBar.getCustomView().findViewById(R.id.actionTitle);

		// Uses replace rather than add, so each onCreate leaves one fragment per frame, even after
		// a restore.
		getFragmentManager().beginTransaction()
				.replace(menuFrame.getId(), new MenuFragment())
				.replace(R.id.content, new MainFragment()).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_MENU_FRAME_ID, menuFrameId);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void setActionTitle(String title) {
		actionTitle.setText(title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
