/*
 * Lists subscribed-content entries, with an optional header view at position 0. When a header is
 * set, getItemViewType returns TYPE_HEADER for position 0, getItemCount adds one, and
 * getTurePosition subtracts one so adapter positions map back to list indices; with no header they
 * map one to one. Article rows reuse view_account_item_layout, hide the page-view text and load
 * the avatar URL into both image views. Taps on article rows reach the registered listener through
 * the adapter's onClick, carrying the list index stored in the row's tag.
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
import cn.com.jalralix.account.bean.MySubBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MySubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<MySubBean.DataBeanX.MysubscribeBean.DataBean> mList;
    /**
     * Must differ from TYPE_ACCOUNT_ARTICLE so that onCreateViewHolder can tell the header apart.
     */
    public static final int TYPE_HEADER = 10000;
    public static final int TYPE_ACCOUNT_ARTICLE = 1;
    private View mHeaderView;
    private LayoutInflater mInflater;

    public MySubAdapter(Context context, List<MySubBean.DataBeanX.MysubscribeBean.DataBean> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View view) {
        this.mHeaderView = view;
        // Tells RecyclerView a row appeared at position 0, so the rows already shown move down by
        // one.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, every position is an article row.
        if (mHeaderView == null) return TYPE_ACCOUNT_ARTICLE;
        if (position == 0) return TYPE_HEADER;

        return TYPE_ACCOUNT_ARTICLE;
    }


    private int getTurePosition(int position) {
        // Example: with a header, adapter position 3 maps to list index 2; with none it stays 3.
        // Header position 0 would give -1, but that index is used only for article holders.
        return mHeaderView != null ? position - 1 : position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int turePosition = getTurePosition(position);

        // Header holders get no binding; the header view is shown as it was given.
        if (holder instanceof TypeNormalViewHolder) {

            final MySubBean.DataBeanX.MysubscribeBean.DataBean dataBean = mList.get(turePosition);

            TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder) holder;

            normalViewHolder.mItemAvatar.setImageURI(Uri.parse(dataBean.getAvatar()));
            normalViewHolder.mItemName.setText(dataBean.getAccountName());
            normalViewHolder.mItemTime.setText(dataBean.getContentTime());
            // GONE rather than empty text, so the page-view field takes no space in these rows.
            normalViewHolder.mItemPV.setVisibility(View.GONE);
            normalViewHolder.mItemTitle.setText(dataBean.getContentTitle());
            normalViewHolder.mImageCover.setImageURI(Uri.parse(dataBean.getAvatar()));
            // Stores the list index, not the adapter position, so the listener receives an index
            // into mList even when a header shifts the rows.
            holder.itemView.setTag(turePosition);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case TYPE_ACCOUNT_ARTICLE:
                View viewNormal = mInflater.inflate(R.layout.view_account_item_layout, parent, false);

                viewNormal.setOnClickListener(this);

                holder = new TypeNormalViewHolder(viewNormal);

                break;

            case TYPE_HEADER:

                // Wraps the view passed to setHeaderView without inflating anything; no click
                // listener is attached, so header taps never reach onClick.
                holder = new TypeHeaderViewHolder(mHeaderView);

                break;

        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: five entries with a header give six rows; with no header, five.
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }


    public static class TypeHeaderViewHolder  extends RecyclerView.ViewHolder {

        TypeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's child views; mItemPV is kept only so it can be hidden.
     */
    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mItemAvatar;
        TextView mItemName, mItemTitle, mItemPV, mItemTime;
        SimpleDraweeView mImageCover;

        public TypeNormalViewHolder(View itemView) {
            super(itemView);
            mItemAvatar = (SimpleDraweeView)itemView.findViewById(R.id.im_account_main_logo_avatar);
            mItemName = (TextView) itemView.findViewById(R.id.tv_account_main_item_name);
            mItemTitle = (TextView) itemView.findViewById(R.id.tv_account_main_item_title);
            mItemPV = (TextView) itemView.findViewById(R.id.tv_account_main_item_pv);
            mItemTime = (TextView) itemView.findViewById(R.id.tv_account_main_item_time);
            mImageCover = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }

    /**************************************
     * 监听回调
     *************************************/

    private OnRecyclerViewOnClickListener mListener;

    public void setOnItemClickListener(OnRecyclerViewOnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The tag is the list index set in onBindViewHolder, already corrected for the header.
            mListener.OnItemClickListener(view, (int) view.getTag());
        }
    }
}
