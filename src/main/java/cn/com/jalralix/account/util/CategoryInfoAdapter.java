/*
 * Shows an account's content items, one row each, with avatar, account name, creation-time text,
 * page-view text, title and cover image. Every row uses view_account_item_layout and the same
 * holder type. The adapter is the click listener for every row: onBindViewHolder stores the row's
 * position as the view tag, and onClick reads it back and passes the view and index to the
 * listener set through setOnItemClickListener. With no listener set, taps do nothing.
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
import cn.com.jalralix.account.bean.AccountInfoBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CategoryInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> mList;

    private LayoutInflater mInflater;



    /**
     * Only a LayoutInflater is kept from the context, and the list is kept by reference, so later
     * changes to it show once the adapter is notified.
     */
    public CategoryInfoAdapter(Context context, List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean dataBean = mList.get(position);

        TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder) holder;

        // Both image fields take a parsed Uri from the bean's string and hand it to Fresco's
        // SimpleDraweeView to load.
        normalViewHolder.mItemAvatar.setImageURI(Uri.parse(dataBean.getAvatar()));
        normalViewHolder.mItemName.setText(dataBean.getAccount_name());
        normalViewHolder.mItemTime.setText(dataBean.getCreatedStr());
        normalViewHolder.mItemPV.setText(dataBean.getPv());
        normalViewHolder.mItemTitle.setText(dataBean.getTitle());
        normalViewHolder.mImageCover.setImageURI(Uri.parse(dataBean.getThumb()));
        // The tag is set on every bind because a recycled view still holds the position of the row
        // it showed before; onClick unboxes this Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.view_account_item_layout, parent, false);
        // One listener is attached per created view, not per bind; the position it needs comes
        // from the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new TypeNormalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the six child views found once per inflated row; static, so it keeps no reference to
     * the adapter.
     */
    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mItemAvatar;
        TextView mItemName, mItemTitle, mItemPV, mItemTime;
        SimpleDraweeView mImageCover;

        public TypeNormalViewHolder(View itemView) {
            super(itemView);
            mItemAvatar = (SimpleDraweeView) itemView.findViewById(R.id.im_account_main_logo_avatar);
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

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The cast unboxes the Integer position stored by onBindViewHolder; the listener
            // receives an adapter position, which here is also the list index.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }
}
