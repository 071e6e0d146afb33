/*
 * Shows recommended accounts in a RecyclerView, each as a name and an avatar. Tapping an avatar
 * starts AccountInfoActivity with that account's id under the accountid extra.
 */
package cn.com.jalralix.account.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AccountMainBean;
import cn.com.jalralix.account.view.AccountInfoActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AccountHeadGridAdpter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    private Context mContext;
    private OnRecyclerViewOnClickListener mListener;
    private List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> mList;

    /**
     * The list is held, not copied, so adapter notifications must follow any change to it.
     */
    public AccountHeadGridAdpter(Context context, List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener){
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies its layout params and leaves
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_laccount_layout, parent, false);
        LifeViewHolder holder = new LifeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only builds LifeViewHolder, so this cast holds for every row.
        LifeViewHolder viewHolder = (LifeViewHolder)holder;
        viewHolder.mTitle.setText(mList.get(position).getAccountName());
        Uri uri = Uri.parse(mList.get(position).getAvatar());
        viewHolder.mImageView.setImageURI(uri);
        // Each bind replaces the old listener with a new one, so a recycled row never opens the
        // previous account.
        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from the position captured when the row was bound;
                // for example, a row bound at 2 opens mList.get(2).
                String  accountId = mList.get(position).getAccountId();
                Intent intent = new Intent(mContext,AccountInfoActivity.class);
                intent.putExtra("accountid",accountId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the title and avatar views once per holder.
     */
    public class LifeViewHolder extends RecyclerView.ViewHolder{
        TextView mTitle;
        SimpleDraweeView mImageView;
        public LifeViewHolder(View itemView) {
            super(itemView);
            mTitle    = (TextView)itemView.findViewById(R.id.tv_life_title);
            mImageView = (SimpleDraweeView)itemView.findViewById(R.id.image_cover);
        }
    }

}
