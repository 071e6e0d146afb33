/*
 * Shows an article's comments as "nickname：content" rows in a ListView. onCreate reads the
 * articleId and memberId extras, then initView sets up the title bar and pull-to-refresh before
 * the first loadData. loadData runs again on every refresh and replaces the list's adapter each
 * time. The comment button opens a CommentDialogFragment with the same ids. Through
 * DialogFragmentDataCallback, the activity stores and returns text using btnCommentList's label.
 */
package cn.com.jalralix.articledetails.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.DialogFragmentDataCallback;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.bean.SendComment;
import cn.com.jalralix.bean.CallBack.SendCommentCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.widget.CommentDialogFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsCommentActivity extends BaseActivity implements DialogFragmentDataCallback {


    @BindView(R.id.btn_bar_left)
    Button btnBarLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_comment_list)
    Button btnCommentList;
    @BindView(R.id.tv_comment_news)
    TextView tvCommentNews;
    @BindView(R.id.btn_collect)
    Button btnCollect;
    /**
     * Both ids default to 0 when the launching intent lacks the extra.
     */
    private int articleId,memberId; //文章id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        articleId = getIntent().getIntExtra("articleId",0);
        memberId = getIntent().getIntExtra("memberId",0);
        initView();
        loadData();

    }

    /**
     * 加载页面
     */
    private void initView() {
        tvBarTitle.setText("全部评论");
        btnCollect.setVisibility(View.GONE);
        tvBarTitle.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Always requests page 1 with 15 items, so a refresh reloads the same first page rather
        // than paging further. For example, articleId 42 is sent as contentid "42".
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid",String.valueOf(articleId));
        hasmap.put("member_id",String.valueOf(memberId));
        hasmap.put("page","1");
        hasmap.put("page_size","15");
        hasmap.put("modules","mycomment:1");
        ServerParams params =new ServerParams("http://m.api.newsportal.example/v2/comment",hasmap);
        OkHttpUtils
                .get()
                .url(params.getRequestUrl())
                .build()
                .execute(new SendCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the refresh spinner stops, and any rows already shown
                        // stay.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(SendComment response, int id) {
                        refreshLayout.finishRefresh();
                        List<String> rows = new ArrayList<>();
                        // Each comment becomes one row; for nickname A and content B, the row
                        // reads "A：B".
                        for (SendComment.DataBean.MycommentBean.ListsBean comment : response.getData().getMycomment().getLists()) {
                            rows.add(comment.getNickname() + "：" + comment.getContent());
                        }
                        ((ListView) findViewById(R.id.lv_news_comment)).setAdapter(new ArrayAdapter<>(NewsCommentActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }

    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_comment_news)
    public void onViewCommentClicked() {
        // The dialog receives the same article and member ids this screen loaded.
        CommentDialogFragment.newInstance(articleId, memberId).show(getFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void setCommentText(String text) {
        // Text stored here is what getCommentText later returns.
        btnCommentList.setText(text);
    }

    @Override
    public String getCommentText() {
        return btnCommentList.getText().toString();
    }
}
