/*
 * Lists HostShowBean entries in a RecyclerView, each row showing a nickname, an avatar that Fresco
 * loads and a label with the last login time. Binding tags each row view with its position. The
 * shared onClick passes that position to the registered OnRecyclerViewOnClickListener. The
 * caller's list is kept by reference and must not be null.
 */
package cn.com.jalralix.suzhoutv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.suzhoutv.bean.HostShowBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播信息
 */
public class HostShowAdapter extends RecyclerView.Adapter<HostShowAdapter.ViewHolder> implements View.OnClickListener {
    Context mContext;
    /**
     * Replaced by the constructor's list; getItemCount reads whatever list was passed in.
     */
    List<HostShowBean.DataBean.ListBean> mList= new ArrayList<HostShowBean.DataBean.ListBean>();
    private LayoutInflater mInflater;
    private OnRecyclerViewOnClickListener mListener;

    public HostShowAdapter(Context context, List<HostShowBean.DataBean.ListBean> list) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // The tag is the position stored at the latest bind of this row, unboxed from Integer.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.view_host_show_layout, parent, false);
        // The adapter is the single click listener for every row and identifies rows by their tag.
        mView.setOnClickListener(this);
        return new ViewHolder(mView);
    }


    /**
     * Silences lint's warning about the concatenated login-time label passed to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HostShowBean.DataBean.ListBean bean = mList.get(position);
        //设置每个item的内容
        holder.mHost.setText(bean.getNickname());
        // Uri.parse throws on null, so every entry must carry an avatar string.
        Uri uriAvatar = Uri.parse(bean.getAvatar());
        holder.mSimpleDraweeView.setImageURI(uriAvatar);
        // String concatenation turns a null login time into the text "null" instead of failing.
        holder.mStartTime.setText("登录时间："+bean.getLast_login_time());
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    //返回该容器中有多少条数据
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the name, time and avatar views once per inflated row, so rebinding a recycled row
     * skips the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mHost, mStartTime;
        SimpleDraweeView mSimpleDraweeView;

        //构造自定义viewHolder对象
        public ViewHolder(View itemView) {
            super(itemView);
            mHost = (TextView) itemView.findViewById(R.id.tv_host_name);
            mStartTime = (TextView) itemView.findViewById(R.id.tv_host_time);
            mSimpleDraweeView = (SimpleDraweeView) itemView.
                    findViewById(R.id.im_host);

        }
    }

    //暴露接口，提供给外部调用的点击事件的监听方法
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        // Holds one listener; a later call replaces it, and null stops click reporting.
        mListener = listener;
    }

}
