/*
 * Registers a user from two text fields. register() trims both inputs, stops at the first empty
 * one with a toast, and otherwise sends them as the username and password parameters of a GET
 * request to Constants.URL_REG through HttpUtil. The reply reaches MyCallBack as a map, and its
 * status decides whether the screen stays open.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.HttpUtil;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * Registration of the older version: a user name and a password sent to URL_REG; the server's
 * message is shown and a registered user goes back to the login screen.
 */
public class RegActivity extends Activity {

	EditText accountEdit, passwordEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reg);
		accountEdit = (EditText) findViewById(R.id.accout_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.register_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	/**
	 * The checks run in order, so with both fields blank only the empty-name toast appears.
	 * Because of the trim, input made only of spaces also counts as empty.
	 */
	void register() {
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if ("".equals(account)) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if ("".equals(password)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("username", account);
			param.put("password", password);
			HttpUtil.getInstance().execute(Constants.URL_REG, param, "GET",
					new TypeReference<HashMap<String, Object>>() {
					}, new MyCallBack());
		}
	}

	class MyCallBack implements Callback<HashMap<String, Object>> {
		@Override
		public void execute(HashMap<String, Object> o) {
			// A null map is treated as a failed request and gets the fixed failure toast.
			if (o == null) {
				Toast.makeText(RegActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(RegActivity.this, String.valueOf(o.get("message")), Toast.LENGTH_SHORT).show();
			// Only a status of exactly "0" keeps the screen open for another try. Any other value
			// closes it, including a missing status, which String.valueOf turns into "null".
			if (!"0".equals(String.valueOf(o.get("status")))) {
				finish();
			}
		}
	}
}
