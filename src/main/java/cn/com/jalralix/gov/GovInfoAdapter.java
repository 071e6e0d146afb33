/*
 * Shows service entries as cards in a RecyclerView, each with its keywords, its name and an icon
 * loaded from its ico address. The list is held by reference, so the owner can change it and then
 * call notifyDataSetChanged. The adapter itself is the click listener of every card and forwards
 * the clicked position to the listener given to setOnItemClickListener.
 */
package cn.com.jalralix.gov;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.lifeAccount.bean.LifeServicesBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GovInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> mList;

    public GovInfoAdapter(Context context, List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    private OnRecyclerViewOnClickListener mListener;

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        mListener = listener;
    }

    /**
     * Caches the three child views of one card so that binding does not search the layout again.
     */
    public class LifeViewHolder extends RecyclerView.ViewHolder {
        TextView mSum;
        TextView mTitle;
        SimpleDraweeView mImageView;

        public LifeViewHolder(View itemView) {
            super(itemView);
            mSum = (TextView) itemView.findViewById(R.id.tv_life_sum);
            mTitle = (TextView) itemView.findViewById(R.id.tv_life_title);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_life_layout, parent, false);
        // One listener serves all cards; the position is read back from the view tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new LifeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only LifeViewHolder.
        LifeViewHolder mHolder = (LifeViewHolder) holder;
        mHolder.mSum.setText(mList.get(position).getKeywords());
        mHolder.mTitle.setText(mList.get(position).getName());
        Uri uri = Uri.parse(mList.get(position).getIco());
        mHolder.mImageView.setImageURI(uri);
        // The tag is reset on every bind, since a recycled card may now show another position.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener was set.
        if (mListener != null) {
            mListener.OnItemClickListener(v, (Integer) v.getTag());
        }

    }
}
