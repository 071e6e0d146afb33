/*
 * Feeds a list widget with comment rows, each showing a user name, a time and the comment text
 * from one CommentBean. The adapter holds one list, either its own empty ArrayList or the list
 * passed to the constructor. notifyDataSetChanged(List) appends to that list and redraws. getView
 * binds rows through a ViewHolder kept as the row's tag, so a recycled row skips its view lookups.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.model.CommentBean;
import cn.com.jalralix.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Starts as a private empty list so appends work even when the constructor gets nothing
	 * usable. A list that ListUtil.isNotEmpty accepts replaces it by reference, so later appends
	 * also change the caller's list.
	 */
	private List<CommentBean> mList = new ArrayList<CommentBean>();
	private Context mContext;
	private LayoutInflater mInflator;
	public CommentAdapter(Context pContext, List<CommentBean> pList) {
		mContext = pContext;
		if (ListUtil.isNotEmpty(pList))
			mList = pList;
		mInflator = LayoutInflater.from(mContext);
	}
	
	public List<CommentBean> getList(){
		return mList;
	}

	@Override
	public int getCount() {
		return (mList != null && mList.size() > 0) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mList != null && mList.size() > 0) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	public void notifyDataSetChanged(List<CommentBean> pList) {
		// Appends rather than replaces: a list of 10 comments plus 5 new ones gives 15 rows. The
		// inherited no-argument refresh then redraws them.
		mList.addAll(pList);
		super.notifyDataSetChanged();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row inflates the layout and finds its four views. A recycled row gets the
		// same holder back from its tag.
		if (convertView == null) {
			convertView = mInflator.inflate(R.layout.comment_list_item_layout,
					null);
			holder = new ViewHolder();

			holder.downLayout = (LinearLayout) convertView
					.findViewById(R.id.downLayout);
			holder.downTextViewTitle = (TextView) convertView
					.findViewById(R.id.downTextViewTitle);
			holder.downTextViewTime = (TextView) convertView
					.findViewById(R.id.downTextViewTime);
			holder.downTextViewContent = (TextView) convertView
					.findViewById(R.id.downTextViewContent);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommentBean newsBean = mList.get(position);
		
		holder.downLayout.setVisibility(View.VISIBLE); 
		holder.downTextViewTitle.setText(newsBean.getUsername());
		holder.downTextViewTime.setText(newsBean.getTime());
		
		String content = newsBean.getContent();
		
		holder.downTextViewContent.setText(content);
		return convertView;
	}

	class ViewHolder {
		LinearLayout downLayout;
		TextView downTextViewTitle;
		TextView downTextViewTime;
		TextView downTextViewContent;
	}
}
