/*
 * Lists an account's categories as tappable titles, one row per category showing only its name.
 * Tapping a title starts CategoryActivity with two extras: the account id given to the constructor
 * as "accountid" and that row's category id as "categoryid". The adapter keeps a reference to the
 * caller's list and reads its size and entries on every count and bind.
 */
package cn.com.jalralix.account.util;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AccountInfoBean;
import cn.com.jalralix.account.view.CategoryActivity;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<AccountInfoBean.DataBeanX.AccountBeanX.CategoryBean> mList;
    /**
     * Sent unchanged with every intent this adapter starts; it is the same for all rows.
     */
    private String mAccountId;

    public CategoryAdapter(Context mContext, List<AccountInfoBean.DataBeanX.AccountBeanX.CategoryBean> mList, String accountId) {
        this.mAccountId=accountId;
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_cate_layout, parent, false);
        return new LifeViewHolder(view);
    }


    /**
     * Looks up the title view once per inflated row, so binding does not repeat findViewById.
     */
    public class LifeViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        public LifeViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_life_title);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LifeViewHolder lifeViewHolder = (LifeViewHolder) holder;
        lifeViewHolder.mTitle.setText(mList.get(position).getName());
        lifeViewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the id through the position captured when the row was last bound, not the
                // position at the time of the click.
                String categoryId=mList.get(position).getCategory_id();
                Intent intent = new Intent(mContext, CategoryActivity.class);
                intent.putExtra("accountid", mAccountId);
                intent.putExtra("categoryid",categoryId);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return mList.size();
    }

}
