/*
 * Shows a list of menu entries in a RecyclerView, with an optional header view as the first row.
 * getItemViewType picks a layout type from each entry's appid, and for appid 3 also from its URL.
 * onCreateViewHolder inflates the matching layout and attaches this adapter as the click listener,
 * and onBindViewHolder fills the holder from the entry. A header pushes every adapter position
 * down by one, so getTruePosition turns positions back into mList indexes. Each bound row stores
 * that index as its tag, and onClick hands it to the registered listener.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.MenuDataBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Null means no header row; when set, it occupies adapter position 0 and every list entry
     * moves down by one position.
     */
    private View mHeaderView;
    /**
     * The header type differs from every other type constant, so it cannot clash with a type
     * derived from an entry's appid.
     */
    public final static int TYPE_HEADER = 10000;
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_ARTICLE = 1;
    public final static int TYPE_IMAGE = 2;
    public final static int TYPE_H5 = 3;
    public final static int TYPE_VIDEO = 4;
    public final static int TYPE_AUDIO = 5;
    public final static int TYPE_VOTE = 8;
    public final static int TYPE_SPECIAL_TOPIC = 10;
    public final static int TYPE_LIVE = 11;
    /**
     * The constants above match appid values one to one, except this one and TYPE_HEADER. This
     * type is chosen for appid 3 when the entry's URL contains "cmdetail".
     */
    public final static int TYPE_CTMDIA = 333;
    public final static int TYPE_ACTIVITY = 12;



    /**
     * Created once from the constructor's Context and reused for every inflate call in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;
    private OnRecyclerViewOnClickListener mListener;
    /**
     * The caller's list is kept by reference, so later changes to it show up here only after the
     * matching notify call.
     */
    private List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> mList;
    private int size;

    /**
     * Each case inflates with attachToRoot false, which RecyclerView needs because it attaches the
     * view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // The header reuses the single view passed to setHeaderView rather than inflating
                // a layout, and gets no click listener, so a header tap never reaches onClick.
                return new TypeHeaderViewHolder(mHeaderView);
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.view_list_normal_item_layout, parent, false);
                // Every row shares this adapter as its click listener; onClick tells rows apart by
                // the tag set in onBindViewHolder.
                view.setOnClickListener(this);
                return new TypeNormalViewHolder(view);
            case TYPE_ARTICLE:
                view = inflater.inflate(R.layout.view_list_article_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeArticleViewHolder(view);
            case TYPE_IMAGE:
                view = inflater.inflate(R.layout.view_list_three_image_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeImageViewHolder(view);
            case TYPE_H5:
                // H5, video and special-topic rows share this large-image layout but bind through
                // different holder classes.
                view = inflater.inflate(R.layout.view_list_huge_img_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeH5ViewHolder(view);
            case TYPE_VIDEO:
                view = inflater.inflate(R.layout.view_list_huge_img_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeVideoViewHolder(view);
            case TYPE_AUDIO:
                // Audio rows reuse the article layout, but their holder looks up only the title,
                // category and cover image.
                view = inflater.inflate(R.layout.view_list_article_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeAudioViewHolder(view);
            case TYPE_VOTE:
                view = inflater.inflate(R.layout.view_list_article_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeVote(view);
            case TYPE_SPECIAL_TOPIC:
                view = inflater.inflate(R.layout.view_list_huge_img_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeSpecialViewHolder(view);
            case TYPE_LIVE:
                view = inflater.inflate(R.layout.view_list_huge_live_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeLiveViewHolder(view);
            case TYPE_CTMDIA:
                view = inflater.inflate(R.layout.view_list_ctmeida_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeCtmMediaViewHolder(view);
            // Activity entries reuse both the article layout and the article holder, so
            // onBindViewHolder binds them in the TypeArticleViewHolder branch.
            case TYPE_ACTIVITY:
                view = inflater.inflate(R.layout.view_list_article_item_layout, parent, false);
                view.setOnClickListener(this);
                return new TypeArticleViewHolder(view);
        }
        // Reached only for a viewType missing from the cases above.
        return null;
    }

    /**
     * The holder's class picks the branch. Holders are recycled, so each branch must set every
     * field it shows, or a row keeps text and images from an earlier entry.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // From here on, position is an index into mList rather than an adapter position. With a
        // header, adapter position 3 becomes index 2.
        position = getTruePosition(position);
        // Article and activity entries both come through this branch.
        if (holder instanceof TypeArticleViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                            .get(position);
            //图集缩略图
                List<String> thumbs = mList.get(position).getThumbs();
            String thumb_ratio=mList.get(position).getThumb_ratio();
                // Exactly three thumbnails switch to the three-image row. Any other count,
                // including null, falls back to a single cover image.
                if (thumbs!=null&&thumbs.size()==3) {
                    ((TypeArticleViewHolder) holder).mImageView.setVisibility(View.GONE);
                    ((TypeArticleViewHolder) holder).mThumbsBig.setVisibility(View.GONE);
                    ((TypeArticleViewHolder) holder).mthumbsLy.setVisibility(View.VISIBLE);
                    ((TypeArticleViewHolder) holder).mThumbsView1.setImageURI(Uri.parse(thumbs.get(0)));
                    ((TypeArticleViewHolder) holder).mThumbsView2.setImageURI(Uri.parse(thumbs.get(1)));
                    ((TypeArticleViewHolder) holder).mThumbsView3.setImageURI(Uri.parse(thumbs.get(2)));
                }else {
                    // Each branch below also sets the visibility of all three image areas, because
                    // a recycled holder may still show the layout of its previous entry.
                    Uri uri;
                    SimpleDraweeView simpleDraweeView;
                    // A thumb_ratio of "2" selects the big cover image; any other value uses the
                    // small cover. Both read the same getThumb URL.
                    if (thumb_ratio.equals("2")){
                        ((TypeArticleViewHolder) holder).mThumbsBig.setVisibility(View.VISIBLE);
                        ((TypeArticleViewHolder) holder).mImageView.setVisibility(View.GONE);
                        ((TypeArticleViewHolder) holder).mthumbsLy.setVisibility(View.GONE);
                        uri= Uri.parse(mList.get(position).getThumb());
                        simpleDraweeView=((TypeArticleViewHolder) holder).mThumbsBig;
                    }else {
                        ((TypeArticleViewHolder) holder).mImageView.setVisibility(View.VISIBLE);
                        ((TypeArticleViewHolder) holder).mthumbsLy.setVisibility(View.GONE);
                        ((TypeArticleViewHolder) holder).mThumbsBig.setVisibility(View.GONE);
                        uri= Uri.parse(mList.get(position).getThumb());
                        simpleDraweeView=((TypeArticleViewHolder) holder).mImageView;
                    }
                    // Only the drawee picked above loads the image; the hidden one keeps whatever
                    // it showed before.
                    simpleDraweeView.setImageURI(uri);
                }
               //浏览数
                ((TypeArticleViewHolder) holder).mComment.setText(String.format("浏览数:%s",getPv(position)));
                ((TypeArticleViewHolder) holder).mTime.setText(listsBean.getPublished());
                ((TypeArticleViewHolder) holder).mTitle.setText(listsBean.getTitle());
                ((TypeArticleViewHolder) holder).mCategory.setText(listsBean.getSource());
            // The tag holds the mList index, not the adapter position, so onClick reports the data
            // index even when there is a header.
            holder.itemView.setTag(position);
        }  else if (holder instanceof TypeVote) {
            // Vote rows always use the small cover, so the three-thumbnail row and big cover are
            // hidden on every bind.
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                    .get(position);
            ((TypeVote) holder).mImageView.setVisibility(View.VISIBLE);
            ((TypeVote) holder).mthumbsLy.setVisibility(View.GONE);
            ((TypeVote) holder).mThumbsBig.setVisibility(View.GONE);
            ((TypeVote) holder).mComment.setText(String.format("浏览数:%s",getPv(position)));
            ((TypeVote) holder).mTime.setText(listsBean.getPublished());
            ((TypeVote) holder).mTitle.setText(listsBean.getTitle());
            ((TypeVote) holder).mCategory.setText(TextUtils.isEmpty(listsBean.getSource())?"掌握宿州App":listsBean.getSource());
            // The vote row's category text falls back to a fixed default label when the source is
            // empty, unlike the other row types.
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeVote) holder).mImageView.setImageURI(uri);
            // Same tag rule as the article branch: the mList index, used later by onClick.
            holder.itemView.setTag(position);
        }else if (holder instanceof TypeImageViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                            .get(position);
            // The three image slots are mImageView1 to mImageView3 in list order.
            List<String> thumbs = listsBean.getThumbs();
            // Three or more thumbnails fill all three slots, and anything beyond three is ignored.
            // With fewer thumbnails, the slots left over are cleared, so a recycled holder does not
            // keep the images it showed before.
            if (thumbs.size() >= 3) {
                ((TypeImageViewHolder) holder).mImageView1.setImageURI(Uri.parse(thumbs.get(0)));
                ((TypeImageViewHolder) holder).mImageView2.setImageURI(Uri.parse(thumbs.get(1)));
                ((TypeImageViewHolder) holder).mImageView3.setImageURI(Uri.parse(thumbs.get(2)));
            }else if (thumbs.size() == 2) {
                ((TypeImageViewHolder) holder).mImageView1.setImageURI(Uri.parse(thumbs.get(0)));
                ((TypeImageViewHolder) holder).mImageView2.setImageURI(Uri.parse(thumbs.get(1)));
                ((TypeImageViewHolder) holder).mImageView3.setImageURI((Uri) null);
            } else if (thumbs.size() == 1) {
                ((TypeImageViewHolder) holder).mImageView1.setImageURI(Uri.parse(thumbs.get(0)));
                ((TypeImageViewHolder) holder).mImageView2.setImageURI((Uri) null);
                ((TypeImageViewHolder) holder).mImageView3.setImageURI((Uri) null);
            }
            ((TypeImageViewHolder) holder).mTitle.setText(listsBean.getTitle());
            ((TypeImageViewHolder) holder).mCategory.setText(listsBean.getSource());
            ((TypeImageViewHolder) holder).mContent.setText(String.format("浏览数:%s",getPv(position)));
            // Stores the mList index for onClick, as in every branch.
            holder.itemView.setTag(position);
        }else if (holder instanceof TypeSpecialViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                    .get(position);
            ((TypeSpecialViewHolder) holder).mCategory.setText(listsBean.getSource());
            ((TypeSpecialViewHolder) holder).mTitle.setText(listsBean.getTitle());
            // Special-topic rows show source, title, cover and view count, but no publish time.
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeSpecialViewHolder) holder).mImageView.setImageURI(uri);
            ((TypeSpecialViewHolder) holder).mContent.setText(String.format("浏览数:%s",getPv(position)));
            holder.itemView.setTag(position);
        }else if (holder instanceof TypeVideoViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                            .get(position);
            ((TypeVideoViewHolder)holder).mTitle.setText(listsBean.getTitle());
            ((TypeVideoViewHolder)holder).mContent.setText(String.format("浏览数:%s",getPv(position)));
            // Video rows bind the same fields as H5 rows; the two differ only in holder class and
            // in the appid that selects them.
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeVideoViewHolder) holder).mImageView.setImageURI(uri);
            ((TypeVideoViewHolder)holder).mCategory.setText(listsBean.getSource());
            holder.itemView.setTag(position);
        }else if (holder instanceof TypeH5ViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                    .get(position);
            ((TypeH5ViewHolder)holder).mTitle.setText(listsBean.getTitle());
            ((TypeH5ViewHolder)holder).mContent.setText(String.format("浏览数:%s",getPv(position)));
            // H5 entries end up here only when their URL does not contain "cmdetail".
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeH5ViewHolder) holder).mImageView.setImageURI(uri);
            ((TypeH5ViewHolder)holder).mCategory.setText(listsBean.getSource());
            holder.itemView.setTag(position);
        }else if (holder instanceof TypeLiveViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                    .get(position);
            ((TypeLiveViewHolder)holder).mTitle.setText(listsBean.getTitle());
            // Live rows show the view count in their own "%s" text format in mPv instead of the
            // shared view-count label. Example: a pv of 12 shows 12 followed by that suffix.
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeLiveViewHolder) holder).mImageView.setImageURI(uri);
            ((TypeLiveViewHolder)holder).mCategory.setText(listsBean.getSource());
            ((TypeLiveViewHolder)holder).mTime.setText(listsBean.getPublished());
            ((TypeLiveViewHolder)holder).mPv.setText(String.format("%s人看过",getPv(position)));
            holder.itemView.setTag(position);
        }else if (holder instanceof TypeAudioViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                    .get(position);
            ((TypeAudioViewHolder)holder).mTitle.setText(listsBean.getTitle());
            // Audio rows set only title and cover; mCategory is looked up in the holder but not
            // filled here.
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeAudioViewHolder) holder).mImageView.setImageURI(uri);
            holder.itemView.setTag(position);
        }else if (holder instanceof TypeNormalViewHolder) {
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList
                    .get(position);
            ((TypeNormalViewHolder)holder).mTitle.setText(listsBean.getTitle());
            // Normal rows cover every appid with no case of its own, and show just title and
            // cover.
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeNormalViewHolder) holder).mImageView.setImageURI(uri);
            holder.itemView.setTag(position);
        }
        else if (holder instanceof TypeCtmMediaViewHolder) {
            // The ctmedia row puts the entry's summary, not its source, into the category view.
            final MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX listsBean = mList.get(position);
            ((TypeCtmMediaViewHolder) holder).mTime.setText(listsBean.getPublished());
            ((TypeCtmMediaViewHolder) holder).mTitle.setText(listsBean.getTitle());
            ((TypeCtmMediaViewHolder) holder).mComment.setText(String.format("浏览数:%s", getPv(position)));
            ((TypeCtmMediaViewHolder) holder).mCategory.setText(listsBean.getSummary());
            Uri uri = Uri.parse(listsBean.getThumb());
            ((TypeCtmMediaViewHolder) holder).mImageView.setImageURI(uri);
            // Last branch; any other holder type, including the header, is left unbound and gets
            // no tag.
            holder.itemView.setTag(position);
        }
    }

    /**
     * Checks for the header before reading mList, so an adapter position is never used as a list
     * index.
     */
    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 yields -1 here. That value is never used, because the header
        // check below returns first.
        int truePosition = getTruePosition(position);
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Example: appid 3 with a URL containing "cmdetail" gives TYPE_CTMDIA (333). Appid 3
        // without it gives TYPE_H5. Appid 6 falls to the default and gives TYPE_NORMAL.
        switch (mList.get(truePosition).getAppid()) {
            case 1:
                return TYPE_ARTICLE;
            case 2:
                return TYPE_IMAGE;
            case 3:
                // getUrl is read only for appid 3, so other entry types never touch their URL
                // here.
                if(mList.get(truePosition).getUrl().contains("cmdetail")) {
                    return TYPE_CTMDIA;
                }else {
                    return TYPE_H5;
                }
            case 4:
                return TYPE_VIDEO;
            case 5:
                return TYPE_AUDIO;
            case 8:
                return TYPE_VOTE;
            case 10:
                return TYPE_SPECIAL_TOPIC;
            case 11:
                return TYPE_LIVE;
            // Activity entries get their own type value, but onCreateViewHolder builds them the
            // same way as articles.
            case 12:  return TYPE_ACTIVITY;
            // Any appid without a case, for example 6, 7 or 9, is shown with the normal
            // title-and-cover layout.
            default:
                return TYPE_NORMAL;
        }
    }

    /**
     * Only the inflater comes from the Context; no header or click listener is set, so both stay
     * null until their setters are called.
     */
    public MultipleAdapter(Context context, List<MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX> mList) {
        inflater = LayoutInflater.from(context);
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the header. Example: 20 entries with a header gives 21, and
        // positions 1 to 20 map to indexes 0 to 19.
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }
    /**
     * Takes an mList index, not an adapter position; every caller passes the position already
     * converted by getTruePosition.
     */
    private String getPv(int position){
        // The real count is numeric, since it is compared with 0 below, and is turned into text
        // first.
        String pv=String.valueOf(mList
                .get(position).getPv());
        String virtual_pv=mList
                .get(position).getVirtual_pv();
        // A real count of zero is replaced by the virtual count. Example: pv 0 and virtual_pv
        // "120" give "120", while pv 35 gives "35" and ignores virtual_pv.
        if (mList.get(position).getPv()==0){
             pv=virtual_pv;
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing virtual count is shown as
        // an empty string rather than "null".
        if (TextUtils.isEmpty(pv)){
            pv="";
        }
        return pv;
    }

    /**
     * getTruePosition reads the header through this getter, so the header offset is applied
     * whenever mHeaderView is non-null.
     */
    private View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Call this after the list is set up; the header becomes row 0 and every entry moves down by
     * one position.
     */
    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        // Tells RecyclerView that one row was added at the top, so existing rows shift down
        // instead of the whole list being redrawn.
        notifyItemInserted(0);
    }

    /**
     * Turns an adapter position into an mList index by subtracting one when a header is present;
     * without a header the two are equal.
     */
    private int getTruePosition(int position) {
        return getHeaderView() != null ? position - 1 : position;
    }

    /**
     * One listener at a time; a later call replaces the earlier one, and null turns click
     * reporting off.
     */
    public void setOnItemClickListener(OnRecyclerViewOnClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Only item views inflated in onCreateViewHolder use this listener. Their tag is an Integer
     * set during binding, so the cast holds for them.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The second argument is the mList index from the tag, so the listener can read mList
            // directly without adjusting for the header.
            mListener.OnItemClickListener(v, (Integer) v.getTag());
        }
    }

    /**
     * Binds to the article layout and looks up the same view ids as TypeArticleViewHolder,
     * although the vote branch fills only the single-cover views.
     */
    private class TypeVote extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mComment;
        TextView mTime;
        LinearLayout mthumbsLy;
        SimpleDraweeView mImageView;
        SimpleDraweeView mThumbsView1;
        SimpleDraweeView mThumbsView2;
        SimpleDraweeView mThumbsView3;
        SimpleDraweeView mThumbsBig;
        TypeVote(View itemView) {
            super(itemView);
            mComment = (TextView) itemView.findViewById(R.id.tv_article_item_comment);
            mTime = (TextView) itemView.findViewById(R.id.tv_article_item_time);
            mTitle = (TextView) itemView.findViewById(R.id.tv_article_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_article_item_category);
            // The small cover; the vote branch always makes this one visible.
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mThumbsView1 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item1);
            mThumbsView2 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item2);
            mThumbsView3 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item3);
            mThumbsBig = (SimpleDraweeView) itemView.findViewById(R.id.image_cover_big);
            mthumbsLy= (LinearLayout) itemView.findViewById(R.id.article_item_thumbs);
        }
    }

    /**
     * Holds the header view as it is; it has no fields, and onBindViewHolder skips it.
     */
    private class TypeHeaderViewHolder extends RecyclerView.ViewHolder {
        TypeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds all three image areas of the article layout: small cover, big cover and the
     * three-thumbnail row. The bind code shows exactly one of them.
     */
    private class TypeArticleViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mComment;
        TextView mTime;
        LinearLayout mthumbsLy;
        SimpleDraweeView mImageView;
        SimpleDraweeView mThumbsView1;
        SimpleDraweeView mThumbsView2;
        SimpleDraweeView mThumbsView3;
        SimpleDraweeView mThumbsBig;
        TypeArticleViewHolder(View itemView) {
            super(itemView);
            mComment = (TextView) itemView.findViewById(R.id.tv_article_item_comment);
            mTime = (TextView) itemView.findViewById(R.id.tv_article_item_time);
            mTitle = (TextView) itemView.findViewById(R.id.tv_article_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_article_item_category);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mThumbsView1 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item1);
            mThumbsView2 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item2);
            mThumbsView3 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item3);
            mThumbsBig = (SimpleDraweeView) itemView.findViewById(R.id.image_cover_big);
            // The container for the three thumbnail drawees, hidden or shown as a whole.
            mthumbsLy= (LinearLayout) itemView.findViewById(R.id.article_item_thumbs);
        }
    }


    /**
     * Holds the three-image layout's slots in order, with mContent carrying the view-count text.
     */
    private class TypeImageViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mContent;
        SimpleDraweeView mImageView1;
        SimpleDraweeView mImageView2;
        SimpleDraweeView mImageView3;

        TypeImageViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_image_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_image_category);
            mImageView1 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item1);
            mImageView2 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item2);
            mImageView3 = (SimpleDraweeView) itemView.findViewById(R.id.image_image_item3);
            mContent = (TextView) itemView.findViewById(R.id.tv_img_item_time_pv);
        }
    }


    /**
     * Holds the normal layout, which has only a title and a cover image.
     */
    private class TypeNormalViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        SimpleDraweeView mImageView;

        TypeNormalViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }
    /**
     * Holds the ctmedia layout, which uses the article ids for title, time, view count and
     * category, plus one cover.
     */
    private class TypeCtmMediaViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mComment;
        TextView mTime;
        SimpleDraweeView mImageView;

        TypeCtmMediaViewHolder(View itemView) {
            super(itemView);
            mComment = (TextView) itemView.findViewById(R.id.tv_article_item_comment);
            mTime = (TextView) itemView.findViewById(R.id.tv_article_item_time);
            mTitle = (TextView) itemView.findViewById(R.id.tv_article_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_article_item_category);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }

    /**
     * Holds the large-image layout; its field set matches TypeVideoViewHolder and
     * TypeSpecialViewHolder.
     */
    private class TypeH5ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mContent;
        SimpleDraweeView mImageView;

        TypeH5ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_img_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_img_item_category);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mContent = (TextView) itemView.findViewById(R.id.tv_img_item_pv);
        }
    }
    /**
     * The same lookups as TypeH5ViewHolder. Keeping a separate class makes the instanceof check
     * send video rows to their own bind branch.
     */
    private class TypeVideoViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mContent;
        SimpleDraweeView mImageView;

        TypeVideoViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_img_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_img_item_category);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mContent = (TextView) itemView.findViewById(R.id.tv_img_item_pv);
        }
    }

    /**
     * The same lookups again; its bind branch differs only in leaving out nothing but the holder
     * class check.
     */
    private class TypeSpecialViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mContent;
        SimpleDraweeView mImageView;

        TypeSpecialViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_img_item_title);
            mCategory = (TextView) itemView.findViewById(R.id.tv_img_item_category);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mContent = (TextView) itemView.findViewById(R.id.tv_img_item_pv);
        }
    }


    /**
     * Holds the live layout, which adds separate time and viewer-count text views to the title,
     * category and cover.
     */
    private class TypeLiveViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        TextView mPv;
        TextView mTime;
        SimpleDraweeView mImageView;

        TypeLiveViewHolder(View itemView) {
            super(itemView);
            // The viewer count goes into the live layout's own view, formatted by the live bind
            // branch rather than with the shared view-count label.
            mPv = (TextView) itemView.findViewById(R.id.tv_img_item_join);
            mTime= (TextView) itemView.findViewById(R.id.tv_img_item_time);
            mCategory = (TextView) itemView.findViewById(R.id.tv_img_item_category);
            mTitle = (TextView) itemView.findViewById(R.id.tv_img_item_title);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
        }
    }

    /**
     * Holds only title, category and cover from the article layout, so audio rows leave that
     * layout's time and view-count text untouched.
     */
    private class TypeAudioViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mCategory;
        SimpleDraweeView mImageView;
        TypeAudioViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_article_item_title);
            mImageView= (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mCategory = (TextView) itemView.findViewById(R.id.tv_article_item_category);
        }
    }
}
