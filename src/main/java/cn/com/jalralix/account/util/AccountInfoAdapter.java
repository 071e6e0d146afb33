/*
 * Lists an account's content items in a RecyclerView, with an optional header view at the top.
 * When a header is set, adapter position 0 is the header and each item's list index is one less
 * than its adapter position; getItemViewType, getItemCount and getTurePosition all apply this
 * offset together. Each item row reports taps to the listener with its list index, not its adapter
 * position.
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

public class AccountInfoAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The large value keeps the header type apart from the item types.
     */
    public static final int TYPE_HEADER = 10000;
    public static final int TYPE_ACCOUNT_ARTICLE = 1;
    public static final int TYPE__ACCOUNT_VIDEO = 4;


    private LayoutInflater mInflater;
    private List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> mList;
    private OnRecyclerViewOnClickListener mListener;
    private View mHeaderView;

    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * notifyItemInserted(0) tells the RecyclerView that a row appeared at the top, so existing
     * rows shift down without a full refresh; this matches getItemCount growing by one.
     */
    public void setHeaderView(View headerView){
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * The inflater is made once from the context and reused for every row.
     */
    public AccountInfoAdapter(Context context, List<AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean> list){
        this.mList = list;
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
            // Example: with a header, adapter position 3 maps to list index 2.
            truePosition = position - 1;
        }
        return truePosition;
        
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int truePosition  = getTurePosition(position);
        // Header holders fail this check and are left untouched, so the header shows whatever its
        // view already holds.
        if(holder instanceof TypeNormalViewHolder){
            final AccountInfoBean.DataBeanX.AccountBeanX.ContentBean.DataBean mBean
                    = mList.get(truePosition);
            TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder)holder;
            normalViewHolder.mItemAvatar.setImageURI(Uri.parse(mBean.getAvatar()));
            normalViewHolder.mItemName.setText(mBean.getAccount_name());
            normalViewHolder.mItemTime.setText(mBean.getCreatedStr());
            normalViewHolder.mItemPV.setText(mBean.getPv());
            normalViewHolder.mItemTitle.setText(mBean.getTitle());
            normalViewHolder.mImageCover.setImageURI(Uri.parse(mBean.getThumb()));

            // onClick reads the list index from this tag, and since holders are reused for other
            // rows, the tag is set again on every bind.
            holder.itemView.setTag(truePosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType){
            case TYPE_HEADER:
                // The header holder wraps the header view itself instead of inflating one.
                holder = new AccountInfoAdapter.TypeHeaderViewHolder(mHeaderView);
                break;
            case TYPE_ACCOUNT_ARTICLE:
                view = mInflater.inflate(R.layout.view_account_item_layout,parent,false);
                holder = new AccountInfoAdapter.TypeNormalViewHolder(view);
                // One listener, this adapter, serves all item rows and tells them apart by their
                // tags.
                view.setOnClickListener(this);
                break;

        }
        return holder;
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            return mList.size();

        }else {
            // Example: a header plus 5 items gives 6 rows, at positions 0 to 5.
            return mList.size() + 1;

        }
    }
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener){
        this.mListener = listener;
    }
    @Override
    public void onClick(View view) {
        if (mListener != null){
            // The tag is the list index set in onBindViewHolder; the header row never gets this
            // listener.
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
