/*
 * Shows a flat list of service entries in a RecyclerView, one inflated row per entry with its
 * name, its keywords and an icon loaded from a parsed URI. The adapter is itself the click
 * listener for every row. It attaches itself when a row is created and stores the bound position
 * as the row's view tag on each bind. On a click it reads that tag back and forwards it to the
 * optional listener.
 */
package cn.com.jalralix.lifeAccount.view;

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

public class LifeAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;

    private List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> mList;
    private OnRecyclerViewOnClickListener mListener;

    /**
     * The list is stored by reference, and every count and bind reads it directly, so changes the
     * caller makes later appear once the adapter is notified.
     */
    public LifeAccountAdapter(Context context, List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> serviceBeen) {
        mContext = context;
        mList = serviceBeen;
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_life_layout, parent, false);
        // One listener is set per created row and the position is read from the tag at click time,
        // so a recycled row reports the position it was last bound to.
        rootView.setOnClickListener(this);
        return new LifeViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LifeViewHolder lifeViewHolder = (LifeViewHolder) holder;
        lifeViewHolder.mSum.setText(mList.get(position).getName());
        lifeViewHolder.mTitle.setText(mList.get(position).getKeywords());
        Uri uri = Uri.parse(mList.get(position).getIco());
        lifeViewHolder.mImageView.setImageURI(uri);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that happen before a listener is set are ignored.
        if (mListener != null) {
            mListener.OnItemClickListener(v, (Integer) v.getTag());
        }
    }

    public class LifeViewHolder extends RecyclerView.ViewHolder {
        TextView mSum;
        TextView mTitle;
        SimpleDraweeView mImageView;

        public LifeViewHolder(View itemView) {
            super(itemView);
            mSum = itemView.findViewById(R.id.tv_life_sum);
            mTitle = itemView.findViewById(R.id.tv_life_title);
            mImageView = itemView.findViewById(R.id.image_cover);
        }
    }
}
