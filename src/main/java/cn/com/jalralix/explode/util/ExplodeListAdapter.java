/*
 * Binds a list of items to a RecyclerView, choosing a row layout from each item's numeric type
 * code and showing its status code as a colored label. getItemViewType parses the type,
 * onCreateViewHolder inflates a layout and builds a holder for that type, and onBindViewHolder
 * fills the holder from the item at that position. Each row view carries its position as a tag and
 * uses the adapter as its click listener. This lets onClick pass the view and position to the
 * listener given to setOnItemClickListener.
 */
package cn.com.jalralix.explode.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.explode.bean.ExListBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ExplodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * The view type codes equal the item type codes they stand for, so getItemViewType maps 1, 2
     * and 4 to themselves.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_Video = 4;
    /**
     * The caller's list itself is kept, not copied. getItemCount and every bind read it, so the
     * caller's changes appear once the RecyclerView is notified.
     */
    private List<ExListBean.DataBeanX.DatalistBean.ListBean> mList;
    /**
     * Null until setOnItemClickListener is called; onClick does nothing while it is null.
     */
    private OnRecyclerViewOnClickListener mListener;

    public ExplodeListAdapter(Context context, List<ExListBean.DataBeanX.DatalistBean.ListBean> mList) {
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates the layout for the type and registers this adapter as the row's click listener.
     * getItemViewType only returns 1, 2 or 4, so one of the three cases always matches what it
     * produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.view_list_normal_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeNormalViewHolder(view);
            case TYPE_IMAGE:
                view = inflater.inflate(R.layout.view_ex_img_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeImgViewHolder(view);
            case TYPE_Video:
                // video items are shown with the normal layout
                view = inflater.inflate(R.layout.view_list_normal_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeNormalViewHolder(view);
            default:
                break;
        }
        return null;
    }

    /**
     * Dispatches on the holder class made in onCreateViewHolder. Normal and video-type rows both
     * arrive as TypeNormalViewHolder, and image rows arrive as TypeImgViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeNormalViewHolder) {
            TypeNormalViewHolder typeNormalViewHolder = (TypeNormalViewHolder) holder;
            typeNormalViewHolder.mTitle.setText(mList.get(position).getTitle());
            // The normal layout's cover image is hidden, so normal and video-type rows show only a
            // title and a status.
            typeNormalViewHolder.mImageView.setVisibility(View.GONE);
            String status = mList.get(position).getStatus();
            // The text comes from checkStatus, and the checks below pick an ARGB color per code: 1
            // red, 2 blue, 3 yellow, 4 green. For example, status "2" shows the pending label in
            // 0xFF0000FF.
            typeNormalViewHolder.mTime.setText(checkStatus(status));
            if(status.equals("1")){
                typeNormalViewHolder.mTime.setTextColor(0xFFFF0000);
            }
            if(status.equals("2")){
                typeNormalViewHolder.mTime.setTextColor(0xFF0000FF);
            }
            if(status.equals("3")){
                typeNormalViewHolder.mTime.setTextColor(0xFFFFFF00);
            }
            if(status.equals("4")){
                typeNormalViewHolder.mTime.setTextColor(0xFF00FF00);
            }
            // onClick reports this position tag to the listener. It is set again on every bind
            // because holders are reused for other positions.
            holder.itemView.setTag(position);
        } else if (holder instanceof TypeImgViewHolder) {
            TypeImgViewHolder viewHolder = (TypeImgViewHolder) holder;
            viewHolder.mComment.setText(mList.get(position).getTitle());
            // Up to three thumbnails are shown, taken from the thumb_url of the first media
            // entries; any entries past the third are ignored.
            List<ExListBean.DataBeanX.DatalistBean.ListBean.DatasBean.MediaBean> media = mList.get(position).getDatas().getMedia();
            // With one or two media the remaining slots are cleared, so a recycled row's
            // thumbnails do not show through.
            if (media.size() >= 3) {
                viewHolder.mThumbsView1.setImageURI(Uri.parse(media.get(0).getData().getThumb_url()));
                viewHolder.mThumbsView2.setImageURI(Uri.parse(media.get(1).getData().getThumb_url()));
                viewHolder.mThumbsView3.setImageURI(Uri.parse(media.get(2).getData().getThumb_url()));
            }else if (media.size() == 2){
                viewHolder.mThumbsView1.setImageURI(Uri.parse(media.get(0).getData().getThumb_url()));
                viewHolder.mThumbsView2.setImageURI(Uri.parse(media.get(1).getData().getThumb_url()));
                viewHolder.mThumbsView3.setImageURI((Uri) null);
            }else if (media.size() == 1){
                viewHolder.mThumbsView1.setImageURI(Uri.parse(media.get(0).getData().getThumb_url()));
                viewHolder.mThumbsView2.setImageURI((Uri) null);
                viewHolder.mThumbsView3.setImageURI((Uri) null);
            }
            String status = mList.get(position).getStatus();
            // Uses the same label and color mapping as the normal row, applied here to the
            // category text.
            viewHolder.mCategory.setText(checkStatus(status));
            if(status.equals("1")){
                viewHolder.mCategory.setTextColor(0xFFFF0000);
            }
            if(status.equals("2")){
                viewHolder.mCategory.setTextColor(0xFF0000FF);
            }
            if(status.equals("3")){
                viewHolder.mCategory.setTextColor(0xFFFFFF00);
            }
            if(status.equals("4")){
                viewHolder.mCategory.setTextColor(0xFF00FF00);
            }

            holder.itemView.setTag(position);
        } else if (holder instanceof TypeVideoViewHolder) {
            TypeVideoViewHolder typeVideoViewHolder = (TypeVideoViewHolder) holder;
            typeVideoViewHolder.mTitle.setText(mList.get(position).getTitle());
            typeVideoViewHolder.mContent.setText(checkStatus(mList.get(position).getStatus()));
            Uri uri = Uri.parse(mList.get(position).getThumb());
            typeVideoViewHolder.mImageView.setImageURI(uri);

            String status = mList.get(position).getStatus();
            holder.itemView.setTag(position);
            if(status.equals("1")){
                typeVideoViewHolder.mContent.setTextColor(0xFFFF0000);
            }
            if(status.equals("2")){
                typeVideoViewHolder.mContent.setTextColor(0xFF0000FF);
            }
            if(status.equals("3")){
                typeVideoViewHolder.mContent.setTextColor(0xFFFFFF00);
            }
            if(status.equals("4")){
                typeVideoViewHolder.mContent.setTextColor(0xFF00FF00);
            }
        }
    }

    /**
     * Maps status codes to display labels: "1" is not to be handled, "2" pending, "3" in progress
     * and "4" handled. A null or any other code gives an empty string.
     */
    private String checkStatus(String status) {
        if (status == null) {
            return "";
        }
        if (status.equals("1")) {
            return "不予处理";
        } else if (status.equals("2")) {
            return "待处理";
        } else if (status.equals("3")) {
            return "处理中";
        } else if (status.equals("4")) {
            return "已处理";
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Parses the item's type string with Integer.valueOf, which throws NumberFormatException for
     * text that is not an integer. Codes other than 2 and 4 become TYPE_NORMAL; for example, type
     * "3" gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = Integer.valueOf(mList.get(position).getType());
        int datatype = 0;
        switch (type) {
            case 1:
                datatype = TYPE_NORMAL;
                break;
            case 2:
                datatype = TYPE_IMAGE;
                break;
            case 4:
                datatype = TYPE_Video;
                break;
            default:
                datatype = TYPE_NORMAL;
                break;
        }
        return datatype;
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Reads the position tag set in onBindViewHolder; the cast and unboxing need that tag to be an
     * Integer.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.OnItemClickListener(v, (Integer) v.getTag());
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mSimpleDraweeView;
        TextView mtitle;


        public ViewHolder(View itemView) {
            super(itemView);
            mtitle = (TextView) itemView.findViewById(R.id.tv_title);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }

    /**
     * Holder for the normal layout, also used for video-type items. The cover image view it looks
     * up is hidden on every bind.
     */
    private class TypeNormalViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImageView;
        TextView mTitle;
        TextView mTime;

        TypeNormalViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_time);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }

    /**
     * Holder for the image layout: a title, a status label and three thumbnail slots that
     * onBindViewHolder fills from the item's media.
     */
    private class TypeImgViewHolder extends RecyclerView.ViewHolder {
        TextView mCategory;
        SimpleDraweeView mThumbsView1;
        SimpleDraweeView mThumbsView2;
        SimpleDraweeView mThumbsView3;
        TextView mComment;

        TypeImgViewHolder(View itemView) {
            super(itemView);
            mComment = (TextView) itemView.findViewById(R.id.tv_ex_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_ex_item_category);
            mThumbsView1 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item1);
            mThumbsView2 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item2);
            mThumbsView3 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item3);

        }
    }

    private class TypeVideoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImageView;
        TextView mTitle;
        TextView mCategory;
        TextView mContent;
        TypeVideoViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_img_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_img_item_category);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mContent = (TextView) itemView.findViewById(R.id.tv_img_item_pv);
        }
    }
}
