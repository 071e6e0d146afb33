/*
 * Turns a list of live-room entries into RecyclerView rows and reports row taps to one listener.
 * onCreateViewHolder inflates a row and makes this adapter its click handler. onBindViewHolder
 * fills the title, online count, host nickname, votes, status label, cover and avatar, then stores
 * the row's position as the view tag. onClick reads that tag back and hands it to the listener.
 * The list passed to the constructor is kept by reference, so the caller's later changes to it
 * appear after the usual RecyclerView notify calls.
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

public class LiveHostAdapter extends RecyclerView.Adapter<LiveHostAdapter.ViewHolder> implements View.OnClickListener {

    Context mContext;
    private LayoutInflater mInflater;

    List<LiveHostBean.DataBean.ListBean> mList = new ArrayList<>();
    private OnRecyclerViewOnClickListener mListener;

    public LiveHostAdapter(Context context, List<LiveHostBean.DataBean.ListBean> objectList) {
        mList = objectList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Does nothing until setOnItemClickListener supplies a listener. The position reported is the
     * one stored when the row was last bound.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            //注意这里使用getTag方法获取数据
            mListener.OnItemClickListener(v, (Integer) v.getTag());
        }
    }

    @Override
    public LiveHostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_live_list_item_layout, parent, false);
        //将创建的View注册点击事件
        view.setOnClickListener(this);

        return new LiveHostAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveHostAdapter.ViewHolder holder, int position) {
        LiveHostBean.DataBean.ListBean BeanListTv = mList.get(position);
        holder.mtitle.setText(BeanListTv.getTitle());

        holder.mOnline.setText(BeanListTv.getOnline_count());
        holder.mHost.setText(BeanListTv.getUserinfo().getNickname());
        holder.mLike.setText(BeanListTv.getVotes());

        String status = BeanListTv.getStatus();
        // Status "1" shows the live label, and any other value shows the replay label.
        holder.mStatus.setText(status.equals("1") ? "直播":"回看");

        Uri uri = Uri.parse(BeanListTv.getThumb());
        holder.mSimpleDraweeView.setImageURI(uri);
        String avatarUri = BeanListTv.getUserinfo().getAvatar();
        // An empty or null avatar falls back to a fixed local resource URI. Every bind therefore
        // sets an image, and a recycled row does not keep the previous host's picture.
        if (!TextUtils.isEmpty(avatarUri)){
            Uri avatar = Uri.parse(avatarUri);
            holder.mAvatar.setImageURI(avatar);
        }else {
            holder.mAvatar.setImageURI(Uri.parse("res://cn.com.jalralix/2130837684"));
        }


        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    /**
     * Replaces any earlier listener. Passing null stops click reports, because onClick checks for
     * null.
     */
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mHost;
        TextView mLike;
        TextView mStatus;
        TextView mtitle, mOnline;
        SimpleDraweeView mSimpleDraweeView,mAvatar;


        public ViewHolder(View view) {
            super(view);
            mtitle = (TextView) view.findViewById(R.id.tv_title);
            mHost = (TextView) view.findViewById(R.id.tv_live_host);
            mOnline = (TextView) view.findViewById(R.id.tv_live_online_count);
            mStatus = (TextView) view.findViewById(R.id.tv_live_status);
            mLike = (TextView) view.findViewById(R.id.tv_live_like);
            mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.image_cover);
            mAvatar = (SimpleDraweeView) view.findViewById(R.id.im_host_avatar);


        }
    }
}
