/*
 * Home screen that hosts five content tabs behind a bottom navigation bar and a shared top bar.
 * onCreate runs in a fixed order. It binds the views, builds the channel list from the launching
 * intent or from preferences, and shows the first tab with that list. It then asks for missing
 * runtime permissions, binds a local service that starts an ad download once connected, and
 * queries the server for a newer app version. Selecting a tab creates that tab's fragment on first
 * use and caches it by position. Later selections hide the current fragment and show the cached
 * one, while changeUi adjusts the top bar for that tab. The activity also handles scan results,
 * opens the search, hour and channel screens, and finishes only on a second back press within two
 * seconds.
 */
package cn.com.jalralix;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalralix.account.view.AccountMainFragment;
import cn.com.jalralix.bean.CallBack.UpdateCallBack;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.fragment.TabFragment;
import cn.com.jalralix.host.BecomeHostActivity;
import cn.com.jalralix.hour.HourActivity;
import cn.com.jalralix.lifeAccount.view.LifeAccountFragment;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.search.view.SearchActivity;
import cn.com.jalralix.suzhoutv.view.FtTabFragment;
import cn.com.jalralix.usercenter.bean.UpdateBean;
import cn.com.jalralix.usercenter.view.Login.LoginActivity;
import cn.com.jalralix.usercenter.view.MemberManager;
import cn.com.jalralix.usercenter.view.UserCenterFragment;
import cn.com.jalralix.util.LogUtils;
import cn.com.jalralix.util.SharePerfenceHlper;
import cn.com.jalralix.util.Utils;
import cn.com.jalralix.widget.UpDateDialog;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class MainActivity extends BaseActivity
    implements BottomNavigationBar.OnTabSelectedListener, View.OnClickListener {

  /**
   * Character class of ASCII and full-width punctuation; versionFromat deletes every character
   * that matches it.
   */
  private static final String REGEX_SECTION = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

  @BindView(R.id.bottomBar_main)
  BottomNavigationBar bottomNavigationBar;
  @BindView(R.id.top_bar)
  RelativeLayout mTopBar;
  @BindView(R.id.btn_bar_left)
  Button mLeftBtn;
  @BindView(R.id.tv_bar_title)
  TextView mTextView;
  @BindView(R.id.btn_time_hour)
  Button hourBtn;
  @BindView(R.id.btn_bar_channel)
  TextView channelBtn;
  @BindView(R.id.tv_bar_right_search)
  TextView searchTV;
  @BindView(R.id.btn_bar_scan)
  Button scanBtn;

  /**
   * 定位
   */
  private TencentLocationManager mLocationManager;
  /**
   * Filled by permissionIsAllGrand with each entry of mPermissions that the system reports as not
   * granted; the shown code only appends to it.
   */
  List<String> unGrantPermissions = new ArrayList<>();
  /**
   * 当前的Fragment
   */
  private Fragment mCurrentFragment;
  /**
   * 所有的Fragment集合
   */
  private Map<Integer, Fragment> fragmentList = new TreeMap<>();

  /**
   * Location fields sent as request parameters by installation.
   */
  private String mProvince;
  private String mCity;
  private String mAddress;
  private String mLongitude;
  private String mLatitude;
  private String mCounty;
  /**
   * Time of the back press that last showed the exit toast; starting at 0 makes the first press
   * always show the toast.
   */
  private long exitTime = 0;
  /**
   * Assigned when the service connects; stays null until then.
   */
  private MyServices.MyBinder myBinder;
  /**
   * 频道id集合
   */
  private ArrayList<ChannelItem> channelList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);

    // initView must run before DefaultFragment because it fills channelList, which the first tab
    // fragment is created with.
    initView();

    DefaultFragment();

    checkMyPermission();

    // BIND_AUTO_CREATE starts the service if it is not running; the ad download begins only in
    // onServiceConnected, not here.
    bindService(new Intent(this, MyServices.class), mConnection, BIND_AUTO_CREATE);
    checkUpdate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //解绑服务
    if (mConnection != null) {
      unbindService(mConnection);
    }
  }

  /**
   * 启动定位
   */
  private void startLocation() {
    TencentLocationRequest.create()
        .setInterval(5000)
        .setAllowCache(true)
        .setRequestLevel(1);
    mLocationManager = TencentLocationManager.getInstance(this);
  }

  private void checkMyPermission() {
    // Runtime permission checks exist only from API 23; on older versions permissions are granted
    // at install time, so there is nothing to ask.
    if (Build.VERSION.SDK_INT < 23) {
      return;
    }
    if (!permissionIsAllGrand()) {
      // The result arrives in onRequestPermissionsResult, which does not look at this request
      // code.
      int requestCode = 101;
      MPermissions.requestPermissions(this, requestCode, mPermissions);
    }

  }

  /**
   * 一个个判断权限是否允许
   */
  private boolean permissionIsAllGrand() {

    for (String permission : mPermissions) {
      //上下文，权限名
      int hasPermit = ActivityCompat.checkSelfPermission(this, permission);

      //       如果上下文没有这个权限
      if (hasPermit != PackageManager.PERMISSION_GRANTED) {
        unGrantPermissions.add(permission);//未授权的权限
      }
    }
    //一个都没有获取的权限
    return unGrantPermissions.size() == 0;
  }

  /**
   * 设置默认的Fragment
   */
  private void DefaultFragment() {
    // Registered at key 0 so that a later onTabSelected(0) reuses this instance instead of
    // creating a second TabFragment.
    Fragment tabFragmentFragment = TabFragment.newInstance(channelList);
    mCurrentFragment = tabFragmentFragment;
    fragmentList.put(0, mCurrentFragment);
    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
    beginTransaction.replace(R.id.id_fm_content, tabFragmentFragment);
    // replace clears whatever was in the content container, so this runs only as the initial
    // setup.
    beginTransaction.commit();
  }

  /**
   * 升级信息
   */
  private void checkUpdate() {
    PackageManager manager = getPackageManager();
    PackageInfo info;
    String versionOld;
    try {
      // Looks up this app's own package, so versionName is the installed version string compared
      // below.
      info = manager.getPackageInfo(getPackageName(), 0);
      versionOld = info.versionName;

      Map<String, String> hasmap = Utils.getHasmap();
      hasmap.put("modules", "common:1");
      ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/app", hasmap);

      OkHttpUtils.get().url(serverParams.getRequestUrl()).build()
          .execute(new UpdateCallBack() {
            @Override
            public void onResponse(UpdateBean response, int id) {
              // Ignores responses whose state is false and responses with an empty version.
              if (response.isState()) {
                String appversion = response.getData().getCommon().getAppversion();
                if (TextUtils.isEmpty(appversion)) {
                  LogUtils.d("升级信息为空");
                  return;
                }

                // Plain string inequality, so any difference prompts an update, whether the server
                // version is higher or lower; for example, installed 1.2.0 and server 1.3.0 shows
                // the dialog, while equal strings do nothing.
                if (!appversion.equals(versionOld)) {
                  // 有新版本提示更新
                  String down_url = response.getData().getCommon().getDownload();
                  if (TextUtils.isEmpty(down_url)) {
                    return;
                  }
                  // The response can arrive after the activity has saved its state, where a normal
                  // commit throws IllegalStateException; commitAllowingStateLoss avoids that, at
                  // the cost of losing the dialog if state is restored.
                  getSupportFragmentManager().beginTransaction()
                      .add(UpDateDialog.newInstance(down_url, appversion), "UpDateDialog")
                      .commitAllowingStateLoss();
                }
              }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
          });

    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

  }

  private void installation() {
    //安装统计
    LogUtils.d("安装统计开始");
    Map<String, String> hasmap = Utils.getHasmap();
    hasmap.put("modules", "installation:1");
    hasmap.put("device_id", Utils.getDevcieId());
    hasmap.put("province", mProvince);
    hasmap.put("city", mCity);
    hasmap.put("county", mCounty);
    hasmap.put("longitude", mLongitude);
    hasmap.put("latitude", mLatitude);
    ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/start", hasmap);

    OkHttpUtils.get().url(serverParams.getRequestUrl()).build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {

            try {
              JSONObject object = new JSONObject(response);
              String message;
              if (object.optBoolean("state")) {
                // The first-launch flag is written only when the server reports success, so a
                // failed report leaves it unset.
                SharePerfenceHlper.writePreferences(MainActivity.this, "key_is_first_lunch", true);
                message = "统计安装大成功";
              } else {
                message = "统计安装大失败";
              }
              LogUtils.d(message);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Call call, Exception e, int id) {

          }
        });

  }

  /**
   * 上报设备与版本信息做用户统计
   */
  public void inCommon() {
    LogUtils.d("统计开始");

    Map<String, String> Map = Utils.getHasmap();
    Map.put("modules", "common:1");
    Map.put("device_id", Utils.getDevcieId());
    Map.put("device_model", Utils.getDeviceBrand());
    // The model string is passed through versionFromat to strip punctuation before it is sent.
    Map.put("device_version", versionFromat(Utils.getSystemModel()));
    Map.put("system_name", "Android");
    Map.put("system_version", Utils.getSystemVersion());
    Map.put("app_version", Utils.getVersionCode(this));

    ServerParams serverParams = new ServerParams("http://m.api.newsapp.example/v2/count", Map);

    OkHttpUtils.get().url(serverParams.getRequestUrl()).build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String response, int id) {
            String message;
            try {
              JSONObject object = new JSONObject(response);
              if (object.optBoolean("state")) {
                message = "统计大成功";
              } else {
                message = "统计大失败";
              }
              LogUtils.d(message);
            } catch (JSONException e) {
              e.printStackTrace();
            }

          }

          @Override
          public void onError(Call call, Exception e, int id) {

          }
        });

  }

  /**
   * 格式化手机Model信息
   */
  public static String versionFromat(String model) {
    // Example: a model of Mi (Note)! becomes Mi Note, because the brackets and the exclamation
    // mark match the class and are removed, and trim drops edge spaces.
    String regEx = REGEX_SECTION;
    Pattern pattern = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(model);
    return matcher.replaceAll("").trim();
  }

  /**
   * 初始化
   */
  private void initView() {

    mTextView.setText(getString(R.string.app_name));
    mLeftBtn.setVisibility(View.GONE);
    channelBtn.setVisibility(View.VISIBLE);
    mTopBar.setVisibility(View.VISIBLE);
    hourBtn.setVisibility(View.VISIBLE);

    // A list passed in by the channel manager screen takes precedence over the saved selection.
    Intent intent = getIntent();

    /**
     * 判断是不是通过频道管理页面跳转过来的
     */
    ArrayList<ChannelItem> list = intent.getParcelableArrayListExtra("key_channel_selected_list");
    // An empty list is treated the same as a missing one and falls back to preferences.
    if (list != null && list.size() != 0) {
      channelList = list;
    } else {
      // 读取SharedPreference 中的 选择Channel 数据
      channelList = SharePerfenceHlper.getDataList(this, "key_channel_selected_list");
      // The returned list is used directly, so getDataList must return a non-null list; an empty
      // result only shows a network-error toast, and the first tab is still created with it.
      if (channelList.size() == 0) {
        toastShort(R.string.net_error);
      }
    }

    initBottomView();
  }

  private void initBottomView() {
    bottomNavigationBar.initialise();
    bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
    bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
    // The five items take positions 0 to 4 in this order, and those are the positions
    // onTabSelected and changeUi switch on; adding or reordering items requires changing both
    // switches.
    bottomNavigationBar.
        addItem(new BottomNavigationItem(R.drawable.icon_home, "要闻")
            .setActiveColorResource(R.color.colorAccent))
        .setInActiveColor(R.color.grey_800).
        addItem(new BottomNavigationItem(R.drawable.icon_tv, "广电")
            .setActiveColorResource(R.color.colorAccent))
        .setInActiveColor(R.color.grey_800).
        addItem(new BottomNavigationItem(R.drawable.ic_gov, "频道号")
            .setActiveColorResource(R.color.colorAccent))
        .setInActiveColor(R.color.grey_800).
        addItem(new BottomNavigationItem(R.drawable.ic_life, "服务")
            .setActiveColorResource(R.color.colorAccent))
        .setInActiveColor(R.color.grey_800).
        addItem(new BottomNavigationItem(R.drawable.icon_user, "我的")
            .setActiveColorResource(R.color.colorAccent))
        .setInActiveColor(R.color.grey_800)
        .setFirstSelectedPosition(0)
        .setBarBackgroundColor(R.color.colorPrimary)
        .initialise();

    // Registered last, after the bar is fully initialised with position 0 selected.
    bottomNavigationBar.setTabSelectedListener(this);
  }

  /**
   * 当点击底部条目的时候，切换Fragment
   */
  private void ChangeFragment(Fragment targetFragment) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    // Selecting the tab that is already showing returns before anything is committed.
    if (mCurrentFragment == targetFragment) {
      return;
    }
    // A fragment shown for the first time is added; one added earlier is only shown, so hidden
    // tabs keep their views and state instead of being recreated.
    if (!targetFragment.isAdded()) {
      transaction.hide(mCurrentFragment).add(R.id.id_fm_content, targetFragment);
    } else {
      transaction.hide(mCurrentFragment).show(targetFragment);
    }
    transaction.commit();    //将当前的Fragment设置为targetFragment
    // Updated after the commit so the next switch hides the fragment that is now visible.
    mCurrentFragment = targetFragment;
  }

  @OnClick(R.id.tv_bar_right_search)
  public void onViewClicked() {

    Intent intent = new Intent(this, SearchActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.btn_bar_scan)
  public void onScanClicked() {
    Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
    // Request code 1 is not checked in onActivityResult, which handles any result that carries
    // extras.
    startActivityForResult(intent, 1);
  }

  //二维码 返回的界面处理
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled scan returns no data and is ignored, as is a result type that is neither success
    // nor failure.
    if (data != null) {
      Bundle bundle = data.getExtras();
      if (bundle == null) {
        return;
      }
      String result = null;
      if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
        result = "解析结果:" + bundle.getString(CodeUtils.RESULT_STRING);
      } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
        result = "解析二维码失败";
      } else {
        return;
      }
      Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // hasAllPermissionsGranted comes from the base class; any denial shows the missing-permission
    // dialog.
    if (hasAllPermissionsGranted(grantResults)) {
      LogUtils.d("权限全部通过");
    } else {
      showMissingPermissionDialog();
    }
  }

  @Override
  public void onTabSelected(int position) {
    // The TreeMap caches one fragment per position, so each tab is created at most once.
    Fragment currentFragment = fragmentList.get(position);
    // The top bar is updated before the fragment switch, including when the tab's fragment is
    // already cached.
    changeUi(position);
    if (currentFragment == null) {
      switch (position) {
        case 0:// 要闻
          currentFragment = TabFragment.newInstance(channelList);
          break;
        case 1:// 广电
          currentFragment = FtTabFragment.newInstance();
          break;
        case 2:// 频道号
          currentFragment = AccountMainFragment.newInstance();
          break;
        case 3:// 服务
          currentFragment = LifeAccountFragment.newInstance();
          break;
        case 4:// 用户中心
          currentFragment = UserCenterFragment.newInstance();
          break;
      }
      // Only non-null fragments are cached; the switch covers positions 0 to 4 only.
      if (currentFragment != null) {
        fragmentList.put(position, currentFragment);
      }
    }
    ChangeFragment(currentFragment);
  }

  private void changeUi(int position) {
    // Case 0 restores every control that the other tabs hide. The other cases hide the top bar and
    // set the title text. Case 1 leaves the scan and search controls as they were.
    String title = "要闻";
    switch (position) {
      case 0:
        mTopBar.setVisibility(View.VISIBLE);
        hourBtn.setVisibility(View.VISIBLE);
        searchTV.setVisibility(View.VISIBLE);
        scanBtn.setVisibility(View.VISIBLE);
        channelBtn.setVisibility(View.VISIBLE);
        break;
      case 1:
        mTextView.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.GONE);
        hourBtn.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        title = "广电";
        mTextView.setText(title);
        break;
      case 2:
        mTextView.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.GONE);
        hourBtn.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        scanBtn.setVisibility(View.GONE);
        searchTV.setVisibility(View.GONE);
        title = "频道号";
        mTextView.setText(title);
        break;
      case 3:
        mTextView.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.GONE);
        hourBtn.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        scanBtn.setVisibility(View.GONE);
        searchTV.setVisibility(View.GONE);
        title = "便民";
        mTextView.setText(title);
        break;
      case 4:
        mTextView.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.GONE);
        scanBtn.setVisibility(View.GONE);
        searchTV.setVisibility(View.GONE);
        hourBtn.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        title = "会员中心";
        mTextView.setText(title);
        break;
    }
  }

  @Override
  public void onTabUnselected(int position) {
  }

  @Override
  public void onTabReselected(int position) {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returns without calling super, so the default back handling that finishes the activity never
    // runs; exit decides instead.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      exit();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void exit() {
    // Example: a press at 10000 ms shows the toast and stores 10000; a second press at 11500 ms is
    // within 2000 ms and finishes, while one at 12500 ms shows the toast again.
    if ((System.currentTimeMillis() - exitTime) > 2000) {
      toastShort(R.string.back_finish);
      exitTime = System.currentTimeMillis();
    } else {
      finish();
    }
  }

  @OnClick(R.id.btn_time_hour)
  public void onHourViewClicked() {
    Intent intent = new Intent(this, HourActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.btn_bar_channel)
  public void onChannelViewClicked() {
    Intent intent;
    // A signed-in member goes to BecomeHostActivity; anyone else is sent to the login screen
    // first.
    if (MemberManager.getInstance().getUserInfo() != null) {
      intent = new Intent(this, BecomeHostActivity.class);
    } else {
      intent = new Intent(this, LoginActivity.class);
    }
    startActivity(intent);
  }

  @Override
  public void onClick(View v) {

  }

  /**
   * Created with the activity and never reassigned in this class, so onDestroy always has a
   * connection to unbind.
   */
  private ServiceConnection mConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // The cast requires the service to return a MyServices.MyBinder; the download is started as
      // soon as the binding is made.
      myBinder = (MyServices.MyBinder) service;
      myBinder.downloadAD();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  };


}
