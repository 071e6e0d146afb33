/*
 * Binds a list of push items to RecyclerView rows, each showing a title, a colored status label
 * and a cover image loaded from the item's thumb address. The adapter keeps the list it is given,
 * so the owner changes that same list and then calls notifyDataSetChanged. Each row's root view
 * carries its position as a tag, and one click handler on the adapter reads that tag and passes it
 * to whatever listener was registered through setOnItemClickListener.
 */
package cn.com.jalralix.host.util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.host.bean.HostPushListBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HostPushListAdapter extends RecyclerView.Adapter<HostPushListAdapter.ViewHolder>implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;

    //列表数据
    private List<HostPushListBean.DataBean.ListBean> mList;

    //条目点击监听
    private OnRecyclerViewOnClickListener mListener;

    public HostPushListAdapter(Context context, List<HostPushListBean.DataBean.ListBean> data) {
        this.mContext = context;
        // Only the reference is stored, so later clear or addAll calls on the caller's list are
        // what this adapter shows after a notify.
        this.mList = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 对于每个ViewHolder确定xml视图
        View view = mInflater.inflate(R.layout.view_list_host_push_item_layout, parent, false);
        ViewHolder mHolder = new ViewHolder(view);
        // 设置View的监听器
        view.setOnClickListener(this);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 将数据和控件绑定
        HostPushListBean.DataBean.ListBean listBean = mList.get(position);
        holder.mtitle.setText(listBean.getTitle());
        // Status must be non-null because equals is called on it; "1" shows the open label in red
        // and "0" the ended label in blue.
        String  staus=listBean.getStatus();
        if(staus.equals("1")){
            holder.mStutas.setText("已开启");
            holder.mStutas.setTextColor(Color.RED);
        }
        if(staus.equals("0")){
            holder.mStutas.setText("已结束");
            holder.mStutas.setTextColor(Color.BLUE);
        }
        Uri uri = Uri.parse(listBean.getThumb());
        holder.mSimpleDraweeView.setImageURI(uri);
        // Storing the position here is what lets onClick recover it; a row clicked before its
        // first bind would have no tag to unbox.
        holder.itemView.setTag(position);
        
    }

    @Override
    public void onClick(View v) {
        // getTag()获取数据，并且强转为int类型的position
        if (mListener!=null){
            // With no listener registered, clicks are silently dropped.
            mListener.OnItemClickListener(v,(Integer)v.getTag());
        }
    }

    // 创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mtitle;
        TextView mStutas;
        SimpleDraweeView mSimpleDraweeView;
        /**
         * Looks up the three child views once per holder so binding does not repeat findViewById
         * on every scroll.
         */
        public ViewHolder(View view) {
            super(view);
            mtitle = (TextView) view.findViewById(R.id.tv_title);
            mStutas=(TextView)view.findViewById(R.id.tv_status);
            mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.image_cover);
        }

    }

    //对外提高一个方法，用来提供ItemCLickListener的实例化对象提供给外部使用
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        this.mListener = listener;
    }
    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mList.size();
    }
}
