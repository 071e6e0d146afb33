/*
 * Builds the home screen: a banner carousel fetched from the index endpoint, plus a grid of
 * category tiles that switch the host activity between content areas. onCreateView inflates the
 * layout with the grid hidden, onActivityCreated binds views and starts the banner request, and
 * MyCallBack hands the response to parseData, which fills the carousel and reveals the grid. Each
 * tab-based tile shows one of nine activity-owned view pagers and rebuilds the action bar tabs
 * from a channel list held in a static field of MenuFragment. When that list is empty, a tile
 * shows a loading dialog and requests it, and the matching inner callback class stores the list
 * and performs the same setup. The settings tile swaps a SettingFragment into the activity's
 * frame, and the weather and scan tiles start other activities.
 */
package cn.com.jalralix.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.activity.NewsDetailActivity;
import cn.com.jalralix.activity.WeatherActivity;
import cn.com.jalralix.adapter.LiveViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.MovieViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.MusicViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.NewsGalleryPagerAdapter;
import cn.com.jalralix.adapter.NewthingsViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.ViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.VoteViewPagerFragmentAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.common.MyConfirmDialog;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.model.IndexBean;
import cn.com.jalralix.model.IndexListBean;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.CommonUtil;
import cn.com.jalralix.util.HttpUtil;
import cn.com.jalralix.view.ChildViewPager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mining.app.zxing.MipcaActivityCapture;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.Timer;

/**
 * Views from this fragment's own layout are bound in onCreateView and onActivityCreated, while the
 * pagers, frame and button are looked up on the host activity, so every click handler and callback
 * depends on onActivityCreated having run first.
 */
public class MainFragment extends Fragment {

	public int index = 0;
	private static final int CHANGE_VP = 0;
	/**
	 * Banner pager inside the fragment's layout; its single-touch hook is used to open the banner
	 * item the user is looking at.
	 */
	ChildViewPager viewpager = null;
	CirclePageIndicator indicator = null;
	IndexBean bannerBean = null;
	/**
	 * Position of the banner page currently shown, written by the indicator's page listener and
	 * read when the banner is tapped; it starts at 0 to match the pager's first page.
	 */
	int index_banner_position = 0;
	NewsGalleryPagerAdapter bannerAdapter;
	LinearLayout index_news, index_live, index_movie, index_information,
			index_breakrule, index_newthings, index_picture, index_vote,
			index_setting, index_weather, index_video, index_qr;
	LinearLayout index_layout;
	TextView topTitle;

	/**
	 * Pagers owned by the host activity, not by this fragment's layout. Each tab-based branch
	 * leaves exactly one of them visible and hides the rest along with mFrameLayout, and
	 * tabListener uses that visibility to decide which pager a tab selection drives.
	 */
	public ViewPager mViewPager, mViewPager2, mViewPager3, mViewPager4,
			mViewPager5, mViewPager6, mViewPager7, mViewPager8, mViewPager9;
	/**
	 * Activity container with id content; the settings branch shows it and replaces its content
	 * with a SettingFragment.
	 */
	public FrameLayout mFrameLayout;
	/**
	 * Activity-level button whose click listener is replaced on every category tap, so a press
	 * acts on whichever category was tapped last.
	 */
	public Button discloseBtn;
	private MainActivity mActivity = null;
	/**
	 * Loading dialog shared by all category requests; each list callback dismisses it, so it must
	 * be assigned before a request's callback can run.
	 */
	Dialog myDialog = null;
	/**
	 * Side menu of MainActivity; its touch mode is switched by onPageChangeListener depending on
	 * the selected page.
	 */
	private SlidingMenu slidingMenu;
	RelativeLayout loadingView;

	String cache_key = "";
	String cache_key_time = "";
	String cache_key_last_time = "";

	private View layout;
	DisplayImageOptions options;
	DisplayImageOptions option1;
	private Timer mTimer;
	private int bannerPosition;
	ImageLoader imageLoader;
	private Context context;

