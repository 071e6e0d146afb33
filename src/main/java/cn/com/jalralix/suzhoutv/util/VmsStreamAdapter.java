/*
 * Shows stream entries as station cards: the name fills both the title and the summary text, and
 * the thumbnail URL is loaded into both the cover and the banner image. The inflater is built once
 * in the constructor and reused whenever a new row is created. A tap reaches this adapter's
 * onClick, which turns the view's position tag, written during binding, into a call on the
 * registered listener, if one has been set.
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
import cn.com.jalralix.suzhoutv.bean.VmsBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VmsStreamAdapter extends RecyclerView.Adapter<VmsStreamAdapter.ViewHolder> implements View.OnClickListener {
    List<VmsBean.DataBean.DatalistBean.StreamBean> mList = new ArrayList<>();
    Context mContext;
    private OnRecyclerViewOnClickListener mListener;
    private LayoutInflater mInflater;
    private int mType;

    /**
     * The given list takes the place of the empty default and is used directly, so passing null
     * makes getItemCount throw on first use.
     */
    public VmsStreamAdapter(Context mContext, List<VmsBean.DataBean.DatalistBean.StreamBean> mList, int type){
        this.mList = mList;
        this.mContext = mContext;
        this.mType = type;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The Integer cast depends on the tag that onBindViewHolder sets before any tap can
            // happen.
            mListener.OnItemClickListener(view, (Integer) view.getTag());
        }
    }

    @Override
    public VmsStreamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_tv_station_layout, parent, false);
        view.setOnClickListener(this);
        return new VmsStreamAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VmsStreamAdapter.ViewHolder holder, int position) {

        VmsBean.DataBean.DatalistBean.StreamBean itembean = mList.get(position);
        String title = itembean.getName();
        String shareImg = itembean.getThumb();
        holder.mtitle.setText(title);
        holder.mSumary.setText(title);
        Uri uri = Uri.parse(shareImg);
        holder.mSimpleDraweeView.setImageURI(uri);
        Uri uri1 = Uri.parse(shareImg);
        holder.mBanner.setImageURI(uri1);
        // Set again on each bind, since one holder is reused for many positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener){
        this.mListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mtitle,mSumary;
        SimpleDraweeView mSimpleDraweeView,mBanner;
        public ViewHolder(View itemView) {
            super(itemView);
            mtitle = itemView.findViewById(R.id.tv_tv_title);
            mSumary = itemView.findViewById(R.id.tv_tv_summary);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mBanner = (SimpleDraweeView) itemView.findViewById(R.id.image_banner);
        }
    }
}
