/*
 * Shows TvStationBean list entries in a RecyclerView, each row with a title, a subtitle, a
 * thumbnail and a banner that Fresco loads from URI strings. onBindViewHolder stores the row's
 * position as the item view's tag. onClick reads that tag back to tell the registered
 * OnRecyclerViewOnClickListener which entry was tapped. The constructor keeps the caller's list
 * reference, so changes to that list appear only after the adapter is notified.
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
import cn.com.jalralix.suzhoutv.bean.TvStationBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FtListAdapter extends RecyclerView.Adapter<FtListAdapter.ViewHolder> implements View.OnClickListener {
    Context mContext;
    /**
     * The constructor replaces this empty list with its argument; a null argument makes
     * getItemCount throw.
     */
    List<TvStationBean.DataBean.ListBean> mList= new ArrayList<TvStationBean.DataBean.ListBean>();
    private LayoutInflater mInflater;
    private OnRecyclerViewOnClickListener mListener;

    public FtListAdapter(Context context, List<TvStationBean.DataBean.ListBean> list) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // The tag holds the position from this view's latest bind, and every view created here
            // is bound before it is shown, so the cast always finds an Integer.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.view_tv_station_layout, parent, false);
        // The adapter itself is the one listener for every row; rows are told apart by their tag,
        // not by separate listeners.
        mView.setOnClickListener(this);
        return new ViewHolder(mView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TvStationBean.DataBean.ListBean bean = mList.get(position);
        //设置每个item的内容
        holder.mtitle.setText(bean.getTitle());
        holder.mSumary.setText(bean.getFtitle());
        // Uri.parse throws on a null string, so each bean needs non-null thumb and banner values.
        Uri uri = Uri.parse(bean.getThumb());
        holder.mSimpleDraweeView.setImageURI(uri);
        Uri uris = Uri.parse(bean.getBanner());
        holder.mBanner.setImageURI(uris);
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    //返回该容器中有多少条数据
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mtitle,mSumary;
        SimpleDraweeView mSimpleDraweeView, mBanner;

        //构造自定义viewHolder对象
        public ViewHolder(View itemView) {
            super(itemView);
            mtitle = (TextView) itemView.findViewById(R.id.tv_tv_title);
            mSumary = (TextView) itemView.findViewById(R.id.tv_tv_summary);
            mSimpleDraweeView = (SimpleDraweeView) itemView.
                    findViewById(R.id.image_cover);
            mBanner = (SimpleDraweeView) itemView.
                    findViewById(R.id.image_banner);
        }
    }

    //暴露接口，提供给外部调用的点击事件的监听方法
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        // Only one listener is held: a later call replaces it, and null turns click reporting off.
        mListener = listener;
    }

}
