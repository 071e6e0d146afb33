/*
 * Provides one section of the sectioned grid: a header showing the tag, then one item per service
 * with its name and icon. The sectioned adapter asks for the item count, creates holders from the
 * two layouts passed to the super constructor, and binds them with positions counted within this
 * section. Tapping an item opens the web detail screen and passes that service's from value as an
 * extra.
 */
package cn.com.jalralix.lifeAccount.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.lifeAccount.bean.LifeServicesBean;

import com.facebook.drawee.view.SimpleDraweeView;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class MyLifeSection extends StatelessSection {
    private List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> mList;
    private Context context;
    private String tag;

    /**
     * Header layout first, item layout second; the context must be able to start an activity, and
     * the fragment meets this by passing its activity.
     */
    MyLifeSection(String tag, List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> serviceBeen, Context context) {
        super(R.layout.view_head_layout, R.layout.view_life_layout);
        this.tag = tag;
        this.mList = serviceBeen;
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Only the title and the image are set here; the holder's mSum view is not written.
        itemViewHolder.mTitle.setText(mList.get(position).getName());
        Uri uri = Uri.parse(mList.get(position).getIco());
        itemViewHolder.mImageView.setImageURI(uri);
        holder.itemView.setTag(position);
        // A new listener is set on every bind and captures this position, so a click opens the
        // entry the row currently shows.
        itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WebDetailActivity.class);
                intent.putExtra("key_h5_id", mList.get(position).getFrom());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.tvTitle.setText(tag);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mSum;
        TextView mTitle;
        SimpleDraweeView mImageView;
        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            mSum = itemView.findViewById(R.id.tv_life_sum);
            mTitle = itemView.findViewById(R.id.tv_life_title);
            mImageView = itemView.findViewById(R.id.image_cover);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_head_title);
        }
    }
}
