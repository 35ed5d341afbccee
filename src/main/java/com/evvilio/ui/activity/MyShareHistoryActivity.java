/*
 * Shows the user's share records over a chosen time range, with the total amount on top and more
 * records loaded by scrolling. The four range buttons only record the range and recolor
 * themselves; the search button sends the request. Each request covers from the range start until
 * now, in seconds, 15 records per page. handleHistoryData replaces the list on a fresh load
 * (action 0) and appends on a load-more (action -1). The inherited loader field, cleared when a
 * response is handled or loading is hidden, gates scroll paging.
 */
package com.evvilio.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.NewsConverter;
import com.evvilio.util.StringUtils;
import com.evvilio.news.asn1.NewsRecord;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.activity.adapters.ShareRecordAdapter;
import com.evvilio.ui.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 分享历史界面
 */
public class MyShareHistoryActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	
	private ShareRecordAdapter adapter;
	/**
	 * Backing list given to the adapter; its size is the offset for load-more requests.
	 */
	private ArrayList<NewsRecord> items;
	private LinearLayout loadMoreView;
	private TextView loadMoreTips;
	private RelativeLayout emptyTipsLayout;
	private TextView emptyTipsView;
	/**
	 * True when the last page came back full (15 or more records); gates scroll paging and footer
	 * removal.
	 */
	private boolean hasMore;
	private LoadingDialog loadingDialog;
	
	private TextView totalView;
	private Button allButton;
	private Button weekButton;
	private Button monthButton;
	private Button yearButton;
	/**
	 * Range index from the buttons: 0 all, 1 week, 2 month, 3 year. Its default of 0 means a
	 * search before any button press covers two years.
	 */
	private int timeRangeIndex;
	
	private ColorStateList normalTextColor;
	private ColorStateList selectedTextColor;
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	
	final int rangeAll;
	final int rangeNone;
	final int rangeWeek;
	final int rangeMonth;
	final int rangeYear;
	final int rangeLast;
	
	public MyShareHistoryActivity() {
		super();
		this.rangeAll = 0;
		this.rangeNone = -1;
		this.rangeWeek = 0;
		this.rangeMonth = 1;
		this.rangeYear = 2;
		this.rangeLast= 3;
	}
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initLayout(R.layout.activity_myshare_history, R.string.myinfo_myshare);
		// The normal list reacts to press state, while the selected color marks the chosen range
		// button.
		normalTextColor = resources.getColorStateList(R.drawable.gray_to_red_selector);
		selectedTextColor = resources.getColorStateList(R.color.news_item_type_bar_focus_text_color);
		onInitData();
    	initListeners();
    	onRefresh();
	}
	
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void finish() {
    	super.finish();
    	overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
    }
    @Override
	public void onDestroy() { 
		super.onDestroy();
	}
    @Override
	public synchronized void onClick(View v) {
    	try{
    		v.setEnabled(false);
    		int vId = v.getId();
    		switch (vId) {
    		case R.id.tvFindPwdForEmail:
    			ActivityUtils.startActivity(this, ForgotPasswordEmailActivity.class, null, true, true);
    			break;
    		case R.id.btnAll:
    			// Each range button resets the other three to the normal color, then marks itself
    			// selected. Nothing loads until search is pressed.
    			selectTimeRange(vId, 0);
    			allButton.setTextColor(selectedTextColor);
    			break;
    		case R.id.btnRecentWeek:
    			selectTimeRange(vId, 1);
    			weekButton.setTextColor(selectedTextColor);
    			break;
    		case R.id.btnRecentMonth:
    			selectTimeRange(vId, 2);
    			monthButton.setTextColor(selectedTextColor);
    			break;
    		case R.id.btnRecentYear:
    			selectTimeRange(vId, 3);
    			yearButton.setTextColor(selectedTextColor);
    			break;
    		case R.id.btnSearch:
    			// Search always starts a fresh load, which replaces the list from offset 0.
    			loadHistory(0);
    			break;
    		default:
    			super.onClick(v);
    			break;
    		}
    	}finally{
    		v.setEnabled(true);
    	}
	}
    @Override
	protected void onThemeChange() {
	}

	@Override
	protected void onFontChange(){
	}
	
	@Override
	protected void onInitData() {
		totalView = (TextView) findViewById(R.id.tvTotal);
		allButton = (Button) findViewById(R.id.btnAll);
		weekButton = (Button) findViewById(R.id.btnRecentWeek);
		monthButton = (Button) findViewById(R.id.btnRecentMonth);
		yearButton = (Button) findViewById(R.id.btnRecentYear);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.lvNewsList);
    	refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = refreshListView.getRefreshableView();
		ActivityUtils.initListView(listView);
		
		adapter = new ShareRecordAdapter(this);
		items = new ArrayList<NewsRecord>(15);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		
		loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.newslist_loadmore_layout, null);
		listView.addFooterView(loadMoreView);
		loadMoreTips = (TextView) findViewById(R.id.tvLoadMoreTips);
		initProgress();
		
		emptyTipsLayout = (RelativeLayout) findViewById(R.id.rlTips);
		emptyTipsView = (TextView) emptyTipsLayout.findViewById(R.id.tvTips);
		// The empty-result tip takes white text in dark mode and black otherwise, fixed when the
		// views are bound.
		emptyTipsView.setText(R.string.myinfo_no_record);
		if(MyApplication.getInstance().isDarkMode()){
			emptyTipsView.setTextColor(Color.WHITE);
		}
		else{
			emptyTipsView.setTextColor(Color.BLACK);
		}
	}
	
	@Override
	protected void initListeners() {
		allButton.setOnClickListener(this);
		weekButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		yearButton.setOnClickListener(this);
		findViewById(R.id.btnSearch).setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}
	
	@Override
	protected void onRefresh() {
	}
	
	/**
	 * Only the three buttons other than vId are reset, so the caller's own selected color is not
	 * overwritten.
	 */
	private void selectTimeRange(int vId, int range){
		if(vId!=R.id.btnAll){
			allButton.setTextColor(normalTextColor);
		}
		if(vId!=R.id.btnRecentWeek){
			weekButton.setTextColor(normalTextColor);
		}
		if(vId!=R.id.btnRecentMonth){
			monthButton.setTextColor(normalTextColor);
		}
		if(vId!=R.id.btnRecentYear){
			yearButton.setTextColor(normalTextColor);
		}
		timeRangeIndex = range;
	}
	
	/**
	 * Creates the cancellable loading dialog once and reuses it, then shows it with the fetching
	 * message.
	 */
	final void refreshTheme(){
		if (loadingDialog==null)
			loadingDialog = new LoadingDialog(this, true);
		loadingDialog.setOnCancelListener(new MyShareHistoryCancelListener(this));
		loadingDialog.setMsg(R.string.myinfo_getting);
		loadingDialog.show();
	}
	
	private synchronized void loadHistory(int action) {
		long start = 0;
		// The window ends now. Its start moves back by the chosen range: two years for 0, one week
		// for 1, one month for 2, one year for 3. Any other index leaves start at 0. Both ends go
		// to the server in seconds.
		Calendar instance = Calendar.getInstance();
		long current = instance.getTimeInMillis();
		switch (timeRangeIndex) {
		case 0:
			instance.add(Calendar.YEAR, -2);//2年前
			start = instance.getTimeInMillis();
			break;
		case 1:
			instance.add(Calendar.WEEK_OF_MONTH, -1);//一周前
			start = instance.getTimeInMillis();
			break;
		case 2:
			instance.add(Calendar.MONTH, -1);//1个月前
			start = instance.getTimeInMillis();
			break;
		case 3:
			instance.add(Calendar.YEAR, -1);//1年前
			start = instance.getTimeInMillis();
			break;
		default:
			break;
		}
		NetController.postForUiThreadSafe(this, new MyShareHistoryCallback(this, action), 
				ApiUrls.getShareHistoryUrl(getApplicationContext(), start/1000, current/1000, countLoaded(action), 15));
	}
	
	/**
	 * Offset for the request: 0 for a fresh load whatever is already held, otherwise the count
	 * held, e.g. 30 after two full pages.
	 */
	private int countLoaded(int action){
		return items!=null && action!=0 ? items.size() : 0;
	}
	
	// Hands a finished history response from the request callback to the activity
	static void onHistoryData(MyShareHistoryActivity activity, Envelope en, int action){
		activity.handleHistoryData(en, action);
	}
	
	private void handleHistoryData(Envelope en, int action){
		StringBuffer total = new StringBuffer();
		try{
			// The converter returns the records and writes the total amount into the buffer passed
			// in.
			List<NewsRecord> chs = NewsConverter.getAppendedChannels(en, total);
			// An empty result ends paging. On a fresh load it also clears the old list and shows
			// the no-record tip; on a load-more the list stays as it is.
			if(chs==null || chs.isEmpty()){
				hasMore = false;
				if(action==0){
					items.clear();
					adapter.notifyDataSetInvalidated();
					emptyTipsLayout.setVisibility(View.VISIBLE);
				}
				return;
			}
			emptyTipsLayout.setVisibility(View.GONE);
			// A full page of 15 suggests more may follow. For example, 15 records set hasMore
			// true, while 9 set it false.
			hasMore = chs.size()>=15;
			if(action==0){
				items.clear();
			}
			items.addAll(chs);
			adapter.notifyDataSetChanged();
			// A fresh load scrolls back to the top so the new results start in view.
			if(action==0)
				listView.setSelection(0);
		}catch(Exception e){
			Logger.logException(getClass(), "WithdrawalsHistoryActivity#handleNewsListData", e);
		} finally{
			// Runs in finally, so the total updates even if handling fails. The total is divided
			// by 100, so a total of 12345 shows as 123.45.
			double money = StringUtils.parseLong(total.toString())/100.0;
			totalView.setText(StringUtils.formatMoney(money));
			// Clearing loader lets onScrollStateChanged request the next page again.
			loader = null;
		}
	}
	
	final void hideLoading(){
		loader = null;
		if (loadingDialog!=null)
			loadingDialog.dismiss();
	}

	final void showLoadMore(){
		if(loadMoreView!=null){
			loadMoreTips.setText(R.string.loadmore_tips);
			progress.startAnimation(rotateAnimation);
			loadMoreView.setVisibility(View.VISIBLE);
		}
	}

	final void hideLoadMore(){
		// Acts only while the footer is showing. With no more pages, the footer is removed from
		// the list for good.
		if(loadMoreView!=null && loadMoreView.getVisibility()==View.VISIBLE){
			progress.clearAnimation();
			loadMoreView.setVisibility(View.GONE);
			if(!hasMore)
				listView.removeFooterView(loadMoreView);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only when scrolling stops with the last row, footer included, in
		// view, more pages expected and no request in flight.
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
    			&& view.getLastVisiblePosition() == view.getCount()-1
    			&& hasMore
    			&& loadMoreView!=null && loader==null){
			loadHistory(-1);
    	}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
