/*
 * Loads the favourites for the stored user id from the server and lists their titles. The loading
 * view stays up until the callback arrives, which then either shows a failure toast or fills the
 * list. Row positions index straight into the received list, and a click hands the chosen item to
 * NewsDetailActivity.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.model.FavorBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.HttpUtil;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The logged-in user's favourites ("我的收藏"); a row opens its detail with the "favorBean" extra.
 */
public class MyFavorListActivity extends Activity {

	ListView listView;
	View loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favor_list);
		((TextView) findViewById(R.id.news_detail_top_title)).setText("我的收藏");
		findViewById(R.id.news_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadingView = findViewById(R.id.loadingView);
		listView = (ListView) findViewById(R.id.favor_list);
		SharedPreferences prefs = getSharedPreferences("loginInfo", MODE_PRIVATE);
		HashMap<String, Object> param = new HashMap<String, Object>();
		// Without a stored login the uid is empty, and it is still sent as userid.
		param.put("userid", prefs.getString("uid", ""));
		// The TypeReference gives the parser the full generic type, a map from string keys to
		// FavorBean lists, which a plain Class cannot express.
		HttpUtil.getInstance().execute(Constants.URL_FAVOR_LIST, param, "GET",
				new TypeReference<HashMap<String, List<FavorBean>>>() {
				}, new MyCallBack());
	}

	class MyCallBack implements Callback<HashMap<String, List<FavorBean>>> {
		@Override
		public void execute(HashMap<String, List<FavorBean>> result) {
			// Hidden before any check, so the loading view also goes away on failure.
			loadingView.setVisibility(View.GONE);
			if (result == null || result.get("list") == null) {
				Toast.makeText(MyFavorListActivity.this, "收藏获取失败，请重试！", Toast.LENGTH_SHORT).show();
				return;
			}
			final List<FavorBean> list = result.get("list");
			List<String> titles = new ArrayList<String>();
			for (FavorBean bean : list) {
				titles.add(bean.getTitle());
			}
			// Set only on success, so an empty list shows favor_empty, while a failed request
			// shows only the toast.
			listView.setEmptyView(findViewById(R.id.favor_empty));
			listView.setAdapter(new ArrayAdapter<String>(MyFavorListActivity.this,
					android.R.layout.simple_list_item_1, titles));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(MyFavorListActivity.this, NewsDetailActivity.class);
					// titles was built in list order, so position 2 is the third FavorBean. This
					// putExtra call requires FavorBean to be Serializable or Parcelable.
					intent.putExtra("favorBean", list.get(position));
					startActivity(intent);
				}
			});
		}
	}
}
