/*
 * Shows a news search screen: the user types a keyword, the app asks the search endpoint for
 * matching items, and the results fill a list whose taps open a screen chosen by each item's type.
 * A TextWatcher keeps mKeyword in step with the edit box. Both the keyboard's search action and
 * the search button call getData, which reads that field rather than the box. Results replace the
 * contents of mList, the list handed to SearchAdapter, and OnItemClickListener reads items from
 * mList by position, so the list rows and the click lookup share one list.
 */
package cn.com.jalralix.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.articledetails.view.ArticleDetailsActivity;
import cn.com.jalralix.articledetails.view.WebDetailActivity;
import cn.com.jalralix.audio.AudioActivity;
import cn.com.jalralix.bean.CallBack.SearchCallBack;
import cn.com.jalralix.imageviewpager.ImageViewPagerActivity;
import cn.com.jalralix.livelink.view.LiveActivity;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.search.bean.SearchBean;
import cn.com.jalralix.search.util.SearchAdapter;
import cn.com.jalralix.selectplay.view.SelectPlayActivity;
import cn.com.jalralix.speicalsubject.view.SpecialSubjectActivity;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.vote.VoteActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements OnRecyclerViewOnClickListener {


    @BindView(R.id.tv_bar_title)
    TextView mTitle;
    @BindView(R.id.rlv_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.ed_search)
    EditText edSearch;
    SearchAdapter searchAdapter;
    /**
     * Created once and never reassigned; getData clears and refills it, so the list object passed
     * to the adapter's constructor in initView keeps receiving current results.
     */
    List<SearchBean.DataBean.CommonBean.ListsBean> mList = new ArrayList<>();
    /**
     * Last text of the search box, written by afterTextChanged; it stays null until the user first
     * types, which getData treats the same as empty.
     */
    private String mKeyword;
    private InputMethodManager imm;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout, and initView relies on the bound fields being set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitle.setText("搜索新闻");

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        searchAdapter = new SearchAdapter(this, mList);
        mRecyclerView.setAdapter(searchAdapter);
        // The activity itself receives item taps through OnItemClickListener below.
        searchAdapter.setOnItemClickListener(this);




        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the search action is consumed; returning false for any other action leaves
                // it to the default editor handling. Unlike the search button, this path leaves
                // the keyboard open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    return true;
                }
                return false;
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Copying the text on every change means getData sees the current box contents
                // without reading the view itself.
                mKeyword = editable.toString();
            }
        });

    }


    @OnClick({R.id.btn_bar_left, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bar_left:
                // The left bar button closes the screen.
                finish();
                break;
            case R.id.btn_search:
                // 关闭键盘
                imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
                getData();


                break;
        }
    }

    private void getData() {

        // Covers both null (nothing typed yet) and an empty string (text deleted), so no request
        // goes out without a keyword.
        if(TextUtils.isEmpty(mKeyword)){
            toastShort("请输入关键字");
            return;
        }

        showProgressDialog(R.string.loading);
        // Starts from the shared base parameters returned by Utils.getHasmap and adds the keyword
        // plus the module selector; ServerParams turns the map into the request URL.
        Map<String,String> hasmap = Utils.getHasmap();
        hasmap.put("keyword",mKeyword);
        hasmap.put("modules","common:1");

        ServerParams serverParams = new ServerParams("http://m.api.news.example/v2/search",hasmap);

        OkHttpUtils.get().url(serverParams.getRequestUrl()).build().execute(new SearchCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress dialog is dismissed on both outcomes, so it never stays up after a
                // failed request.
                dismissProgressDialog();
                toastShort(R.string.net_error);
            }

            @Override
            public void onResponse(SearchBean response, int id) {

                boolean state = response.isState();
                dismissProgressDialog();
                // When state is false the list keeps the previous results and only the server's
                // error text is shown.
                if(state){

                    List<SearchBean.DataBean.CommonBean.ListsBean> list = response.getData().getCommon().getLists();

                    // Clearing before adding replaces rather than appends, so a new search drops
                    // the earlier hits; notifyDataSetChanged makes the adapter redraw from the
                    // refilled list.
                    mList.clear();
                    mList.addAll(list);
                    searchAdapter.notifyDataSetChanged();


                }else{
                    toastShort(response.getError());
                }
            }
        });
    }

    @Override
    public void OnItemClickListener(View view, int position) {

        // 判断跳转
        int appid = mList.get(position).getAppid();
        // contentid arrives as a string and is parsed for every type, including those that only
        // use the URL; it has to be a decimal integer, or Integer.valueOf throws
        // NumberFormatException.
        int contentid = Integer.valueOf(mList.get(position).getContentid());

        // Dispatches on appid. For example, appid 4 with contentid 123 opens SelectPlayActivity
        // with the item's URL as videoPath and the string "123" as topicId. An appid not listed
        // here, such as 6, makes the tap do nothing.
        if (appid == 1) {
            // 新闻
            Intent intent = new Intent(this, ArticleDetailsActivity.class);
            intent.putExtra("key_article_id", contentid);
            startActivity(intent);

        } else if (appid == 0) {
            // 网页
            Intent intent = new Intent(this, WebDetailActivity.class);
            intent.putExtra("key_h5_id", mList.get(position).getUrl());
            startActivity(intent);

        } else if (appid == 2) {
            // 组图
            Intent intent = new Intent(this, ImageViewPagerActivity.class);
            intent.putExtra("key_image_list", contentid);
            startActivity(intent);

        } else if (appid == 4) {
            // 视频
            Intent intent = new Intent(this, SelectPlayActivity.class);
            intent.putExtra("videoPath",mList.get(position).getUrl());
            // Sent as a String because SelectPlayActivity reads topicId with getStringExtra and
            // uses it to fetch the video info when videoPath is empty.
            intent.putExtra("topicId",String.valueOf(contentid));
            intent.putExtra("isCmstop",true);
            startActivity(intent);


        } else if (appid == 5) {
            // 音频
            Intent intent = new Intent(this, AudioActivity.class);
            intent.putExtra("key_audio", contentid);
            startActivity(intent);


        } else if (appid == 3) {
            // h5
            Intent intent = new Intent(this, WebDetailActivity.class);
            intent.putExtra("key_h5_id", mList.get(position).getUrl());
            intent.putExtra("contentid", contentid);
            intent.putExtra("shareImg", mList.get(position).getThumb());
            startActivity(intent);

        } else if (appid == 10) {
            // 专题
            Intent intent = new Intent(SearchActivity.this, SpecialSubjectActivity.class);
            intent.putExtra("key_spsb_id", contentid);
            startActivity(intent);

        } else if (appid == 11) {
            //功能：直播
            Intent intent = new Intent(SearchActivity.this, LiveActivity.class);
            intent.putExtra("key_live", contentid);
            startActivity(intent);

        } else if (appid == 8) {
            //功能：投票
            Intent intent = new Intent(SearchActivity.this, VoteActivity.class);
            intent.putExtra("key_vote", mList.get(position).getUrl());
            startActivity(intent);
        }
    }
}
