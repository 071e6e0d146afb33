/*
 * Lists LiveHostBean entries in a RecyclerView; each row shows a title, the start time, the host's
 * nickname, a status label, a cover image and the host's avatar. A status of "1" shows 直播, and any
 * other value shows 回看. A missing avatar falls back to an image resource. Binding saves each row's
 * position as its view tag, and the shared onClick sends it to the registered
 * OnRecyclerViewOnClickListener.
 */
package cn.com.jalralix.suzhoutv.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.suzhoutv.bean.LiveHostBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播相关视屏
 */
public class LiveAboutHostAdapter extends RecyclerView.Adapter<LiveAboutHostAdapter.ViewHolder> implements View.OnClickListener {
    Context mContext;
    /**
     * Replaced by the constructor's argument, which is kept by reference and not copied.
     */
    List<LiveHostBean.DataBean.ListBean> mList= new ArrayList<LiveHostBean.DataBean.ListBean>();
    private LayoutInflater mInflater;
    private OnRecyclerViewOnClickListener mListener;

    public LiveAboutHostAdapter(Context context, List<LiveHostBean.DataBean.ListBean> list) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // The tag is the position saved at the latest bind of this row, unboxed from Integer.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.view_about_host_item_layout, parent, false);
        // The adapter is the single listener for every row; rows are told apart by their tag.
        mView.setOnClickListener(this);
        return new ViewHolder(mView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LiveHostBean.DataBean.ListBean bean = mList.get(position);
        //设置每个item的内容
        holder.mtitle.setText(bean.getTitle());
        holder.mtime.setText(bean.getStartime());
        // getUserinfo() is read here and again for the avatar, so it must be non-null for every
        // item.
        holder.mname.setText(bean.getUserinfo().getNickname());
        String status = bean.getStatus();
        // A null status throws on equals; every non-null value other than "1", including the empty
        // string, shows 回看.
        holder.mstatus.setText(status.equals("1") ? "直播" : "回看");
        Uri uri = Uri.parse(bean.getThumb());
        holder.mSimpleDraweeView.setImageURI(uri);
        String Avatar = bean.getUserinfo().getAvatar();
        // TextUtils.isEmpty treats null and "" alike, so both take the fallback instead of
        // reaching Uri.parse.
        if (!TextUtils.isEmpty(Avatar)){
            Uri Avatarback = Uri.parse(Avatar);
            holder.mAvatar.setImageURI(Avatarback);
        }else {
            Uri Avatarback = Uri.parse("res://cn.com.jalralix/2130837684");
            holder.mAvatar.setImageURI(Avatarback);
        }

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    //返回该容器中有多少条数据
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the four text views and two image views once per inflated row, so rebinding a
     * recycled row skips the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mtitle,mstatus,mtime,mname;
        SimpleDraweeView mSimpleDraweeView,mAvatar;

        //构造自定义viewHolder对象
        public ViewHolder(View itemView) {
            super(itemView);
            mtitle = (TextView) itemView.findViewById(R.id.tv_host_item_title);
            mtime = (TextView) itemView.findViewById(R.id.tv_host_item_time);
            mstatus = (TextView) itemView.findViewById(R.id.tv_host_item_stuate);
            mname = (TextView) itemView.findViewById(R.id.tv_host_item_name);
            mSimpleDraweeView = (SimpleDraweeView) itemView.
                    findViewById(R.id.image_cover);
            mAvatar = (SimpleDraweeView) itemView.
                    findViewById(R.id.im_host_avatar);
        }
    }

    //暴露接口，提供给外部调用的点击事件的监听方法
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        // Holds one listener; a later call replaces it, and null stops click reporting.
        mListener = listener;
    }

}
