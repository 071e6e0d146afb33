/*
 * Renders one titled group of special-topic entries as a section of a sectioned RecyclerView
 * adapter. The section has a header row with the group title, then one row per entry showing its
 * title, creation time, view count and thumbnail. The adapter library first asks
 * getContentItemsTotal for the row count, then the two holder factories for holders, then the bind
 * methods with a position counted within this section. Clicking a row reads the entry's appid and
 * starts the matching screen, passing either the parsed content id or the entry's URL as an extra.
 */
package cn.com.jalralix.speicalsubject.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.audio.AudioActivity;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.livelink.view.LiveActivity;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;
import cn.com.jalralix.speicalsubject.bean.SpBean;
import cn.com.jalralix.vote.VoteActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class MySection extends StatelessSection {
	private String title;
	/**
	 * Stored by reference; item positions index it directly, and the click handler reads it again
	 * when the row is tapped.
	 */
	private List<SpBean.DataBean.NewcomBean.ListBean.ListsBean> mList;
	private Context context;
	/**
	 * Content id of the last clicked row; every click overwrites it before building the intent.
	 */
	private int id;

	public MySection(String title, List<SpBean.DataBean.NewcomBean.ListBean.ListsBean> list, Context context) {
		// Header layout first, item layout second; the library inflates each and hands the view to
		// getHeaderViewHolder or getItemViewHolder.
		super(R.layout.view_head_layout, R.layout.view_list_normal_item_layout);
		this.title = title;
		mList = list;
		this.context = context;

	}

	@Override
	public int getContentItemsTotal() {
		// The header is not counted here, so an empty list still yields a header-only section.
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
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ItemViewHolder itemHolder = (ItemViewHolder) holder;

		// position is local to this section, so 0 is the first entry even when earlier sections
		// exist.
		itemHolder.mTitle.setText(mList.get(position).getTitle());
		itemHolder.mTime.setText(mList.get(position).getCreated());
		itemHolder.mCategory.setVisibility(View.GONE);  //大类不显示
		itemHolder.mComment.setText("浏览数：" + mList.get(position).getPv());

		String str = mList.get(position).getThumb();

		// With no thumbnail the image view is cleared, so a recycled row's image does not show.
		if (!TextUtils.isEmpty(str)) {
			itemHolder.mImageView.setImageURI(Uri.parse(str));
		} else {
			itemHolder.mImageView.setImageURI((Uri) null);
		}
		// Captured when the row is bound, while contentid is parsed again inside the click.
		final String appId = mList.get(position).getAppid();
		//根据appid设置不同的页面跳转

		itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// contentid must be a decimal int or Integer.valueOf throws NumberFormatException,
				// and this parse runs even for the H5 and vote branches, which send the URL
				// instead.
				id = Integer.valueOf(mList.get(position).getContentid());
				// appId must be non-null. An appid matching none of the branches, or TYPE_NORMAL,
				// starts nothing. For example appid "4" sends the URL as videoPath and the id as
				// the string topicId.
				if (appId.equals(TYPE_ARTICLE)) {                  //文章 contentid
					Intent intent = new Intent(context, ArticleDetailsActivity.class);
					intent.putExtra("key_article_id", id);
					context.startActivity(intent);

				} else if (appId.equals(TYPE_AUDIO)) {//音频
					Intent intent = new Intent(context, AudioActivity.class);
					intent.putExtra("key_audio", id);    //contentid
					context.startActivity(intent);
				} else if (appId.equals(TYPE_H5)) {  //自定义h5
					Intent intent = new Intent(context, WebDetailActivity.class);
					intent.putExtra("key_h5_id", mList.get(position).getUrl());
					context.startActivity(intent);
				} else if (appId.equals(TYPE_IMAGE)) { //图集
					Intent intent = new Intent(context, ImageViewPagerActivity.class);
					intent.putExtra("key_image_list", id);
					context.startActivity(intent);
				} else if (appId.equals(TYPE_LIVE)) {  //直播
					Intent intent = new Intent(context, LiveActivity.class);
					intent.putExtra("key_live", id);
					context.startActivity(intent);
				} else if (appId.equals(TYPE_NORMAL)) { //普通文章不跳转

				} else if (appId.equals(TYPE_VOTE)) {   //投票跳转
					Intent intent = new Intent(context, VoteActivity.class);
					intent.putExtra("key_vote", mList.get(position).getUrl());
					context.startActivity(intent);
				} else if (appId.equals(TYPE_VIDEO)) { //视频
					Intent intent = new Intent(context, SelectPlayActivity.class);
					intent.putExtra("videoPath", mList.get(position).getUrl());
					intent.putExtra("topicId", String.valueOf(id));
					context.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
		HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
		headerHolder.tvTitle.setText(title);
	}

	/**
	 * Looks up the row's child views once when the holder is created, so binding only sets values.
	 */
	private class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView mComment;
		TextView mTime;
		TextView mTitle;
		TextView mCategory;
		View rootView;
		SimpleDraweeView mImageView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			this.rootView = itemView;
			mComment = (TextView) itemView.findViewById(R.id.tv_item_comment);
			mTime = (TextView) itemView.findViewById(R.id.tv_item_time);
			mTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
			mCategory = (TextView) itemView.findViewById(R.id.tv_item_category);
			mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);

		}
	}

	private class HeaderViewHolder extends RecyclerView.ViewHolder {

		private final TextView tvTitle;

		public HeaderViewHolder(View view) {
			super(view);

			tvTitle = (TextView) view.findViewById(R.id.tv_head_title);
		}
	}

	/**
	 * Appid values compared against each entry's appid in the row click handler.
	 */
	public static final String TYPE_ARTICLE = "1";
	public static final String TYPE_IMAGE = "2";
	public static final String TYPE_H5 = "3";
	public static final String TYPE_VIDEO = "4";
	public static final String TYPE_AUDIO = "5";
	public static final String TYPE_VOTE = "8";
	public static final String TYPE_LIVE = "11";
	public static final String TYPE_SPECIAL_TOPIC = "10";
	public static final String TYPE_NORMAL = "0";
}
