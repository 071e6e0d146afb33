/*
 * Shows a swipeable gallery of images with captions, taken either from a list of image URLs passed
 * in the launching intent or from a gallery fetched from the server by content id. onCreate picks
 * the source, and initView then attaches ImgAdapter to the pager. The adapter holds the very same
 * imagesList the activity fills, so loadData only appends to the lists and calls
 * notifyDataSetChanged. The share and comment buttons use the title and share fields that loadData
 * copies from the response, and these stay null when the photos come from the intent.
 */
package cn.com.jalralix.imageviewpager;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.bean.CallBack.ImageCallBack;
import cn.com.jalralix.bean.MenuDataBean;
import cn.com.jalralix.imageviewpager.bean.ImageBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ImageViewPagerActivity extends BaseActivity {


    @BindView(R.id.vp_image)
    ViewPager mViewPager;
    @BindView(R.id.btn_bar_left)
    Button btnLeft;
    @BindView(R.id.btn_bar_right)
    Button btnRight;
    @BindView(R.id.ig_comment)
    ImageButton igComment;

    /**
     * Gallery content id from the key_image_list extra; it is 0 when the extra is absent, which is
     * what lets the direct-photo branch run.
     */
    private int imageId;
    private String title, shareUrl, shareImg, shareContent;
    /**
     * imagesList and titleList are filled together, index by index, so entry i of each describes
     * pager page i.
     */
    private List<String> imagesList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ImgAdapter imgAdapter;
    private UMWeb web;

    private MenuDataBean.DataBean.CommonBean.ListBean.ListsBeanX data;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);
        ButterKnife.bind(this);

        imageId = getIntent().getIntExtra("key_image_list", 0);

        List<String> imgList = getIntent().getStringArrayListExtra("photoview");

        // Show the passed-in photos directly; otherwise load the gallery by id
        if (imgList != null && !imgList.isEmpty() && imageId == 0) {
            // Example: an intent carrying three URLs under photoview and no key_image_list gives
            // imageId 0, so three pages show at once, with no captions and no comment button.
            imagesList.clear();
            imagesList.addAll(imgList);
            igComment.setVisibility(View.GONE);
        } else {
            // The fetch starts before initView creates imgAdapter, and the response handler calls
            // imgAdapter.notifyDataSetChanged, so initView must stay in onCreate after this
            // branch.
            loadData();
            btnRight.setVisibility(View.VISIBLE);
            igComment.setVisibility(View.VISIBLE);
        }

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the gallery for imageId with modules set to common:1, behind a progress dialog that
     * both callbacks dismiss.
     */
    private void loadData() {
        showProgressDialog(R.string.loading);

        Map<String,String> data = Utils.getHasmap();
        data.put("contentid",String.valueOf(imageId));
        data.put("modules","common:1");
        ServerParams serverParams = new ServerParams("http://m.api.example/v2/gallery",data);
        OkHttpUtils
                .get()
                .url(serverParams.getRequestUrl())
                .build()
                .execute(new ImageCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(ImageBean response, int id) {
                        dismissProgressDialog();
                        // When state is false or the request fails, nothing is added and the pager
                        // stays empty.
                        if (response.isState()) {
                            title = response.getData().getCommon().getTitle();
                            shareUrl = response.getData().getCommon().getShare_url();
                            shareImg = response.getData().getCommon().getShare_image();
                            shareContent = response.getData().getCommon().getSummary();
                            // Each image adds its URL and its note at the same index, keeping the
                            // two lists aligned for instantiateItem.
                            for (ImageBean.DataBean.CommonBean.ImagesBean img : response.getData().getCommon().getImages()) {
                                imagesList.add(img.getImage());
                                titleList.add(img.getNote());
                            }
                            // The adapter takes its count from the shared list, so this refresh is
                            // what makes the new pages appear.
                            imgAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView() {

        // onComment uses this instance, so initView must run before the comment button can be
        // clicked.
        cyanSdk = CyanSdk.getInstance(SuZhouApplication.getAppContext());

        imgAdapter = new ImgAdapter(this, imagesList);
        mViewPager.setAdapter(imgAdapter);

    }

    private CyanSdk cyanSdk;

    /**
     * Loads the comment topic for this gallery with fixed request settings, using imageId as the
     * source id and the title from the last gallery response; success only dismisses the progress
     * dialog.
     */
    private void LoadTopic() {
        String sourceId = String.valueOf(imageId);
        String url = "";
        String title = this.title;
        String newsId = null;
        int categoryId = 5;
        int language = 5;
        String params = "indent";
        String ver = "8";
        int style = 2;
        int configId = 3;
        cyanSdk.loadTopic(sourceId, url, title, newsId, categoryId, language, params, ver, style, configId, new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp response) {
                dismissProgressDialog();
                long topicId = response.topic_id;
            }

            @Override
            public void onRequestFailed(CyanException e) {
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.ig_comment)
    public void onComment() {
        // Opens the comment screen keyed by the same imageId string that LoadTopic uses as the
        // source id.
        cyanSdk.viewComment(String.valueOf(imageId), title, this);

    }


    @SuppressWarnings("unused")
    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_bar_right)
    public void onShareClicked() {
        // Passes the values stored by loadData; before a response arrives, or in direct-photo
        // mode, all four are null.
        UmShare(title, shareContent, shareImg, shareUrl);
    }


    /**
     * Pager adapter whose page count is the size of the shared image list; each page is one
     * inflated item view, and that view also serves as the page key.
     */
    private class ImgAdapter extends PagerAdapter {
        private List<String> mInfos = new ArrayList<>();
        private Context mContext;
        private LayoutInflater mInflater;

        public ImgAdapter(Context mContext, List<String> mInfos) {
            this.mContext = mContext;
            this.mInfos = mInfos;
            mInflater = LayoutInflater.from(mContext);

        }

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.view_image_item_layout, container, false);
            // Captions exist only for server-loaded galleries; each note is parsed as HTML, and
            // the text view scrolls when it is long.
            if (titleList != null && !titleList.isEmpty()) {
                TextView textView = (TextView) view.findViewById(R.id.tv_imageview_info);
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                textView.setText(Html.fromHtml(titleList.get(position)));
            }
            if (imagesList != null && !imagesList.isEmpty()) {
                SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.iv_imageview);
                draweeView.setImageURI(Uri.parse(imagesList.get(position)));
            }
            // The page is added to the container here and removed in destroyItem, because the
            // pager leaves item views to the adapter.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
