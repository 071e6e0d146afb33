/*
 * Renders Comment objects from the com.sohu.cyan SDK as chat rows. Each row shows the poster's
 * avatar and nickname from comment.passport, the creation time and the comment text. Each row view
 * is tagged with its position when bound and shares this adapter as click listener. onClick
 * reports the tapped position to the registered OnRecyclerViewOnClickListener. The constructor
 * keeps the caller's list, so comments added to it appear once the adapter is notified.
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
import cn.com.jalralix.util.StringUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class LiveChatContentAdapter extends RecyclerView.Adapter<LiveChatContentAdapter.NormalViewHolder> implements View.OnClickListener {


    private final LayoutInflater inflater;

    /**
     * The caller's list, held by reference and read on every bind and count.
     */
    private List<Comment> mList;

    private OnRecyclerViewOnClickListener mListener;

    public LiveChatContentAdapter(Context context, List<Comment> mList) {
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    // 可以复用的(加载ViewHolder的View)
    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is ignored.
        View ItemView = inflater.inflate(R.layout.view_list_live_chat_item2_layout, parent, false);
        // The adapter is the single listener for all rows, relying on the tag set in
        // onBindViewHolder.
        ItemView.setOnClickListener(this);
        return new NormalViewHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        Comment comment = mList.get(position);
        // passport must be non-null, and Uri.parse throws on a null img_url.
        Uri uri = Uri.parse(comment.passport.img_url);
        holder.userAvatar.setImageURI(uri);
        holder.userIdentity.setText(comment.passport.nickname);
        // The pattern MM-dd HH:mm is passed to StringUtil.timeStamp2Date, so rows show month, day
        // and time but no year.
        String time = StringUtil.timeStamp2Date(comment.getCreate_time(), "MM-dd HH:mm");
        holder.userTime.setText(time);
        // The stored position is what onClick later reports for this row.
        holder.itemView.setTag(position);
        holder.userInfo.setText(comment.content);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // The tag is unboxed from the Integer stored at the latest bind of this row.
            mListener.OnItemClickListener(v, (int) v.getTag());
        }
    }

    //暴露接口，提供给外部调用的点击事件的监听方法
    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        mListener = listener;
    }

    /**
     * Declared as a non-static inner class, so each holder also keeps a reference to the enclosing
     * adapter.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView userTime,userIdentity,userInfo;
        private SimpleDraweeView userAvatar,userImg;
        NormalViewHolder(View ItemView) {
            super(ItemView);
            userTime = (TextView) ItemView.findViewById(R.id.tv_live_time);
            userInfo= (TextView) ItemView.findViewById(R.id.tv_live_live_user_info);
            userIdentity = (TextView) ItemView.findViewById(R.id.tv_live_live_user_identity);
            userAvatar = (SimpleDraweeView) ItemView.findViewById(R.id.image_live_live_user_avatar);
            userImg = (SimpleDraweeView) ItemView.findViewById(R.id.image_live_user_img);
        }
    }

}
