/*
 * Lists accounts with avatar, name, subscriber count and a subscribe toggle. The toggle follows
 * each entry's issubscribed flag: 1 shows "已订阅" with white text on sub_bg, any other value shows
 * "订阅" with black text on tag_bg. Tapping the row's LinearLayout opens AccountInfoActivity for
 * that account. Tapping the toggle goes to the registered listener with the row position, and
 * setItemChecked writes a new flag into that entry and redraws every row.
 */
package cn.com.jalralix.account.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.SubMoreSubListBean;
import cn.com.jalralix.account.view.AccountInfoActivity;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean> mList;
    /**
     * Set here but not read by the methods in this adapter.
     */
    private int mLastCheckedPosition = 0;
    private LayoutInflater mInflater;
    private String mMerberId;
    private boolean isChecked;


    public SubListAdapter(Context context, List<SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean> list, String memberId) {
        this.mList = list;
        this.mMerberId=memberId;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Writes the flag before requesting the redraw, so the rebind shows the new label; position
     * must be a valid index, or List.get throws IndexOutOfBoundsException.
     */
    public void setItemChecked(int position, int isSubscribed) {

        mList.get(position).setIssubscribed(isSubscribed);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TypeNormalViewHolder) {

            final SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean dataBean = mList.get(position);
            final TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder) holder;

            normalViewHolder.mLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, not at bind time, so the account id
                    // matches the row as it is currently laid out.
                    String accountId=mList.get(holder.getLayoutPosition()).getAccountId();
                    Intent intent = new Intent(mContext, AccountInfoActivity.class);
                    intent.putExtra("accountid", accountId);
                    mContext.startActivity(intent);
                }
            });

            // Example: an entry whose flag is 0 or 2 shows as unsubscribed; only exactly 1 shows
            // as subscribed.
            if (mList.get(position).getIssubscribed() == 1) {
                normalViewHolder.mIsSub.setText("已订阅");
                normalViewHolder.mIsSub.setTextColor(mContext.getResources().getColor(R.color.grey_1000_white));
                normalViewHolder.mIsSub.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sub_bg));
            } else {

                normalViewHolder.mIsSub.setText("订阅");
                normalViewHolder.mIsSub.setTextColor(mContext.getResources().getColor(R.color.grey_1000_black));
                normalViewHolder.mIsSub.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tag_bg));
            }
            // Only the toggle carries the adapter's click listener; the row body is handled by the
            // listener set above.
            normalViewHolder.mIsSub.setOnClickListener(this);
            // onClick reads this tag, so it is set on every bind to replace the position left from
            // a recycled row.
            normalViewHolder.mIsSub.setTag(position);

            normalViewHolder.mItemAvatar.setImageURI(Uri.parse(dataBean.getAvatar()));
            normalViewHolder.mItemName.setText(dataBean.getAccountName());
            // Formats the subscriber count into the pv_count string resource through
            // Utils.getMyString.
            normalViewHolder.mItemPV.setText(Utils.getMyString(R.string.pv_count, dataBean.getSubscribeNum()));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No click listener is set on the whole row here; bind attaches separate listeners to the
        // row body and the toggle.
        View view = mInflater.inflate(R.layout.view_account_list_layout, parent, false);

        return new TypeNormalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView mIsSub;
        LinearLayout mLinear;
        SimpleDraweeView mItemAvatar;
        TextView mItemName, mItemPV;

        public TypeNormalViewHolder(View itemView) {
            super(itemView);
            mIsSub = (CheckedTextView) itemView.findViewById(R.id.is_check_sub);
            mLinear = (LinearLayout) itemView.findViewById(R.id.ly_account_list_item);
            mItemAvatar = (SimpleDraweeView) itemView.findViewById(R.id.im_account_main_logo_avatar);
            mItemName = (TextView) itemView.findViewById(R.id.tv_account_main_item_name);
            mItemPV = (TextView) itemView.findViewById(R.id.tv_account_main_item_pv);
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
            // v is always the toggle, the only view registered with this listener, and its tag is
            // the position set at bind time.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }
}
