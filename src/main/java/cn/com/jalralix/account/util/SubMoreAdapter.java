/*
 * RecyclerView adapter that shows each entry of a subscription list as one row with an avatar, the
 * account name and a formatted subscriber count, and reports taps to an optional listener with the
 * row's position. onCreateViewHolder inflates the same layout for every view type and makes this
 * adapter the row's click listener. onBindViewHolder fills the row and stores its position in the
 * view tag, which onClick reads back. The list is held by reference, so callers that change it
 * must notify the adapter themselves.
 */
package cn.com.jalralix.account.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.SubMoreSubListBean;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SubMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater mInflater;
    /**
     * Kept by reference, not copied: getItemCount reads its size and each bind indexes into it, so
     * a null list fails on the first count.
     */
    private List<SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean> mList;
    private OnRecyclerViewOnClickListener mListener;

    public SubMoreAdapter(Context context, List<SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeNormalViewHolder) {
            SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean dataBean = mList.get(position);
            TypeNormalViewHolder viewHolder = (TypeNormalViewHolder) holder;
            // The avatar string must be non-null, since Uri.parse throws on null.
            viewHolder.mItemAvatar.setImageURI(Uri.parse(dataBean.getAvatar()));
            viewHolder.mItemName.setText(dataBean.getAccountName());
            // The pv_count resource is a format string whose single argument is the subscriber
            // count.
            viewHolder.mItemPV.setText(Utils.getMyString(R.string.pv_count,dataBean.getSubscribeNum()));
            // Set on every bind because recycled rows come back at new positions; onClick unboxes
            // this tag, so it must always be an Integer.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_account_item_layout, parent, false);
        // One adapter instance listens for all rows, and the row is told apart by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new TypeNormalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if (mListener != null)
            mListener.OnItemClickListener(v, (int) v.getTag());
    }

    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mItemAvatar;
        TextView mItemName;
        TextView mItemTitle;
        TextView mItemPV;

        public TypeNormalViewHolder(View itemView) {
            super(itemView);
            mItemAvatar = (SimpleDraweeView) itemView.findViewById(R.id.im_account_main_logo_avatar);
            mItemName = (TextView) itemView.findViewById(R.id.tv_account_main_item_name);
            mItemTitle = (TextView) itemView.findViewById(R.id.tv_account_main_item_title);
            mItemPV = (TextView) itemView.findViewById(R.id.tv_account_main_item_pv);
        }
    }
}
