/*
 * Lets a signed-in user send a news report with a title, text, their current location and either
 * up to three images or one video. Images come from a multi-select gallery and videos from the
 * document picker or the camera, and mType records which of the two is in use. Picking, uploading
 * and posting all branch on mType, and isAddMedia decides whether the finish button uploads before
 * posting. On finish, an AsyncTask uploads each file one after another and collects the returned
 * image URLs or video ids in urlList. postNews then sends them as a JSON datainfo parameter along
 * with the text and location fields that onLocationChanged keeps up to date. Location updates
 * start in onResume and stop in onDestroy.
 */
package cn.com.jalralix.explode.view;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.SuZhouApplication;
import cn.com.jalralix.bean.CallBack.ReportBeanCallback;
import cn.com.jalralix.explode.bean.UpLoadVideo;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.pickphoto.ExplodeImageGalleryActivity;
import cn.com.jalralix.submission.bean.ReportBean;
import cn.com.jalralix.submission.bean.UpLoadImg;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.widget.PickDialog;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.Gson;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsExplodeActivity extends BaseActivity implements TencentLocationListener, View.OnClickListener {


    @BindView(R.id.ed_post_news_title)
    EditText titleEd;
    @BindView(R.id.ed_post_news_content)
    EditText contentEd;
    @BindView(R.id.tv_submission_address)
    TextView TvAddress;
    @BindView(R.id.ll_added_image_list)
    RecyclerView mRecycleView;
    @BindView(R.id.iv_video_thumb)
    ImageView ImgVideoThumb;
    @BindView(R.id.tv_bar_title)
    TextView mTitle;
    @BindView(R.id.btn_bar_left)
    Button leftBtn;
    @BindView(R.id.btn_bar_right_finish)
    Button rightBtn;
    private UserInfoBean mUserInfo;
    private TencentLocationManager mLocationManager;
    /**
     * TYPE_OK is never stored in mType; it is only passed to clearData to reset every selection
     * after a successful post.
     */
    private static int TYPE_IMG = 1;
    private static int TYPE_VIDEO = 2;
    private static int TYPE_OK = 3;
    private String address = "";
    private String mLongitude;
    private String mLatitude;
    /**
     * Set once a video path or a photo selection arrives, and reset only by clearData(TYPE_OK); it
     * decides both whether finish uploads and whether datainfo is sent.
     */
    private boolean isAddMedia = false;

    /**
     * Original paths of the chosen images, rebuilt in full from list after every gallery result.
     */
    private ArrayList<String> mPickPhotos = new ArrayList<>();
    /**
     * New paths go to the front; showMyDialog refuses to open once one video is held.
     */
    private ArrayList<String> mVideos = new ArrayList<>();
    private photoAdapter mAdapter;
    /**
     * Filled by postData on the AsyncTask's worker thread and cleared before each upload run.
     */
    private List<String> urlList = new ArrayList<>();
    private PickDialog dialog;
    private int mType;//1表示图片，2表示视频
    /**
     * MediaBean selection shared with the adapter and handed back to the gallery as the
     * preselection.
     */
    private List<MediaBean> list = new ArrayList<>();
    /**
     * Set by postData when an upload throws an IOException; it makes onPostExecute skip the post.
     */
    private boolean isUploadFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_explode);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    private void initView() {
        mTitle.setText(R.string.send_news);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.finish);
        // Read once here; postNews later dereferences it for the member id.
        mUserInfo = MemberManager.getInstance().getUserInfo();
        mAdapter = new photoAdapter(this, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setAdapter(mAdapter);
    }


    /**
     * 打开相册选取图片
     */
    @OnClick(R.id.ll_post_image)
    public void onPostImgClicked() {
        // clearData(TYPE_IMG) drops any chosen video and hides its thumbnail, so switching media
        // kind discards the other kind's selection.
        mType = TYPE_IMG;
        clearData(mType);
        showMyDialog();
    }

    /**
     * 打开相册选取视频
     */
    @OnClick(R.id.ll_submit_record_video)
    public void onPostVideoClicked() {
        mType = TYPE_VIDEO;
        clearData(mType);
        showMyDialog();
    }

    /**
     * 左边返回事件
     */
    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked() {
        finish();
    }

    /**
     * 右边完成事件，表示用户选择图片或者视频完成，上传到服务器
     */
    @OnClick(R.id.btn_bar_right_finish)
    public void onRightClicked() {
        // With media, the list to upload follows mType; any other mType returns without posting.
        // Without media, only the text and location are posted.
        if (isAddMedia) {//标识是否添加了图片或者视频
            showProgressDialog(R.string.upload_user_icon_please_wait);
            List<String> mDataList = null;
            if (mType == TYPE_IMG) {
                mDataList = mPickPhotos;//图片
            } else if (mType == TYPE_VIDEO) {
                mDataList = mVideos;//视频
            } else {
                return;
            }
            upLoadAndPostNews(mDataList);//上传图片视频
        } else {
            postNews(null);
        }
    }

    private void showMyDialog() {
        int tempMax = 0;
        // Remaining slots, e.g. with 2 photos picked tempMax is 1 and with 3 it is 0, so the
        // dialog is skipped and a toast is shown.
        if (mType == TYPE_IMG) {//图片最多选3张，视频1个
            tempMax = 3 - mPickPhotos.size();
        } else if (mType == TYPE_VIDEO) {
            tempMax = 1 - mVideos.size();
        }
        if (tempMax == 0) {
            toastShort("已达文件上额");
            return;
        }
        dialog = new PickDialog(this);
        dialog.show();

        TextView titleTV = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        // The dialog title shows the remaining slot count, and its three buttons route back
        // through onClick.
        titleTV.setText(String.format(getString(R.string.select_photo_max_count), tempMax));
        Button btnOpenAlbum = (Button) dialog.findViewById(R.id.btn_open_ablum);
        btnOpenAlbum.setOnClickListener(this);
        Button btnOpenCam = (Button) dialog.findViewById(R.id.btn_open_camera);
        btnOpenCam.setOnClickListener(this);
        Button btnClose = (Button) dialog.findViewById(R.id.btn_cancel);
        btnClose.setOnClickListener(this);
    }

    @TargetApi(19)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id is split on ':' and the second part is used as the row id, e.g.
                // an id "x:42" gives the selection _ID=42 in the external video table.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Video.Media._ID + "=" + id;
                imagePath = getPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download documents come in three forms: "raw:" carries the path itself, "msf:"
                // carries a video row id, and any other id is parsed as a number under the public
                // downloads Uri; a non-numeric id there makes Long.valueOf throw.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (docId.startsWith("msf:")) {
                    imagePath = getPath(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.valueOf(docId.substring(4))), null);
                } else {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getPath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getPath(uri, null);
        }
        // A Uri whose scheme is neither a document nor "content" gives null.
        return imagePath;
    }

    /**
     * 选择视频的回调
     *
     * @param data
     */
    private void showSelectVideo(Intent data) {
        String imagePath = handleImageOnKitKat(data);
        // Returning here leaves isAddMedia and mVideos unchanged.
        if (imagePath == null) {
            toastShort("无法读取该视频");
            return;
        }
        isAddMedia = true;
        mVideos.add(0, imagePath);
        // The platform micro thumbnail is scaled down to a 60 by 60 bitmap.
        Bitmap videoThumbnail = getVideoThumbnail(imagePath, 60, 60, MediaStore.Video.Thumbnails.MICRO_KIND);
        ImgVideoThumb.setImageBitmap(videoThumbnail);
    }

    /**
     * 选择图片的回调
     *
     * @param photos
     */
    private void showSelectPhoto(List<MediaBean> photos, boolean isFinish) {
        // The gallery result holds the whole selection because list is passed in as preselected,
        // so clearing first avoids duplicates.
        mPickPhotos.clear();
        for (int i = 0; i < photos.size(); i++) {
            mPickPhotos.add(photos.get(i).getOriginalPath());
        }
        mAdapter.notifyDataSetChanged();
        isAddMedia = true;
    }

    private void openAlbum() {
        if (Utils.hasSdcard()) {
            // For images, both the album and camera buttons open the same multi-select gallery.
            // For videos, API 19 and later use ACTION_OPEN_DOCUMENT, which handleImageOnKitKat
            // resolves, and earlier versions use ACTION_GET_CONTENT; the request code is 1.
            if (mType == TYPE_IMG) {
                openMulti();
            } else {//打开本地文件（视频）
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                }
                intent.setType("video/*");
                startActivityForResult(intent, 1);
            }
        } else {
            toastShort("请插入sd卡");
        }
        // The dialog is dismissed whether or not the SD card check passed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void openCamera() {
        if (Utils.hasSdcard()) {
            if (mType == TYPE_IMG) {
                openMulti();
            } else if (mType == TYPE_VIDEO) {//打开相机拍摄
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Request code 2; the captured video is resolved like a picked one, through the
                // Intent's data Uri.
                startActivityForResult(intent, 2);
            }
        } else {
            toastShort("请插入sd卡");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {//选择视频的回调
                    showSelectVideo(data);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {//打开相机拍摄的视频回调
                    showSelectVideo(data);
                }
                break;
            // Code 5 is the image viewer started from onClick; its result is ignored.
            case 5:
                break;

            default:
                break;
        }
    }

    /**
     * 上传图片或视频，然后投稿
     */
    public void upLoadAndPostNews(final List<String> mDataList) {
        // An empty list posts text only, without starting the task.
        if (mDataList.size() == 0) {
            postNews(null);
            return;
        }
        // Both are reset so results and failures from an earlier run don't carry over.
        urlList.clear();
        isUploadFailed = false;
        new AsyncTask<String, Integer, List<String>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<String> doInBackground(String... p4) {
                // Files upload one at a time on the worker thread. An image is first downscaled
                // with bounds 400 and 800 and saved to a new file, and that file is sent; an
                // IOException while saving skips that image without setting isUploadFailed. A
                // video is sent from its original path.
                for (String mDataList1 : mDataList) {
                    String icon;
                    if (mType == TYPE_IMG) {
                        Bitmap smallBitmap = Utils.getSmallBitmap(mDataList1, 400, 800);
                        try {
                            icon = Utils.saveBitmap(smallBitmap);
                            postData(icon, "image");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else if (mType == TYPE_VIDEO) {
                        try {
                            postData(mDataList1, "video");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returns the shared urlList itself, so onPostExecute sees the same list.
                return urlList;
            }


            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(List<String> stringList) {
                super.onPostExecute(stringList);
                // A network IOException on any file cancels the post. Otherwise the post goes
                // ahead with whatever was collected, which may be fewer entries than files,
                // because a rejected upload is only logged.
                if (isUploadFailed) {
                    dismissProgressDialog();
                    toastShort("投稿失败");
                } else if (stringList != null) {
                    postNews(stringList);
                }
            }

        }.execute("1");

    }


    /**
     * Runs on the worker thread and does a blocking multipart POST of the file under the form name
     * "file". Which response is parsed follows mType, not the type argument: an image yields a URL
     * and a video yields a vid, and both are appended to urlList. An empty body or a false state
     * adds nothing.
     */
    private void postData(String icon, String type) throws FileNotFoundException {

        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "common:2");
        hasmap.put("file_type", type);
        if (mType == TYPE_IMG) {
            hasmap.put("file_identifier", "check");
            String requestUrl = null;
            String body;
            String url;
            try {
                requestUrl = new ServerParams("http://api.newsapp.example/v2/upload", hasmap).getRequestUrl();
                body = OkHttpUtils.post().url(requestUrl).addFile("file", new File(icon).getName(), new File(icon))
                        .build().execute().body().string();
                if (body != null && body.length() != 0) {
                    UpLoadImg upLoadImg = new Gson().fromJson(body, UpLoadImg.class);
                    if (upLoadImg.isState()) {
                        url = upLoadImg.getData().getCommon().getUrl();
                        urlList.add(url);
                    } else {
                        LogUtils.d(upLoadImg.getError());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                isUploadFailed = true;
            }

        } else if (mType == TYPE_VIDEO) {//上传视频
            String requestUrl = null;
            String body;
            String vid;
            try {
                requestUrl = new ServerParams("http://api.newsapp.example/v2/upload", hasmap).getRequestUrl();
                body = OkHttpUtils.post().url(requestUrl).addFile("file", new File(icon).getName(), new File(icon))
                        .build().execute().body().string();
                if (body != null && body.length() != 0) {
                    UpLoadVideo upLoadVideo = new Gson().fromJson(body, UpLoadVideo.class);
                    if (upLoadVideo.isState()) {
                        vid = upLoadVideo.getData().getCommon().getVid();
                        urlList.add(vid);
                    } else {
                        LogUtils.d("视频上传=======", upLoadVideo.getError());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                isUploadFailed = true;
            }

        }
    }

    /**
     * 将文字发送到服务器
     */
    private void postNews(List<String> stringList) {
        JSONArray datainfo = new JSONArray();
        String title = titleEd.getEditableText().toString();
        String content = contentEd.getEditableText().toString();

        // Each entry is an object with a "type" field. Images get a data object with id and url,
        // e.g. two URLs give ids 0 and 1; a video's data is the vid string itself.
        if (stringList != null && stringList.size() != 0) {//添加了图片视频，新添加json
            try {
                for (int i = 0; i < stringList.size(); i++) {
                    JSONObject mediaJson = new JSONObject();
                    JSONObject dataJson = new JSONObject();
                    if (mType == TYPE_IMG) {
                        mediaJson.put("type", "image");
                        dataJson.put("id", i);
                        dataJson.put("url", stringList.get(i));
                        mediaJson.put("data", dataJson);
                    }
                    if (mType == TYPE_VIDEO) {
                        mediaJson.put("type", "video");
                        mediaJson.put("data", stringList.get(i));
                    }
                    datainfo.put(mediaJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "publish:2");
        hasmap.put("title", title);
        hasmap.put("content", content);
        // latitude and longitude stay null until the first successful location fix, and address
        // starts empty.
        hasmap.put("memberid", String.valueOf(mUserInfo.getMemberid()));
        hasmap.put("location", address);
        hasmap.put("latitude", mLatitude);
        hasmap.put("longitude", mLongitude);
        hasmap.put("brand_id", "0");
        hasmap.put("anonymity", "1");

        ServerParams pd = null;
        // datainfo is attached whenever media was added, even when no upload succeeded, in which
        // case it is "[]".
        if (isAddMedia) {
            hasmap.put("datainfo", datainfo.toString());
            LogUtils.d(datainfo.toString());
        }
        pd = new ServerParams("http://api.newsapp.example/v2/report", hasmap);
        // Sent as a GET with every field carried in the request URL built by ServerParams; the
        // callbacks run after the request finishes and both dismiss the progress dialog.
        OkHttpUtils.get().url(pd.getRequestUrl()).build().execute(new ReportBeanCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A network error is only logged; the user sees no toast.
                LogUtils.d("Exception" + e.toString() + call.toString());
            }

            @Override
            public void onResponse(ReportBean response, int id) {
                dismissProgressDialog();
                if (response.isState()) {
                    toastShort("投稿成功");
                    titleEd.setText("");
                    contentEd.setText("");
                    // A successful post clears the text fields and every selection, so the next
                    // report starts empty.
                    clearData(TYPE_OK);
                } else {
                    toastShort("投稿失败");
                }

            }
        });

    }

    /**
     * 清除数据
     */
    private void clearData(int oldType) {
        // The argument names the kind being switched to. TYPE_VIDEO drops the photos and shows the
        // thumbnail view, TYPE_IMG drops the video and hides it, and TYPE_OK drops both and resets
        // isAddMedia. The first two leave isAddMedia as it was.
        if (oldType == TYPE_VIDEO) {
            mPickPhotos.clear();
            list.clear();
            mAdapter.notifyDataSetChanged();
            ImgVideoThumb.setVisibility(View.VISIBLE);
        } else if (oldType == TYPE_IMG) {
            mVideos.clear();
            ImgVideoThumb.setVisibility(View.GONE);
        } else if (oldType == TYPE_OK) {
            mVideos.clear();
            mPickPhotos.clear();
            list.clear();
            mAdapter.notifyDataSetChanged();
            isAddMedia = false;
        }
    }

    /**
     * Reads the DATA column of the first row returned for the Uri and selection; MediaStore's
     * Images and Video tables share this column. A null cursor or no rows gives null, and the
     * cursor is always closed once obtained.
     */
    private String getPath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 获取视频的缩略图
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     *                  其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
     * @return 指定大小的视频缩略图
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                     int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame after it is cropped and scaled to
        // width by height.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

        // On success, the address and coordinates are stored as strings for postNews, and the
        // label changes only when an address is present. On error, the address is cleared but the
        // last coordinates are kept.
        if (error == TencentLocation.ERROR_OK) {

            address = location.getAddress();
            mLongitude = String.valueOf(location.getLongitude());
            mLatitude = String.valueOf(location.getLatitude());
            if (address != null) {
                TvAddress.setText(address);
            }
        } else {
            TvAddress.setText("定位失败");
            address = "";
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

        // Only GPS status updates are reported: status 0 shows a "switched off" toast and status 4
        // shows desc; all other statuses and providers are ignored.
        if ("GPS".equals(name)) {
            if (status == 0) {
                toastShort("GPS开关关闭");
            } else if (status == 4) {
                toastShort(desc);
            }
        }
    }

    /**
     * 开始获取位置
     */
    private void startLocation() {

        // Requests a fix every 5000 ms and allows cached results. A new registration is made on
        // each resume, and the returned code is only logged.
        TencentLocationRequest request = TencentLocationRequest.create().setInterval(5000).setAllowCache(true).setRequestLevel(1);
        mLocationManager = TencentLocationManager.getInstance(this);
        // 注册位置监听器
        int error = mLocationManager.requestLocationUpdates(request, this);
        LogUtils.d("" + error);

    }

    /**
     * 停止获取位置
     */
    private void stopLocation() {
        // Uses the manager obtained in startLocation, so it depends on onResume having run before
        // onDestroy.
        mLocationManager.removeUpdates(this);

    }

    @Override
    public void onClick(View view) {
        // Any ImageView click is treated as a tap on a picked photo. Its tag is matched against
        // mPickPhotos to find the start index "pg", which is left out when nothing matches, and
        // the viewer opens with request code 5. Other views are handled by id as the pick dialog's
        // buttons.
        if (view instanceof ImageView) {
            Intent intent = new Intent(this, ExplodeImageGalleryActivity.class);
            intent.putStringArrayListExtra("list", mPickPhotos);
            for (int i = 0; i < mPickPhotos.size(); i++) {
                String path = (String) view.getTag();
                if (path != null && path.equals(mPickPhotos.get(i))) {
                    intent.putExtra("pg", i);
                    break;
                }
            }
            startActivityForResult(intent, 5);
        } else
            switch (view.getId()) {
                case R.id.btn_open_ablum://本地相册
                    openAlbum();
                    break;
                case R.id.btn_open_camera://相机
                    openCamera();
                    break;
                case R.id.btn_cancel:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
    }

    private void openMulti() {

        // Uses the application context, not this activity, for the gallery.
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                .with(SuZhouApplication.getAppContext())
                .image()
                .multiple();
        // Passing the current selection back means reopening the gallery shows the earlier picks
        // already checked, e.g. two picked images reappear selected with one slot left.
        if (list != null && !list.isEmpty()) {
            rxGalleryFinal.selected(list);
        }
        rxGalleryFinal.maxSize(3)
                .imageLoader(ImageLoaderType.FRESCO)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // The whole selection replaces list, then showSelectPhoto rebuilds the
                        // paths and refreshes the grid.
                        list.clear();
                        list.addAll(imageMultipleResultEvent.getResult());
                        showSelectPhoto(list, false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                })
                .openGallery();

    }
}
