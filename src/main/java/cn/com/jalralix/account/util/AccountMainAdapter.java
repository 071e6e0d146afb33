/*
 * Lists account articles in a RecyclerView, optionally topped by a header view. With a header
 * present, every item sits one adapter position below its list index: getItemViewType gives
 * position 0 the header type, getItemCount adds one, and getTurePosition subtracts one before the
 * list is read. Taps on an item row reach the listener with the item's list index.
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
import cn.com.jalralix.account.bean.AccountMainBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AccountMainAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Set far from the item type value so the two never collide.
     */
    public static final int TYPE_HEADER = 10000;
    public static final int TYPE_ACCOUNT_ARTICLE = 1;


    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes show only after an adapter notification.
     */
    private List<AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean> mList;
    private OnRecyclerViewOnClickListener mListener;
    private View mHeaderView;

    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * Announcing an insertion at 0 keeps the RecyclerView in step with getItemCount, which now
     * counts the header too.
     */
    public void setHeaderView(View headerView){
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public AccountMainAdapter(Context context, List<AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean> list){
        this.mList = list;
        // One inflater from the given context serves all row inflation.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        //有头部应该在头部位置返回TYPE_HEADER,其他位置返回TYPE_ACCOUNT_ARTICLE,如果没有头部就全部返回TYPE_ACCOUNT_ARTICLE
        if (mHeaderView == null) {
            return TYPE_ACCOUNT_ARTICLE;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ACCOUNT_ARTICLE;
    }

    /*
    带头部返回getRecyclerView().getAdapter()里面的BindViewHolder()里的position的时候position减1返回，需减去头部的这个位置
    */
    private int getTurePosition(int position){
        int truePosition;
        if (getHeaderView() == null) {
            truePosition = position;
        }else {
            // For instance, with a header, adapter position 1 is list index 0, the first item.
            truePosition = position - 1;
        }
        return truePosition;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For the header row this gives -1, which is never used because the header fails the
        // holder check below.
        int truePosition  = getTurePosition(position);
        if(holder instanceof TypeNormalViewHolder){
            final AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean mBean
                    = mList.get(truePosition);
            TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder)holder;
            normalViewHolder.mItemAvatar.setImageURI(Uri.parse(mBean.getAvatar()));
            normalViewHolder.mItemName.setText(mBean.getAccount_name());
            normalViewHolder.mItemTime.setText(mBean.getCreatedStr());
            normalViewHolder.mItemPV.setText(mBean.getPv());
            normalViewHolder.mItemTitle.setText(mBean.getTitle());
            normalViewHolder.mImageCover.setImageURI(Uri.parse(mBean.getThumb()));

            // Rows are recycled, so the tag is reset on every bind to keep onClick reporting the
            // item shown now.
            holder.itemView.setTag(truePosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType){
            case TYPE_HEADER:
                // No inflation here: the view supplied through setHeaderView becomes the row.
                holder = new AccountMainAdapter.TypeHeaderViewHolder(mHeaderView);
                break;
            case TYPE_ACCOUNT_ARTICLE:
                view = mInflater.inflate(R.layout.view_account_item_layout,parent,false);
                holder = new AccountMainAdapter.TypeNormalViewHolder(view);
                // The adapter listens on every item row and uses the row's tag to tell which one
                // was tapped.
                view.setOnClickListener(this);
                break;

        }
        return holder;
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            // Without a header, rows match list items one to one.
            return mList.size();

        }else {
            // Example: 4 items and a header give 5 rows.
            return mList.size() + 1;

        }
    }
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener){
        this.mListener = listener;
    }
    @Override
    public void onClick(View view) {
        // Taps made before a listener is set are ignored.
        if (mListener != null){
            mListener.OnItemClickListener(view,(Integer)view.getTag());
        }
    }

    /*
    * 个人号的文章ViewHolder
    */
    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView mItemAvatar;
        TextView mItemName;
        TextView mItemTitle;
        TextView mItemTime;
        TextView mItemPV;
        SimpleDraweeView mImageCover;
        /**
         * Finds the six child views once, so binding only sets their content.
         */
        public TypeNormalViewHolder(View itemView) {
            super(itemView);
            mItemAvatar = (SimpleDraweeView)itemView.findViewById(R.id.im_account_main_logo_avatar);
            mItemName   = (TextView)itemView.findViewById(R.id.tv_account_main_item_name);
            mItemTitle  = (TextView)itemView.findViewById(R.id.tv_account_main_item_title);
            mItemPV     = (TextView)itemView.findViewById(R.id.tv_account_main_item_pv);
            mItemTime   = (TextView)itemView.findViewById(R.id.tv_account_main_item_time);
            mImageCover = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }

    /*
    * 头部的ViewHolder
    */
    public static class TypeHeaderViewHolder extends RecyclerView.ViewHolder{
        TypeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
