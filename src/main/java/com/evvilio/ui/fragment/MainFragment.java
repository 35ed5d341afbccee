/*
 * Runs the main news screen: a horizontal strip of channel tabs sits above a ViewPager of
 * NewsListFragment pages, and the tabs (children of channelsLayout), the columns list and the
 * fragments list are kept aligned by position. currentIndex and currentColumnId hold the
 * selection; a tab click moves the pager, and every page change in turn recolours and centres the
 * matching tab through selectColumn. onActivityCreated must build views before initAnimation,
 * because that method applies the theme and then loads the columns. A receiver registered in
 * onResume renames channels, switches the theme or jumps to a channel on broadcast, and
 * resetColumns reorders both lists in place.
 */
package com.evvilio.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.database.DatabaseManager;
import com.evvilio.model.ChannelRecord;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.SearchActivity;
import com.evvilio.ui.activity.UserCenterActivity;
import com.evvilio.ui.activity.WelcomeActivity;
import com.evvilio.ui.activity.adapters.NewsListPagerAdaper;
import com.evvilio.ui.customview.NewsColumnsHorizontalScrollView;
import com.evvilio.ui.customview.RightMenu;
import com.evvilio.ui.customview.SelectNewsColumnMenu;
import com.evvilio.ui.customview.WarnTipsView;
import com.evvilio.update.download.UpdateChecker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MainFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener{
	
	/**
	 * Duration in milliseconds of one full turn of the refresh icon's rotation.
	 */
	static final int ROTATE_DURATION = 800;

	/**
	 * Kept across onCreateView calls so the same inflated hierarchy is reused rather than inflated
	 * again.
	 */
	private View rootView;

	private NewMainActivity activity;
	private LayoutInflater inflater;
	private Resources resources;
	
	private FrameLayout contentLayout;
	private ImageView selectChannelView, logoView;
	private RelativeLayout selectChannelLayout;
	private NewsColumnsHorizontalScrollView columnsScrollView;
	LinearLayout channelsLayout;
	private LinearLayout channelsBar, darkThemeBar;
	
	private Typeface typeface;
	
	/**
	 * Time of the last back press that showed the exit toast; 0 means no press is pending.
	 */
	private long lastBackPressTime;
	
	/**
	 * Visible tab-strip width: screen width minus the top_bar_height dimension, and half of that,
	 * used to centre the selected tab.
	 */
	private int contentWidth, halfContentWidth;
	/**
	 * Channel id of the selected tab, or -1 before any tab has been chosen, in which case the
	 * first tab built takes the focus.
	 */
	private int currentColumnId;
	int currentIndex;
	
	Animation rotateAnimation;
	ImageView freshView;
	private ProgressBar progressBar;
	
	private ViewPager viewPager;
	/**
	 * Pages in the same order as the tab views; the pager adapter holds this same list object, so
	 * edits to it show up after notifyDataSetChanged.
	 */
	private List<NewsListFragment> fragments;
	private NewsListPagerAdaper pagerAdapter;
	/**
	 * Positions queued for a first request; only position 0 is offered here, on the first column
	 * load.
	 */
	private Queue<Integer> pendingPositions;
	
	private SelectNewsColumnMenu columnMenu;
	private RightMenu rightMenu;
	private WarnTipsView warnTipsView;
	
	private List<ChannelRecord> columns;
	private UpdateChecker versionChecker;
	private ChannelReceiver receiver;
	
	private boolean initialized;
	private RelativeLayout nextColumnLayout;
	private ImageView columnsIcon;	
	
	/**
	 * Tab colours; unfocusLineColor stays 0, a fully transparent colour int, so unselected tabs
	 * show no underline.
	 */
	private int unfocusTextColor, unfocusLineColor, focusTextColor, focusLineColor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}	
	
	/**
	 * If the kept rootView is still attached to a different parent it is detached first, because a
	 * view can have only one parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null && parent != container) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_news_list, container, false); 
		}
		return rootView;
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		activity = (NewMainActivity) getActivity();
		// A stored "destroy" value of "false" means the last run set it at startup and onDestroy
		// never reset it to "true"; in that case only the welcome activity is started and none of
		// the setup below runs.
		if ("false".equals(MyApplication.getInstance().getPrefs().getValue("destroy"))) {
			ActivityUtils.startActivity(activity, WelcomeActivity.class, null, true);
		}else {
			resources = getResources();
			
			typeface = MyApplication.getInstance().getRobotoRegular();
			unfocusLineColor = 0;
			focusLineColor = resources.getColor(R.color.news_item_type_bar_color);
			
			focusTextColor = resources.getColor(R.color.news_item_type_bar_focus_text_color);
			currentColumnId = -1;
			currentIndex = 0;
			
			inflater = LayoutInflater.from(activity);
			// Example: a 1080-pixel display and a 120-pixel bar dimension give contentWidth 960
			// and halfContentWidth 480.
			int wid = (int)resources.getDimension(R.dimen.top_bar_height);
			contentWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - wid;
			halfContentWidth = contentWidth / 2;		
			pendingPositions = new LinkedList<Integer>();
			
			
			// Order matters: initViews finds the views that bindClickListeners, applyTheme and
			// loadColumns then use.
			initViews();	
			bindClickListeners();
			
			initAnimation();
			startPush();
			//自动版本升级检测
			versionChecker = new UpdateChecker();
			versionChecker.start(false, activity, null);
			// Set only after setup succeeds; onDestroy writes "true" again, which is what the
			// check above relies on.
			MyApplication.getInstance().getPrefs().saveProfile("destroy", "false");
			
			
		}
		
	}

	/**
	 * Starts the push service with the api_key meta-data value, then turns on its location
	 * features and debug mode, all against the application context so they do not hold the
	 * activity.
	 */
	private void startPush() {
		String apiKey = ActivityUtils.getMetaValue("api_key", activity);
		PushManager.startWork(activity.getApplicationContext(), 
				0, 
				apiKey);
		//百度推送定位开启
		PushManager.enableLbs(activity.getApplicationContext());
		//百度推送Debug模式打开
		PushSettings.enableDebugMode(activity.getApplicationContext(), true);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(activity);
	}

	/**
	 * The channel receiver is created and registered only once, since receiver stays non-null
	 * until onDestroy unregisters it, so pause and resume do not register it twice.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//注册新闻栏目的广播接收者
		if (receiver == null) {
			receiver = new ChannelReceiver();
			IntentFilter filter = new IntentFilter("ACTION_NEWS_CHANNEL");
			filter.addAction("ACTION_CHANGE_IMAGE");
			filter.addAction("ACTION_CHANGE_BACKGROUND");
			filter.addAction("ACTION_FORWARD_CHANNEL");
			activity.registerReceiver(receiver, filter);
		}
		if (!initialized) {
			markInitialized();
		}
		
		MobclickAgent.onResume(activity);
	}
	
	/**
	 * Unregisters the receiver, marks the run as closed normally by saving "destroy" as "true",
	 * and shuts down the application object and the database.
	 */
	@Override
	public void onDestroy() {
		if (receiver != null) {
			activity.unregisterReceiver(receiver);
			receiver = null;
		}
		MyApplication.getInstance().getPrefs().saveProfile("destroy", "true");
		MyApplication.getInstance().onTerminate();
		DatabaseManager.getInstance(activity).close();
		super.onDestroy();
	}
	
	/**
	 * Returns true when the event is consumed and false only on a second back press within 1500
	 * ms, which lets the caller go on with leaving. An open column menu or right menu is closed
	 * first, and non-back or key-up events also return true. Example: a press at 10000 ms shows
	 * the toast; one at 11000 ms (1000 apart) returns false, while one at 12000 ms (2000 apart)
	 * only shows the toast again.
	 */
	public boolean handleBackKey(KeyEvent event) {
		boolean ret = true;
		if (event.getKeyCode() ==  KeyEvent.KEYCODE_BACK	
				&& event.getAction() == KeyEvent.ACTION_DOWN) {		
			if(columnMenu.isOpened()){
				columnMenu.closeMenu();
			}
			else if(rightMenu.isOpened()){
				rightMenu.closeMenu();
			}
			else {		
				long current = System.currentTimeMillis();
				if( lastBackPressTime <= 0 || ((current - lastBackPressTime) > 1500)){
					showExitTips(System.currentTimeMillis());
				}else {
					ret = false;
					lastBackPressTime = 0;
				}
			}
		 }
		
		return ret;
	}

	/**
	 * Saves the timestamp so the next press can be measured against it.
	 */
	private void showExitTips(long curr){
		UiHelper.showPlainToast(activity,
					getResources().getString(R.string.exit_tips));
		lastBackPressTime = curr;
	}
	
	/**
	 * The view is disabled for the duration of handling and re-enabled in finally, even if a
	 * branch throws, so repeated taps cannot start the same action twice.
	 */
	@Override
	public synchronized void onClick(View v) {
		try {
			v.setEnabled(false);
			switch(v.getId()){
			case R.id.ivMenu:
				rightMenu.closeMenu();
				// Bounds check on currentIndex before hiding the current page's popup and opening
				// search.
				if(fragments!=null && fragments.size()>currentIndex){
					NewsListFragment f = fragments.get(currentIndex);
					f.dismissPopup(false);
				}
				ActivityUtils.startActivity(activity, SearchActivity.class, null, false);
				//页面切换效果(新闻搜索效果)
				activity.overridePendingTransition(
						R.anim.activity_open_enter, 
						R.anim.activity_open_exit); 
				MobclickAgent.onEvent(activity, "MAIN_RIGHT_MENU");
				break;
				
			case R.id.llChannel:
				// Tab views built by addColumnView use this listener; scroll=true also moves the
				// pager.
				selectColumn(v, true);
				break;
				
			case R.id.ivUserImage:
				ActivityUtils.startActivity( activity, UserCenterActivity.class, null, false);
				break;
				
			case R.id.tvSearch:
				columnMenu.closeMenu();
				ActivityUtils.startActivity(activity, SearchActivity.class, null, false);
				break;
				
			case R.id.ivLogo:
				columnMenu.closeMenu();
				fragments.get(currentIndex).scrollToTopAndRefresh();
				break;
				
			case R.id.ivFresh:
				rightMenu.closeMenu();
				freshView.startAnimation(rotateAnimation);
				fragments.get(currentIndex).scrollToTopAndRefresh();
				break;
				
			case R.id.ivRightMenu:
				rightMenu.openOrCloseMenu();
				MobclickAgent.onEvent(activity, "MAIN_RIGHT_MENU");
				break;
				
			case R.id.ivSelectChannel:
				columnMenu.openOrCloseMenu();
				break;
			
			// Advances to the column to the right of the current one, if any, through
			// switchToColumn, which moves the pager and thereby triggers onPageSelected.
			case R.id.ivNextColumn:
				if(currentIndex+1 < columns.size()){
					ChannelRecord type = columns.get(currentIndex+1);
					if(type != null){
						switchToColumn(type);
					}
				}
				break;
			
			default:
				break;
			}
		} finally {
			v.setEnabled(true);
		}
		
	}

	private void initViews() {
		contentLayout = (FrameLayout) rootView.findViewById(R.id.flContent);
		selectChannelLayout = (RelativeLayout) rootView.findViewById(R.id.rlSelectChannel);
		columnsScrollView = (NewsColumnsHorizontalScrollView) 
				      rootView.findViewById(R.id.hsvChannels);
		ActivityUtils.initListView(columnsScrollView);
		channelsBar = (LinearLayout) rootView.findViewById(R.id.llChannelsBar);
		channelsLayout = (LinearLayout) rootView.findViewById(R.id.llChannels);
		selectChannelView = (ImageView) rootView.findViewById(R.id.ivSelectChannel);
		
		//标签区域
		logoView = (ImageView) rootView.findViewById(R.id.ivLogo);
		//刷新区域
		freshView = (ImageView) rootView.findViewById(R.id.ivFresh);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		//新闻数据区域
		viewPager = (ViewPager) rootView.findViewById(R.id.homeViewPager);
		pagerAdapter = new NewsListPagerAdaper(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
		//暗色模式区域
		darkThemeBar = ActivityUtils.createStatusBar(activity);
		
		columnsIcon = (ImageView) rootView.findViewById(R.id.tvSelectChannel);
		//标签菜单
		columnMenu = new SelectNewsColumnMenu(activity, 
				(RelativeLayout)rootView.findViewById(R.id.llColumnBg), columnsIcon);
		//用户菜单
		rightMenu = new RightMenu(activity, 
				(LinearLayout)rootView.findViewById(R.id.llRightMenuBg));
		warnTipsView = new WarnTipsView(activity,
						(LinearLayout)rootView.findViewById(R.id.llWarnTipsBg));
		//下一标签
		nextColumnLayout = (RelativeLayout) rootView.findViewById(R.id.rlNextColumn);
		//滚动视图
		columnsScrollView.setRightView(nextColumnLayout);
		
	}

	private void bindClickListeners() {
		freshView.setOnClickListener(this);
		rootView.findViewById(R.id.ivMenu).setOnClickListener(this);
		//用户菜单
		rootView.findViewById(R.id.ivRightMenu).setOnClickListener(this);
		
		logoView.setOnClickListener(this);
		selectChannelView.setOnClickListener(this);
		rootView.findViewById(R.id.ivNextColumn).setOnClickListener(this);
		
	}

	/**
	 * Builds a linear, endlessly repeating 0-to-359 degree spin around the view's centre, then
	 * applies the theme and loads the columns; the theme must come first so unfocusTextColor is
	 * set before the tab views are coloured.
	 */
	private void initAnimation(){
		LinearInterpolator interpolator = new LinearInterpolator();
		rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(ROTATE_DURATION);
		
		applyTheme();
		loadColumns();
	}
	
	public void showTips(int resId, int count, int time){
		warnTipsView.setTips(resId, count, time);
		warnTipsView.openMenu();
	}
	
	public void showTips(String text, int count, int time){
		warnTipsView.setTips(text, count, time);
		warnTipsView.openMenu();
	}
	
	public void showInfoTips(String text, int count, int time){
		warnTipsView.setInfoTips(text, count, time);
		warnTipsView.openMenu();
	}
	
	public void showInfoTips(int resId, int count, int time){
		warnTipsView.setInfoTips(resId, count, time);
		warnTipsView.openMenu();
	}
	
	public void hideTips(){
		warnTipsView.closeMenu();
	}
	
	/**
	 * Posted to the scroll view so the work runs after pending layout, when tab widths are known.
	 */
	public void scrollToTab(int position){
		columnsScrollView.post(new ToggleAnimationRunnable(this, position));
	}
	

	/**
	 * Uses the cached channel list when the tab strip is already visible and the full channel list
	 * otherwise, so the first call (strip not yet visible) counts as the initial load.
	 */
	private synchronized void loadColumns(){
		boolean isRefresh = columnsScrollView.getVisibility()==View.VISIBLE;
		columns = isRefresh ? 
				MyApplication.getInstance().getCachedChannelList(1)
				: MyApplication.getInstance().getChannelList(1);
		
		if(columns != null){			
			columnsScrollView.setVisibility(View.VISIBLE);
			int count = columns.size();
			//add fragment
			if(fragments == null){
				fragments = new ArrayList<NewsListFragment>(count);
				pagerAdapter.setFragments(fragments);
			}
			ChannelRecord type;
			int lastbaseIndex = 0;
			// Null channel records are skipped, and lastbaseIndex counts only the tabs actually
			// added, so tab tags run 0, 1, 2 without gaps.
			for(int i=0; i<count; i++){
				type = columns.get(i);
				if(type != null){
					addColumnView(type, lastbaseIndex);
					addFragment(type, -1);
					lastbaseIndex ++;
				}
			}
			
			if(lastbaseIndex >0){
				// On the first load only, page 0 is queued, marked as requesting and given a
				// refresh callback, and its channel name is stored as the last viewed column.
				if(!isRefresh){
					pendingPositions.offer(0);
					NewsListFragment f = fragments.get(0);
					f.setRequesting(true);					
					f.setListener(new ListRefreshCallback(this, f));
					StringUtils.saveLastColumn(activity, 
						columns.get(0).channelName);
				}
				
			}
			
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(0);
		}
	}
	
	/**
	 * Renames any tab whose channel id matches a cached channel but whose name differs ignoring
	 * case; the tab view is found by the same index j as in columns, so both must stay aligned.
	 */
	private synchronized void refreshColumnNames(){
		if(columns == null || channelsLayout == null)
			return;
		List<ChannelRecord> types = MyApplication.getInstance()
				.getCachedChannelList(1);
		if(types !=null){
			int count = columns.size();
			int count2 = types.size();
			ChannelRecord type, type2;
			for(int i=0; i<count2; i++){
				type = types.get(i);
				if(type == null){
					continue;
				}
				for(int j=0; j<count; j++){
					type2 = columns.get(j);
					if(type2 == null || type2.channelId != type.channelId || type2.channelName
							.equalsIgnoreCase(type.channelName)){
						continue;
					}
					
					type2.channelName = null;
					type2.channelName = type.channelName;
					View v = channelsLayout.getChildAt(j);
					if(v != null){
						TextView tvName = (TextView) v.findViewById(R.id.tvTypeName);
						if(tvName != null){
							tvName.setText(type2.channelName);
						}
					}
				}
			}
		}
	}
	
	/**
	 * A position of -1 appends; any other value inserts and shifts later fragments right.
	 */
	private void addFragment(ChannelRecord type, int position){
		if(position == -1){
			fragments.add(createFragment(type));
		}else{
			fragments.add(position, createFragment(type));
		}
	}

	/**
	 * Each page learns its channel through its arguments: the id under EXTRA_UID and the name
	 * under EXTRA_TEXT.
	 */
	private NewsListFragment createFragment(ChannelRecord type) {
		NewsListFragment f = new NewsListFragment();
		Bundle b = new Bundle();
		b.putInt(Intent.EXTRA_UID, type.channelId);
		b.putString(Intent.EXTRA_TEXT, type.channelName);
		f.setArguments(b);
		return f;
	}

	private void addColumnView(ChannelRecord type, int index){
		View v = inflater.inflate(R.layout.channel_item_common, null);
		
		v.setOnClickListener(this);
		
		TextView tvName = (TextView) v.findViewById(R.id.tvTypeName);
		ActivityUtils.setTypeface(tvName, typeface);
		ImageView lineView = (ImageView) v.findViewById(R.id.ivTypeLine);
		
		tvName.setText(type.channelName);		
		// The first tab takes focus when nothing is selected yet; otherwise the tab whose id
		// equals currentColumnId does, and either way currentIndex is set to this tab's position.
		if((currentColumnId==-1 && index ==0) || currentColumnId==type.channelId){
			tvName.setTextColor(focusTextColor);
			lineView.setBackgroundColor(focusLineColor);
			currentColumnId = type.channelId;
			currentIndex = index;
		}else{
			tvName.setTextColor(unfocusTextColor);
			lineView.setBackgroundColor(unfocusLineColor);
		}
		
		
		// The tag is the tab's position, read back by selectColumn to find the matching page.
		v.setTag(index);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		channelsLayout.addView(v, param);
	}

	/**
	 * Does nothing when the tab is already selected; this stops the loop where a tab click moves
	 * the pager and the resulting onPageSelected call selects the same tab again.
	 */
	@SuppressLint("NewApi")
	private void selectColumn(View view, boolean scroll){
		int pos = (Integer) view.getTag();
		if(currentIndex != pos){
			setColumnColors(channelsLayout.getChildAt(currentIndex), unfocusTextColor, unfocusLineColor);
			currentIndex = pos;
			currentColumnId = columns.get(pos).channelId;
			
			if(scroll){
				viewPager.setCurrentItem(pos, true);
			}
			
			centerColumnView(view);
		}
	}

	/**
	 * Scrolls so the selected tab's centre lands mid-strip. Example: tabs 100 wide, currentIndex
	 * 7, so the offset is 700; 700 is over 480, so it scrolls to 700-480+50 = 270. An offset of
	 * 480 or less scrolls back to 0.
	 */
	void centerColumnView(View view) {
		setColumnColors(view, focusTextColor, focusLineColor);
		
		int[] location = new int[2];
		view.getLocationInWindow(location);
		int center = getOffsetOf(currentIndex, view);

		if(center>contentWidth){
			columnsScrollView.smoothScrollTo(center-halfContentWidth+
					view.getMeasuredWidth()/2, 0);
		}else if(center>halfContentWidth){
			columnsScrollView.smoothScrollTo(center-halfContentWidth+
					view.getMeasuredWidth()/2, 0);
		}else{
			columnsScrollView.smoothScrollTo(0, 0);
		}
		
		// An offset of 0 for a tab other than the first means the tabs have no measured width yet,
		// so centring is tried again after 200 ms.
		if(center==0 && currentIndex !=0){
			//选中的列表在首位，但并不是第一个选项
			columnsScrollView.postDelayed(new ScrollToSelectedRunnable(this), 200);
		}
	}
	
	/**
	 * Returns the left edge of tab pos as the sum of the measured widths of the tabs before it; a
	 * missing child adds nothing.
	 */
	@SuppressLint("NewApi")
	private int getOffsetOf(int pos, View selected){
		int offset = 0;
		View v;
		for(int i=0; i<pos; i++){
			v = channelsLayout.getChildAt(i);
			if(v!=null){
				offset += v.getMeasuredWidth();
			}
		}
		return offset;
	}
	
	/**
	 * Colours the tab's label with color0 and its underline with color1.
	 */
	private void setColumnColors(View view, int color0, int color1){
		TextView tvName = (TextView) view.findViewById(R.id.tvTypeName);
		ImageView lineView = (ImageView) view.findViewById(R.id.ivTypeLine);
		tvName.setTextColor(color0);
		lineView.setBackgroundColor(color1);
	}
	
	private void markInitialized(){
		initialized = true;
	}
	
	
	/**
	 * Opens the next news item on the current page, if currentIndex is within the fragments list.
	 */
	public void reloadCurrent(){
		if(fragments!=null && fragments.size()>currentIndex){
			fragments.get(currentIndex).openNextNews();
		}
	}
	
	
	///// implements Page change listener /////
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	/**
	 * Called for swipes and for setCurrentItem alike; scroll=false because the pager is already on
	 * this page. The page then reloads and its channel name is saved.
	 */
	@Override
	public void onPageSelected(int position) {
		View v = channelsLayout.getChildAt(position);
		selectColumn(v, false);
		NewsListFragment f = fragments.get(position);
		f.setRequesting(false);
		f.reload();
		StringUtils.saveLastColumn(activity, columns.get(position).channelName);
	}
	
	/**
	 * Finds the first column with the same channel id and moves the pager there; an unknown id
	 * does nothing.
	 */
	public void switchToColumn(ChannelRecord type){
		if(columns == null || type == null){
			return;
		}
		int count = columns.size();
		ChannelRecord tp;
		for(int i=0; i<count; i++){
			tp = columns.get(i);
			if(tp!=null && tp.channelId == type.channelId){
				viewPager.setCurrentItem(i);
				return;
			}
		}
	}
	
	/**
	 * Rebuilds the order from newColumns. All pages are first removed from the child manager, and
	 * pages that are still added keep their views; executePendingTransactions makes this happen
	 * before the lists are changed.
	 */
	public void resetColumns(List<ChannelRecord> newColumns){
		if(newColumns != null){
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			
			int count = fragments.size();
			NewsListFragment fragment;
			for(int i=0; i<count; i++){
				fragment = fragments.get(i);
				if(fragment.isAdded()){
					fragment.setRetainView(true);
				}
				ft.remove(fragment);
			}
			ft.commit();
			getChildFragmentManager().executePendingTransactions();
			
			int count2 = newColumns.size();
			int index = 0;
			ChannelRecord col;
			// Starts at 1, so the column at position 0 is left where it is.
			for(int i=1; i<count2; i++){
				col = newColumns.get(i);
				if(col==null){
					continue;
				}			
				index = indexOfColumn(col.channelId);
				// A new column is inserted at i, or appended when the list is shorter than i. An
				// existing one is moved to i together with its fragment. Example: [A,B,C] with new
				// order [A,C,B] moves C from 2 to 1, giving [A,C,B].
				if(index == -1){
					//New column
					if(columns.size()<i){
						columns.add(col);
						addFragment(col, -1);
					}else{
						columns.add(i, col);
						addFragment(col, i);
					}
				}else{
					//move column
					columns.remove(index);
					NewsListFragment f = fragments.get(index);
					fragments.remove(f);
					if(columns.size()<i){
						columns.add(col);
						fragments.add(f);
					}else{
						columns.add(i, col);
						fragments.add(i, f);
					}
				}
			}
			
			count = columns.size();
			if(count > count2){
				// Removing at index count2 repeatedly drops every entry past the new length; for a
				// count of 5 and a count2 of 3, it removes twice at index 3.
				for(int i=count2; i<count; i++){
					columns.remove(count2);
					fragments.remove(count2);
				}
			}
			
			count = columns.size();
			
			int selInd = indexOfColumn(currentColumnId);
			// If the selected channel is gone, selection falls to the last column.
			if(selInd == -1){
				currentIndex = count - 1;
				currentColumnId = columns.get(currentIndex).channelId;
			}else{
				currentIndex = selInd;
			}
			
			// Tab views are rebuilt from scratch so their tags match the new positions.
			channelsLayout.removeAllViews();
			int viewIndex = 0;
			for(int i=0; i<count; i++){
				col = columns.get(i);
				if(col != null){
					addColumnView(col, viewIndex);
					viewIndex ++;
				}				
			}
			
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(currentIndex);
			
			ft = getChildFragmentManager().beginTransaction();
			
			// Attaches only the current page and its neighbours on each side, clamped to the list
			// bounds.
			for(int i=currentIndex-1; i<currentIndex+2; i++){
				if(i>=0 && i<count){
					fragment = fragments.get(i);
					if(fragment != null){
						ft.attach(fragment);
					}
					
				}
			}
			ft.commit();
			getChildFragmentManager().executePendingTransactions();
			
			// Work that depends on the new tab widths is deferred until the scroll view reports
			// its measurement.
			columnsScrollView.setOnMeasuredListener(new ColumnsMeasuredListener(this));
		}
	}
	
	/**
	 * Returns the position of the first column with this channel id, or -1 when none matches or
	 * columns is null.
	 */
	private int indexOfColumn(int typeId){
		if(columns == null){
			return -1;
		}
		int count = 	columns.size();
		ChannelRecord type;
		int ret = -1;
		for(int i=0; i<count; i++){
			type = columns.get(i);
			if(type!=null && type.channelId == typeId){
				ret = i;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Both branches set the same group of views, so switching themes in either direction fully
	 * overwrites the other one; the activity is told last so its own views follow.
	 */
	private void applyTheme(){
		if(MyApplication.getInstance().isDarkMode()){
			columnsIcon.setImageResource(R.drawable.icon_columns);
			contentLayout.setBackgroundResource(R.color.background_dark_color);
			selectChannelView.setImageResource(R.drawable.tran_to_gray_dark_bg_selector);
			selectChannelLayout.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);
			channelsLayout.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);
			channelsBar.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);
			darkThemeBar.setVisibility(View.VISIBLE);
			//切换到黑色背景
			unfocusTextColor = resources.getColor(R.color.news_item_type_bar_unfocus_text_dark_color);
			setUnselectedTextColor(unfocusTextColor);
		}else{
			columnsIcon.setImageResource(R.drawable.icon_columns);
			contentLayout.setBackgroundResource(R.color.background_color);
			selectChannelView.setImageResource(R.drawable.tran_to_gray_bg_selector);
			selectChannelLayout.setBackgroundResource(R.color.news_item_type_bar_bg_color);
			channelsLayout.setBackgroundResource(R.color.news_item_type_bar_bg_color);
			channelsBar.setBackgroundResource(R.color.news_item_type_bar_bg_color);
			darkThemeBar.setVisibility(View.GONE);
			//切换到白色背景
			unfocusTextColor = resources.getColor(R.color.news_item_type_bar_unfocus_text_color);
			setUnselectedTextColor(unfocusTextColor);
		}
		activity.updateTheme();
	}
	
	/**
	 * Recolours the label of every tab except the selected one, which keeps its focus colour.
	 */
	private void setUnselectedTextColor(int color){
		if(channelsLayout == null){
			return;
		}
		int count = channelsLayout.getChildCount();
		LinearLayout layout;
		TextView tvName;
		for(int i=0; i<count; i++){
			if(i==currentIndex){
				continue;
			}
			
			layout = (LinearLayout) channelsLayout.getChildAt(i);
			if(layout != null){
				tvName = (TextView) layout.findViewById(R.id.tvTypeName);
				if(tvName != null){
					tvName.setTextColor(color);
				}
			}
		}
	}
	
	/**
	 * Resolves a channel id to its column, then switches through switchToColumn.
	 */
	final void switchToColumnId(int columnId){
		int index = indexOfColumn(columnId);
		if(index >= 0 && columns != null && columns.size() > index){
			ChannelRecord type = columns.get(index);
			if(type !=null){
				switchToColumn(type);
			}
		}
	}
	
	final class ChannelReceiver extends BroadcastReceiver{
		final MainFragment mainFragment = MainFragment.this;
		
		/**
		 * ACTION_CHANGE_IMAGE is registered but handled as a no-op.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if(action.equals("ACTION_NEWS_CHANNEL")){
				refreshColumnNames();
			}else if(action.equals("ACTION_CHANGE_BACKGROUND")){
				applyTheme();
				
				if(columnMenu != null){
					columnMenu.setUiTheme();
				}
			} else if(action.equals("ACTION_CHANGE_IMAGE")){

			} else if("ACTION_FORWARD_CHANNEL".equals(action)){
				// The channel id comes from EXTRA_TITLE; the -1 default means a missing extra is
				// ignored, and a valid id is applied after 300 ms.
				final int channelId = intent.getIntExtra(Intent.EXTRA_TITLE, -1);
				if(channelId >= 0){
					viewPager.postDelayed(new ColumnSelectRunnable(this, channelId), 300);
				}
			}
		}
		
	}

}
