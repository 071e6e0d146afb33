/*
 * Shows one member's profile (phone, email, nickname, gender, birthday, avatar) and lets the user
 * edit it. Fields are edited in ModifyActivity, and a return from the nickname, gender or birthday
 * screen reloads the profile. For the avatar, a bottom sheet offers camera or album; the picked
 * image is cropped to a 320x320 square, saved to a file in an AsyncTask, uploaded as multipart,
 * and then the profile is reloaded. Each successful load fills the views, caches a UserInfoBean in
 * preferences and posts it as a UserEvent. mUserId comes from the arguments and goes into both
 * requests; `file` carries the camera output path from openCamera to onActivityResult.
 */
package cn.com.jalralix.usercenter.view.userinfo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.EditThumbCallBack;
import cn.com.jalralix.bean.CallBack.UserDetailCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.usercenter.bean.EditthumbBean;
import cn.com.jalralix.usercenter.bean.UserDetailBean;
import cn.com.jalralix.usercenter.bean.UserEvent;
import cn.com.jalralix.usercenter.bean.UserInfoBean;
import cn.com.jalralix.usercenter.view.modify.ModifyActivity;
import cn.com.jalralix.util.EventUtil;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人信息
 */

public class UserInfoFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView; after unbind they become null, which is why setUi
     * checks mPhoneTv before touching them.
     */
    @BindView(R.id.tv_user_info_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_user_info_email)
    TextView mEmailTv;
    @BindView(R.id.tv_user_info_sex)
    TextView mSexTv;
    @BindView(R.id.tv_user_info_birthday)
    TextView mBirthTv;
    @BindView(R.id.tv_user_info_nick_name)
    TextView mNickNameTv;
    @BindView(R.id.tv_user_info_avatar)
    SimpleDraweeView mAvatarTv;
    /**
     * Created once in onCreateView by createBottomSheetDialog; showBottom and the upload callback
     * assume it is already set.
     */
    private BottomSheetDialog dialog;
    private Unbinder unbinder;
    /**
     * Defaults to 0 when no arguments are set, and is sent as "memberid" by both loadData and
     * postAvatar.
     */
    private int mUserId;
    /**
     * Replaced on each successful load with the latest member info.
     */
    private UserDetailBean.DataBean.GetmemberBean.InfoBean detailBean;


    public UserInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key "membeid" must match the one written in newInstance, or the id silently
            // stays 0.
            mUserId = getArguments().getInt("membeid", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Views are bound before the request starts, so a response that comes back later finds the
        // fields set.
        unbinder = ButterKnife.bind(this, root);
        createBottomSheetDialog();
        // Runs again each time the view is recreated, so returning to this screen refetches the
        // profile.
        loadData();
        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, so a late network response falls into setUi's null
        // guard instead of updating views that are gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0, 1 and 2 are the nickname, gender and birthday edits started with
        // startActivityForResult; phone and email use startActivity, so their changes do not
        // trigger a reload here.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                loadData();
            }
        }
        // The camera writes to the path passed as EXTRA_OUTPUT, so the image is read from `file`
        // and the returned intent is ignored.
        if (requestCode == CAMERA_CAPTURE && resultCode == Activity.RESULT_OK) {
            String path = file.getPath();
            Uri uri = Uri.fromFile(new File(path));
            startPhotoZoom(uri);
        }
        // The picked image's content or document URI is turned into a file path before cropping.
        if (requestCode == ALBUM_CAPTURE && resultCode == Activity.RESULT_OK) {
            String imagePath = handleImageOnKitKat(data);
            // 无法解析出本地路径时不裁剪
            if (imagePath != null) {
                Uri uri = Uri.fromFile(new File(imagePath));
                startPhotoZoom(uri);
            }
        }
        // Because the crop intent sets "return-data" to true, the cropped bitmap comes back inside
        // the extras under "data".
        if (requestCode == REQUEST_CODE_IMAGE_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bitmap = extras.getParcelable("data");
                    commitCamera(bitmap);
                }
            }
        }
    }

    /**
     * Shows the progress dialog, writes the bitmap to disk off the main thread, then uploads it
     * from onPostExecute on the main thread; the upload starts only if a save path came back.
     */
    private void commitCamera(Bitmap bitmap) {
        showProgressDialog(R.string.upload_user_icon_please_wait, getActivity());
        AsyncTask<Bitmap, Integer, String> task = new AsyncTask<Bitmap, Integer, String>() {
            @Override
            protected String doInBackground(Bitmap... bitmaps) {
                Bitmap bitmap = bitmaps[0];
                try {
                    String savePath = Utils.saveBitmap(bitmap);
                    return savePath;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                if (path != null) {
                    try {
                        postAvatar(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        task.execute(bitmap);
    }


    /**
     * Stores the id under "membeid", the key onCreate reads back.
     */
    public static UserInfoFragment newInstance(int userId) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putInt("membeid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a GET request from the shared base map plus memberid, the "getmember:1" module and
     * the device id; ServerParams turns these into the request URL. On a network error nothing
     * changes on screen.
     */
    private void loadData() {
        Map<String, String> map = Utils.getHasmap();
        map.put("memberid", String.valueOf(mUserId));
        map.put("modules", "getmember:1");
        map.put("device_id", Utils.getDevcieId());
        ServerParams param = new ServerParams("http://m.service.example/v2/member", map);
        OkHttpUtils.get().url(param.getRequestUrl()).build().execute(new UserDetailCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(UserDetailBean userDetailBean, int i) {
                // When state is false the views keep their old values and only a toast is shown.
                if (userDetailBean.isState()) {
                    // Assumes data and getmember are present whenever state is true.
                    detailBean= userDetailBean.getData().getGetmember().getInfo();;
                    setUi(detailBean);
                    // Refreshes the views first, then updates the cached copy and tells listeners.
                    saveUserInfo(detailBean);
                } else {
                    toastShort("暂无详情，请稍后");
                }
            }
        });

    }

    /**
     * 保存用户信息并通知更新
     */
    private void saveUserInfo(UserDetailBean.DataBean.GetmemberBean.InfoBean info) {
        // With null info nothing is stored and no event is posted.
        UserInfoBean userInfoBean = new UserInfoBean();
        if (info == null) {
            return;

        }
        userInfoBean.setMemberid(info.getMemberid());
        userInfoBean.setEmail(info.getEmail());
        userInfoBean.setMobile(info.getMobile());
        userInfoBean.setNickname(info.getNickname());
        userInfoBean.setThumb(info.getThumb());
        // The old entry is deleted before the new object is written under the same key.
        SharePerfenceHlper.deletePrefernces(getActivity(), "key_user_info");
        SharePerfenceHlper.saveObject("key_user_info", userInfoBean);
        UserEvent userEvent = new UserEvent(userInfoBean);
        EventUtil.post(userEvent);

    }

    private void setUi(UserDetailBean.DataBean.GetmemberBean.InfoBean info) {
        // 页面已关闭（视图已解绑）时不更新界面
        if (info != null && mPhoneTv != null) {
            mPhoneTv.setText(info.getMobile());
            mEmailTv.setText(info.getEmail());
            mNickNameTv.setText(info.getNickname());
            // Joins the three parts with dots, for example year 1990, month 5, day 3 gives
            // "1990.5.3".
            mBirthTv.setText(info.getYear() + "." + info.getMonth() + "." + info.getDay());
            mSexTv.setText(info.getGender());
            // The thumb string is given to the Fresco view as a URI, so it loads from whatever
            // address the server returns.
            Uri uri = Uri.parse(info.getThumb());
            mAvatarTv.setImageURI(uri);
        }
    }

    /**
     * Started without a request code, so returning from this edit does not reload the profile.
     */
    @OnClick(R.id.tv_user_info_phone)
    public void onModifyPhoneClicked() {
        Intent intent = new Intent(getActivity(), ModifyActivity.class);
        intent.putExtra("type", ModifyActivity.PHONE_TYPE);
        startActivity(intent);
    }



    @OnClick(R.id.tv_user_info_email)
    public void onModifyEmailClicked() {
        Intent intent = new Intent(getActivity(), ModifyActivity.class);
        intent.putExtra("type", ModifyActivity.EMAIL_TYPE);
        startActivity(intent);
    }


    /**
     * Request code 0 makes onActivityResult reload the profile after a successful edit.
     */
    @OnClick(R.id.tv_user_info_nick_name)
    public void onModifyNickNameClicked() {
        Intent intent = new Intent(getActivity(), ModifyActivity.class);
        intent.putExtra("type", ModifyActivity.NICKNAME_TYPE);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.tv_user_info_sex)
    public void onModifyGenderClicked() {
        Intent intent = new Intent(getActivity(), ModifyActivity.class);
        intent.putExtra("type", ModifyActivity.SEX_TYPE);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_user_info_birthday)
    public void onModifyBirthdayClicked() {
        Intent intent = new Intent(getActivity(), ModifyActivity.class);
        intent.putExtra("type", ModifyActivity.BRITHDAY_TYPE);
        startActivityForResult(intent, 2);
    }


    @OnClick(R.id.ly_user_info_avatar)
    public void onModifyAvatarClicked() {
        showBottom();
    }

    /**
     * Showing only when it is hidden avoids calling show again on an open sheet.
     */
    private void showBottom() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Uploads the saved file as the multipart field "thumb", named after the file. On success it
     * closes the progress dialog and bottom sheet, shows the server's message and reloads, so the
     * new thumb reaches the views and the cache. On failure it closes the progress dialog and
     * shows the error text.
     */
    private void postAvatar(String path) throws FileNotFoundException {
        Map<String, String> map = Utils.getHasmap();
        map.put("memberid", String.valueOf(mUserId));
        map.put("modules", "editthumb:1");
        ServerParams params = new ServerParams("http://m.service.example/v2/member", map);
        OkHttpUtils.post().url(params.getRequestUrl())
                .addFile("thumb", new File(path).getName(), new File(path))
                .build()
                .execute(new EditThumbCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        toastShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(EditthumbBean response, int i) {

                        if (response.isState()) {
                            dismissProgressDialog();
                            dialog.dismiss();
                            toastShort(response.getData().getEditthumb().getMessage());
                            loadData();
                        } else {
                            dismissProgressDialog();

                            toastShort(response.getError());
                        }
                    }
                });


    }

    /**
     * Each button checks its own permission first: if it is denied, it only requests it and opens
     * nothing, so the user taps again after granting.
     */
    private void createBottomSheetDialog() {
        dialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom, null, false);
        Button mbtnAlbum = (Button) view.findViewById(R.id.btn_album);
        mbtnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED) {
                    MPermissions.requestPermissions(getActivity(), REQUEST_WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    openAlbum();
                }
            }
        });
        Button mBtnCamera = (Button) view.findViewById(R.id.btn_camera);
        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_DENIED) {
                    MPermissions.requestPermissions(getActivity(), REQUEST_CAMERA,
                            Manifest.permission.CAMERA);
                } else {
                    openCamera();
                }
            }
        });
        dialog.setContentView(view);

    }

    /**
     * Set by openCamera just before launching the camera and read when CAMERA_CAPTURE returns.
     */
    private File file;

    /**
     * Request codes 10, 11 and 13 stay apart from the 0 to 2 used by the edit screens, so
     * onActivityResult can tell them apart.
     */
    static final int CAMERA_CAPTURE = 11;

    private void openCamera() {
        // 检查sd卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 保存的路径
            File CameraPath = new File(Utils.getCacheDir());
            // Creates the cache directory when it is missing so the camera has somewhere to write.
            if (!CameraPath.exists()) {
                CameraPath.mkdirs();
            }

            // Names the file by the current time to the second, so two shots in the same second
            // share a name.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            file = new File(CameraPath, fileName);
            startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(file)), CAMERA_CAPTURE);
        } else {
            toastShort("请检查sd卡");
        }
    }

    static final int ALBUM_CAPTURE = 10;

    private void openAlbum() {
        Intent intent;
        // From KitKat, ACTION_OPEN_DOCUMENT returns document URIs, which handleImageOnKitKat
        // resolves; older versions get plain content URIs, handled by its content-scheme branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, ALBUM_CAPTURE);
    }


    private static String[] PERMISSIONS_STORAGE = {

            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 111;
    public static final int REQUEST_CAMERA = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] per, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, per, grantResults);
        // A grant just returns; the user then taps the button again. A denial, or any other
        // request code, shows the missing-permission dialog.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE && hasAllPermissionsGranted(grantResults)) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && hasAllPermissionsGranted(grantResults)) {
            return;
        }
        showMissingPermissionDialog(getActivity());
    }

    /**
     * Returns true for an empty array, since the loop finds no denied entry.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves a picked image URI to a file path in three cases. A media-provider document id such
     * as "image:42" is split to "42" and looked up with "_id=42" in external images. A numeric
     * downloads id is appended to the public downloads URI. Any other content URI is queried
     * directly. Anything else returns null, and the caller then skips cropping.
     */
    @TargetApi(19)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(getActivity(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Assumes the document id contains a colon; without one, index 1 would be out of
                // bounds.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && TextUtils.isDigitsOnly(docId)) {
                Uri contentUri = ContentUris.withAppendedId(Uri
                        .parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getPath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getPath(uri, null);
        }
        return imagePath;
    }

    /**
     * Reads the DATA column of the first row; returns null when the query gives no cursor or no
     * rows, and closes any cursor it gets.
     */
    private String getPath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getActivity().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    final static int REQUEST_CODE_IMAGE_CROP = 13;

    /**
     * Asks the crop activity for a 1:1 crop scaled to 320x320, with the bitmap returned in the
     * result so no output file is needed.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_CROP);
    }

}
