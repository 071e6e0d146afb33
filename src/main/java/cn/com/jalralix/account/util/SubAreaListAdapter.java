/*
 * Shows a list of area names with one entry drawn as selected: white background and accent text
 * for it, grey background and black text for the rest. mLastCheckedPosition holds the selected
 * index and starts at 0, so the first area is highlighted before anything is chosen.
 * setItemChecked moves the selection and asks for a redraw of the rows. Row taps reach the
 * registered listener with the row position taken from the view tag.
 */
package cn.com.jalralix.account.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AreaListBean;

import java.util.List;

public class SubAreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<AreaListBean.DataBean.ArealistBean.ListBean> mList;
    /**
     * Index of the highlighted row; it starts at 0, so the first row shows as selected by default.
     */
    private int mLastCheckedPosition = 0;

    private LayoutInflater mInflater;

    public SubAreaListAdapter(Context context, List<AreaListBean.DataBean.ArealistBean.ListBean> list) {
        this.mList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The rebinding these calls request runs on a later layout pass, after the field is updated
     * below, so every row is redrawn against the new selection.
     */
    public void setItemChecked(int position) {

        // setItemChecked(-1) leaves no row highlighted; on the next call this check then skips
        // notifying an index that does not exist.
        if (mLastCheckedPosition > -1) {
            notifyItemChanged(mLastCheckedPosition);
        }
        notifyDataSetChanged();
        mLastCheckedPosition = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TypeNormalViewHolder) {

            final AreaListBean.DataBean.ArealistBean.ListBean listBean = mList.get(position);
            final TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder) holder;

            normalViewHolder.mItemName.setText(listBean.getName());
            // Both branches set both colours, because a recycled view keeps the styling of the row
            // it showed before.
            if(mLastCheckedPosition == position) {

                normalViewHolder.mItemName.setBackgroundColor(mContext.getResources().getColor(R.color.grey_1000_white));
                normalViewHolder.mItemName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));

            } else {
                normalViewHolder.mItemName.setBackgroundColor(mContext.getResources().getColor(R.color.grey_200));
                normalViewHolder.mItemName.setTextColor(mContext.getResources().getColor(R.color.grey_1000_black));
            }
            // onClick reads this tag back, so it is refreshed on every bind for recycled views.
            holder.itemView.setTag(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row, whatever its view type, is inflated from activity_sub_more_list, and the
        // adapter receives its taps.
        View view = mInflater.inflate(R.layout.activity_sub_more_list, parent, false);

        view.setOnClickListener(this);


        return new TypeNormalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder {

        TextView mItemName;

        public TypeNormalViewHolder(View itemView) {
            super(itemView);
            mItemName = (TextView)itemView.findViewById(R.id.tv_account_sub_more_name);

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
            // The value passed on is the adapter position, which here equals the list index
            // because there is no header.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }
}
