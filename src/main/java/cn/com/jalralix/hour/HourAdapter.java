/*
 * Renders push items as rows showing title, push time and cover image, with the category and
 * comment views hidden, and forwards row taps to a listener. It holds the caller's list by
 * reference, so it shows whatever the owner last put there before notifying. Each bound row view
 * is tagged with its position, and onClick, registered on every row view at creation, passes that
 * tag to the listener set through setOnItemClickListener.
 */
package cn.com.jalralix.hour;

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

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HourAdapter extends RecyclerView.Adapter<HourAdapter.ViewHolder> implements View.OnClickListener {

    private List<HourPushBean.DataBean.CommonBean.ToadyBean> mList;
    private LayoutInflater mInflater;
    private OnRecyclerViewOnClickListener mListener;

    public HourAdapter(Context context, List<HourPushBean.DataBean.CommonBean.ToadyBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public HourAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.view_list_normal_item_layout, parent, false);
        // The adapter itself is the click listener for every row, and the row is identified by the
        // tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HourAdapter.ViewHolder holder, int position) {

        HourPushBean.DataBean.CommonBean.ToadyBean item = mList.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mTime.setText(item.getPushtime());

        holder.mCategory.setVisibility(View.GONE);
        holder.mComment.setVisibility(View.GONE);

        String thumb = mList.get(position).getThumb();
        // isEmpty covers both null and "". In either case the image is cleared.
        if (!TextUtils.isEmpty(thumb)) {
            holder.mImageView.setImageURI(Uri.parse(thumb));
        } else {
            // Setting a null URI stops a recycled row from keeping the previous item's image.
            holder.mImageView.setImageURI((Uri) null);
        }
        // The tag is the adapter position at bind time; notifyDataSetChanged rebinds the rows, so
        // the tag follows the refreshed list.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mTime;
        TextView mComment;
        TextView mCategory;
        SimpleDraweeView mImageView;

        public ViewHolder(View v) {
            super(v);
            mComment = v.findViewById(R.id.tv_item_comment);
            mTime = v.findViewById(R.id.tv_item_time);
            mTitle = v.findViewById(R.id.tv_item_title);
            mCategory = v.findViewById(R.id.tv_item_category);
            mImageView = v.findViewById(R.id.image_cover);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps made before a listener is set are ignored.
        if (mListener != null) {
            mListener.OnItemClickListener(view, (Integer) view.getTag());
        }
    }
}
