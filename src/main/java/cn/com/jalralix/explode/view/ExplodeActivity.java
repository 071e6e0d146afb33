/*
 * Lets the user write a post with a title, a body and either up to three photos or one video, tags
 * it with the current location, and submits it. Attachments are picked through a PickDialog that
 * starts album, camera or gallery activities, and their results come back through
 * onActivityResult, sorted by request code, into mPickPhotos or mVideos along with thumbnail
 * views. On the finish button, each file is uploaded in turn on a background thread and the
 * returned URLs or ids are gathered in urlList, which postNews then sends with the text. Location
 * updates start in onResume and refresh address, latitude and longitude, which postNews reads when
 * it builds the request.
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
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.ReportBeanCallback;
import cn.com.jalralix.explode.bean.UpLoadVideo;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.pickphoto.AlbumActivity;
import cn.com.jalralix.pickphoto.ExplodeImageGalleryActivity;
import cn.com.jalralix.submission.bean.ReportBean;
import cn.com.jalralix.submission.bean.UpLoadImg;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.widget.PickDialog;

import com.facebook.drawee.view.SimpleDraweeView;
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

/**
 * 吐槽投稿
 */
public class ExplodeActivity extends BaseActivity
        implements TencentLocationListener,View.OnClickListener {
    /**
     * Attachment modes held in mType; TYPE_OK is only passed to clearData to reset everything
     * after a successful post.
     */
    private static int TYPE_IMG = 1;
    private static int TYPE_VIDEO = 2;
    private static int TYPE_OK = 3;
    /**
     * Current attachment mode, set when the photo or video icon is tapped; it decides the pick
     * limit, which picker opens, how files are uploaded and how datainfo is built.
     */
    private int mType;
    @BindView(R.id.ed_post_news_title)
    TextInputEditText titleEd;
    @BindView(R.id.ed_post_news_content)
    EditText contentEd;
    @BindView(R.id.ll_added_image_list)
    LinearLayout mPhotosListLayout;//截取图片的列表
    @BindView(R.id.tv_submission_address)
    TextView TvAddress;
    @BindView(R.id.iv_video_thumb)
    ImageView ImgVideoThumb;

    //Activity公共控件
    @BindView(R.id.btn_bar_left)
    Button leftBtn;
    @BindView(R.id.tv_bar_title)
    TextView mTitle;
    @BindView(R.id.btn_bar_right_finish)
    Button rightBtn;
    /**
     * Last address from onLocationChanged; reset to empty on a location error and sent as the
     * location parameter.
     */
    private String address = "";
    private static boolean isInit =false;
    private String mLongitude;
    private String mLatitude;


    private UserInfoBean mUserInfo;
    private TencentLocationManager mLocationManager;
    private String mCameraPath;//拍的照片的缓存路径
    /**
     * Set once any photo or video has been added; postNews includes datainfo only when it is true,
     * and only clearData(TYPE_OK) resets it.
     */
    private boolean isAddMedia = false;//视频或图片是否被添加
    private ArrayList<String> mPickPhotos = new ArrayList<>(); // 所有已选择的照片路径列表
    private ArrayList<String> mVideos = new ArrayList<>();
    /**
     * Filled by postData as each upload succeeds and cleared before each upload run; its size is
     * compared with the input list to tell whether every upload worked.
     */
    private List<String> urlList = new ArrayList<>();
    private PickDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explode);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates are requested on every resume and removed only in onDestroy, so they
        // keep arriving while the activity is paused.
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
        // The cached member is read once here; postNews later uses its member id.
        mUserInfo = MemberManager.getInstance().getUserInfo();
    }
    @OnClick(R.id.iv_post_img_icon)
    public void onPostImgClicked() {
        mType = TYPE_IMG;
        // Switching mode clears the attachments of the other mode, so a post never mixes photos
        // and a video.
        clearData(mType);
        showMyDialog();
    }
    @OnClick(R.id.iv_post_video_icon)
    public void onPostVideoClicked() {
        mType = TYPE_VIDEO;
        clearData(mType);
        showMyDialog();
    }
    @OnClick(R.id.btn_bar_left)
    public void onLeftClicked(){
        finish();
    }
    @OnClick(R.id.btn_bar_right_finish)
    public void onRightClicked(){
        // With media, the files are uploaded first and postNews runs from the task's result;
        // without media, the text is posted at once and no progress dialog is shown.
        if (isAddMedia) {
            // 发布图片、视频动态
            showProgressDialog(R.string.upload_user_icon_please_wait);
            if (mType == TYPE_IMG) {
                upLoadAndPostNews(mPickPhotos);
            } else if (mType == TYPE_VIDEO) {
                upLoadAndPostNews(mVideos);
            }
        } else {
            // 发送纯文字动态
            postNews(null);
        }
    }
    private void showMyDialog() {
        // Remaining slots: three photos or one video minus what is already picked, e.g. two photos
        // picked leaves 1, and one video picked leaves 0.
        int maxPhotoCount = 0;
        if (mType == TYPE_IMG) {
            maxPhotoCount = 3 - this.mPickPhotos.size();
        } else if (mType == TYPE_VIDEO) {
            maxPhotoCount = 1 - this.mVideos.size();
        }
        // At zero the dialog is not opened, so the pickers are never started with no room left.
        if (maxPhotoCount == 0) {
            toastShort("已达文件上额");
            return;
        }
        dialog = new PickDialog(this);
        dialog.show();
        TextView title = (TextView)dialog.findViewById(R.id.tv_dialog_title);
        title.setText(String.format(getString(R.string.select_photo_max_count), maxPhotoCount));
        // The dialog buttons share this activity's onClick, which sends them on to openAlbum,
        // openCamera or dismissal by view id.
        dialog.findViewById(R.id.btn_open_ablum).setOnClickListener(this);
        dialog.findViewById(R.id.btn_open_camera).setOnClickListener(this);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is a video from the document picker, 2 is a recorded video, 3 is photos
        // from AlbumActivity, 4 is a camera photo and 5 is the return from the photo gallery
        // viewer.
        switch (requestCode) {
            case 4:
                if (resultCode == RESULT_OK ) {
                    // The camera writes to mCameraPath via EXTRA_OUTPUT, so a new intent carrying
                    // only the isCameraImage flag is built and showSelectPhoto takes the path from
                    // the field.
                    Intent intent = new Intent();
                    intent.putExtra("isCameraImage",true);
                    showSelectPhoto(intent,false);
                }
                break;
            case 3:
                // AlbumActivity reports a pick with result code 30 rather than RESULT_OK; any
                // other code is ignored.
                if (resultCode == 30) {
                    showSelectPhoto(data, false);
                }
                break;
            case 5:
                // The gallery result is handled whatever the result code, as a list of deleted
                // indexes.
                showSelectPhoto(data, true);
                break;
            case 1:
                if (resultCode == RESULT_OK){
                    showSelectVideo(data);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK){
                    showSelectVideo(data);
                }
                break;
        }
    }

    private void showSelectVideo(Intent data) {
        // Turns the returned content URI into a file path; any URI it cannot resolve gives null
        // and the video is rejected.
        String videoPath = handleImageOnKitKat(data);
        if (videoPath == null) {
            toastShort("无法读取该视频");
            return;
        }
        isAddMedia=true;
        // Inserted at the front, and the one-video limit in showMyDialog keeps the list at one
        // entry.
        mVideos.add(0,videoPath);
        // Builds a 60 by 60 micro thumbnail from the file path for the preview.
        Bitmap bitmap = getVideoThumbnail(videoPath, 60, 60, MediaStore.Images.Thumbnails.MICRO_KIND);
        ImgVideoThumb.setImageBitmap(bitmap);
    }

    private void showSelectPhoto(Intent data, boolean isViewed) {
        // The viewed branch handles the gallery's return: it deletes the chosen photos and then
        // rebuilds every thumbnail from what remains.
        if (isViewed && mPhotosListLayout != null) {
            String cachePath = Utils.makeCacheAbsolutePath();
            // The gallery returns the indexes of photos to delete in the list extra, as positions
            // in mPickPhotos.
            ArrayList<Integer> deletedIndex = data.getIntegerArrayListExtra("list");
            ArrayList<String> deletedItems = new ArrayList<>();
            // 清除缓存文件
            for (int i = 0; i < deletedIndex.size(); i++) {
                // Paths are collected by index before anything is removed, so the indexes still
                // point at the right entries; only files under the app cache, such as camera
                // shots, are deleted from disk.
                String path = mPickPhotos.get(deletedIndex.get(i));
                deletedItems.add(path);
                if (path != null && path.startsWith(cachePath)) {
                    new File(path).delete();
                }
            }
            // The thumbnails are removed while mPickPhotos still has its old size, so exactly the
            // old number of views goes, e.g. three views before two survivors are re-added.
            mPhotosListLayout.removeViews(0, mPickPhotos.size());
            mPickPhotos.removeAll(deletedItems);
            // Rebuilt thumbnails are Fresco SimpleDraweeViews, which extend ImageView, so onClick
            // still treats them as thumbnails to open in the gallery; the tag holds the path used
            // to find the start page.
            for (int i = 0; i < mPickPhotos.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(this);
                int size = getResources().getDimensionPixelSize(R.dimen.size_large_x);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_space_small_x);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setTag(mPickPhotos.get(i));
                imageView.setClickable(true);
                imageView.setOnClickListener(this);
                mPhotosListLayout.addView(imageView, i);
                imageView.setImageURI("file://" + mPickPhotos.get(i));
            }
        } else {
            // 新添加的照片路径列表
            ArrayList<String> picturePathList = new ArrayList<>();
            // A camera return carries only the flag, and the path comes from mCameraPath, set in
            // openCamera before the capture started.
            if (data.getBooleanExtra("isCameraImage", false)) {
                // 是否是照相返回
                if (mCameraPath != null) {
                    picturePathList.add(mCameraPath);
                } else {
                    toastShort("照片保存失败");
                    return;
                }
            } else {
                picturePathList = data.getStringArrayListExtra("list");
            }
            // mPickPhotos only grows after this loop, so count stays at the number of existing
            // photos and count + i appends each new view after them, e.g. two existing and one new
            // puts it at index 2.
            for (int i = 0; i < picturePathList.size(); i++) {
                int count = mPickPhotos.size();
                ImageView imageView = new ImageView(this);
                int size = getResources().getDimensionPixelSize(R.dimen.size_large_x);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_space_small_x);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setTag(picturePathList.get(i));
                imageView.setClickable(true);
                imageView.setOnClickListener(this);
                mPhotosListLayout.addView(imageView, count + i);
                imageView.setImageURI(Uri.parse("file://"+picturePathList.get(i)));
            }
            isAddMedia = true;
            // Paths are appended in the same order as their views, which keeps list positions and
            // thumbnail positions matched for the gallery.
            mPickPhotos.addAll(picturePathList);
        }
    }
    //选择图片与视频
    private void openAlbum() {
        if (Utils.hasSdcard()) {
            if (mType == TYPE_IMG) {
                Intent intent = new Intent(ExplodeActivity.this, AlbumActivity.class);
                // AlbumActivity is told how many more photos may be picked, e.g. 3 - 1 = 2.
                int picNum = 3 - mPickPhotos.size();
                intent.putExtra("explode_image_count",picNum);
                startActivityForResult(intent, 3);
            } else {
                Intent intent;
                // The document picker is used from KitKat on, and handleImageOnKitKat resolves its
                // document URIs to file paths.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                }else{
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                }
                intent.setType("video/*");//选择视频
                startActivityForResult(intent,1);
            }
        } else {
            toastShort("请插入sd卡");
        }

        // The pick dialog is closed whichever branch ran, including when no SD card is present.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    //拍照 与摄像
    private void openCamera() {
        if (Utils.hasSdcard()) {
            if (mType == TYPE_IMG) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A fresh cache path is made for each capture and kept in the field, because the
                // result intent is not used to find the photo.
                mCameraPath = Utils.makeCameraCacheFilePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraPath)));
                startActivityForResult(intent, 4);
            } else if (mType == TYPE_VIDEO) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(intent,2);
            }
        } else {
            toastShort("请插入sd卡");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * 上传图片或视频后提交投稿
     */
    public void upLoadAndPostNews(final List<String> mDataList) {
        // An empty list has nothing to upload, so the post is sent as it is.
        if (mDataList.size() == 0) {
            postNews(null);
            return;
        }
        // Cleared before the task starts so that URLs from an earlier attempt do not count toward
        // this one.
        urlList.clear();
        new AsyncTask<String, Integer, List<String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected List<String> doInBackground(String... params) {
                // Uploads run one after another on the background thread, each one blocking in
                // postData until the server answers.
                for (String filePath:mDataList) {
                    if (mType == TYPE_IMG) {
                        // Each photo is scaled down to fit 400 by 800 and saved to a new file
                        // before upload, so the original file is never sent.
                        Bitmap bitmap = Utils.getSmallBitmap(filePath , 400, 800);
                        try {
                            String path = Utils.saveBitmap(bitmap);
                            postData(path, "image");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (mType == TYPE_VIDEO) {
                        try {
                            postData(filePath, "video");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // postData catches its own IO errors and adds nothing on failure, so one failed
                // upload leaves urlList short, e.g. two of three, and null is returned.
                return urlList.size() == mDataList.size() ? urlList : null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(List<String> list) {
                super.onPostExecute(list);
                // The result arrives on the UI thread; on success postNews dismisses the progress
                // dialog from its callback, and on failure it is dismissed here.
                if (list != null) {
                    postNews(list);
                } else {
                    dismissProgressDialog();
                    toastShort("投稿失败");
                }
            }
        }.execute("1");

    }

    /**
     * 上传文件
     */
    private void postData(String file_path, String file_type) throws FileNotFoundException {
        // Builds the upload request: the common parameter map plus the upload module and the file
        // type, sent as a multipart POST with the file under the key file.
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "common:2");
        hasmap.put("file_type", file_type);
        if (mType == TYPE_IMG) {
            // Only photo uploads carry file_identifier; the video branch sends the same request
            // without it.
            hasmap.put("file_identifier", "check");
            try {
                ServerParams params = new ServerParams("http://api.newsapp.example/v2/upload", hasmap );
                String  img_path = file_path;
                String result = OkHttpUtils.post().url(params.getRequestUrl())
                        .addFile("file", new File(img_path).getName(), new File(img_path))
                        .build().execute().body().string();
                if (result != null && result.length() != 0) {
                    Gson gson = new Gson();
                    UpLoadImg upLoadImg = gson.fromJson(result, UpLoadImg.class);
                    if (upLoadImg.isState()) {
                        // A successful photo upload adds the URL the server returns; a failed one
                        // is logged and nothing is added, which upLoadAndPostNews detects by size.
                        urlList.add(upLoadImg.getData().getCommon().getUrl());
                    }
                    else {
                        LogUtils.d(upLoadImg.getError());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mType == TYPE_VIDEO) {
            try  {
                ServerParams params = new ServerParams("http://api.newsapp.example/v2/upload", hasmap );
                String  video_path = file_path;
                String result = OkHttpUtils.post().url(params.getRequestUrl())
                        .addFile("file", new File(video_path).getName(), new File(video_path))
                        .build().execute().body().string();
                if (result != null && result.length() != 0) {
                    Gson gson = new Gson();
                    UpLoadVideo upLoadVideo = gson.fromJson(result, UpLoadVideo.class);
                    if (upLoadVideo.isState()) {
                        // For a video the server's vid value is kept, not a URL, and postNews
                        // sends it as the data of the video entry.
                        urlList.add(upLoadVideo.getData().getCommon().getVid());
                    } else {
                        LogUtils.d("视频上传=======", upLoadVideo.getError());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 提交投稿
     */
    private void postNews(List<String> files)  {
        JSONArray dataInfo = new JSONArray();
        String title = titleEd.getEditableText().toString();
        String reportStr = contentEd.getEditableText().toString();
        // Each file becomes one entry, e.g. two photos give
        // [{"type":"image","data":{"id":0,"url":u0}},{"type":"image","data":{"id":1,"url":u1}}],
        // and a video gives {"type":"video","data":vid}.
        if (files != null && files.size() != 0) {
            try {
                for (int i = 0; i < files.size(); i++)
                {
                    JSONObject dataObj = new JSONObject();
                    JSONObject imgObj = new JSONObject();
                    if (mType == TYPE_IMG) {
                        dataObj.put("type", "image");
                        imgObj.put("id", i);
                        imgObj.put("url", files.get(i));
                        dataObj.put("data", imgObj);
                    }
                    if (mType == TYPE_VIDEO) {
                        dataObj.put("type", "video");
                        dataObj.put("data", files.get(i));
                    }
                    dataInfo.put(dataObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // All fields go into the query of a GET request; latitude and longitude hold whatever the
        // last successful fix set, so before any fix they are null and address is empty.
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "publish:2");
        hasmap.put("title", title);
        hasmap.put("content", reportStr);
        hasmap.put("memberid", String.valueOf(mUserInfo.getMemberid()));
        hasmap.put("location", address);
        hasmap.put("latitude", mLatitude);
        hasmap.put("longitude", mLongitude);
        hasmap.put("brand_id", "0");
        hasmap.put("anonymity", "1");
        // datainfo is sent only once media has been added; a text-only post leaves it out.
        if (isAddMedia) {
            hasmap.put("datainfo", dataInfo.toString());
            LogUtils.d(dataInfo.toString());
        }
        ServerParams params = new ServerParams("http://api.newsapp.example/v2/report", hasmap );
        OkHttpUtils.get()
                .url(params.getRequestUrl())
                .build()
                .execute(new ReportBeanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        LogUtils.d("Exception"+e.toString()+call.toString());
                    }

                    @Override
                    public void onResponse(ReportBean response, int id) {
                        dismissProgressDialog();
                        // On success the text fields and all attachment lists are reset so the
                        // next post starts empty; both callbacks dismiss the progress dialog
                        // first.
                        if (response.isState()) {
                            toastShort("投稿成功");
                            titleEd.setText("");
                            contentEd.setText("");
                            clearData(TYPE_OK);
                        } else {
                            toastShort("投稿失败");
                        }

                    }
                });
        
    }
    //清空附件数据
    private void clearData(int type) {
        // Entering video mode drops picked photos and their thumbnails and shows the video
        // preview.
        if (type == TYPE_VIDEO) {
            mPickPhotos.clear();
            mPhotosListLayout.removeAllViews();
            ImgVideoThumb.setVisibility(View.VISIBLE);
        } else if (type == TYPE_IMG) {
            mVideos.clear();
            ImgVideoThumb.setVisibility(View.GONE);
            mPhotosListLayout.setVisibility(View.VISIBLE);
        } else if (type == TYPE_OK) {
            mVideos.clear();
            mPickPhotos.clear();
            mPhotosListLayout.removeAllViews();
            isAddMedia = false;
        }
    }
    //解析所选视频的文件路径
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data){
        String videoPath = null;
        Uri uri = data.getData();
        // Document URIs are mapped by authority: media documents carry "type:id", and download
        // documents carry a raw path, an msf: media id or a plain download id.
        if(DocumentsContract.isDocumentUri(this,uri)){
            String docId = DocumentsContract.getDocumentId(uri);
            if("com.android.providers.media.documents".equals(uri.getAuthority())){
                // The part after the colon is the video's _ID row, e.g. a docId of video:42
                // becomes the selection _id=42 on the external video table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Video.Media._ID + "=" + id;
                videoPath = getPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,selection);
            }else if("com.android.providers.downloads.documents".equals(uri.getAuthority())){
                // A raw: prefix is followed by a file path, so the first four characters are
                // dropped and no query is made.
                if (docId.startsWith("raw:")) {
                    videoPath = docId.substring(4);
                } else if (docId.startsWith("msf:")) {
                    // An msf: prefix is followed by a numeric media id, appended to the external
                    // video URI and queried with no selection.
                    videoPath = getPath(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.valueOf(docId.substring(4))), null);
                } else {
                    // Any other download id must parse as a number, because Long.valueOf throws on
                    // text.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    videoPath = getPath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())){
            videoPath = getPath(uri, null);
        }
        return videoPath;
    }

    private String getPath(Uri uri, String selection) {
        String path = null;
        // Reads the DATA column of the first row only; it returns null when the query gives no
        // cursor or no rows, and the cursor is always closed.
        Cursor cursor = getContentResolver().query(uri,null,selection,null,null);
        if(cursor != null){
            if(cursor.moveToFirst()){
               path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private Bitmap getVideoThumbnail(String path, int width , int  height, int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        // The micro thumbnail is cropped to the given size, and OPTIONS_RECYCLE_INPUT lets the
        // first bitmap be freed once the result is made.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Called for every update at the interval set in startLocation; a successful fix
        // overwrites the address and coordinates, and an error blanks only the address and leaves
        // the last coordinates.
        if (error == TencentLocation.ERROR_OK) {
            address = location.getAddress();  /***以下是定位信息***/
            mLongitude = String.valueOf(location.getLongitude());/**经度**/
            mLatitude = String.valueOf(location.getLatitude());/**纬度**/
            // The label is left as it was when the fix has no address, while the null still
            // replaces the stored address.
            if (address != null) {
                TvAddress.setText(address);
            }
        }else {
            TvAddress.setText("定位失败");
            address = "";
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Only the GPS provider is handled: status 0 shows a fixed toast, status 4 shows the
        // description given, and every other status is ignored.
        if("GPS".equals(name)){
            if(0 == status){
                toastShort("GPS开关关闭");
            }else if(4 == status){
                toastShort(desc);
            }
        }
    }

    //开启定位
    private void startLocation() {
        // Asks for updates every 5000 ms, may use a cached fix and requests the level that
        // includes an address name; the returned code is only logged.
        TencentLocationRequest locationRequest =
                TencentLocationRequest.create()
                        .setInterval(5000)
                        .setAllowCache(true)
                        .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_NAME);
        mLocationManager = TencentLocationManager.getInstance(this);
        int error = mLocationManager.requestLocationUpdates(
                locationRequest, this);
        LogUtils.d(""+error);
    }
    //结束定位
    private void stopLocation() {
        // Removes this listener from the manager created in startLocation.
        mLocationManager.removeUpdates(this);
    }

    /**
     * 打开图片浏览
     */
    @Override
    public void onClick(View v) {
        // Thumbnail views are told apart from dialog buttons by type; a thumbnail opens the
        // gallery over the full photo list.
        if (v instanceof ImageView) {
            Intent intent = new Intent(this, ExplodeImageGalleryActivity.class);
            intent.putStringArrayListExtra("list", mPickPhotos);
            // The tapped view's tag is matched to find its index, sent as pg so the gallery opens
            // on that photo.
            for (int i = 0; i < mPickPhotos.size(); i ++) {
                String path = (String) v.getTag();
                if (path != null && path.equals(mPickPhotos.get(i))) {
                    intent.putExtra("pg", i);
                    break;
                }
            }
            startActivityForResult(intent, 5);
            return;
        }
        // The remaining clicks come from the pick dialog's buttons, matched by view id.
        switch (v.getId()) {
            case R.id.btn_open_ablum:
                openAlbum();

                break;
            case R.id.btn_open_camera:
                openCamera();
                break;
            case R.id.btn_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
