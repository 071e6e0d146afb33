/*
 * Shows a contribution ranking in a RecyclerView. Each row gets a rank number taken from its list
 * position, the entry's name, its money value after a contribution label, and an avatar. Rows here
 * get no click handling.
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

import cn.com.jalralix.R;
import cn.com.jalralix.suzhoutv.bean.RankBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class LiveRankAdapter extends RecyclerView.Adapter<LiveRankAdapter.ViewHolder>  {

    Context mContext;
    private LayoutInflater mInflater;

    List<RankBean.DataBean.ListBean> mList = new ArrayList<>();

    public LiveRankAdapter(Context context, List<RankBean.DataBean.ListBean> objectList) {
        mList = objectList;
        mContext = context;
         mInflater = LayoutInflater.from(context);
    }


    @Override
    public LiveRankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_rank_list_item_layout, parent, false);
        return new LiveRankAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveRankAdapter.ViewHolder holder, int position) {
        RankBean.DataBean.ListBean BeanListTv = mList.get(position);

        holder.mNick.setText(BeanListTv.getName());
        // The rank is 1-based list order: position 0 shows "No1" and position 4 shows "No5". The
        // displayed ranking is only as correct as the order of the list it was given.
        holder.mNo.setText("No"+(position+1));
        // The money value is appended straight after the fixed label with no separator or
        // formatting.
        holder.mMoeny.setText("贡献了"+BeanListTv.getMoney());

        String avatar = BeanListTv.getAvatar();
        // A null or empty avatar falls back to the same local resource URI used by the host list.
        // Every recycled row therefore gets a fresh image.
        if (!TextUtils.isEmpty(avatar)){
            holder.mAvatar.setImageURI(Uri.parse(avatar));
        }else {
            holder.mAvatar.setImageURI(Uri.parse("res://cn.com.jalralix/2130837684"));
        }
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }


    /**
     * Holds the four row views found once at creation, so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mNo;
        TextView mMoeny;
        TextView mNick;
        SimpleDraweeView mAvatar;


        public ViewHolder(View view) {
            super(view);

            mNo = (TextView) view.findViewById(R.id.tv_rank_no);
            mMoeny = (TextView) view.findViewById(R.id.tv_rank_moeny);
            mNick = (TextView) view.findViewById(R.id.tv_rank_name);
            mAvatar = (SimpleDraweeView) view.findViewById(R.id.image_rank_avatar);


        }
    }
}
