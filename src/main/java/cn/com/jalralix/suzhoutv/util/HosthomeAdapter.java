/*
 * Shows LiveHostBean entries in a RecyclerView, with an optional header view above them at adapter
 * position 0. Once a header is set, getItemViewType, getItemCount and getTurePosition all shift by
 * one, so adapter position p maps to list index p - 1. The header itself is never bound to data.
 * Data rows come from one layout and share this adapter as click listener. Each row's tag holds
 * its list index, which onClick passes to the registered OnRecyclerViewOnClickListener.
 */
package cn.com.jalralix.suzhoutv.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.suzhoutv.bean.LiveHostBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HosthomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    /**
     * View type of every data row, returned whenever there is no header or the position is past
     * it.
     */
    public final static int TYPE_ACCOUNT_ARTICLE = 1;
    public final static int TYPE__ACCOUNT_VIDEO = 4;

    /**
     * Returned only for position 0 while a header view is set.
     */
    public final static int TYPE_HEADER = 10000;

    /**
     * Null means no header, and the adapter then acts as a plain list over mList.
     */
    private View mHeaderView;

    private LayoutInflater mInflater;

    private List<LiveHostBean.DataBean.ListBean> mList;

    private OnRecyclerViewOnClickListener mListener;

    public HosthomeAdapter(Context context, List<LiveHostBean.DataBean.ListBean> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }
    public View getHeaderView() {
        return mHeaderView;
    }
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports one insertion at position 0, matching the extra item that getItemCount now
        // counts.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a data row.
        if (mHeaderView == null)
            return TYPE_ACCOUNT_ARTICLE;
        if ( position == 0)
            return TYPE_HEADER;
        return TYPE_ACCOUNT_ARTICLE;
    }

    // 有头部时数据位置要减去头部
    private int getTurePosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Example: with a header, adapter position 3 gives list index 2. Position 0 gives -1, but
        // its header holder fails the instanceof test below, so mList is never read with it.
        int turePosition = getTurePosition(position);

        if (holder instanceof TypeNormalViewHolder) {

            // getUserinfo() is dereferenced without a check below, so each item needs user info.
            LiveHostBean.DataBean.ListBean itemBean = mList.get(turePosition);

            TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder) holder;

            normalViewHolder.mItemAvatar.setImageURI(Uri.parse(itemBean.getUserinfo().getAvatar()));
            normalViewHolder.mItemName.setText(itemBean.getUserinfo().getNickname());
            normalViewHolder.mItemTime.setText(itemBean.getStartime());
            normalViewHolder.mItemPV.setText(itemBean.getStartime());
            normalViewHolder.mItemTitle.setText(itemBean.getTitle());
            normalViewHolder.mImageCover.setImageURI(Uri.parse(itemBean.getThumb()));
            //将position保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(turePosition);
        }

    }

    // 可以复用的(加载ViewHolder的View)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Holders are chosen by view type; the header holder wraps the very view given to
        // setHeaderView rather than inflating one.
        switch (viewType) {
            case TYPE_ACCOUNT_ARTICLE:

                // Data rows listen through the adapter's onClick, which reads the tag set during
                // bind.
                View ItemView = mInflater.inflate(R.layout.view_account_item_layout, parent, false);
                //为ItemView设置监听器
                ItemView.setOnClickListener(this);

                holder = new TypeNormalViewHolder(ItemView);

                break;
            case TYPE_HEADER:
                // Only position 0 can have the header type, so one holder around the single header
                // view is enough.
                holder = new  TypeHeaderViewHolder(mHeaderView);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items plus a header give 6 positions, with 0 being the header.
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }

    //暴露接口，提供给外部调用的点击事件的监听方法
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        mListener = listener;
    }

    //重写view的监听方法
    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // The tag already holds the header-adjusted list index, so the listener can index the
            // data list directly. This adapter never registers itself on the header view.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }

    /**
     * Caches the avatar, cover and four text views of a data row so binding skips repeated
     * lookups.
     */
    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mItemAvatar,mImageCover;
        TextView mItemName, mItemPV, mItemTime, mItemTitle;
        public TypeNormalViewHolder(View ItemView) {
            super(ItemView);
            mItemAvatar = (SimpleDraweeView) ItemView.findViewById(R.id.im_account_main_logo_avatar);
            mItemName = (TextView) ItemView.findViewById(R.id.tv_account_main_item_name);
            mItemTitle = (TextView) ItemView.findViewById(R.id.tv_account_main_item_title);
            mItemPV = (TextView) ItemView.findViewById(R.id.tv_account_main_item_pv);
            mItemTime = (TextView) ItemView.findViewById(R.id.tv_account_main_item_time);
            mImageCover = (SimpleDraweeView) ItemView.findViewById(R.id.image_cover);
        }
    }

    // Holder(显示头部)
    public static class TypeHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Carries the header view unchanged; nothing is bound to it.
         */
        TypeHeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
}