	SharedPreferences prefs;
	FragmentManager fragmentManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		layout = inflater.inflate(R.layout.activity_main, container, false);
		loadingView = (RelativeLayout) layout.findViewById(R.id.loadingView);
		index_layout = (LinearLayout) layout.findViewById(R.id.index_layout);
		// The tile grid stays hidden behind loadingView until the banner response arrives, whether
		// it succeeds or fails.
		index_layout.setVisibility(View.GONE);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo2)
				.showImageOnFail(R.drawable.logo2)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
		option1 = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo2)
				.showImageOnFail(R.drawable.logo2)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();

		// The host must be a MainActivity; both casts here throw ClassCastException for any other
		// activity.
		context = this.getActivity();
		slidingMenu = ((MainActivity) context).getSlidingMenu();
		mActivity = (MainActivity) getActivity();
		// Mode 0 is Context.MODE_PRIVATE, so the preferences file named by the cache_info string
		// is private to the app.
		prefs = context.getSharedPreferences(
				getResources().getString(R.string.cache_info), 0);

		fragmentManager = mActivity.getFragmentManager();
		viewpager = (ChildViewPager) layout
				.findViewById(R.id.index_banner_viewpager);
		indicator = (CirclePageIndicator) layout
				.findViewById(R.id.indicator_Circle);
		topTitle = (TextView) layout.findViewById(R.id.topTitle);
		index_news = (LinearLayout) layout.findViewById(R.id.index_news);
		index_live = (LinearLayout) layout.findViewById(R.id.index_live);
		index_movie = (LinearLayout) layout.findViewById(R.id.index_movie);
		index_information = (LinearLayout) layout
				.findViewById(R.id.index_information);
		index_breakrule = (LinearLayout) layout
				.findViewById(R.id.index_breakrule);
		index_newthings = (LinearLayout) layout
				.findViewById(R.id.index_newthings);
		index_picture = (LinearLayout) layout.findViewById(R.id.index_picture);
		index_vote = (LinearLayout) layout.findViewById(R.id.index_vote);
		index_setting = (LinearLayout) layout.findViewById(R.id.index_setting);
		index_weather = (LinearLayout) layout.findViewById(R.id.index_weather);
		index_video = (LinearLayout) layout.findViewById(R.id.index_video);
		index_qr = (LinearLayout) layout.findViewById(R.id.index_qr);

		// These views are found on the activity rather than on layout, so they belong to the
		// activity's layout and keep their state across taps on the grid.
		mViewPager = (ViewPager) mActivity.findViewById(R.id.viewpager);
		mViewPager2 = (ViewPager) mActivity.findViewById(R.id.viewpager2);
		mViewPager3 = (ViewPager) mActivity.findViewById(R.id.viewpager3);
		mViewPager4 = (ViewPager) mActivity.findViewById(R.id.viewpager4);
		mViewPager5 = (ViewPager) mActivity.findViewById(R.id.viewpager5);
		mViewPager6 = (ViewPager) mActivity.findViewById(R.id.viewpager6);
		mViewPager7 = (ViewPager) mActivity.findViewById(R.id.viewpager7);
		mViewPager8 = (ViewPager) mActivity.findViewById(R.id.viewpager8);
		mViewPager9 = (ViewPager) mActivity.findViewById(R.id.viewpager9);
		mFrameLayout = (FrameLayout) mActivity.findViewById(R.id.content);
		// All twelve tiles share one listener that dispatches on the clicked view's id.
		index_news.setOnClickListener(categoryListener);
		index_live.setOnClickListener(categoryListener);
		index_movie.setOnClickListener(categoryListener);
		index_information.setOnClickListener(categoryListener);
		index_breakrule.setOnClickListener(categoryListener);
		index_newthings.setOnClickListener(categoryListener);
		index_picture.setOnClickListener(categoryListener);
		index_vote.setOnClickListener(categoryListener);
		index_setting.setOnClickListener(categoryListener);
		index_weather.setOnClickListener(categoryListener);
		index_video.setOnClickListener(categoryListener);
		index_qr.setOnClickListener(categoryListener);
		discloseBtn = (Button) mActivity.findViewById(R.id.discloseBtn);

		// The banner request is started last, after every view it will touch has been bound.
		startService();
	}

	void startService() {
		// POSTs with no parameters; the response is mapped to IndexBean and passed to MyCallBack,
		// which calls parseData.
		HttpUtil.getInstance().execute(Constants.URL_INDEX_ALL, null, "POST",
				IndexBean.class, new MyCallBack());
	}

	/**
	 * Fills the banner carousel from the index response and then swaps the loading view for the
	 * tile grid; a null argument shows a toast and still reveals the grid.
	 */
	void parseData(IndexBean o) {
		bannerBean = o;
		if (bannerBean == null) {
			Toast.makeText(mActivity, "轮播数据获取失败，请重试！", Toast.LENGTH_SHORT)
					.show();
			loadingView.setVisibility(View.GONE);
			index_layout.setVisibility(View.VISIBLE);
		} else {
			// Uses this fragment's FragmentManager (not the activity's) for the banner pages,
			// along with the channel id of the response.
			bannerAdapter = new NewsGalleryPagerAdapter(getFragmentManager(),
					bannerBean.getList(), bannerBean.getChannel_id());
			// Kept in a final local so the touch listener below can read the same list instance.
			final List<IndexListBean> indexListBean = bannerBean.getList();
			viewpager.setAdapter(bannerAdapter);
			// A tap on the banner opens the detail screen for the item at index_banner_position;
			// taps on items whose content URL is empty do nothing.
			viewpager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
				@Override
				public void onSingleTouch(View view) {

					if (indexListBean.get(index_banner_position) != null) {
						if (!indexListBean.get(index_banner_position)
								.getContentUrl().toString().equals("")) {

							Intent intent = new Intent(getActivity(),
									NewsDetailActivity.class);
							// The item is passed as a Serializable extra, so IndexListBean must
							// stay serializable for this putExtra overload to apply.
							intent.putExtra("bannerBean",
									indexListBean
											.get(index_banner_position));
							// type "main" and the channel id let NewsDetailActivity tell a banner
							// launch apart and know which channel the item came from.
							intent.putExtra("type", "main");
							intent.putExtra("channelid",
									bannerBean.getChannel_id());
							getActivity().startActivity(intent);

						}
					}
				}
			});
			// The indicator takes over the pager's page-change callback, so page events are
			// listened to on the indicator instead of on viewpager.
			indicator.setViewPager(viewpager);
			// Shows the first item's title before any page event fires; this get(0) throws
			// IndexOutOfBoundsException if the response list is empty.
			topTitle.setText(bannerBean.getList().get(0).getTitle());
			indicator
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {

						}

						@Override
						public void onPageSelected(int arg0) {
							// Keeps the tap target and the caption in step with the page; for
							// example, swiping to the third banner sets the position to 2 and
							// shows list item 2's title.
							index_banner_position = arg0;
							topTitle.setText(bannerBean.getList().get(arg0)
									.getTitle());
							// bannerPosition mirrors the selected banner position and is not read anywhere
							// else in this class.
							bannerPosition = arg0;
						}

						@Override
						public void onPageScrollStateChanged(int arg0) {

						}
					});
			// Reached only on success; the null branch above performs the same two visibility
			// changes.
			loadingView.setVisibility(View.GONE);
			index_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles every tile tap. Tab-based categories show cached channels at once or fetch them
	 * first, weather and scan start activities, and settings swaps in a fragment.
	 */
	View.OnClickListener categoryListener = new View.OnClickListener() {

		// Before dispatching, the action bar's custom view is switched to show the text title and
		// hide the image, and MenuFragment.flag is set to 1, for every tile including weather and
		// scan.
		@Override
		public void onClick(View v) {

			((MainActivity) MainFragment.this.getActivity()).getActionBar()
					.getCustomView().findViewById(R.id.actionTitle)
					.setVisibility(View.VISIBLE);
			((MainActivity) MainFragment.this.getActivity()).getActionBar()
					.getCustomView().findViewById(R.id.actionImage)
					.setVisibility(View.GONE);
			MenuFragment.flag = 1;
			// Each tab-based case sets the title, stores a category number in MenuFragment.index
			// and rewires discloseBtn before choosing between the cached path and the network
			// path.
			switch (v.getId()) {
			case R.id.index_news:
				setTitle("新闻");
				discloseBtn.setVisibility(View.VISIBLE);
				// News uses number 1; each case writes its own value into this shared static
				// field.
				MenuFragment.index = 1;
				// The button rebuilds the adapter to reload the current channel
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Reading the current page before setAdapter lets the rebuilt pager return
						// to it, for example page 3 stays on page 3 after the reload.
						int currentPostion = mViewPager.getCurrentItem();
						ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								MenuFragment.newsList);
						// A new adapter from the same channel list recreates the pages without a
						// network call.
						mViewPager.setOffscreenPageLimit(0);
						mViewPager.setAdapter(demoFragmentAdapter);
						mViewPager
								.setOnPageChangeListener(onPageChangeListener);
						// Passing true scrolls smoothly back to the saved page instead of jumping.
						mViewPager.setCurrentItem(currentPostion, true);

					}
				});

				// Channel list not loaded yet: fetch it first
				if (MenuFragment.newsList.isEmpty())
				{
					// The dialog is shown before the request so NewsCallBack always has a dialog
					// to dismiss.
					myDialog = CommonUtil
							.createLoadingDialog(mActivity, "加载中...");
					myDialog.show();
					// An anonymous TypeReference subclass keeps the generic List<CategoryMore>
					// type so the response can be mapped into a typed list.
					HttpUtil.getInstance().execute(Constants.URL_NEWS, null,
							"POST", new TypeReference<List<CategoryMore>>() {
							}, new NewsCallBack());
				} else {
					// Cached path: the list was loaded earlier, so this branch repeats
					// NewsCallBack's setup without a request.
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.VISIBLE);
					mViewPager2.setVisibility(View.GONE);
					mViewPager3.setVisibility(View.GONE);
					mViewPager4.setVisibility(View.GONE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.GONE);
					mViewPager7.setVisibility(View.GONE);
					mViewPager8.setVisibility(View.GONE);
					mViewPager9.setVisibility(View.GONE);
					// Redraws the options menu so it can reflect the newly selected category.
					getActivity().invalidateOptionsMenu();
					ActionBar actionBar = mActivity.getActionBar();
					// Visibility is switched before the tabs are rebuilt because onTabSelected
					// chooses the pager to move by checking which one is visible.
					actionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					// Old tabs from the previous category are cleared, then one tab is added per
					// channel in list order, so tab i corresponds to adapter page i.
					actionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.newsList) {
						actionBar.addTab(actionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}

					// A fresh adapter is built on every tap, so the pages always match the list
					// currently stored in MenuFragment.
					ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.newsList);
					mViewPager.setOffscreenPageLimit(0);
					mViewPager.setAdapter(demoFragmentAdapter);
					// Each entry into a category starts on its first channel.
					mViewPager.setCurrentItem(0);
					// Registering the shared listener keeps the action bar tab selection and the
					// side-menu touch mode tied to this pager.
					mViewPager.setOnPageChangeListener(onPageChangeListener);
				}
				break;
			// Live channels use mViewPager6, LiveViewPagerFragmentAdapter and
			// MenuFragment.liveList, with category number 2.
			case R.id.index_live:
				setTitle("直播");
				discloseBtn.setVisibility(View.VISIBLE);
				MenuFragment.index = 2;
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same reload pattern as news, applied to the live pager.
						int currentPostion = mViewPager6.getCurrentItem();
						LiveViewPagerFragmentAdapter demoFragmentAdapter = new LiveViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								MenuFragment.liveList);
						mViewPager6.setOffscreenPageLimit(0);
						mViewPager6.setAdapter(demoFragmentAdapter);
						mViewPager6
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager6.setCurrentItem(currentPostion, true);

					}
				});

				// An empty cached list triggers a request; LiveCallBack finishes the setup once
				// the list arrives.
				if (MenuFragment.liveList.isEmpty()) {
					myDialog = CommonUtil.createLoadingDialog(mActivity,
							"加载中...");
					myDialog.show();
					HttpUtil.getInstance().execute(Constants.URL_LIVE, null,
							"POST", new TypeReference<List<CategoryMore>>() {
							}, new LiveCallBack());
				} else {
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);
					mViewPager2.setVisibility(View.GONE);
					mViewPager3.setVisibility(View.GONE);
					mViewPager4.setVisibility(View.GONE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.VISIBLE);
					mViewPager7.setVisibility(View.GONE);
					mViewPager8.setVisibility(View.GONE);
					mViewPager9.setVisibility(View.GONE);
					// Also hides the banner's page indicator while this category is shown.
					indicator.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					ActionBar actionBar = mActivity.getActionBar();
					actionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					actionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.liveList) {
						actionBar.addTab(actionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}

					LiveViewPagerFragmentAdapter demoFragmentAdapter = new LiveViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.liveList);
					mViewPager6.setOffscreenPageLimit(0);
					mViewPager6.setAdapter(demoFragmentAdapter);
					mViewPager6
							.setOnPageChangeListener(onPageChangeListener);
					mViewPager6.setCurrentItem(0);
				}
				break;
			// On-demand video uses mViewPager2, MovieViewPagerFragmentAdapter and
			// MenuFragment.movieList, with category number 3.
			case R.id.index_movie:
				setTitle("点播");
				discloseBtn.setVisibility(View.VISIBLE);
				MenuFragment.index = 3;
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int currentPostion = mViewPager2.getCurrentItem();
						MovieViewPagerFragmentAdapter demoFragmentAdapter = new MovieViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								MenuFragment.movieList);
						mViewPager2.setOffscreenPageLimit(0);
						mViewPager2.setAdapter(demoFragmentAdapter);
						mViewPager2
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager2.setCurrentItem(currentPostion, true);

					}
				});

				// Fetches the movie channels when none are cached yet; MovieCallBack completes the
				// view switch.
				if (MenuFragment.movieList.isEmpty()) {
					myDialog = CommonUtil.createLoadingDialog(mActivity,
							"加载中...");
					myDialog.show();
					HttpUtil.getInstance().execute(Constants.URL_MOVIE, null,
							"POST", new TypeReference<List<CategoryMore>>() {
							}, new MovieCallBack());
				} else {
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);
					mViewPager2.setVisibility(View.VISIBLE);
					mViewPager3.setVisibility(View.GONE);
					mViewPager4.setVisibility(View.GONE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.GONE);
					mViewPager7.setVisibility(View.GONE);
					mViewPager8.setVisibility(View.GONE);
					mViewPager9.setVisibility(View.GONE);
					indicator.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					ActionBar actionBar = mActivity.getActionBar();
					actionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					actionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.movieList) {
						actionBar.addTab(actionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}
					// Built from the stored list, so the number of pages matches the number of
					// tabs added just above.
					MovieViewPagerFragmentAdapter movieFragmentAdapter = new MovieViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.movieList);
					mViewPager2.setOffscreenPageLimit(0);
					mViewPager2.setAdapter(movieFragmentAdapter);
					mViewPager2
							.setOnPageChangeListener(onPageChangeListener);
					mViewPager2.setCurrentItem(0);

				}
				break;
			// This tile is backed by MenuFragment.soundList, MusicViewPagerFragmentAdapter and
			// mViewPager3, with category number 4.
			case R.id.index_information:
				setTitle("便民服务");
				discloseBtn.setVisibility(View.VISIBLE);
				MenuFragment.index = 4;
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int currentPostion = mViewPager3.getCurrentItem();
						MusicViewPagerFragmentAdapter demoFragmentAdapter = new MusicViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								MenuFragment.soundList);
						mViewPager3.setOffscreenPageLimit(0);
						mViewPager3.setAdapter(demoFragmentAdapter);
						mViewPager3
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager3.setCurrentItem(currentPostion, true);

					}
				});
				// Requests the channel list when soundList is empty and lets SoundCallBack show
				// the pager.
				if (MenuFragment.soundList.isEmpty()) {
					myDialog = CommonUtil.createLoadingDialog(mActivity,
							"加载中...");
					myDialog.show();
					HttpUtil.getInstance().execute(
							Constants.URL_INFORMATION, null, "POST",
							new TypeReference<List<CategoryMore>>() {
							}, new SoundCallBack());
				} else {
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);
					mViewPager2.setVisibility(View.GONE);
					mViewPager3.setVisibility(View.VISIBLE);
					mViewPager4.setVisibility(View.GONE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.GONE);
					mViewPager7.setVisibility(View.GONE);
					mViewPager8.setVisibility(View.GONE);
					mViewPager9.setVisibility(View.GONE);
					indicator.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					// Same tab rebuild as the other categories: channel names from soundList
					// become tabs in list order.
					ActionBar sounddActionBar = mActivity.getActionBar();
					sounddActionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					sounddActionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.soundList) {
						sounddActionBar.addTab(sounddActionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}
					MusicViewPagerFragmentAdapter soundFragmentAdapter = new MusicViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.soundList);
					mViewPager3.setOffscreenPageLimit(0);
					mViewPager3.setAdapter(soundFragmentAdapter);
					mViewPager3
							.setOnPageChangeListener(onPageChangeListener);
					mViewPager3.setCurrentItem(0);

				}
				break;
			// This tile is backed by MenuFragment.lifeList and mViewPager9 with
			// ViewPagerFragmentAdapter, and stores category number 7.
			case R.id.index_breakrule:
				setTitle("吃喝玩乐");
				discloseBtn.setVisibility(View.VISIBLE);
				MenuFragment.index = 7;
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int currentPostion = mViewPager9.getCurrentItem();
						ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								MenuFragment.lifeList);
						mViewPager9.setOffscreenPageLimit(0);
						mViewPager9.setAdapter(demoFragmentAdapter);
						mViewPager9
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager9.setCurrentItem(currentPostion, true);

					}
				});
				// Fetches from the breakrule endpoint when lifeList is empty; LifeCallBack stores
				// the result.
				if (MenuFragment.lifeList.isEmpty()) {
					myDialog = CommonUtil.createLoadingDialog(mActivity,
							"加载中...");
					myDialog.show();
					HttpUtil.getInstance().execute(Constants.URL_BREAKRULE,
							null, "POST",
							new TypeReference<List<CategoryMore>>() {
							}, new LifeCallBack());
				} else {
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);
					mViewPager2.setVisibility(View.GONE);
					mViewPager3.setVisibility(View.GONE);
					mViewPager4.setVisibility(View.GONE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.GONE);
					mViewPager7.setVisibility(View.GONE);
					mViewPager8.setVisibility(View.GONE);
					mViewPager9.setVisibility(View.VISIBLE);
					indicator.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					ActionBar picActionBar = mActivity.getActionBar();
					picActionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					picActionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.lifeList) {
						picActionBar.addTab(picActionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}

					// The adapter's pages come from lifeList in the same order as the tabs added
					// above.
					ViewPagerFragmentAdapter picFragmentAdapter11 = new ViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.lifeList);
					mViewPager9.setOffscreenPageLimit(0);
					mViewPager9.setAdapter(picFragmentAdapter11);
					mViewPager9
							.setOnPageChangeListener(onPageChangeListener);
					mViewPager9.setCurrentItem(0);
				}
				break;
			// This category needs no channel list: it goes straight to mViewPager5 with three
			// fixed tabs and an adapter given a null list.
			case R.id.index_newthings:
				setTitle("爆料");
				discloseBtn.setVisibility(View.VISIBLE);
				MenuFragment.index = 6;
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int currentPostion = mViewPager5.getCurrentItem();
						// The reload builds the adapter with a null list, matching the initial
						// setup below.
						NewthingsViewPagerFragmentAdapter demoFragmentAdapter = new NewthingsViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								null);
						mViewPager5.setOffscreenPageLimit(0);
						mViewPager5.setAdapter(demoFragmentAdapter);
						mViewPager5
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager5.setCurrentItem(currentPostion, true);

					}
				});
				// Hides the action bar image for this category on top of the change made before
				// the switch.
				getActivity().invalidateOptionsMenu();
				((MainActivity) MainFragment.this.getActivity())
						.getActionBar().getCustomView()
						.findViewById(R.id.actionImage)
						.setVisibility(View.GONE);

				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.VISIBLE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				// The three tabs are fixed, so the adapter is expected to provide pages at
				// positions 0, 1 and 2 to match them.
				actionBar.addTab(actionBar.newTab().setText("爆料天地")
						.setTabListener(tabListener));
				actionBar.addTab(actionBar.newTab().setText("我的爆料")
						.setTabListener(tabListener));
				actionBar.addTab(actionBar.newTab().setText("我要爆料")
						.setTabListener(tabListener));
				NewthingsViewPagerFragmentAdapter demoFragmentAdapter = new NewthingsViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						null);
				mViewPager5.setOffscreenPageLimit(0);
				mViewPager5.setAdapter(demoFragmentAdapter);
				mViewPager5.setOnPageChangeListener(onPageChangeListener);
				mViewPager5.setCurrentItem(0);
				break;
			// Voting uses mViewPager7, VoteViewPagerFragmentAdapter and MenuFragment.voteList,
			// with category number 9.
			case R.id.index_vote:
				setTitle("投票");
				discloseBtn.setVisibility(View.VISIBLE);
				MenuFragment.index = 9;
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int currentPostion = mViewPager7.getCurrentItem();
						VoteViewPagerFragmentAdapter demoFragmentAdapter = new VoteViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								MenuFragment.voteList);
						mViewPager7.setOffscreenPageLimit(0);
						mViewPager7.setAdapter(demoFragmentAdapter);
						mViewPager7
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager7.setCurrentItem(currentPostion, true);

					}
				});
				// Starts the request when voteList is empty; VoteCallBack finishes the setup.
				if (MenuFragment.voteList.isEmpty()) {

					myDialog = CommonUtil.createLoadingDialog(mActivity,
							"加载中...");
					myDialog.show();
					HttpUtil.getInstance().execute(Constants.URL_VOTE, null,
							"POST", new TypeReference<List<CategoryMore>>() {
							}, new VoteCallBack());
				} else {
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);
					mViewPager2.setVisibility(View.GONE);
					mViewPager3.setVisibility(View.GONE);
					mViewPager4.setVisibility(View.GONE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.GONE);
					mViewPager7.setVisibility(View.VISIBLE);
					mViewPager8.setVisibility(View.GONE);
					mViewPager9.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					ActionBar voteactionBar = mActivity.getActionBar();
					voteactionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					voteactionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.voteList) {
						voteactionBar.addTab(voteactionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}
					VoteViewPagerFragmentAdapter voteFragmentAdapter = new VoteViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.voteList);
					mViewPager7.setOffscreenPageLimit(0);
					mViewPager7.setAdapter(voteFragmentAdapter);
					// Here the page is set before the listener is attached, unlike most other
					// branches, which attach the listener first.
					mViewPager7.setCurrentItem(0);
					mViewPager7
							.setOnPageChangeListener(onPageChangeListener);
				}
				break;
			// This tile is backed by MenuFragment.picList and mViewPager4, stores category number
			// 5, and its channel list comes from a fixed full URL rather than a Constants entry.
			case R.id.index_picture:
				setTitle("逗你玩");
				discloseBtn.setVisibility(View.VISIBLE);
				MenuFragment.index = 5;
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int currentPostion = mViewPager4.getCurrentItem();
						ViewPagerFragmentAdapter demoFragmentAdapter1 = new ViewPagerFragmentAdapter(mActivity
								.getFragmentManager(), true, null,
								MenuFragment.picList);
						mViewPager4.setOffscreenPageLimit(0);
						mViewPager4.setAdapter(demoFragmentAdapter1);
						mViewPager4
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager4.setCurrentItem(currentPostion, true);

					}
				});
				// With no cached pictures list, the request below runs and PicCallBack completes
				// the switch.
				if (MenuFragment.picList.isEmpty()) {

					myDialog = CommonUtil.createLoadingDialog(mActivity,
							"加载中...");
					myDialog.show();
					HttpUtil.getInstance().execute(
							"http://phone.media.example/q//channel_list.json",
							null, "POST",
							new TypeReference<List<CategoryMore>>() {
							}, new PicCallBack());
				} else {
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);
					mViewPager2.setVisibility(View.GONE);
					mViewPager3.setVisibility(View.GONE);
					mViewPager4.setVisibility(View.VISIBLE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.GONE);
					mViewPager7.setVisibility(View.GONE);
					mViewPager8.setVisibility(View.GONE);
					mViewPager9.setVisibility(View.GONE);
					indicator.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					ActionBar picActionBar = mActivity.getActionBar();
					picActionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					picActionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.picList) {
						picActionBar.addTab(picActionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}
					ViewPagerFragmentAdapter picFragmentAdapter = new ViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.picList);
					mViewPager4.setOffscreenPageLimit(0);
					mViewPager4.setAdapter(picFragmentAdapter);
					mViewPager4
							.setOnPageChangeListener(onPageChangeListener);
					mViewPager4.setCurrentItem(0);
				}
				break;
			// This tile does not set a title before its data is available; the title is set in the
			// cached branch or in MicroDZCallBack on success.
			case R.id.index_video:
				MenuFragment.index = 20;
				discloseBtn.setVisibility(View.VISIBLE);
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int currentPostion = mViewPager8.getCurrentItem();
						ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
								mActivity.getFragmentManager(), true, null,
								MenuFragment.broadcastList);
						mViewPager8.setOffscreenPageLimit(0);
						mViewPager8.setAdapter(demoFragmentAdapter);
						mViewPager8
								.setOnPageChangeListener(onPageChangeListener);
						mViewPager8.setCurrentItem(currentPostion, true);

					}
				});
				// Requests with a relative path when broadcastList is empty; MicroDZCallBack
				// stores the list and shows mViewPager8.
				if (MenuFragment.broadcastList.isEmpty()) {

					myDialog = CommonUtil.createLoadingDialog(mActivity,
							"加载中...");
					myDialog.show();
					HttpUtil.getInstance().execute("/i/list.shtml",
							null, "POST",
							new TypeReference<List<CategoryMore>>() {
							}, new MicroDZCallBack());
				} else {
					// The title is set only when the list is already cached, which matches
					// MicroDZCallBack setting it only on success.
					setTitle("广电报");
					mFrameLayout.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);
					mViewPager2.setVisibility(View.GONE);
					mViewPager3.setVisibility(View.GONE);
					mViewPager4.setVisibility(View.GONE);
					mViewPager5.setVisibility(View.GONE);
					mViewPager6.setVisibility(View.GONE);
					mViewPager7.setVisibility(View.GONE);
					mViewPager8.setVisibility(View.VISIBLE);
					mViewPager9.setVisibility(View.GONE);
					getActivity().invalidateOptionsMenu();
					((MainActivity) MainFragment.this.getActivity())
							.getActionBar().getCustomView()
							.findViewById(R.id.actionImage)
							.setVisibility(View.GONE);
					ActionBar videoActionBar = mActivity.getActionBar();
					videoActionBar
							.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					videoActionBar.removeAllTabs();
					for (CategoryMore categoryMore : MenuFragment.broadcastList) {
						videoActionBar.addTab(videoActionBar.newTab()
								.setText(categoryMore.getChannelName())
								.setTabListener(tabListener));
					}
					// The adapter pages mirror broadcastList in the same order as the tabs just
					// added.
					ViewPagerFragmentAdapter microDZAdapter = new ViewPagerFragmentAdapter(
							mActivity.getFragmentManager(), true, null,
							MenuFragment.broadcastList);
					mViewPager8.setOffscreenPageLimit(0);
					mViewPager8.setAdapter(microDZAdapter);
					mViewPager8.setCurrentItem(0);
					mViewPager8
							.setOnPageChangeListener(onPageChangeListener);
				}
				break;
			// Starts the weather screen without changing any pager, tab or title, apart from the
			// action bar changes made before the switch.
			case R.id.index_weather:
				Intent intent = new Intent();
				intent.setClass(MainFragment.this.getActivity(),
						WeatherActivity.class);
				startActivity(intent);
				break;

			case R.id.index_qr:
				Intent qr_intent = new Intent();
				qr_intent.setClass(mActivity, MipcaActivityCapture.class);
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing scan activity in the task and
				// finishes the activities above it instead of stacking a second copy.
				qr_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mActivity.startActivity(qr_intent);
				break;

			// Settings shows the activity frame instead of a pager and turns tabs off.
			case R.id.index_setting:
				// INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
				discloseBtn.setVisibility(View.INVISIBLE);
				setTitle("设置");
				MenuFragment.index = 10;
				// A press on the hidden button would replace the frame's content with a new,
				// untagged SettingFragment.
				discloseBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FragmentManager fragmentManager = ((MainActivity) getActivity())
								.getFragmentManager();
						SettingFragment setting = new SettingFragment();
						fragmentManager.beginTransaction()
								.replace(R.id.content, setting).commit();
					}
				});

				getActivity().invalidateOptionsMenu();
				((MainActivity) MainFragment.this.getActivity())
						.getActionBar().getCustomView()
						.findViewById(R.id.actionImage)
						.setVisibility(View.GONE);
				// The frame is the only visible content area in this branch; all nine pagers are
				// hidden.
				mFrameLayout.setVisibility(View.VISIBLE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				// Standard navigation mode hides the tabs left over from the previous category.
				getActivity().getActionBar().setNavigationMode(
						ActionBar.NAVIGATION_MODE_STANDARD);

				FragmentManager fragmentManager = ((MainActivity) MainFragment.this
						.getActivity()).getFragmentManager();
				// Looking up the tag lets repeated taps reuse the existing SettingFragment; a new
				// one is created only when none is registered.
				SettingFragment fragment = (SettingFragment) fragmentManager
						.findFragmentByTag("setting");
				if (fragment == null) {
					fragment = new SettingFragment();
				}
				// The "setting" tag is applied here so that the lookup above finds this instance
				// on the next tap.
				fragmentManager.beginTransaction()
						.replace(R.id.content, fragment, "setting").commit();
				break;

			}

		}
	};

	/**
	 * Shared by all nine pagers: keeps the selected action bar tab in line with the swiped page
	 * and adjusts how the side menu reacts to touches.
	 */
	ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {

			// Moves the tab highlight to the page the user swiped to, for example swiping to page
			// 2 selects the third tab.
			mActivity.getActionBar().setSelectedNavigationItem(position);
			// On the first page a swipe anywhere can open the side menu; on later pages only an
			// edge swipe can, so ordinary swipes page the pager.
			switch (position) {
			case 0:
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				break;
			default:
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
				break;
			}
		}

	};

	/**
	 * Connects action bar tabs to whichever pager is currently visible; unselect and reselect need
	 * no action.
	 */
	ActionBar.TabListener tabListener = new ActionBar.TabListener() {

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			// Each pager is checked in turn, and only a visible one follows the tab. The equality
			// guard stops a round trip of tab to page to tab from setting the same page again.
			if (mViewPager.getVisibility() == View.VISIBLE) {
				if (mViewPager.getCurrentItem() != tab.getPosition())
					mViewPager.setCurrentItem(tab.getPosition());
			}
			if (mViewPager2.getVisibility() == View.VISIBLE) {
				if (mViewPager2.getCurrentItem() != tab.getPosition())
					mViewPager2.setCurrentItem(tab.getPosition());
			}
			if (mViewPager3.getVisibility() == View.VISIBLE) {
				if (mViewPager3.getCurrentItem() != tab.getPosition())
					mViewPager3.setCurrentItem(tab.getPosition());
			}
			if (mViewPager4.getVisibility() == View.VISIBLE) {
				if (mViewPager4.getCurrentItem() != tab.getPosition())
					mViewPager4.setCurrentItem(tab.getPosition());
			}
			if (mViewPager5.getVisibility() == View.VISIBLE) {
				if (mViewPager5.getCurrentItem() != tab.getPosition())
					mViewPager5.setCurrentItem(tab.getPosition());
			}
			if (mViewPager6.getVisibility() == View.VISIBLE) {
				if (mViewPager6.getCurrentItem() != tab.getPosition())
					mViewPager6.setCurrentItem(tab.getPosition());
			}
			if (mViewPager7.getVisibility() == View.VISIBLE) {
				if (mViewPager7.getCurrentItem() != tab.getPosition())
					mViewPager7.setCurrentItem(tab.getPosition());
			}
			if (mViewPager8.getVisibility() == View.VISIBLE) {
				if (mViewPager8.getCurrentItem() != tab.getPosition())
					mViewPager8.setCurrentItem(tab.getPosition());
			}
			if (mViewPager9.getVisibility() == View.VISIBLE) {
				if (mViewPager9.getCurrentItem() != tab.getPosition())
					mViewPager9.setCurrentItem(tab.getPosition());
			}

		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Delegates to MainActivity.setActionTitle, so the title lives in the activity's action bar
	 * rather than in this fragment.
	 */
	public void setTitle(String title) {
		mActivity.setActionTitle(title);
	}

	/**
	 * Receives the banner response; null means the request failed, and the grid is still revealed
	 * so the screen is not stuck on the loading view.
	 */
	class MyCallBack implements Callback<IndexBean> {

		@Override
		public void execute(IndexBean o) {
			// Duplicates parseData's null check, so parseData normally receives a non-null bean
			// from here.
			if (o == null) {
				Toast.makeText(mActivity, "数据获取失败，请重试！", Toast.LENGTH_SHORT)
						.show();
				loadingView.setVisibility(View.GONE);
				index_layout.setVisibility(View.VISIBLE);
			} else
				parseData(o);

		}

	}

	/**
	 * Finishes the news tile after a fetch: stores the list so later taps use the cached path,
	 * then shows mViewPager and rebuilds tabs and adapter.
	 */
	class NewsCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			// Dismisses the loading dialog created by the click before the request, on both
			// success and failure.
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				// Stored in MenuFragment's static field, so the list outlives this fragment and
				// the next tap takes the cached branch.
				MenuFragment.newsList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.VISIBLE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				// Hides the banner indicator while the news pager is shown.
				indicator.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.newsList) {
					actionBar.addTab(actionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}

				ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.newsList);
				mViewPager.setOffscreenPageLimit(0);
				mViewPager.setAdapter(demoFragmentAdapter);
				mViewPager.setCurrentItem(0);
				// Registered after the first page is set, matching the order used in the cached
				// news branch.
				mViewPager.setOnPageChangeListener(onPageChangeListener);

			}

			else {
				// The confirm dialog's listener does nothing; the list stays empty, so the next
				// tap on the tile retries the request.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"新闻分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}
		}

	}

	/**
	 * Live counterpart of NewsCallBack: stores liveList and shows mViewPager6 with tabs built from
	 * it.
	 */
	class LiveCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				MenuFragment.liveList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.VISIBLE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				indicator.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.liveList) {
					actionBar.addTab(actionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}

				// The adapter is built after the tabs so tab positions and page positions line up
				// from index 0.
				LiveViewPagerFragmentAdapter demoFragmentAdapter = new LiveViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.liveList);
				mViewPager6.setOffscreenPageLimit(0);
				mViewPager6.setAdapter(demoFragmentAdapter);
				mViewPager6.setOnPageChangeListener(onPageChangeListener);
				mViewPager6.setCurrentItem(0);
			} else {
				// On failure the live list stays empty, so tapping the tile again repeats the
				// request.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"直播分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}
		}

	}

	/**
	 * Completes the movie tile after a fetch by storing movieList and showing mViewPager2.
	 */
	class MovieCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				MenuFragment.movieList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.VISIBLE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				indicator.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.movieList) {
					actionBar.addTab(actionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}
				// Pages come from movieList in the same order as the tabs just added.
				MovieViewPagerFragmentAdapter movieFragmentAdapter = new MovieViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.movieList);
				mViewPager2.setOffscreenPageLimit(0);
				mViewPager2.setAdapter(movieFragmentAdapter);
				mViewPager2.setOnPageChangeListener(onPageChangeListener);
				mViewPager2.setCurrentItem(0);
			} else {
				// On failure movieList stays empty, so a later tap requests it again.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"点播分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}
		}

	}

	/**
	 * Completes the tile backed by soundList and mViewPager3 after a successful fetch.
	 */
	class SoundCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				MenuFragment.soundList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.VISIBLE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				indicator.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar sounddActionBar = mActivity.getActionBar();
				sounddActionBar
						.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				sounddActionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.soundList) {
					sounddActionBar.addTab(sounddActionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}
				// Built from soundList, so the number of pages matches the tabs added above.
				MusicViewPagerFragmentAdapter soundFragmentAdapter = new MusicViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.soundList);
				mViewPager3.setOffscreenPageLimit(0);
				mViewPager3.setAdapter(soundFragmentAdapter);
				mViewPager3.setOnPageChangeListener(onPageChangeListener);
				mViewPager3.setCurrentItem(0);
			} else {
				// On failure soundList stays empty, so another tap retries the request.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"便民服务分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}
		}

	}

	/**
	 * Completes the tile backed by lifeList and mViewPager9; the other eight pagers are hidden in
	 * a different order, with the same result.
	 */
	class LifeCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				MenuFragment.lifeList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.VISIBLE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.lifeList) {
					actionBar.addTab(actionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}

				// Pages mirror lifeList in tab order, starting at the first channel.
				ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.lifeList);
				mViewPager9.setOffscreenPageLimit(0);
				mViewPager9.setAdapter(demoFragmentAdapter);
				mViewPager9.setOnPageChangeListener(onPageChangeListener);
				mViewPager9.setCurrentItem(0);
			} else {
				// On failure lifeList stays empty, so another tap retries the request.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"吃喝玩乐分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}
		}

	}

	/**
	 * Completes the pictures tile by storing picList and showing mViewPager4 with its tabs.
	 */
	class PicCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				MenuFragment.picList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.VISIBLE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.picList) {
					actionBar.addTab(actionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}

				// Pages mirror picList in tab order, starting at the first channel.
				ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.picList);
				mViewPager4.setOffscreenPageLimit(0);
				mViewPager4.setAdapter(demoFragmentAdapter);
				mViewPager4.setOnPageChangeListener(onPageChangeListener);
				mViewPager4.setCurrentItem(0);
			} else {
				// On failure picList stays empty, so the next tap fetches again.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"逗你玩分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}
		}

	}

	/**
	 * Completes the voting tile by storing voteList and showing mViewPager7.
	 */
	class VoteCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				MenuFragment.voteList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.VISIBLE);
				mViewPager8.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.voteList) {
					actionBar.addTab(actionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}
				// Pages mirror voteList in tab order, starting at the first channel.
				VoteViewPagerFragmentAdapter demoFragmentAdapter = new VoteViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.voteList);
				mViewPager7.setOffscreenPageLimit(0);
				mViewPager7.setAdapter(demoFragmentAdapter);
				mViewPager7.setOnPageChangeListener(onPageChangeListener);
				mViewPager7.setCurrentItem(0);

			} else {
				// On failure voteList stays empty, so tapping the tile again repeats the request.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"投票分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}
		}

	}

	/**
	 * Completes the broadcast tile and, unlike the other list callbacks, also sets the title,
	 * since the tile's click handler does not set it before the request.
	 */
	class MicroDZCallBack implements Callback<List<CategoryMore>> {

		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
				myDialog.dismiss();
			}
			if (o != null) {
				setTitle("广电报");
				MenuFragment.broadcastList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.VISIBLE);
				mViewPager9.setVisibility(View.GONE);
				indicator.setVisibility(View.GONE);
				getActivity().invalidateOptionsMenu();
				ActionBar actionBar = mActivity.getActionBar();
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				actionBar.removeAllTabs();
				for (CategoryMore categoryMore : MenuFragment.broadcastList) {
					actionBar.addTab(actionBar.newTab()
							.setText(categoryMore.getChannelName())
							.setTabListener(tabListener));
				}
				// Built from broadcastList; the first page is set before the listener is
				// registered, as in the cached branch.
				ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(
						mActivity.getFragmentManager(), true, null,
						MenuFragment.broadcastList);
				mViewPager8.setOffscreenPageLimit(0);
				mViewPager8.setAdapter(demoFragmentAdapter);
				mViewPager8.setCurrentItem(0);
				mViewPager8.setOnPageChangeListener(onPageChangeListener);
			} else {
				// On failure the title is left unchanged and broadcastList stays empty, so the
				// next tap retries.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity,
						"广电报分类信息获取失败！", "确定",
						new MyConfirmDialog.OnConfirmDialogListener() {

							@Override
							public void back(String value) {

							}
						});
				confirmDialog.show();
			}

		}

	}
}
