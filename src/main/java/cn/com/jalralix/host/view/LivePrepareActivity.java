/*
 * Prepares a live broadcast. It reads the user id, token and stream name from the launching intent
 * and fetches a publish URL from the server on every resume. When the user starts streaming, it
 * packs that URL with the settings from the encoding and camera fragments into an intent for
 * AVStreamingActivity. The field pushURl links the asynchronous fetch in getPush to
 * launchStreaming: until a fetch succeeds it stays null, and launching is refused. Permission
 * results go to a PermissionChecker, which launchStreaming consults first on Android M and later.
 */
package cn.com.jalralix.host.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.LivePrepareCallback;
import cn.com.jalralix.host.BecomeHostActivity;
import cn.com.jalralix.host.bean.LivePrepareBean;
import cn.com.jalralix.host.util.PermissionChecker;
import cn.com.jalralix.util.Utils;

import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Arrays;

import okhttp3.Call;

public class LivePrepareActivity extends BaseActivity {

    /**
     * Position 2 ("JSON") is the only entry isInputTypeJSON singles out, so reordering this array
     * changes the INPUT_TYPE extra sent by launchStreaming.
     */
    private static final String[] INPUT_TYPES = new String[]{"Authorized", "Unauthorized", "JSON"};
    /**
     * With a single entry the stream-type spinner can only sit at position 0, which is the branch
     * where launchStreaming adds camera settings.
     */
    private static final String[] STREAM_TYPES = new String[]{"Video-Audio"};

    private EncodingConfigFragment mEncodingConfigFragment;
    private CameraConfigFragment mCameraConfigFragment;


    private Spinner mInputTypeSpinner;
    private Spinner mStreamTypeSpinner;
    private CheckBox mDebugModeCheckBox;

    /**
     * Receives the permission results forwarded from onRequestPermissionsResult and answers
     * checkPermission in launchStreaming.
     */
    private PermissionChecker mPermissionChecker = new PermissionChecker(this);

