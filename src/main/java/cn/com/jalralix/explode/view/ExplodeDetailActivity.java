/*
 * Shows one report in detail. onCreate binds the layout, reads the report id from the launching
 * intent and requests the report's content. A successful reply fills the title and text, then
 * appends one image view per picture and one video player per video. Both kinds of view are built
 * in code at the full screen width with a 16:9 height, and every video player is remembered so
 * onDestroy can stop its playback. The back button closes the screen.
 */
package cn.com.jalralix.explode.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.ExplodeDeatailCallBack;
import cn.com.jalralix.explode.bean.ExDetailBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExplodeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_ex_news_title)
    TextView tvExNewsTitle;
    @BindView(R.id.tv_ex_news_content)
    TextView tvExNewsContent;
    @BindView(R.id.ly_ex_detail)
    LinearLayout lyExDetail;
    @BindView(R.id.ly_ex_video_detail)
    LinearLayout lyVideoExDetail;
    /**
     * Null if the intent carried no "reportid" extra; ExplodeFragment sets that extra when one of
     * its items is tapped.
     */
    private String reportid;
    /**
     * Filled by initDetail; only the players in this list are stopped in onDestroy.
     */
    private final List<PLVideoTextureView> videoViews = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it. initView must run before loadData, because loadData sends the id that initView
        // reads.
        setContentView(R.layout.activity_explode_detail);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        tvBarTitle.setVisibility(View.VISIBLE);
        tvBarTitle.setText("爆料详情");
        reportid = getIntent().getStringExtra("reportid");
    }

    private void loadData() {
        Map<String, String> hashMap = Utils.getHasmap();
        hashMap.put("modules", "content:1");
        hashMap.put("reportid", reportid);

        // modules "content:1" together with the report id selects this report's content.
        ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/report", hashMap);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ExplodeDeatailCallBack() {
            @Override
            public void onError(Call call, Exception e, int i) {
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(ExDetailBean response, int i) {
                // A reply whose state is false is ignored and shows no message.
                if (response.isState()) {
                    ExDetailBean.DataBean data = response.getData();
                    if (data == null) {
                        toastShort(R.string.info_null);
                        return;
                    } else {
                        initDetail(data);
                    }
                }
            }
        });
    }

    private void initDetail(ExDetailBean.DataBean data) {
        tvExNewsTitle.setText(data.getContent().getTitle());
        tvExNewsContent.setText(data.getContent().getDatainfo().getText());

        List<ExDetailBean.DataBean.ContentBean.DatainfoBean.ImageBean> imgUrl = data.getContent().getDatainfo().getImage();
        List<ExDetailBean.DataBean.ContentBean.DatainfoBean.VideoBean> videoUrl = data.getContent().getDatainfo().getVideo();

        // The height uses integer division before the multiply. A 1080-pixel wide screen gives
        // 1080 / 16 = 67, then 67 * 9 = 603, a few pixels under an exact 16:9. A 720-pixel screen
        // gives exactly 405.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = width / 16 * 9;

        LinearLayout.LayoutParams videoSize = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        videoSize.width=width;
        videoSize.height=height;

        // A null or empty image list leaves the image container at the visibility the layout gives
        // it.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            lyExDetail.setVisibility(View.VISIBLE);
            for (int i = 0; i < imgUrl.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(this);
                // CENTER does not scale the picture; the height uses the same 16:9 value as the
                // videos.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                // The SimpleDraweeView loads and shows the image from this URI by itself.
                imageView.setImageURI(Uri.parse(imgUrl.get(i).getUrl()));
                lyExDetail.addView(imageView);
            }
        }

        // Each video gets its own player at the full screen width, added in list order.
        if (videoUrl != null && !videoUrl.isEmpty()) {
            lyVideoExDetail.setVisibility(View.VISIBLE);
            for (int j = 0; j < videoUrl.size(); j++) {
                PLVideoTextureView videoView = new PLVideoTextureView(this);
                videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_16_9);
                videoView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                videoView.setVideoPath(videoUrl.get(j).getVideo());
                lyVideoExDetail.addView(videoView);
                // Tracked so this player can be stopped when the activity is destroyed.
                videoViews.add(videoView);
            }
        }
    }

    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy. The list is then emptied so no stopped
        // player stays referenced.
        for (PLVideoTextureView videoView : videoViews) {
            videoView.stopPlayback();
        }
        videoViews.clear();
        super.onDestroy();
    }
}
