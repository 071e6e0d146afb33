/*
 * A plain RecyclerView adapter over the same grouped special-topic data; it inflates the normal
 * list item layout for every row and caches one title view per holder.
 */
package cn.com.jalralix.speicalsubject.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.speicalsubject.bean.SpBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SpeicalSubjectAdapter extends RecyclerView.Adapter<SpeicalSubjectAdapter.ViewHolder> {
	private List<SpBean.DataBean.NewcomBean.ListBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public SpeicalSubjectAdapter(Context context, List<SpBean.DataBean.NewcomBean.ListBean> list) {
		this.mContext = context;
		this.mList = list;
		// Built once from the given context and reused for every row that is created.
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mInflater.inflate(R.layout.view_list_normal_item_layout, parent, false));
	}

	@Override
	public int getItemCount() {
		// one header row per group plus its items
		int size = 0;
		// Worked example: groups holding 3 and 4 entries give 1+3+1+4 = 9 rows. A group whose
		// getLists() returns null throws NullPointerException here.
		for (int i = 0; i < mList.size(); i++) {
			size++;
			size = size + mList.get(i).getLists().size();
		}

		return size;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView mtitle;
		SimpleDraweeView mSimpleDraweeView;

		public ViewHolder(View itemView) {
			super(itemView);
			mtitle = (TextView) itemView.findViewById(R.id.tv_title);

		}
	}
}