    String token;
    String userId;
    private String mStream;
    /**
     * Set only by a successful getPush response, and overwritten by each later success; a failed
     * request leaves the previous value in place.
     */
    private String pushURl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_prepare);
        // These three extras are the parameters of the request in getPush; an absent extra leaves
        // the field null.
        userId = getIntent().getStringExtra("userid");
        token = getIntent().getStringExtra("token");
        mStream = getIntent().getStringExtra("stream");

        mInputTypeSpinner = (Spinner) findViewById(R.id.stream_input_types);
        mStreamTypeSpinner = (Spinner) findViewById(R.id.stream_types);
        mDebugModeCheckBox = (CheckBox) findViewById(R.id.debug_mode);

        Button mBtnBarleft = (Button) findViewById(R.id.btn_bar_left);
        mBtnBarleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both fragments are declared in the layout, so they exist once setContentView has run;
        // launchStreaming and the spinner listener use them without null checks.
        mEncodingConfigFragment = (EncodingConfigFragment) fragmentManager.findFragmentById(R.id.encoding_config_fragment);
        mCameraConfigFragment = (CameraConfigFragment) fragmentManager.findFragmentById(R.id.camera_config_fragment);


        initInputTypeSpinner();
        initStreamTypeSpinner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AVStreamingActivity, so the publish URL
        // is fetched again each time the screen comes back.
        getPush();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean isInputTypeJSON() {
        // Maps the spinner choice onto INPUT_TYPE: position 2 gives 1, positions 0 and 1 give 0.
        return (mInputTypeSpinner.getSelectedItemPosition() == 2);
    }

    /**
     * Checks run in a fixed order: runtime permission, debug logging, then a non-empty publish
     * URL. Each failure shows a toast and returns before any intent is built.
     */
    public void launchStreaming(View v) {


        // Below M, permissions are granted at install time, so the checker is consulted only from
        // M on.
        boolean isPermissionOK = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionChecker.checkPermission();
        if (!isPermissionOK) {
            toastShort("需要授权");
            return;
        }

        if (mDebugModeCheckBox.isChecked()) {
            // The log level is changed only when the box is ticked; leaving it unticked does not
            // reset a level set earlier.
            StreamingEnv.setLogLevel(2);
        }
        String inputText = pushURl;
        // The publish URL is only set once the request from getPush() has succeeded
        if (TextUtils.isEmpty(inputText)) {
            toastShort("链接错误");
            return;
        }

        int streamTypeIndex = mStreamTypeSpinner.getSelectedItemPosition();


        boolean isStereo = ((CheckBox) findViewById(R.id.audio_channel_stereo)).isChecked();
        // Example: the "JSON" entry at position 2 sends INPUT_TYPE 1, while "Authorized" at
        // position 0 sends 0.
        int type = isInputTypeJSON() ? 1 : 0;
        Intent intent = new Intent(this, AVStreamingActivity.class);
        intent.putExtra("stream", mStream);
        intent.putExtra("INPUT_TYPE", type);
        intent.putExtra("INPUT_TEXT", inputText);
        // Encoding extras are always merged. Camera extras are added only for stream type 0, which
        // the single STREAM_TYPES entry always selects.
        intent.putExtras(mEncodingConfigFragment.getIntent());
        // The stereo extra is added only when the box is checked, so for mono the receiver finds
        // it absent rather than false.
        if (isStereo)
            intent.putExtra("AUDIO_CHANNEL_STEREO", isStereo);

        if (streamTypeIndex == 0) {
            intent.putExtras(mCameraConfigFragment.getIntent());
        }

        // Request code 1 is not examined in onActivityResult, which reacts to resultCode alone.
        startActivityForResult(intent, 1);
    }

    private void initInputTypeSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, INPUT_TYPES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mInputTypeSpinner.setAdapter(adapter);
    }

    private void initStreamTypeSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,

                android.R.layout.simple_spinner_item,
                Utils.isSupportScreenCapture() ? STREAM_TYPES : Arrays.copyOf(STREAM_TYPES, Math.min(3, STREAM_TYPES.length)));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStreamTypeSpinner.setAdapter(adapter);
        mStreamTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 enables watermark and picture streaming, position 1 switches to audio
                // only, and positions 2 or 3 force a custom encoding size; only position 0 exists
                // in the adapter.
                mEncodingConfigFragment.enableAudioOnly(position == 1);
                mEncodingConfigFragment.enableWatermark(position == 0);
                mEncodingConfigFragment.enablePictureStreaming(position == 0);
                mEncodingConfigFragment.forceCustomVideoEncodingSize(position == 2 || position == 3);
                // The camera panel is shown only for position 0, the same index for which
                // launchStreaming adds camera extras.
                findViewById(R.id.camera_config_panel).setVisibility(position == 0
                        ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void onClickGenPublishURL(View v) {
    }


    /**
     * Shows the progress dialog, then sends a GET with token, name and user_id. Both callback
     * paths dismiss the dialog. Only a ret of 200 with a non-empty url stores pushURl for
     * launchStreaming.
     */
    private void getPush() {
        showProgressDialog(R.string.loading);
        // When all three intent values are empty, the user is sent to BecomeHostActivity and this
        // screen is finished.
        if (token.isEmpty() && userId.isEmpty() && mStream.isEmpty()) {
            Intent intent = new Intent(this, BecomeHostActivity.class);
            startActivity(intent);
            finish();
        }
        OkHttpUtils
                .get()
                .url("http://api.example:81/index.php?service=App.User.GetStreamPublishUrl")
                .addParams("token", token)
                .addParams("name", mStream)
                .addParams("user_id", userId)
                .build()
                .execute(new LivePrepareCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        toastShort(R.string.net_error);
                    }

                    @Override
                    public void onResponse(LivePrepareBean response, int id) {
                        dismissProgressDialog();
                        if (response.getRet() == 200) {
                            pushURl = response.getData().getUrl();

                            // A success response without a URL closes the screen, since
                            // launchStreaming could never proceed.
                            if (TextUtils.isEmpty(pushURl)) {
                                toastShort("请联系管理员获取地址");
                                finish();
                                return;
                            }
                        } else {
                            // Shows the server's message; pushURl keeps its earlier value.
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    public void toggleEncodingConfigFragment(View v) {
        toggleFragment(mEncodingConfigFragment);
    }

    public void toggleCameraConfigFragment(View v) {
        toggleFragment(mCameraConfigFragment);
    }

    /**
     * Does nothing if the fragment has no view yet. Otherwise it flips between VISIBLE and GONE,
     * so a hidden panel also gives up its layout space.
     */
    private void toggleFragment(Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK produces a toast; other result codes are ignored.
        switch (resultCode) {
            case RESULT_OK:
                toastShort("活动结束了");
                break;
        }
    }
}
