/*
 * Runs the app's sliding side menu, built from a preference XML resource. Each menu key either
 * shows one of the activity's ViewPagers with matching action-bar tabs, or puts a fragment into
 * the shared content frame. Category lists live in static fields. A list that is still empty makes
 * the click send a POST request, and that request's callback stores the result and builds the
 * pager, so later clicks reuse it. The static index remembers the open section, so clicking that
 * section again only closes the menu. One tab listener and one page-change listener are shared by
 * every pager to keep tab and page positions in step.
 */
package cn.com.jalralix.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.LoginActivity;
import cn.com.jalralix.activity.MainActivity;
import cn.com.jalralix.adapter.LiveViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.MovieViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.MusicViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.NewthingsViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.ViewPagerFragmentAdapter;
import cn.com.jalralix.adapter.VoteViewPagerFragmentAdapter;
import cn.com.jalralix.common.Constants;
import cn.com.jalralix.common.MyConfirmDialog;
import cn.com.jalralix.model.CategoryMore;
import cn.com.jalralix.util.Callback;
import cn.com.jalralix.util.CommonUtil;
import cn.com.jalralix.util.HttpUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own preference click listener, so the single onPreferenceClick below handles every
 * menu entry that onCreate registers.
 */
public class MenuFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
	
	/**
	 * Number of the open section: 0 home, 1 news, 2 live, 3 movie, 4 information, 5 picture, 6
	 * newthings, 7 breakrule, 8 bike, 9 vote, 10 setting. The account entry leaves it unchanged.
	 * It is static, so every instance of this class and every callback sees the same value.
	 */
	public static int index = 0;
	/**
	 * Only the home branch reads it, together with index, and that branch only ever resets it to
	 * 0. Because both start at 0, the first home click just closes the menu.
	 */
	public static int flag = 0;
	/**
	 * Assigned in onCreate and read by the callbacks, the listeners and the adapter constructors.
	 * Any code that runs before onCreate would find it null.
	 */
	public static MainActivity mActivity = null;
	/**
	 * Refresh button in the activity layout. Each section click replaces its listener, so a press
	 * always reloads whichever section was chosen last.
	 */
	public Button discloseBtn = null;
	/**
	 * Every category list starts empty, and an empty list is treated as not yet loaded. The
	 * callbacks replace the reference with the server's list rather than adding to it.
	 */
	public static List<CategoryMore> newsList = new ArrayList<CategoryMore>();
	public static List<CategoryMore> movieList = new ArrayList<CategoryMore>();
	public static List<CategoryMore> soundList = new ArrayList<CategoryMore>();
	public static List<CategoryMore> liveList = new ArrayList<CategoryMore>();
	public static List<CategoryMore> picList = new ArrayList<CategoryMore>();
	public static List<CategoryMore> voteList = new ArrayList<CategoryMore>();
	/**
	 * Overwritten in onCreate with a single hand-built entry.
	 */
	public static List<CategoryMore> broadcastList = new ArrayList<CategoryMore>();
	public static List<CategoryMore> lifeList = new ArrayList<CategoryMore>();
	/**
	 * Pager per section: mViewPager news, mViewPager2 movie, mViewPager3 information, mViewPager4
	 * picture, mViewPager5 newthings, mViewPager6 live, mViewPager7 vote, mViewPager9 breakrule.
	 * Every branch that shows a pager hides the others first.
	 */
	public ViewPager mViewPager = null;
	public ViewPager mViewPager2 = null;
	public ViewPager mViewPager3 = null;
	public ViewPager mViewPager4 = null;
	public ViewPager mViewPager5 = null;
	public ViewPager mViewPager6 = null;
	public ViewPager mViewPager7 = null;
	public ViewPager mViewPager8 = null;
	public ViewPager mViewPager9 = null;
	/**
	 * Content container whose fragment is replaced for home, bike and setting. It is hidden
	 * whenever a pager is shown.
	 */
	public FrameLayout mFrameLayout = null;
	private Bitmap bitmap = null;
	/**
	 * Loading dialog shared by all sections. It is created and shown just before a request, and
	 * the matching callback dismisses it if it is still showing.
	 */
	private Dialog myDialog = null;
	
	/**
	 * Must finish before any menu click, because it fills in every view field and registers the
	 * click listener on each menu entry.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance alive across configuration changes instead of recreating
		// it.
		setRetainInstance(true);
		
		//手动设置的广电报数据
		CategoryMore vo = new CategoryMore();
		// Builds a one-entry list by hand and swaps it into broadcastList on every onCreate,
		// replacing any earlier contents.
		vo.setChannelID("201505201314");
		vo.setChannelName("广电报");
		vo.setListUrl("/i/list.shtml");
		List<CategoryMore> list = new ArrayList<CategoryMore>();
		list.add(vo);
		broadcastList = list;
		
		// The cast throws ClassCastException if the host is not a MainActivity. The findViewById
		// calls below need the activity's layout to already contain these ids.
		mActivity = (MainActivity) getActivity();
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
		// Must run before the findPreference calls below. Until the XML is loaded they would
		// return null, and setting the listener would throw.
		addPreferencesFromResource(R.xml.menu); 
		
		// Each key must exist in the menu resource; a missing key makes findPreference return null
		// and the next line throw NullPointerException.
		Preference home = findPreference("home");
		home.setOnPreferenceClickListener(this);
		
		Preference news = findPreference("news");
		news.setOnPreferenceClickListener(this);
		
		Preference live = findPreference("live");
		live.setOnPreferenceClickListener(this);
		
		Preference movie = findPreference("movie");
		movie.setOnPreferenceClickListener(this);
		
		Preference information = findPreference("information");
		information.setOnPreferenceClickListener(this);			
		
		Preference picture = findPreference("picture");
		picture.setOnPreferenceClickListener(this);
		
		Preference newthings = findPreference("newthings");
		newthings.setOnPreferenceClickListener(this);
		
		Preference breakrule = findPreference("breakrule");
		breakrule.setOnPreferenceClickListener(this);

		Preference vote = findPreference("vote");
		vote.setOnPreferenceClickListener(this);
		
		Preference setting = findPreference("setting");
		setting.setOnPreferenceClickListener(this);
						
		Preference account = findPreference("account");
		account.setOnPreferenceClickListener(this);
		
		//设置主窗体背景
		getActivity().getWindow().setBackgroundDrawableResource(R.color.navy);
		
		// The button starts visible with a home-reload action, which matches index 0, the section
		// open when the app starts.
		discloseBtn = (Button) getActivity().findViewById(R.id.discloseBtn);		
		discloseBtn.setVisibility(View.VISIBLE);
		discloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Each press builds a new MainFragment and replaces whatever is in the content
            	// frame.
            	FragmentManager fragmentManager = (((MainActivity) getActivity()).getFragmentManager());
        		MainFragment home = new MainFragment();
        		fragmentManager.beginTransaction().replace(R.id.content, home).commit();       				
			}	             
        });						
	}
	
	/**
	 * Passes the text to the activity, which shows it in the custom action-bar title.
	 */
	public void setTitle(String title) {
		((MainActivity) getActivity()).setActionTitle(title);
	}

	/**
	 * Every branch sets its title and rebinds the refresh button before checking for a repeat
	 * click, so the button action stays correct either way. If index already equals the branch's
	 * number, the menu is toggled and true is returned. Otherwise index is updated, and the
	 * section is shown from its cached list or fetched. All paths that do not return early,
	 * including unknown keys, reach the toggle at the end and return false.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		
		((MainActivity) getActivity()).getActionBar().getCustomView().findViewById(R.id.actionTitle).setVisibility(View.VISIBLE);
		((MainActivity) getActivity()).getActionBar().getCustomView().findViewById(R.id.actionImage).setVisibility(View.GONE);
		
		if ("home".equals(key)) {
			setTitle("掌握宿州");			
			discloseBtn.setVisibility(View.VISIBLE);
			discloseBtn.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	FragmentManager fragmentManager = (((MainActivity) getActivity()).getFragmentManager());
	        		MainFragment home = new MainFragment();
	        		fragmentManager.beginTransaction().replace(R.id.content, home).commit();       				
				}	             
	        });					
			// Home is already showing, so only the menu closes; pagers and the fragment are left
			// as they are.
			if (index == 0 && flag == 0) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}
			index = 0;
			flag = 0;
			// Asks the activity to rebuild its options menu for the newly chosen section.
			getActivity().invalidateOptionsMenu();
			mViewPager.setVisibility(View.GONE);
			mViewPager2.setVisibility(View.GONE);
			mViewPager3.setVisibility(View.GONE);
			mViewPager4.setVisibility(View.GONE);
			mViewPager5.setVisibility(View.GONE);
			mViewPager6.setVisibility(View.GONE);
			mViewPager7.setVisibility(View.GONE);
			mViewPager8.setVisibility(View.GONE);
			mViewPager9.setVisibility(View.GONE);
			
			// Standard navigation mode takes the tab bar off the action bar, since home has no
			// category tabs.
			getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			FragmentManager fragmentManager = (((MainActivity) getActivity()).getFragmentManager());
    		MainFragment home = new MainFragment();
    		// Puts a new MainFragment in the frame every time, so home always starts fresh, unlike
    		// bike and setting, which reuse theirs by tag.
    		fragmentManager.beginTransaction().replace(R.id.content, home).commit(); 			
    		mFrameLayout.setVisibility(View.VISIBLE);
		} else if ("news".equals(key)) {
			setTitle("新闻");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Refresh keeps the current page. For example, if the pager is on page 2, a
					// new adapter is built over the same newsList and setCurrentItem(2, true)
					// scrolls back to page 2.
					int currentPostion = mViewPager.getCurrentItem();
					ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, newsList);
					mViewPager.setOffscreenPageLimit(0);
					mViewPager.setAdapter(demoFragmentAdapter);
					mViewPager.setOnPageChangeListener(onPageChangeListener);
					mViewPager.setCurrentItem(currentPostion, true);   
				}	    		
	        });			
			// News is already open, so only the menu is toggled and the click counts as handled.
			if (index == 1) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 1;
			// A non-empty list means an earlier fetch succeeded, so no request is sent. The setup
			// below matches what NewsCallBack does after a fetch.
			if (!newsList.isEmpty()) {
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
				
	    		getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		// Tabs from the previous section are cleared first. One tab is then added per
	    		// category, in list order, so tab position n matches pager page n.
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : newsList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, newsList);
	    		mViewPager.setOffscreenPageLimit(0);
	    		mViewPager.setAdapter(demoFragmentAdapter);
	    		mViewPager.setOnPageChangeListener(onPageChangeListener);
	    		// Opens on the first category each time the section is entered from another
	    		// section.
	    		mViewPager.setCurrentItem(0); 				
			} else {
				//正在加载
				myDialog = CommonUtil.createLoadingDialog(mActivity, "加载中...");
				myDialog.show();
				// The anonymous TypeReference subclass keeps the full generic type, so Jackson can
				// read the response as a List of CategoryMore rather than untyped maps.
				HttpUtil.getInstance().execute(Constants.URL_NEWS, null, "POST", new TypeReference<List<CategoryMore>>(){}, new NewsCallBack());
			}
		} else if ("live".equals(key)) {
			// Same flow as news, but it uses liveList, mViewPager6, LiveViewPagerFragmentAdapter
			// and section number 2.
			setTitle("直播");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentPostion = mViewPager6.getCurrentItem();
					LiveViewPagerFragmentAdapter demoFragmentAdapter = new LiveViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, liveList);
					mViewPager6.setOffscreenPageLimit(0);
					mViewPager6.setAdapter(demoFragmentAdapter);
					mViewPager6.setOnPageChangeListener(onPageChangeListener);
					mViewPager6.setCurrentItem(currentPostion, true);
				}	    		
	        });
			if (index == 2) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 2;
			if (!liveList.isEmpty()) {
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
				
	    		getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : liveList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		LiveViewPagerFragmentAdapter demoFragmentAdapter = new LiveViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, liveList);
	    		mViewPager6.setOffscreenPageLimit(0);
	    		mViewPager6.setAdapter(demoFragmentAdapter);
	    		mViewPager6.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager6.setCurrentItem(0); 				
			} else {
				//正在加载
				myDialog = CommonUtil.createLoadingDialog(mActivity, "加载中...");
				myDialog.show();
				HttpUtil.getInstance().execute(Constants.URL_LIVE, null, "POST", new TypeReference<List<CategoryMore>>(){}, new LiveCallBack());
			}
		} else if ("movie".equals(key)) {
			// Same flow as news, but it uses movieList, mViewPager2, MovieViewPagerFragmentAdapter
			// and section number 3.
			setTitle("点播");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentPostion = mViewPager2.getCurrentItem();
					MovieViewPagerFragmentAdapter demoFragmentAdapter = new MovieViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, movieList);
					mViewPager2.setOffscreenPageLimit(0);
					mViewPager2.setAdapter(demoFragmentAdapter);
					mViewPager2.setOnPageChangeListener(onPageChangeListener);
					mViewPager2.setCurrentItem(currentPostion, true);
				}	    		
	        });
			if (index == 3) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 3;
			if (!movieList.isEmpty()) {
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
				
	    		getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : movieList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		MovieViewPagerFragmentAdapter demoFragmentAdapter = new MovieViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, movieList);
	    		mViewPager2.setOffscreenPageLimit(0);
	    		mViewPager2.setAdapter(demoFragmentAdapter);
	    		mViewPager2.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager2.setCurrentItem(0); 				
			} else {
				//正在加载
				myDialog = CommonUtil.createLoadingDialog(mActivity, "加载中...");
				myDialog.show();
				HttpUtil.getInstance().execute(Constants.URL_MOVIE, null, "POST", new TypeReference<List<CategoryMore>>(){}, new MovieCallBack());
			}
		} else if ("information".equals(key)) {
			// Same flow as news, but it uses soundList, mViewPager3, MusicViewPagerFragmentAdapter
			// and section number 4.
			setTitle("便民服务");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentPostion = mViewPager3.getCurrentItem();
					MusicViewPagerFragmentAdapter demoFragmentAdapter = new MusicViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, soundList);
					mViewPager3.setOffscreenPageLimit(0);
					mViewPager3.setAdapter(demoFragmentAdapter);
					mViewPager3.setOnPageChangeListener(onPageChangeListener);
					mViewPager3.setCurrentItem(currentPostion, true);
				}	    		
	        });
			if (index == 4) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 4;
			if (!soundList.isEmpty()) {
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
				
				getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : soundList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		MusicViewPagerFragmentAdapter demoFragmentAdapter = new MusicViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, soundList);
	    		mViewPager3.setOffscreenPageLimit(0);
	    		mViewPager3.setAdapter(demoFragmentAdapter);
	    		mViewPager3.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager3.setCurrentItem(0); 				
			} else {
				//正在加载
				myDialog = CommonUtil.createLoadingDialog(mActivity, "加载中...");
				myDialog.show();
				HttpUtil.getInstance().execute(Constants.URL_INFORMATION, null, "POST", new TypeReference<List<CategoryMore>>(){}, new SoundCallBack());
			}
		} else if ("picture".equals(key)) {
			// Same flow as news, with picList on mViewPager4 and section number 5. Its request
			// address is written inline instead of taken from Constants.
			setTitle("逗你玩");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentPostion = mViewPager4.getCurrentItem();
					ViewPagerFragmentAdapter demoFragmentAdapter1 = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, picList);
					mViewPager4.setOffscreenPageLimit(0);
					mViewPager4.setAdapter(demoFragmentAdapter1);
					mViewPager4.setOnPageChangeListener(onPageChangeListener);
					mViewPager4.setCurrentItem(currentPostion, true);
				}	    		
	        });
			if (index == 5) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 5;
			if (!picList.isEmpty()) {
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
	    		for (CategoryMore vo : picList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, picList);
	    		mViewPager4.setOffscreenPageLimit(0);
	    		mViewPager4.setAdapter(demoFragmentAdapter);
	    		mViewPager4.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager4.setCurrentItem(0); 				
			} else {
				//正在加载
				myDialog = CommonUtil.createLoadingDialog(mActivity, "加载中...");
				myDialog.show();
				// PicCallBack stores the result in picList, so the next picture click takes the
				// cached branch above.
				HttpUtil.getInstance().execute("http://phone.broadcaster.example/q//channel_list.json", null, "POST", new TypeReference<List<CategoryMore>>(){}, new PicCallBack());
			}
		} else if ("newthings".equals(key)) {
			// This section loads nothing. It always shows mViewPager5 with three fixed tabs, so
			// there is no empty-list check and no request.
			setTitle("爆料");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentPostion = mViewPager5.getCurrentItem();
					// The adapter is given null in place of a category list, both here and below,
					// because the pages do not come from a fetched list.
					NewthingsViewPagerFragmentAdapter demoFragmentAdapter = new NewthingsViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, null);
					mViewPager5.setOffscreenPageLimit(0);
					mViewPager5.setAdapter(demoFragmentAdapter);
					mViewPager5.setOnPageChangeListener(onPageChangeListener);
					mViewPager5.setCurrentItem(currentPostion, true);
				}	    		
	        });
			if (index == 6) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 6;
			getActivity().invalidateOptionsMenu(); 
			
			((MainActivity) getActivity()).getActionBar().getCustomView().findViewById(R.id.actionImage).setVisibility(View.GONE);
			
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
			// Three fixed tabs at positions 0, 1 and 2. Through tabListener they select pager
			// pages with the same positions.
			actionBar.addTab(actionBar.newTab().setText("爆料天地").setTabListener(tabListener));
			actionBar.addTab(actionBar.newTab().setText("我的爆料").setTabListener(tabListener));
			actionBar.addTab(actionBar.newTab().setText("我要爆料").setTabListener(tabListener));
			NewthingsViewPagerFragmentAdapter demoFragmentAdapter = new NewthingsViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, null);
			mViewPager5.setOffscreenPageLimit(0);
			mViewPager5.setAdapter(demoFragmentAdapter);
			mViewPager5.setOnPageChangeListener(onPageChangeListener);
			mViewPager5.setCurrentItem(0); 					
		} else if ("breakrule".equals(key)) {
			// Same flow as news, but it uses lifeList, mViewPager9 and section number 7. The
			// visibility lines below are in a different order, yet still leave only mViewPager9
			// visible.
			setTitle("吃喝玩乐");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentPostion = mViewPager9.getCurrentItem();
					ViewPagerFragmentAdapter demoFragmentAdapter1 = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, lifeList);
					mViewPager9.setOffscreenPageLimit(0);
					mViewPager9.setAdapter(demoFragmentAdapter1);
					mViewPager9.setOnPageChangeListener(onPageChangeListener);
					mViewPager9.setCurrentItem(currentPostion, true);
				}	    		
	        });
			if (index == 7) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 7;
			if (!lifeList.isEmpty()) {
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.VISIBLE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);
								
				getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : lifeList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, lifeList);
	    		mViewPager9.setOffscreenPageLimit(0);
	    		mViewPager9.setAdapter(demoFragmentAdapter);
	    		mViewPager9.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager9.setCurrentItem(0); 				
			} else {
				//正在加载
				myDialog = CommonUtil.createLoadingDialog(mActivity, "加载中...");
				myDialog.show();
				HttpUtil.getInstance().execute(Constants.URL_BREAKRULE, null, "POST", new TypeReference<List<CategoryMore>>(){}, new LifeCallBack());
			}			
		} else if ("bike".equals(key)) {
			// The button is made invisible; its listener is still replaced so it would reload a
			// new BikeFragment.
			setTitle("自行车查询");
			discloseBtn.setVisibility(View.INVISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentManager fragmentManager = (((MainActivity) getActivity()).getFragmentManager());
					BikeFragment bike = new BikeFragment();
					fragmentManager.beginTransaction().replace(R.id.content, bike).commit();
				}	    		
	        });
			if (index == 8) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 8;
			getActivity().invalidateOptionsMenu(); 
			
			((MainActivity) getActivity()).getActionBar().getCustomView().findViewById(R.id.actionImage).setVisibility(View.GONE);
			
			// Bike shows a fragment rather than a pager, so the content frame is shown and all
			// pagers are hidden.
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
			
			getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			FragmentManager fragmentManager = (((MainActivity) getActivity()).getFragmentManager());
			// Reuses the fragment stored under the tag "bike" when the manager still holds one,
			// and creates it otherwise. Replacing with the same tag lets the next lookup find it.
			BikeFragment fragment = (BikeFragment) fragmentManager.findFragmentByTag("bike");
			if (fragment == null) {
				fragment = new BikeFragment();
			}
			fragmentManager.beginTransaction().replace(R.id.content, fragment, "bike").commit();
		} else if ("vote".equals(key)) {			
			// Same flow as news, but it uses voteList, mViewPager7, VoteViewPagerFragmentAdapter
			// and section number 9.
			setTitle("投票");
			discloseBtn.setVisibility(View.VISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int currentPostion = mViewPager7.getCurrentItem();
					VoteViewPagerFragmentAdapter demoFragmentAdapter = new VoteViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, voteList);
					mViewPager7.setOffscreenPageLimit(0);
					mViewPager7.setAdapter(demoFragmentAdapter);
					mViewPager7.setOnPageChangeListener(onPageChangeListener);
					mViewPager7.setCurrentItem(currentPostion, true);
				}	    		
	        }); 
			if (index == 9) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 9;
			if (!voteList.isEmpty()) {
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
	    		for (CategoryMore vo : voteList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		VoteViewPagerFragmentAdapter demoFragmentAdapter = new VoteViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, voteList);
	    		mViewPager7.setOffscreenPageLimit(0);
	    		mViewPager7.setAdapter(demoFragmentAdapter);
	    		mViewPager7.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager7.setCurrentItem(0); 				
			} else {
				//正在加载
				myDialog = CommonUtil.createLoadingDialog(mActivity, "加载中...");
				myDialog.show();
				HttpUtil.getInstance().execute(Constants.URL_VOTE, null, "POST", new TypeReference<List<CategoryMore>>(){}, new VoteCallBack());
			}
		} else if ("setting".equals(key)) {			
			// Works like bike: the button is invisible, the content frame is shown, and the
			// SettingFragment is reused through the tag "setting".
			setTitle("设置");
			discloseBtn.setVisibility(View.INVISIBLE);
	        	discloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentManager fragmentManager = (((MainActivity) getActivity()).getFragmentManager());
					SettingFragment setting = new SettingFragment();
					fragmentManager.beginTransaction().replace(R.id.content, setting).commit();
				}	    		
	        });
			if (index == 10) {
				((MainActivity) getActivity()).getSlidingMenu().toggle();
				return true;
			}			
			index = 10;
			getActivity().invalidateOptionsMenu();
			
			((MainActivity) getActivity()).getActionBar().getCustomView().findViewById(R.id.actionImage).setVisibility(View.GONE);
			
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
			
			getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			FragmentManager fragmentManager = (((MainActivity) getActivity()).getFragmentManager());
			SettingFragment fragment = (SettingFragment) fragmentManager.findFragmentByTag("setting");
			if (fragment == null) {
				fragment = new SettingFragment();
			}
			fragmentManager.beginTransaction().replace(R.id.content, fragment, "setting").commit();
		} else if ("account".equals(key)) {
			// Opens the login screen without changing index or any view visibility; the toggle
			// below still closes the menu.
			Intent intent = new Intent(mActivity, LoginActivity.class);
			startActivity(intent);
		}
		((MainActivity) getActivity()).getSlidingMenu().toggle();
		return false;
	}
	
	/**
	 * Shared by every pager. The page position is used as the tab index, which only matches when
	 * tabs were added in the same order as the adapter's pages.
	 */
	ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
		 @Override
		 public void onPageSelected(int position) {
			// Selecting the tab makes the tab listener run. It sees the pager already at this
			// position and does not move it, so the two listeners do not loop. For example, a
			// swipe to page 3 selects tab 3, and onTabSelected finds getCurrentItem() equal to 3.
			getActivity().getActionBar().setSelectedNavigationItem(position);
			switch (position) {
			    // On the first page, a swipe from anywhere can open the sliding menu. On later
			    // pages only the margin opens it, so horizontal swipes move between pages instead.
			    case 0:
			    	getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			    	break;
			    default:
			    	getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			}
		}
	};
	
	/**
	 * Reads the menu from the static activity reference, so it needs onCreate to have run.
	 */
	private SlidingMenu getSlidingMenu() {
		return mActivity.getSlidingMenu();
	}
	
	/**
	 * Shared by all tab sets built in this class. It finds the pager that is currently visible, so
	 * it must run after the branch that shows that pager.
	 */
	ActionBar.TabListener tabListener = new ActionBar.TabListener() {
		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {		
		}
		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			if (mViewPager.getVisibility() == View.VISIBLE 
					&& mViewPager.getCurrentItem() != tab.getPosition()) {
				mViewPager.setCurrentItem(tab.getPosition());
			}
			if (mViewPager2.getVisibility() == View.VISIBLE 
					&& mViewPager2.getCurrentItem() != tab.getPosition()) {
				mViewPager2.setCurrentItem(tab.getPosition());
			}
			if (mViewPager3.getVisibility() == View.VISIBLE 
					&& mViewPager3.getCurrentItem() != tab.getPosition()) {
				mViewPager3.setCurrentItem(tab.getPosition());
			}
			if (mViewPager4.getVisibility() == View.VISIBLE 
					&& mViewPager4.getCurrentItem() != tab.getPosition()) {
				mViewPager4.setCurrentItem(tab.getPosition());
			}
			if (mViewPager5.getVisibility() == View.VISIBLE 
					&& mViewPager5.getCurrentItem() != tab.getPosition()) {
				mViewPager5.setCurrentItem(tab.getPosition());
			}
			if (mViewPager6.getVisibility() == View.VISIBLE
					&& mViewPager6.getCurrentItem() != tab.getPosition()) {
				mViewPager6.setCurrentItem(tab.getPosition());
			}
			if (mViewPager7.getVisibility() == View.VISIBLE
					&& mViewPager7.getCurrentItem() != tab.getPosition()) {
				mViewPager7.setCurrentItem(tab.getPosition());
			}
			if (mViewPager8.getVisibility() == View.VISIBLE
					&& mViewPager8.getCurrentItem() != tab.getPosition()) {
				mViewPager8.setCurrentItem(tab.getPosition());
			}
			if (mViewPager9.getVisibility() == View.VISIBLE
					&& mViewPager9.getCurrentItem() != tab.getPosition()) {
				mViewPager9.setCurrentItem(tab.getPosition());
			}			
		}
		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}
	};	
	
	/**
	 * An inner class, so it can reach the fragment's fields and its single shared dialog. A null
	 * result counts as a failure. A non-null empty list is still stored, which leaves newsList
	 * empty, so the next news click fetches again.
	 */
	class NewsCallBack implements Callback<List<CategoryMore>> {
		@Override
		public void execute(List<CategoryMore> o) {
			// Dismissed before the null check, so the loading dialog closes on both success and
			// failure.
			if (myDialog.isShowing()) {
	    			myDialog.dismiss();	    		
	    		}
			if (o != null) {
				// Storing the result here turns the next news click into the cached branch in
				// onPreferenceClick.
				newsList = o;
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
				
	    		// Rebuilds the options menu, tabs and adapter exactly as the cached branch does,
	    		// so a fresh fetch and a cache hit look the same.
	    		getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : newsList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, newsList);
	    		mViewPager.setOffscreenPageLimit(0);
	    		mViewPager.setAdapter(demoFragmentAdapter);
	    		mViewPager.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager.setCurrentItem(0); 
			} else {
				// The confirm listener does nothing, so the dialog only reports the failure; index
				// stays 1, and a repeat click toggles the menu without retrying.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity, "新闻分类信息获取失败！", "确定", new MyConfirmDialog.OnConfirmDialogListener() {
					@Override
					public void back(String name) {								
					}					
				});
				confirmDialog.show();
			}
		}		
	}
	
	/**
	 * Same success and failure handling as NewsCallBack, but it stores into liveList and shows
	 * mViewPager6 with LiveViewPagerFragmentAdapter.
	 */
	class LiveCallBack implements Callback<List<CategoryMore>> {
		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
	    			myDialog.dismiss();	    		
	    		}
			if (o != null) {
				liveList = o;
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
				
	    		getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : liveList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		LiveViewPagerFragmentAdapter demoFragmentAdapter = new LiveViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, liveList);
	    		mViewPager6.setOffscreenPageLimit(0);
	    		mViewPager6.setAdapter(demoFragmentAdapter);
	    		mViewPager6.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager6.setCurrentItem(0); 
			} else {
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity, "直播分类信息获取失败！", "确定", new MyConfirmDialog.OnConfirmDialogListener() {
					@Override
					public void back(String name) {								
					}					
				});
				confirmDialog.show();
			}
		}		
	}
	
	/**
	 * Same handling as NewsCallBack, but it stores into movieList and shows mViewPager2 with
	 * MovieViewPagerFragmentAdapter.
	 */
	class MovieCallBack implements Callback<List<CategoryMore>> {
		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
	    			myDialog.dismiss();	    		
	    		}
			if (o != null) {
				movieList = o;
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
				
	    		getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : movieList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		MovieViewPagerFragmentAdapter demoFragmentAdapter = new MovieViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, movieList);
	    		mViewPager2.setOffscreenPageLimit(0);
	    		mViewPager2.setAdapter(demoFragmentAdapter);
	    		mViewPager2.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager2.setCurrentItem(0); 
			} else {
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity, "点播分类信息获取失败！", "确定", new MyConfirmDialog.OnConfirmDialogListener() {
					@Override
					public void back(String name) {								
					}					
				});
				confirmDialog.show();
			}
		}		
	}
	
	/**
	 * Same handling as NewsCallBack, but it stores into soundList and shows mViewPager3 with
	 * MusicViewPagerFragmentAdapter.
	 */
	class SoundCallBack implements Callback<List<CategoryMore>> {
		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
	    			myDialog.dismiss();	    		
	    		}
			if (o != null) {
				soundList = o;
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
				
				getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : soundList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		MusicViewPagerFragmentAdapter demoFragmentAdapter = new MusicViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, soundList);
	    		mViewPager3.setOffscreenPageLimit(0);
	    		mViewPager3.setAdapter(demoFragmentAdapter);
	    		mViewPager3.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager3.setCurrentItem(0); 
			} else {
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity, "便民服务分类信息获取失败！", "确定", new MyConfirmDialog.OnConfirmDialogListener() {
					@Override
					public void back(String name) {								
					}					
				});
				confirmDialog.show();
			}
		}		
	}
	
	/**
	 * Same handling as NewsCallBack, but it stores into picList and shows mViewPager4 with
	 * ViewPagerFragmentAdapter.
	 */
	class PicCallBack implements Callback<List<CategoryMore>> {
		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
	    			myDialog.dismiss();	    		
	    		}
			if (o != null) {
				picList = o;
				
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
	    		for (CategoryMore vo : picList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, picList);
	    		mViewPager4.setOffscreenPageLimit(0);
	    		mViewPager4.setAdapter(demoFragmentAdapter);
	    		mViewPager4.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager4.setCurrentItem(0);
			} else {
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity, "逗你玩分类信息获取失败！", "确定", new MyConfirmDialog.OnConfirmDialogListener() {
					@Override
					public void back(String name) {								
					}					
				});
				confirmDialog.show();
			}
		}		
	}
	
	/**
	 * Same handling as NewsCallBack, but it stores into lifeList and shows mViewPager9 with
	 * ViewPagerFragmentAdapter.
	 */
	class LifeCallBack implements Callback<List<CategoryMore>> {
		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
	    			myDialog.dismiss();	    		
	    		}
			if (o != null) {
				lifeList = o;
				mFrameLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
				mViewPager2.setVisibility(View.GONE);
				mViewPager3.setVisibility(View.GONE);
				mViewPager9.setVisibility(View.VISIBLE);
				mViewPager5.setVisibility(View.GONE);
				mViewPager6.setVisibility(View.GONE);
				mViewPager7.setVisibility(View.GONE);
				mViewPager4.setVisibility(View.GONE);
				mViewPager8.setVisibility(View.GONE);				
								
	    		getActivity().invalidateOptionsMenu(); 
	    		ActionBar actionBar = mActivity.getActionBar();
	    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);			
	    		actionBar.removeAllTabs();
	    		for (CategoryMore vo : lifeList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		ViewPagerFragmentAdapter demoFragmentAdapter = new ViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, lifeList);
	    		mViewPager9.setOffscreenPageLimit(0);
	    		mViewPager9.setAdapter(demoFragmentAdapter);
	    		mViewPager9.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager9.setCurrentItem(0);
			} else {
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity, "吃喝玩乐分类信息获取失败！", "确定", new MyConfirmDialog.OnConfirmDialogListener() {
					@Override
					public void back(String name) {								
					}					
				});
				confirmDialog.show();
			}
		}		
	}
	
	/**
	 * Same handling as NewsCallBack, but it stores into voteList and shows mViewPager7 with
	 * VoteViewPagerFragmentAdapter.
	 */
	class VoteCallBack implements Callback<List<CategoryMore>> {
		@Override
		public void execute(List<CategoryMore> o) {
			if (myDialog.isShowing()) {
	    			myDialog.dismiss();	    		
	    		}
			if (o != null) {
				voteList = o;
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
	    		for (CategoryMore vo : voteList) {
	    			actionBar.addTab(actionBar.newTab().setText(vo.getChannelName()).setTabListener(tabListener));
	    		} 		
	    		VoteViewPagerFragmentAdapter demoFragmentAdapter = new VoteViewPagerFragmentAdapter(mActivity.getFragmentManager(), true, null, voteList);
	    		mViewPager7.setOffscreenPageLimit(0);
	    		mViewPager7.setAdapter(demoFragmentAdapter);
	    		mViewPager7.setOnPageChangeListener(onPageChangeListener);
	    		mViewPager7.setCurrentItem(0); 
			} else {
				// On failure index stays 9, so the user must open another section before a vote
				// click will request the list again.
				MyConfirmDialog confirmDialog = new MyConfirmDialog(mActivity, "投票分类信息获取失败！", "确定", new MyConfirmDialog.OnConfirmDialogListener() {
					@Override
					public void back(String name) {								
					}					
				});
				confirmDialog.show();
			}
		}		
	}
}
