/*
 * Supplies recommended accounts to an AdapterView, showing each account's name and avatar. A row
 * is inflated once and then reused: the holder with its child views rides in the view's tag, so a
 * recycled row skips the lookups.
 */
package cn.com.jalralix.account.util;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.account.bean.AccountMainBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AccountHeadAdapter extends BaseAdapter{

    private Context mContext;
    private List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> mList;
    private OnRecyclerViewOnClickListener mListener;

    /**
     * The list is kept, not copied, so notifyDataSetChanged must follow any change the caller
     * makes to it.
     */
    public AccountHeadAdapter(Context context, List<AccountMainBean.DataBeanX.CommonBean.RecommendBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int pos) {
        // Positions double as ids, so an item's id changes when it moves in the list.
        return pos;
    }

    @Override
    public View getView(int position, View view,  ViewGroup v) {
        ViewHolder holder = null;
        // A null view means there is nothing to recycle, so a new row is built and its holder
        // attached.
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_laccount_layout,null);

            holder.mImageView = (SimpleDraweeView) view.findViewById(R.id.image_cover);
            holder.mTitle     = (TextView)view.findViewById(R.id.tv_life_title);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        holder.mTitle.setText(mList.get(position).getAccountName());
        // getAvatar must not return null here, because Uri.parse rejects null.
        Uri uri = Uri.parse(mList.get(position).getAvatar());
        holder.mImageView.setImageURI(uri);
        return view;
    }

    /**
     * Caches a row's child views so that getView avoids findViewById when the row is reused.
     */
    public class ViewHolder{
        TextView mTitle;
        TextView mSum;
        SimpleDraweeView mImageView;

        public TextView getmTitle() {
            return mTitle;
        }

        public void setmTitle(TextView mTitle) {
            this.mTitle = mTitle;
        }

        public SimpleDraweeView getmImageView() {
            return mImageView;
        }

        public void setmImageView(SimpleDraweeView mImageView) {
            this.mImageView = mImageView;
        }

        public TextView getmSum() {
            return mSum;
        }

        public void setmSum(TextView mSum) {
            this.mSum = mSum;
        }
    }

}
