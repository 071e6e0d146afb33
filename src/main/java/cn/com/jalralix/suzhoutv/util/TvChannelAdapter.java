/*
 * Renders channel entries as rows showing a title, a labelled count and a thumbnail, and reports
 * row taps to one registered listener. Each row view gets this adapter as its click handler when
 * it is inflated. Each bind stores the row's position as the view's tag, so onClick can turn a
 * tapped view back into a list index.
 */
package cn.com.jalralix.suzhoutv.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.MenuDataBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TvChannelAdapter extends RecyclerView.Adapter<TvChannelAdapter.ViewHolder> implements View.OnClickListener {

    private List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> mList;
    private Context mContext;
    private OnRecyclerViewOnClickListener mListener;

    /**
     * The list is kept by reference, so callers that change it must notify the adapter themselves.
     */
    public TvChannelAdapter(Context mContext, List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> list){
        this.mContext = mContext;
        this.mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener){
        this.mListener = listener;
    }

    @Override
    public TvChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_list_tv_channel_item_layout, parent, false);
        // Set once per inflated view and kept when holders are recycled, so the click path depends
        // only on the tag refreshed in onBindViewHolder.
        view.setOnClickListener(this);
        return new TvChannelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TvChannelAdapter.ViewHolder holder, int position) {

        holder.mTitle.setText(mList.get(position).getTitle());
        holder.mPv.setText("订阅量："+mList.get(position).getPv());
        Uri uri = Uri.parse(mList.get(position).getThumb());
        holder.mImageView.setImageURI(uri);
        // Rewritten on every bind so a recycled view reports its current position, not the one it
        // was first bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener has been registered.
        if(mListener != null){
            mListener.OnItemClickListener(v, (Integer) v.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle,mPv;
        SimpleDraweeView mImageView;
        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_img_item_title);
            mPv = itemView.findViewById(R.id.tv_img_item_pv);
            mImageView = itemView.findViewById(R.id.image_cover);

        }
    }
}
