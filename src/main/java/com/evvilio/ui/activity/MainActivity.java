/*
 * Hosts the main news screen: a horizontal strip of channel tabs above a ViewPager holding one
 * NewsListFragment per channel, plus a side menu, a right menu, a column picker and a tips
 * overlay. onCreate either hands off to WelcomeActivity or builds the views, after which
 * initAnimation applies the theme and loadChannels creates the tabs and fragments in matching
 * order. Tab taps and page swipes both route through selectChannelView, so that currentIndex and
 * currentChannelId stay in step with the highlighted tab and the pager page. Broadcasts received
 * while the activity is resumed rename tabs or re-theme them, and refreshChannels rebuilds both
 * lists when the channel order changes.
 */
package com.evvilio.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.evvilio.ui.activity.adapters.NewsListPagerAdaper;
import com.evvilio.ui.customview.NewsColumnsHorizontalScrollView;
import com.evvilio.ui.customview.RightMenu;
import com.evvilio.ui.customview.SelectNewsColumnMenu;
import com.evvilio.ui.customview.WarnTipsView;
import com.evvilio.ui.customview.residemenu.ResideMenu;
import com.evvilio.ui.fragment.NewsListFragment;
import com.evvilio.update.download.UpdateChecker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

@SuppressLint("ResourceAsColor")
public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Time in milliseconds for one full turn of the refresh icon's spin.
	 */
	static final int ROTATE_DURATION = 800;

	private RightMenu rightMenu;
	private WarnTipsView warnTipsView;
	private SelectNewsColumnMenu selectColumnMenu;
	ImageView freshButton;
	private ResideMenu sideMenu;
	private Resources resources;
	private Typeface typeface;
	private long lastBackPressTime;
	/**
	 * Position of the focused tab and its fragment, and the index into channels; tab tags and
	 * fragment positions use the same numbering.
	 */
	int currentIndex;
	private boolean initialized;
	Animation freshAnimation;
	private List<ChannelRecord> channels;
	LinearLayout channelsContainer;
	private FrameLayout contentFrame;
	private ImageView logoButton;
	private int unfocusTextColor;
	private int focusTextColor;
	private int focusLineColor;
	private int unfocusLineColor;
	private ImageView selectChannelButton;
	private NewsColumnsHorizontalScrollView channelScrollView;
	private ProgressBar progressBar;

	/**
	 * Started once in onCreate with no listener.
	 */
	private UpdateChecker channelSync;
	/**
	 * Screen width minus one top-bar-height button, used as the visible width of the tab strip
	 * when centring a tab.
	 */
	private int contentWidth;
	private int halfContentWidth;
	private LinearLayout channelsBar;
	/**
	 * 当前用户选择的 Channel ID
	 */
	private int currentChannelId;
	private LayoutInflater inflater;
	private RelativeLayout channelSelectBar;
	private ImageView selectChannelArrow;
	private ActionReceiver actionReceiver;
	private LinearLayout shadowBar;
	/**
	 * Pager positions waiting for first data; loadChannels queues position 0 on the first load.
	 */
	private Queue<Integer> pendingPositions;

	// 视图切换
	private ViewPager viewPager;

	/**
	 * Kept parallel to channels minus its null entries, and shared with pagerAdapter, which
	 * receives this same list.
	 */
	private List<NewsListFragment> fragments;
	private NewsListPagerAdaper pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so the inflated views
		// pick up dark or light styling.
		setTheme(MyApplication.getInstance().isDarkMode() ? R.style.AppDarkTheme : R.style.AppLightTheme);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_news_list);

		// 左侧的滑动层
		initSideMenu();

		// 如果应用正常退出了，则走正常的启动流程，否则走Welcome的启动流程
		if ("false".equals(MyApplication.getInstance().getPrefs().getValue("destroy"))) {
			ActivityUtils.startActivity(MainActivity.this, WelcomeActivity.class, null, true);
		} else {
			resources = getResources();
			typeface = MyApplication.getInstance().getRobotoRegular();
			// Zero is a fully transparent colour, so unfocused tabs show no underline.
			unfocusLineColor = 0;
			focusLineColor = resources.getColor(R.color.news_item_type_bar_color);
			focusTextColor = resources.getColor(R.color.news_item_type_bar_focus_text_color);
			currentChannelId = -1;
			currentIndex = 0;

			inflater = LayoutInflater.from(this);

			// 计算大小
			final int btnWidth = (int) resources.getDimension(R.dimen.top_bar_height);
			contentWidth = getWindowManager().getDefaultDisplay().getWidth() - btnWidth;
			halfContentWidth = contentWidth / 2;
			// Must exist before findViews and initAnimation, because loadChannels, reached from
			// initAnimation, may queue into it.
			pendingPositions = new LinkedList<Integer>();

			// Order matters: views must be found before listeners are bound, and initAnimation
			// also themes the views and loads channels, which needs inflater and the colours set
			// above.
			findViews();
			bindClickListeners();
			initAnimation();
			// 百度推送
			startPush();

			channelSync = new UpdateChecker();
			channelSync.start(false, this, null);
			// 标识App开启
			MyApplication.getInstance().getPrefs().saveProfile("destroy", "false");
		}
	}

	private void initSideMenu() {
		sideMenu = new ResideMenu(this);
		sideMenu.attachToActivity(this);
		sideMenu.setMenuListener(null);
		// Scale value is how far the content shrinks while the menu is open.
		sideMenu.setScaleValue(0.5f);
	}

	private void startPush() {
		// Reads the push API key from the manifest meta-data named "api_key" and starts the Baidu
		// push service with it, then turns on location-based push and debug logging.
		String apiKey = ActivityUtils.getMetaValue("api_key", this);
		PushManager.startWork(getApplicationContext(), 0, apiKey);
		PushManager.enableLbs(getApplicationContext());
		PushSettings.enableDebugMode(getApplicationContext(), true);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registered once and kept until onDestroy, so pausing does not stop channel-name and
		// theme updates.
		if (actionReceiver == null) {
			actionReceiver = new ActionReceiver();

			IntentFilter filter = new IntentFilter("ACTION_NEWS_CHANNEL");
			filter.addAction("ACTION_CHANGE_IMAGE");
			filter.addAction("ACTION_CHANGE_BACKGROUND");
			registerReceiver(actionReceiver, filter);
		}

		if (!initialized) {
			markInitialized();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
			actionReceiver = null;
		}
		// Records a completed exit so the next onCreate takes the normal path instead of the
		// welcome screen.
		MyApplication.getInstance().getPrefs().saveProfile("destroy", "true");
		MyApplication.getInstance().onTerminate();
		DatabaseManager.getInstance(MainActivity.this).close();
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the side menu first, which decides whether to open or close it or
		// pass the event on.
		return sideMenu.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;

		// Back closes whichever overlay is open, checked in order: side menu, column picker, right
		// menu. Only with none open does it count toward exiting.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (sideMenu.isOpened()) {
				sideMenu.closeMenu();
				return true;
			} else if (selectColumnMenu != null && selectColumnMenu.isOpened()) {
				selectColumnMenu.closeMenu();
				return true;
			} else if (rightMenu.isOpened()) {
				rightMenu.closeMenu();
				return true;
			} else {
				long time = System.currentTimeMillis();
				// Two presses within 1500 ms exit: a press at 10000 ms shows the tip, and a press
				// at 11200 ms gives 1200, so the stamp is cleared and the event reaches the
				// default back handling. A press at 12000 ms would show the tip again instead.
				if (lastBackPressTime > 0 && time - lastBackPressTime <= 1500) {
					lastBackPressTime = 0;
				} else {
					showExitTips(System.currentTimeMillis());
					return true;
				}
			}
		}
		result = super.dispatchKeyEvent(event);
		return result;
	}

	private void showExitTips(long time) {
		String tips = getResources().getString(R.string.exit_tips);
		UiHelper.showPlainToast(this, tips);
		lastBackPressTime = time;
	}

	@Override
	public synchronized void onClick(View view) {
		try {
			view.setEnabled(false);
			switch (view.getId()) {
			case R.id.ivLogo:
				if (selectColumnMenu != null) {
					selectColumnMenu.closeMenu();
				}
				// Refreshes the page currently shown; currentIndex always indexes fragments.
				fragments.get(currentIndex).scrollToTopAndRefresh();
				break;

			case R.id.ivFresh:
				rightMenu.closeMenu();
				freshButton.startAnimation(freshAnimation);
				fragments.get(currentIndex).scrollToTopAndRefresh();
				break;

			case R.id.ivMenuShowContent:
				sideMenu.closeMenu();
				break;

			case R.id.ivSelectChannel:
				if (selectColumnMenu != null) {
					selectColumnMenu.openOrCloseMenu();
				}
				break;

			case R.id.llChannel:
				// Tab taps pass true so the pager follows; onPageSelected later finds the index
				// already updated and only reloads.
				selectChannelView(view, true);
				break;

			case R.id.ivMenu:
				rightMenu.closeMenu();
				// Guards against fragments not yet built or a stale index before dismissing the
				// page's popup.
				if (fragments != null && fragments.size() > currentIndex) {
					fragments.get(currentIndex).dismissPopup(false);
				}
				ActivityUtils.startActivity(this, SearchActivity.class, null, false);
				overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
				MobclickAgent.onEvent(this, "MAIN_RIGHT_MENU");
				break;

			case R.id.ivRightMenu:
				rightMenu.openOrCloseMenu();
				MobclickAgent.onEvent(this, "MAIN_RIGHT_MENU");
				break;

			case R.id.ivUserImage:
				ActivityUtils.startActivity(this, UserCenterActivity.class, null, false);
				break;

			case R.id.tvSearch:
				if (selectColumnMenu != null) {
					selectColumnMenu.closeMenu();
				}
				ActivityUtils.startActivity(this, SearchActivity.class, null, false);
				break;

			case R.id.tvShowMode:
				rightMenu.changeShowMode();
				break;

			case R.id.tvImageMode:
				rightMenu.changeImageMode();
				break;

			default:
			}
		} finally {
			view.setEnabled(true);
		}
	}

	/**
	 * Receives the three actions registered in onResume; it is an inner class so it can call the
	 * activity's private update methods directly.
	 */
	final class ActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("ACTION_NEWS_CHANNEL")) {
				updateChannelNames();
			} else if (action.equals("ACTION_CHANGE_BACKGROUND")) {
				// Re-themes the activity and the column picker together so both follow the same
				// dark or light setting.
				applyTheme();
				if (selectColumnMenu != null) {
					selectColumnMenu.setUiTheme();
				}
			} else if (action.equals("ACTION_CHANGE_IMAGE")) {
				// image changes need no handling here
			}
		}
	}

	public ResideMenu getSideMenu() {
		return sideMenu;
	}

	private void findViews() {
		contentFrame = (FrameLayout) findViewById(R.id.flContent);
		channelSelectBar = (RelativeLayout) findViewById(R.id.rlSelectChannel);

		channelScrollView = (NewsColumnsHorizontalScrollView) findViewById(R.id.hsvChannels);
		ActivityUtils.initListView(channelScrollView);
		channelsBar = (LinearLayout) findViewById(R.id.llChannelsBar);
		channelsContainer = (LinearLayout) findViewById(R.id.llChannels);

		selectChannelButton = (ImageView) findViewById(R.id.ivSelectChannel);
		logoButton = (ImageView) findViewById(R.id.ivLogo);
		freshButton = (ImageView) findViewById(R.id.ivFresh);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		// 视图切换
		viewPager = (ViewPager) findViewById(R.id.homeViewPager);
		pagerAdapter = new NewsListPagerAdaper(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);

		// Registers the tab strip with the side menu's ignored views so its swipes scroll the
		// strip.
		sideMenu.addIgnoredView(channelScrollView);

		shadowBar = ActivityUtils.createStatusBar(this);
		selectChannelArrow = (ImageView) findViewById(R.id.tvSelectChannel);
		rightMenu = new RightMenu(this, (LinearLayout) findViewById(R.id.llRightMenuBg));
		warnTipsView = new WarnTipsView(this, (LinearLayout) findViewById(R.id.llWarnTipsBg));
	}

	private void bindClickListeners() {
		freshButton.setOnClickListener(this);
		findViewById(R.id.ivMenu).setOnClickListener(this);
		findViewById(R.id.ivRightMenu).setOnClickListener(this);
		logoButton.setOnClickListener(this);
		selectChannelButton.setOnClickListener(this);
	}

	private void initAnimation() {
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		// Spins the refresh icon about its own centre; a repeat count of -1 is Animation.INFINITE,
		// so it turns until stopped elsewhere.
		freshAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		freshAnimation.setInterpolator(linearInterpolator);
		freshAnimation.setRepeatCount(-1);
		freshAnimation.setDuration(ROTATE_DURATION);
		// Theming runs before loadChannels so unfocusTextColor is set before addChannelView uses
		// it for new tabs.
		applyTheme();
		loadChannels();
	}

	/**
	 * Each tips method fills the overlay first and then opens it, so the text and picture are in
	 * place when it appears.
	 */
	public void showTips(int title, int picRId, int duration) {
		warnTipsView.setTips(title, picRId, duration);
		warnTipsView.openMenu();
	}

	public void showTips(String title, int picRId, int duration) {
		warnTipsView.setTips(title, picRId, duration);
		warnTipsView.openMenu();
	}

	public void showInfoTips(String title, int picRId, int duration) {
		warnTipsView.setInfoTips(title, picRId, duration);
		warnTipsView.openMenu();
	}

	public void showInfoTips(int title, int picRId, int duration) {
		warnTipsView.setInfoTips(title, picRId, duration);
		warnTipsView.openMenu();
	}

	public void hideTips() {
		warnTipsView.closeMenu();
	}

	public void scrollChannelsTo(int scrollX) {
		// Posting defers the scroll until the strip has handled its pending layout work.
		channelScrollView.post(new MainAnimationRunnable(this, scrollX));
	}

	private synchronized void loadChannels() {
		// A hidden strip marks the first load, which reads the full channel list; once visible,
		// later calls use the cached list.
		int visibility = channelScrollView.getVisibility();
		channels = ((visibility == View.VISIBLE) ? MyApplication.getInstance().getCachedChannelList(1) : MyApplication.getInstance().getChannelList(1));
		if (channels != null) {
			channelScrollView.setVisibility(View.VISIBLE);
			int count = channels.size();
			if (fragments == null) {
				// 创建fragments
				fragments = new ArrayList<NewsListFragment>(count);
				pagerAdapter.setFragments(fragments);
			}

			int offset = 0;
			// offset counts only non-null channels, so tab tags and fragment positions stay
			// aligned when the list contains nulls.
			for (int i = 0; i < count; ++i) {
				ChannelRecord channel = channels.get(i);
				if (channel != null) {
					addChannelView(channel, offset);
					addChannelFragment(channel, -1);
					++offset;
				}
			}
			// On the first load only, the first page is queued, flagged as requesting and given a
			// listener, and its channel name is saved as the last column shown.
			if (offset > 0 && visibility != View.VISIBLE) {
				pendingPositions.offer(0);
				NewsListFragment fragment = fragments.get(0);
				fragment.setRequesting(true);
				fragment.setListener(new MainNewsListListener(MainActivity.this, fragment));
				StringUtils.saveLastColumn(MainActivity.this, channels.get(0).channelName);
			}
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(0);
		}

	}

	/**
	 * 从缓存的新闻栏目中更新
	 */
	private synchronized void updateChannelNames() {
		// Matches each cached channel to a shown one by ID and renames the tab when names differ
		// ignoring case; tab j is assumed to be the view for channels[j].
		if (channels != null && channelsContainer != null) {
			List<ChannelRecord> channels1 = MyApplication.getInstance().getCachedChannelList(1);
			if (channels1 != null) {
				int count1 = channels.size();
				int count = channels1.size();
				for (int i = 0; i < count; ++i) {
					ChannelRecord channel1 = channels1.get(i);
					if (channel1 != null) {
						for (int j = 0; j < count1; ++j) {
							ChannelRecord channel = channels.get(j);
							if (channel != null && channel.channelId == channel1.channelId && !channel.channelName.equalsIgnoreCase(channel1.channelName)) {
								channel.channelName = null;
								channel.channelName = channel1.channelName;
								View view = channelsContainer.getChildAt(j);
								if (view != null) {
									TextView textView = (TextView) view.findViewById(R.id.tvTypeName);
									if (textView != null) {
										textView.setText(channel.channelName);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private void addChannelFragment(ChannelRecord channel, int index) {
		// Index -1 appends; any other value inserts at that position.
		if (index == -1) {
			fragments.add(createChannelFragment(channel));
		} else {
			fragments.add(index, createChannelFragment(channel));
		}
	}

	private NewsListFragment createChannelFragment(ChannelRecord channel) {
		NewsListFragment fragment = new NewsListFragment();
		Bundle args = new Bundle();
		// The channel ID and name travel in the fragment's argument bundle under the standard
		// Intent extra keys.
		args.putInt(Intent.EXTRA_UID, channel.channelId);
		args.putString(Intent.EXTRA_TEXT, channel.channelName);
		fragment.setArguments(args);
		return fragment;
	}

	private void addChannelView(ChannelRecord channel, int index) {
		// Each tab listens through onClick's llChannel case and carries its index as a tag for
		// selectChannelView.
		View itemView = inflater.inflate(R.layout.channel_item_common, null);
		itemView.setOnClickListener(this);
		TextView nameView = (TextView) itemView.findViewById(R.id.tvTypeName);
		ActivityUtils.setTypeface(nameView, typeface);
		ImageView lineView = (ImageView) itemView.findViewById(R.id.ivTypeLine);
		nameView.setText(padChannelName(channel.channelName));
		// A tab is focused when it matches the stored channel ID, or when none is stored and it
		// comes first; focusing it updates both currentChannelId and currentIndex.
		if ((currentChannelId == -1 && index == 0) || currentChannelId == channel.channelId) {
			nameView.setTextColor(focusTextColor);
			lineView.setBackgroundColor(focusLineColor);
			currentChannelId = channel.channelId;
			currentIndex = index;
		} else {
			nameView.setTextColor(unfocusTextColor);
			lineView.setBackgroundColor(unfocusLineColor);
		}
		itemView.setTag(index);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		channelsContainer.addView(itemView, params);
	}

	private String padChannelName(String channelName) {
		String paddedName;
		// Short names are centred with spaces so tabs have similar widths. For "News" (4
		// characters) spaceCount is 6 - 4 = 2, giving two spaces on each side. Names of five or
		// more characters get one space each side.
		if (channelName.length() < 5) {
			int spaceCount = 6 - channelName.length();
			StringBuffer buf = new StringBuffer(channelName.length() + (spaceCount * 2));
			buf.append(channelName);
			for (int i = 0; i < spaceCount; ++i) {
				buf.insert(0, ' ');
				buf.append(' ');
			}
			paddedName = buf.toString();
		} else {
			paddedName = new StringBuilder().append(' ').append(channelName).append(' ').toString();
		}
		return paddedName;
	}

	@SuppressLint("NewApi")
	private void selectChannelView(View view, boolean viewPage) {
		// Does nothing when the tapped tab is already current, so repeated taps and the second
		// call from onPageSelected do not scroll twice.
		int newIndex = (Integer) view.getTag();
		if (currentIndex != newIndex) {
			// The old tab is dimmed before currentIndex moves, because the index is what locates
			// it.
			setChannelColors(channelsContainer.getChildAt(currentIndex), unfocusTextColor, unfocusLineColor);
			currentIndex = newIndex;
			currentChannelId = channels.get(currentIndex).channelId;
			if (viewPage) {
				viewPager.setCurrentItem(newIndex, true);
			}
			scrollChannelToCenter(view);
		}
	}

	void scrollChannelToCenter(View view) {

		setChannelColors(view, focusTextColor, focusLineColor);
		int[] locations = new int[2];
		view.getLocationInWindow(locations);
		int left = measureChannelOffset(currentIndex, view);
		// The scroll centres the tab under the strip's visible middle. With contentWidth 624 and
		// half 312, a tab at left 500 that is 100 wide scrolls to 500 - 312 + 50 = 238; a tab at
		// left 200 sits within the first half, so the strip returns to 0.
		if (left > contentWidth) {
			channelScrollView.smoothScrollTo(left - halfContentWidth + (view.getMeasuredWidth() / 2), 0);
		} else if (left > halfContentWidth) {
			channelScrollView.smoothScrollTo(left - halfContentWidth + (view.getMeasuredWidth() / 2), 0);
		} else {
			channelScrollView.smoothScrollTo(0, 0);
		}

		// An offset of zero for a tab that is not first means the preceding tabs report no
		// measured width yet, as before their first layout, so the work is deferred 200 ms through
		// MainScrollRunnable.
		if (left == 0 && currentIndex != 0) {
			channelScrollView.postDelayed(new MainScrollRunnable(this), 200);
		}
	}

	@SuppressLint("NewApi")
	private int measureChannelOffset(int index, View left) {
		int offset = 0;
		for (int i = 0; i < index; ++i) {
			View view = channelsContainer.getChildAt(i);
			if (view != null) {
				offset += view.getMeasuredWidth();
			}
		}
		return offset;
	}

	/**
	 * Expects a tab view inflated by addChannelView, which has both the name and underline
	 * children.
	 */
	private void setChannelColors(View view, int newTextColor, int newLineColor) {
		TextView nameView = (TextView) view.findViewById(R.id.tvTypeName);
		ImageView lineView = (ImageView) view.findViewById(R.id.ivTypeLine);
		nameView.setTextColor(newTextColor);
		lineView.setBackgroundColor(newLineColor);
	}

	private void markInitialized() {
		initialized = true;
	}

	@Override
	public void onPageScrollStateChanged(int newState) {
	}

	@Override
	public void onPageScrolled(int pos, float offset, int extra) {
	}

	@Override
	public void onPageSelected(int selectedPos) {
		View view = channelsContainer.getChildAt(selectedPos);
		// Passing false keeps this call from moving the pager again, which would only re-enter
		// this listener.
		selectChannelView(view, false);
		NewsListFragment fragment = fragments.get(selectedPos);
		// The newly shown page's requesting flag is cleared before its reload runs.
		fragment.setRequesting(false);
		fragment.reload();
		StringUtils.saveLastColumn(this, channels.get(selectedPos).channelName);
	}

	/**
	 * Looks up the channel by ID, not by object, and jumps the pager to the first match; an
	 * unknown ID leaves the page unchanged.
	 */
	public void selectChannel(ChannelRecord channel) {
		if (channels != null && channel != null) {
			int count = channels.size();
			for (int i = 0; i < count; ++i) {
				ChannelRecord channel1 = channels.get(i);
				if (channel1 != null && channel1.channelId == channel.channelId) {
					viewPager.setCurrentItem(i);
					break;
				}
			}
		}
	}

	public void refreshChannels(List<ChannelRecord> channels1) {
		if (channels1 != null) {
			// All fragments are removed and the removal is executed at once, so the lists below
			// can be reordered before any fragment is re-added.
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			int count = fragments.size();
			for (int i = 0; i < count; ++i) {
				NewsListFragment fragment = fragments.get(i);
				if (fragment.isAdded()) {
					fragment.setRetainView(true);
				}
				trans.remove(fragment);
			}
			trans.commit();
			getSupportFragmentManager().executePendingTransactions();
			count = channels1.size();
			// Starts at 1, so the first channel keeps its place. A known ID moves its existing
			// fragment along with it, so loaded content is kept; an unknown ID gets a new fragment
			// inserted at that position.
			for (int i = 1; i < count; ++i) {
				ChannelRecord channel1 = channels1.get(i);
				if (channel1 != null) {
					int offset = indexOfChannel(channel1.channelId);
					if (offset == -1) {
						if (channels.size() < i) {
							channels.add(channel1);
							addChannelFragment(channel1, -1);
						} else {
							channels.add(i, channel1);
							addChannelFragment(channel1, i);
						}
					} else {
						channels.remove(offset);
						NewsListFragment fragment = fragments.get(offset);
						fragments.remove(fragment);
						if (channels.size() < i) {
							channels.add(channel1);
							fragments.add(fragment);
						} else {
							channels.add(i, channel1);
							fragments.add(i, fragment);
						}
					}
				}
			}
			int count1 = channels.size();
			// Trims entries left beyond the new list's length; each pass removes at the same
			// index. For example, 8 channels against a new list of 6 removes index 6 twice.
			if (count1 > count) {
				for (int i = count; i < count1; ++i) {
					channels.remove(count);
					fragments.remove(count);
				}
			}
			count = channels.size();
			int index = indexOfChannel(currentChannelId);
			// If the focused channel was dropped, focus moves to the last channel.
			if (index == -1) {
				currentIndex = count - 1;
				currentChannelId = channels.get(currentIndex).channelId;
			} else {
				currentIndex = index;
			}
			// Tabs are rebuilt from scratch so their tags match the new order.
			channelsContainer.removeAllViews();
			count1 = 0;
			for (int i = 0; i < count; ++i) {
				ChannelRecord channel1 = channels.get(i);
				if (channel1 != null) {
					addChannelView(channel1, count1);
					count1++;
				}
			}
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(currentIndex);
			trans = getSupportFragmentManager().beginTransaction();
			// Only the current page and its immediate neighbours are attached again, the pages the
			// pager shows or keeps next to the current one.
			for (int i = currentIndex - 1; i < currentIndex + 2; ++i) {
				if (i >= 0 && i < count) {
					NewsListFragment fragment = fragments.get(i);
					if (fragment != null) {
						trans.attach(fragment);
					}
				}
			}
			trans.commit();
			getSupportFragmentManager().executePendingTransactions();
			// The listener is set after the tabs are rebuilt, so it acts on the new layout once
			// the strip has been measured.
			channelScrollView.setOnMeasuredListener(new MainMeasuredListener(this));
		}
	}

	/**
	 * Linear search by channel ID over the shown list; returns -1 when channels is null or no
	 * entry matches.
	 */
	private int indexOfChannel(int channelId) {
		int offset = -1;
		if (channels != null) {
			int inc = 0;
			int count = channels.size();
			while (inc < count) {
				ChannelRecord channel = channels.get(inc);
				if (channel != null && channel.channelId == channelId) {
					offset = inc;
					break;
				}
				++inc;
			}
		}
		return offset;
	}

	private void applyTheme() {
		// Each branch sets the same group of views, so the dark and light settings never leave a
		// mix of both on screen.
		if (MyApplication.getInstance().isDarkMode()) {
			selectChannelArrow.setImageResource(R.drawable.arrow_down_dardk);
			contentFrame.setBackgroundResource(R.color.background_dark_color);
			selectChannelButton.setImageResource(R.drawable.tran_to_gray_dark_bg_selector);
			channelSelectBar.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);
			channelsContainer.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);
			channelsBar.setBackgroundResource(R.color.news_item_type_bar_darkbg_color);
			shadowBar.setVisibility(View.VISIBLE);
			unfocusTextColor = resources.getColor(R.color.news_item_type_bar_unfocus_text_dark_color);
			setUnfocusTextColor(unfocusTextColor);
		} else {
			selectChannelArrow.setImageResource(R.drawable.arrow_down);
			contentFrame.setBackgroundResource(R.color.background_color);
			selectChannelButton.setImageResource(R.drawable.tran_to_gray_bg_selector);
			channelSelectBar.setBackgroundResource(R.color.news_item_type_bar_bg_color);
			channelsContainer.setBackgroundResource(R.color.news_item_type_bar_bg_color);
			channelsBar.setBackgroundResource(R.color.news_item_type_bar_bg_color);
			shadowBar.setVisibility(View.GONE);
			unfocusTextColor = resources.getColor(R.color.news_item_type_bar_unfocus_text_color);
			setUnfocusTextColor(unfocusTextColor);
		}
	}

	/**
	 * Only text is recoloured; underlines keep their colours, and the focused tab at currentIndex
	 * is skipped so it keeps its focus colour.
	 */
	private void setUnfocusTextColor(int unfocusTextColor2) {
		if (channelsContainer != null) {
			int count = channelsContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				if (i == currentIndex) {
					continue;
				}
				LinearLayout layout = (LinearLayout) channelsContainer.getChildAt(i);
				if (layout != null) {
					TextView textView = (TextView) layout.findViewById(R.id.tvTypeName);
					if (textView != null) {
						textView.setTextColor(unfocusTextColor2);
					}
				}
			}
		}
	}

}
