/*
 * Lets a member type a question for one account and optionally attach images picked from the
 * gallery, then submits it to the server. Tapping the image button opens a multi-select gallery;
 * its result refills `list`, sets `isAddMedia` and copies the original file paths into
 * `mPickPhotos`. On submit, the picked images are shrunk and uploaded one at a time on a
 * background thread, and each returned URL is collected in `urlList`. `postNews` then sends the
 * question text, plus those URLs as JSON, in one asynchronous GET request. The account id and
 * member id come from the launching intent.
 */
package cn.com.jalralix.account.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.account.bean.SpendAskBean;
import cn.com.jalralix.account.bean.SpendDataBean;
import cn.com.jalralix.bean.CallBack.SpendCallBack;
import cn.com.jalralix.explode.view.photoAdapter;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.submission.bean.UpLoadImg;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.Utils;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SpendAskActivity extends BaseActivity {


    /**
     * Media chosen in the gallery. It is handed to `photoAdapter` and passed back to the gallery
     * as the preselection; `openMulti` refills this same instance instead of replacing it.
     */
    private List<MediaBean> list = new ArrayList<>();
    @BindView(R.id.btn_bar_left)
    Button btnBarLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_sub_image)
    ImageButton ivSubImage;
    @BindView(R.id.account_anser)
    TextView accountAnser;
    @BindView(R.id.ll_added_image_list)
    RecyclerView mRecycleView;
    @BindView(R.id.ed_post_news_content)
    EditText edPostNewsContent;

    private String mAccountId;
    /**
     * Read from the "memberid" extra and sent as text; it is 0 when the extra is absent.
     */
    private int mMerberId;
    private photoAdapter mAdapter;
    /**
     * Original file paths of the picked images, rebuilt by `showSelectPhoto`; these are the files
     * that get shrunk and uploaded on submit.
     */
    private ArrayList<String> mPickPhotos = new ArrayList<>();
    /**
     * Becomes true when a gallery result holds at least one item. It decides whether submit
     * uploads images first and whether the "thumb" parameter is sent.
     */
    private boolean isAddMedia = false;
    /**
     * Filled from the background upload thread in postData and read by postNews; each submit
     * starts it empty.
     */
    private List<String> urlList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spend_ask);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The account id stays null if the launching intent has no "accountid" extra.
        mAccountId = getIntent().getStringExtra("accountid");
        mMerberId = getIntent().getIntExtra("memberid", 0);
        tvBarTitle.setVisibility(View.VISIBLE);
        tvBarTitle.setText("提问");
        accountAnser.setText("提交");
        accountAnser.setVisibility(View.VISIBLE);

        // The adapter gets the list that `openMulti` refills, and `showSelectPhoto` calls
        // `notifyDataSetChanged` after each refill.
        mAdapter = new photoAdapter(SpendAskActivity.this, list);
        GridLayoutManager layoutManager = new GridLayoutManager(SpendAskActivity.this, 3);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(mAdapter);
    }


    /**
     * Replaces the previous path list, so only the latest gallery selection gets uploaded.
     */
    private void showSelectPhoto(List<MediaBean> result) {
        mPickPhotos.clear();
        for (int i = 0; i < result.size(); i++) {
            mPickPhotos.add(result.get(i).getOriginalPath());
        }
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.btn_bar_left)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.account_anser)
    public void onSpendViewClicked() {
        // With images, a progress dialog is shown before uploading. Every later outcome in
        // `postNews` dismisses it, including an empty question.
        if (isAddMedia) {
            showProgressDialog(R.string.upload_user_icon_please_wait);
            upLoadAndPostNews(mPickPhotos);
        } else {
            postNews(null);
        }
    }

    @OnClick(R.id.iv_sub_image)
    public void onImageViewClicked() {
        showMyDialog();
    }




    /**
     * Posts the question without uploading anything when the path list is empty.
     */
    public void upLoadAndPostNews(final List<String> mDataList) {
        // Cleared so URLs from an earlier submit are not sent again.
        urlList.clear();
        if (mDataList.size() == 0) {
            postNews(null);
            return;
        }
        // `postData` blocks until each upload finishes, so `urlList` is complete when
        // `doInBackground` returns. `onPostExecute` then calls `postNews` on the main thread,
        // where the views can be touched.
        new AsyncTask<String, Integer, List<String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<String> doInBackground(String... params) {
                for (String path : mDataList) {
                    // Each picked image is scaled using the 400 and 800 bounds and saved to a new
                    // file. The saved copy is uploaded instead of the original.
                    Bitmap bitmap = Utils.getSmallBitmap(path, 400, 800);
                    try {
                        String smallPath = Utils.saveBitmap(bitmap);
                        // An `IOException` while saving or uploading skips only that image, and
                        // the loop carries on with the rest.
                        postData(smallPath, "image");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Returns the field itself, so `onPostExecute` receives `urlList` even when every
                // upload failed and it is empty.
                return urlList;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(List<String> strings) {
                super.onPostExecute(strings);
                if (strings != null)
                    postNews(strings);
            }
        }.execute("1");
    }


    /**
     * 上传图片
     */
    private void postData(String path, String fileType) throws FileNotFoundException {
        // Sends one file as a synchronous multipart POST, so it must run off the main thread. Only
        // a response whose state is true adds a URL; an empty body or a false state adds nothing.
        // For example, three paths where the second fails leave two URLs, in the order the paths
        // were given.
        ServerParams map_submit;
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "common:2");
        hasmap.put("file_type", fileType);
        hasmap.put("file_identifier", "check");
        try {
            map_submit = new ServerParams("http://api.example/v2/upload", hasmap);
            // `execute()` blocks for the whole response, and the body is read fully into a string
            // here.
            String results = OkHttpUtils.post()
                    .url(map_submit.getRequestUrl())//
                    .addFile("file", new File(path).getName(), new File(path))//
                    .build()//
                    .execute().body().string();

            if (results == null || results.length() == 0) {
                return;
            }
            Gson gson = new Gson();
            // The state flag of the parsed `UpLoadImg` chooses between keeping the returned URL
            // and logging the server's error text.
            UpLoadImg uploadResult = gson.fromJson(results, UpLoadImg.class);
            boolean issubmit = uploadResult.isState();
            if (issubmit) {
                UpLoadImg.DataBeanX.CommonBean data = uploadResult.getData().getCommon();
                urlList.add(data.getUrl());
            } else {
                String errorString = uploadResult.getError();
                LogUtils.d(errorString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the question from the text field and sends it with the URLs collected in `urlList`.
     * The result is reported by toast.
     */
    private void postNews(List<String> mUrlList) {
        String questions = edPostNewsContent.getEditableText().toString();
        // An empty question returns quietly without a toast, and any progress dialog shown for the
        // upload is closed.
        if (TextUtils.isEmpty(questions)) {
            dismissProgressDialog();
            return;
        }
        String json = null;
        List<SpendDataBean> mlist = new ArrayList<>();
        // Each URL becomes a `SpendDataBean` whose id is its index. For example, two uploaded URLs
        // give ids 0 and 1 in a JSON array of two objects.
        if (urlList != null && !urlList.isEmpty()) {
            for (int i = 0; i < urlList.size(); i++) {
                SpendDataBean mSpendBean = new SpendDataBean();
                mSpendBean.setId(i);
                mSpendBean.setUrl(urlList.get(i));
                mlist.add(mSpendBean);
            }
            Gson gson = new Gson();
            json = gson.toJson(mlist);
        }


        ServerParams params;
        Map<String, String> hasmap;

        hasmap = Utils.getHasmap();
        hasmap.put("modules", "faqpost:1");
        hasmap.put("accountid", mAccountId);
        hasmap.put("memberid", String.valueOf(mMerberId));
        hasmap.put("question", questions);
        // "thumb" is added only when images were picked and at least one URL came back; otherwise
        // `json` is null and the key is left out.
        if (isAddMedia && !TextUtils.isEmpty(json))
            hasmap.put("thumb", json);
        params = new ServerParams("http://api.example/v2/ctmedia", hasmap);
        // Asynchronous GET; `SpendCallBack` delivers the reply as a `SpendAskBean`. Both the error
        // and the response path close the progress dialog.
        OkHttpUtils.get()
                .url(params.getRequestUrl())
                .build()
                .execute(new SpendCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(SpendAskBean response, int id) {
                        dismissProgressDialog();
                        boolean ispost = response.isState();
                        if (ispost) {
                            toastShort("提交成功");
                        } else {
                            // When the server rejects the question, its own error text is shown.
                            toastShort(response.getError());
                        }
                    }
                });
    }

    private void showMyDialog() {
        // The gallery opens only when `Utils.hasSdcard()` reports a card; otherwise a toast asks
        // for one.
        boolean hasSdcard = Utils.hasSdcard();
        if (hasSdcard) {
            openMulti();
        } else {
            toastShort("请插入sd卡");
        }
    }

    private void openMulti() {
        RxGalleryFinal open = RxGalleryFinal
                .with(SuZhouApplication.getAppContext())
                .image()
                .multiple();
        // Reopening the gallery marks the images already chosen.
        if (list != null && !list.isEmpty()) {
            open.selected(list);
        }
        open.maxSize(3)//
                .imageLoader(ImageLoaderType.FRESCO)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageSingleResultEvent) throws Exception {
                        // The contents are replaced in place so the adapter keeps the same list.
                        // An empty result leaves `isAddMedia` unchanged.
                        list.clear();
                        list.addAll(imageSingleResultEvent.getResult());
                        if (!list.isEmpty()) {
                            isAddMedia = true;
                        }
                        showSelectPhoto(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                })
                .openGallery();
    }


}
