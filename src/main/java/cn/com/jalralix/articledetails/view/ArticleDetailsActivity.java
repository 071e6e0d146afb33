/*
 * Shows one article identified by the key_article_id extra. loadData fetches the common block,
 * fills the header views and counters, sets up the base class's web view and loads the article
 * HTML into it; only then does the share button appear. The like, collect and comment actions
 * reuse the same contentid parameters. The comment bar's text is shared with CommentDialogFragment
 * through the DialogFragmentDataCallback methods.
 */
package cn.com.jalralix.articledetails.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.DialogFragmentDataCallback;
import cn.com.jalralix.Interface.ServerConfig;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.bean.ArticleBean;
import cn.com.jalralix.articledetails.bean.MyCollectBean;
import cn.com.jalralix.bean.CallBack.ArticleCallBack;
import cn.com.jalralix.bean.CallBack.MyCollectCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.HtmlFormat;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.widget.CommentDialogFragment;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 文章详情：标题、来源、时间和正文（网页基类的 jssdk 桥），可点赞、收藏、分享、写评论、看全部评论
 */
public class ArticleDetailsActivity extends BaseActivity implements View.OnClickListener, DialogFragmentDataCallback {

    private int articleId;
    private String title, summary, shareImg, shareUrl;
    private TextView tvComment;
    private Button btnCommentList, btnCollect, btnLike;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        // A missing extra gives id 0, which is still sent as contentid.
        articleId = getIntent().getIntExtra("key_article_id", 0);
        tvComment = (TextView) findViewById(R.id.tv_comment_news);
        btnCommentList = (Button) findViewById(R.id.btn_comment_list);
        btnCollect = (Button) findViewById(R.id.btn_collect);
        btnLike = (Button) findViewById(R.id.btn_like);
        for (int id : new int[]{R.id.btn_bar_left, R.id.btn_bar_right, R.id.tv_comment_news, R.id.btn_comment_list, R.id.btn_collect, R.id.btn_like}) {
            findViewById(id).setOnClickListener(this);
        }
        loadData();
    }

    /**
     * Every request starts from Utils.getHasmap and adds the article id and the modules selector,
     * for example contentid=42 with modules=common:1.
     */
    private Map<String, String> params(String modules) {
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("contentid", String.valueOf(articleId));
        hasmap.put("modules", modules);
        return hasmap;
    }

    /**
     * 0 stands for a guest. collect() refuses it, while the comment dialog and the comment list
     * receive it as it is.
     */
    private int memberId() {
        UserInfoBean user = MemberManager.getInstance().getUserInfo();
        return user == null ? 0 : user.getMemberid();
    }

    private void loadData() {
        ServerParams serverParams = new ServerParams(ServerConfig.ARTICLE_URL, params("common:1"));
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ArticleCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(ArticleBean response, int id) {
                // When state is false, the error text is shown, the page stays empty and the share
                // button stays hidden.
                if (!response.isState()) {
                    toastShort(response.getError());
                    return;
                }
                ArticleBean.DataBean.CommonBean article = response.getData().getCommon();
                title = article.getTitle();
                summary = article.getSummary();
                shareImg = article.getShare_image();
                shareUrl = article.getShare_url();
                // The share button is made visible only here, after the four share fields have
                // been filled from this response.
                findViewById(R.id.btn_bar_right).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_article_title)).setText(title);
                ((TextView) findViewById(R.id.tv_article_source)).setText(article.getSource());
                ((TextView) findViewById(R.id.tv_article_time)).setText(article.getPublished());
                btnCommentList.setText("评论 " + article.getComments());
                btnLike.setText("赞 " + article.getDigg());
                // The HTML goes into mWebView right after initBaseWebView receives the same
                // WebView, progress bar and stat_url. With a null base URL, relative links in the
                // content have no page to resolve against.
                initBaseWebView((WebView) findViewById(R.id.wv_article_content), (ProgressBar) findViewById(R.id.showloding), null, article.getStat_url());
                mWebView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(article.getContent()), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bar_left:
                finish();
                break;
            case R.id.btn_bar_right:
                // These fields are still null if the article failed to load.
                UmShare(title, summary, shareImg, shareUrl);
                break;
            case R.id.tv_comment_news:
                // The dialog is given the article id and the member id; a guest passes member id
                // 0.
                CommentDialogFragment.newInstance(articleId, memberId()).show(getFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.btn_comment_list:
                startActivity(new Intent(this, NewsCommentActivity.class).putExtra("articleId", articleId).putExtra("memberId", memberId()));
                break;
            case R.id.btn_collect:
                collect();
                break;
            case R.id.btn_like:
                like();
                break;
        }
    }

    /**
     * Liking needs no login. It sends the same parameters to LIKE_URL and shows the new count from
     * the returned digg, for example "赞 13".
     */
    private void like() {
        ServerParams serverParams = new ServerParams(ServerConfig.LIKE_URL, params("common:1"));
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new ArticleCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(ArticleBean response, int id) {
                if (response.isState()) {
                    btnLike.setText("赞 " + response.getData().getCommon().getDigg());
                } else {
                    toastShort(response.getError());
                }
            }
        });
    }

    private void collect() {
        // A guest gets a toast and the login screen instead of a request, and the collect action
        // is not retried after login.
        if (memberId() == 0) {
            toastShort(R.string.please_login);
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Adds the member id to the article parameters, so the request carries contentid,
        // modules=addcollection:1 and memberid.
        Map<String, String> hasmap = params("addcollection:1");
        hasmap.put("memberid", String.valueOf(memberId()));
        ServerParams serverParams = new ServerParams(ServerConfig.MENMBER_URL, hasmap);
        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new MyCollectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(MyCollectBean response, int id) {
                if (response.isState()) {
                    // Only the label changes. The button stays enabled, so a second tap sends the
                    // request again.
                    btnCollect.setText("已收藏");
                    toastShort("收藏成功");
                } else {
                    toastShort("收藏失败");
                }
            }
        });
    }

    @Override
    public String getCommentText() {
        // Lets the dialog read the draft currently shown in the comment bar.
        return tvComment.getText().toString();
    }

    @Override
    public void setCommentText(String content) {
        // Keeps the text handed back by the dialog in the comment bar, so getCommentText returns
        // it next time.
        tvComment.setText(content);
    }
}
