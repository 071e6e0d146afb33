/*
 * Builds its whole view in code as one centered, padded TextView. It refreshes that text in
 * onResume from the loginInfo preferences, so a login made in LoginActivity shows once the user
 * returns.
 */
package cn.com.jalralix.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.activity.LoginActivity;

/**
 * The account page of the old home screen: who is logged in; a tap opens the login screen.
 */
public class AccountFragment extends Fragment {

	private TextView state;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		state = new TextView(getActivity());
		state.setGravity(Gravity.CENTER);
		// setPadding takes pixels, not dp, so the height of the tap area varies with screen
		// density.
		state.setPadding(0, 48, 0, 48);
		state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});
		return state;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume, not once in onCreateView. A missing login_state counts as logged
		// out, and a missing username shows as empty.
		SharedPreferences prefs = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		state.setText(prefs.getBoolean("login_state", false)
				? "已登录：" + prefs.getString("username", "") : "未登录，点击登录");
	}
}
