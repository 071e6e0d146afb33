/*
 * Shows search results in a RecyclerView and reports taps by position. Each row's view gets this
 * adapter as its click listener when created, and binding stores the row's position in the view's
 * tag. onClick reads that tag back and passes it to the listener set through
 * setOnItemClickListener.
 */
package cn.com.jalralix.search.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.search.bean.SearchBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 搜索结果列表：标题、发布时间、缩略图，点击按位置回调
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements View.OnClickListener {

    private List<SearchBean.DataBean.CommonBean.ListsBean> mList;
    private LayoutInflater mInflater;
    private OnRecyclerViewOnClickListener mListener;

    public SearchAdapter(Context context, List<SearchBean.DataBean.CommonBean.ListsBean> list) {
        // The list is kept, not copied, so a caller that changes it must notify the adapter.
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.view_list_normal_item_layout, parent, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchBean.DataBean.CommonBean.ListsBean item = mList.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mTime.setText(item.getPublished());
        // Clearing the image when the thumbnail is empty stops a recycled row from showing the
        // previous result's picture.
        if (!TextUtils.isEmpty(item.getThumb())) {
            holder.mImageView.setImageURI(Uri.parse(item.getThumb()));
        } else {
            holder.mImageView.setImageURI((Uri) null);
        }
        // The tag is rewritten on every bind, so a recycled view always reports its current
        // position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are ignored.
        if (mListener != null) {
            mListener.OnItemClickListener(view, (Integer) view.getTag());
        }
    }

    /**
     * Looks up the title, time and cover views once per row, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mTime;
        SimpleDraweeView mImageView;

        ViewHolder(View v) {
            super(v);
            mTitle = v.findViewById(R.id.tv_item_title);
            mTime = v.findViewById(R.id.tv_item_time);
            mImageView = v.findViewById(R.id.image_cover);
        }
    }
}
