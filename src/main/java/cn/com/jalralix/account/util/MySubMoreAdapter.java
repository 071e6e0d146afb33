/*
 * Shows subscribed-content rows behind an optional header view. getItemViewType, getTurePosition
 * and getItemCount all test mHeaderView, so they agree on the layout: with a header, position 0 is
 * the header and position p binds list entry p − 1. Article rows hide the page-view text and show
 * the avatar URL in both the avatar and cover views. Taps on article rows reach the registered
 * OnRecyclerViewOnClickListener with the list index read from the row's tag.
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

/**
 * Same layout and header handling as MySubAdapter; the item count includes the header row.
 */
public class MySubMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference, so the caller's later edits appear only after a notify call on this
     * adapter.
     */
    private List<MySubBean.DataBeanX.MysubscribeBean.DataBean> mList;
    /**
     * Kept apart from TYPE_ACCOUNT_ARTICLE so that onCreateViewHolder's switch can route the
     * header.
     */
    public static final int TYPE_HEADER = 10000;
    public static final int TYPE_ACCOUNT_ARTICLE = 1;
    private View mHeaderView;
    private LayoutInflater mInflater;



    public MySubMoreAdapter(Context context, List<MySubBean.DataBeanX.MysubscribeBean.DataBean> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);

    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Announces an insertion at 0; getItemCount grows by one once a header is set.
     */
    public void setHeaderView(View view) {
        this.mHeaderView = view;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // With no header set, position 0 is an ordinary article row.
        if (mHeaderView == null) return TYPE_ACCOUNT_ARTICLE;
        if (position == 0) return TYPE_HEADER;

        return TYPE_ACCOUNT_ARTICLE;
    }


    private int getTurePosition(int position) {
        // Example: with a header set, position 1 gives index 0, the first list entry; with no
        // header, position 1 stays 1.
        return mHeaderView != null ? position - 1 : position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int turePosition = getTurePosition(position);

        // Header holders fail this check and are skipped, so their index of -1 never reaches
        // mList.get.
        if (holder instanceof TypeNormalViewHolder) {

            final MySubBean.DataBeanX.MysubscribeBean.DataBean dataBean = mList.get(turePosition);

            TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder) holder;

            normalViewHolder.mItemAvatar.setImageURI(Uri.parse(dataBean.getAvatar()));
            normalViewHolder.mItemName.setText(dataBean.getAccountName());
            normalViewHolder.mItemTime.setText(dataBean.getContentTime());
            // Hidden on every bind, since these rows have no page-view text to show.
            normalViewHolder.mItemPV.setVisibility(View.GONE);
            normalViewHolder.mItemTitle.setText(dataBean.getContentTitle());
            normalViewHolder.mImageCover.setImageURI(Uri.parse(dataBean.getAvatar()));
            // The list index, not the adapter position, is tagged, so listeners can use it
            // directly on the list.
            holder.itemView.setTag(turePosition);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case TYPE_ACCOUNT_ARTICLE:
                View viewNormal = mInflater.inflate(R.layout.view_account_item_layout, parent, false);

                // Only article rows get the adapter as click listener; the header never calls
                // onClick.
                viewNormal.setOnClickListener(this);

                holder = new TypeNormalViewHolder(viewNormal);

                break;

            case TYPE_HEADER:

                // Nothing is inflated: the holder wraps the view passed to setHeaderView.
                holder = new TypeHeaderViewHolder(mHeaderView);

                break;

        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Counts the header row as well when one is set.
        return mHeaderView != null ? mList.size() + 1 : mList.size();
    }


    public static class TypeHeaderViewHolder  extends RecyclerView.ViewHolder {

        TypeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's child views once per inflation; static, so it holds no reference to the
     * adapter.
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
            // The tag holds the list index set in onBindViewHolder, so the header has already been
            // accounted for.
            mListener.OnItemClickListener(view, (int) view.getTag());
        }
    }
}
