/*
 * Shows question-and-answer entries in a RecyclerView: each row carries the question, the answer,
 * the time, the asker's nickname, an avatar and the first thumbnail of both the question and the
 * answer. Every row uses one layout and one holder type, and binding clears any image an entry
 * lacks so recycled rows show nothing stale.
 */
package cn.com.jalralix.account.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AskBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater mInflater;
    private List<AskBean.DataBeanX.FaqBean.DataBean> mList;
    private OnRecyclerViewOnClickListener mListener;
    private Context mContext;
    private String mMerberId;

    /**
     * The list is kept as passed, so changes reach the screen only after an adapter notification.
     */
    public AskAdapter(Context context, List<AskBean.DataBeanX.FaqBean.DataBean> list,String merberid) {
        this.mList = list;
        mMerberId  = merberid;
        mContext   = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only TypeNormalViewHolder is ever created, so this check passes for every row.
        if (holder instanceof TypeNormalViewHolder) {
            final AskBean.DataBeanX.FaqBean.DataBean bean
                    = mList.get(position);
            TypeNormalViewHolder normalViewHolder = (TypeNormalViewHolder) holder;
            normalViewHolder.mAnser.setText(bean.getAnswer());
            normalViewHolder.mQuest.setText(bean.getQuestion());
            normalViewHolder.mTime.setText(bean.getCreatedStr());
            // The text fields are set on every bind, overwriting whatever the recycled row showed.
            normalViewHolder.mNick.setText(bean.getNickname());

            String avatar  = bean.getAvatar();
            // The avatar may be absent; in that case the recycled view is cleared.
            if (avatar != null){
                normalViewHolder.mItemAvatar.setImageURI(Uri.parse(avatar));
            } else {
                // The cast selects the Uri overload of setImageURI; a bare null would match more
                // than one overload.
                normalViewHolder.mItemAvatar.setImageURI((Uri) null);
            }


            List<String> answerThumb = bean.getAnswer_thumbs();
            // Only the first thumb is shown; an empty list clears the image on a recycled
            // row, and a null list is not checked.
            if (!answerThumb.isEmpty()) {
                // For example, a list of three thumbs shows only the entry at index 0.
                normalViewHolder.mItemAnserThumb.setImageURI(Uri.parse(answerThumb.get(0)));
            } else {
                normalViewHolder.mItemAnserThumb.setImageURI((Uri) null);
            }
            List<String> questionThumb = bean.getQuestion_thumbs();
            // Question thumbs follow the same rule as the answer thumbs above.
            if (!questionThumb.isEmpty()) {
                normalViewHolder.mItemQuestThumb.setImageURI(Uri.parse(questionThumb.get(0)));
            } else {
                normalViewHolder.mItemQuestThumb.setImageURI((Uri) null);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is ignored because every row shares one layout.
        View view = mInflater.inflate(R.layout.view_list_ask_item_layout, parent, false);
        holder = new AskAdapter.TypeNormalViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // There is no header here, so the row count equals the entry count and positions are list
        // indices.
        return mList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewOnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped while no listener is set.
        if (mListener != null) {
            mListener.OnItemClickListener(view, (Integer) view.getTag());
        }
    }



    /**
     * Holds the row's seven child views, found once when the holder is created.
     */
    public static class TypeNormalViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mItemAvatar;
        TextView mQuest;
        TextView mAnser;
        TextView mNick;
        TextView mTime;

        /**
         * Two image slots, one for the answer's first thumb and one for the question's.
         */
        SimpleDraweeView mItemAnserThumb;
        SimpleDraweeView mItemQuestThumb;


        public TypeNormalViewHolder(View itemView) {
            super(itemView);
            mItemAvatar = (SimpleDraweeView) itemView.findViewById(R.id.image_ask_account_avatar);
            mQuest = (TextView) itemView.findViewById(R.id.tv_ask_question);
            mAnser  = (TextView) itemView.findViewById(R.id.tv_ask_answer_info);
            mNick = (TextView)itemView.findViewById(R.id.tv_ask_nickname);
            mTime   = (TextView) itemView.findViewById(R.id.tv_ask_time);
            mItemAnserThumb = (SimpleDraweeView) itemView.findViewById(R.id.image_ask_answer_thumb);
            mItemQuestThumb = (SimpleDraweeView) itemView.findViewById(R.id.image_ask_question_thumb);
        }
    }

}
