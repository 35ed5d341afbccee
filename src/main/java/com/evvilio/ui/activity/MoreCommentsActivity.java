/*
 * Shows the header of one news item passed in through the intent, lists its comments, and lets the
 * user post a new one from the edit box. onCreate binds the views in onInitData, then hooks up
 * listeners, then fills the header and requests the first page of 15 comments. Further pages are
 * requested when scrolling stops at the footer, with hasMore and loadingMore gating the requests.
 * Request results and dialog cancels go to separate callback classes that are handed this
 * activity. On finish the caller receives the number of comments held.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.util.UiHelper;
import com.evvilio.model.NewsItem;
import com.evvilio.news.asn1.Comment;
import com.evvilio.news.asn1.ReplyEntryList;
import com.evvilio.ui.activity.adapters.CommentFloorAdapter;
import com.evvilio.ui.customview.LoadingDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MoreCommentsActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private NewsItem newsItem;
	private TextView titleView2;
	private TextView sourceView;
	private TextView timeView;
	private TextView readCountView;
	EditText commentEdit;
	
	PullToRefreshListView pullListView;
	ListView listView;
	/**
	 * Backing list shared with commentAdapter, so changes here show in the list. It is created
	 * sized for one 15-item page and stays null until onInitData runs, which finish() checks for.
	 */
	List<Comment> comments;
	private ReplyEntryList currentUser;
	/**
	 * Paging cursor sent with every comments request; onCreate sets it to -1 for the first page.
	 */
	int lastCommentId;
	private boolean refreshing;
	/**
	 * Set before a scroll-triggered request starts, so further idle events at the bottom do not
	 * send a second request until it is cleared.
	 */
	boolean loadingMore;
	View sofaView;
	LinearLayout loadMoreView;
	TextView loadMoreTips;
	/**
	 * Gates scroll paging and decides in hideLoadMore whether the footer is removed for good.
	 */
	boolean hasMore;
	CommentFloorAdapter commentAdapter;
	private LoadingDialog loadingDialog;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initLayout(R.layout.activity_morecomments, R.string.title_morecomments);
		newsItem = (NewsItem) getIntent().getSerializableExtra(Intent.EXTRA_STREAM);
		// Without a news item there is nothing to show, so the activity closes before any view is
		// bound and comments is still null.
		if(newsItem==null)
			finish();
		else{
			// onInitData must run before initListeners and onRefresh, because both use the views
			// and list it binds.
			lastCommentId = -1;
			onInitData();
	    	initListeners();
	    	onRefresh();
		}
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
    	Intent data = new Intent();
        // Returns the comment count to the caller under EXTRA_UID. For example, it returns 0 when
        // the activity closed at once because no news item arrived.
        data.putExtra(Intent.EXTRA_UID, comments == null ? 0 : comments.size());
        setResult(RESULT_OK, data);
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
    		// The view is disabled while the click is handled and re-enabled in finally, even if
    		// handling throws; with no cases of its own, every click goes to BaseActivity.
    		v.setEnabled(false);
    		int vId = v.getId();
    		switch (vId) {
    		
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
		titleView2 = (TextView) findViewById(R.id.tvNewsTitle);
    	sourceView = (TextView) findViewById(R.id.tvSource);
    	timeView = (TextView) findViewById(R.id.tvInsseTime);
    	readCountView = (TextView) findViewById(R.id.tvReadedTimes);
    	commentEdit = (EditText) findViewById(R.id.etComment);
		
    	pullListView = (PullToRefreshListView) findViewById(R.id.lvNewsList);
    	// Pull gestures are off; more pages come only from the scroll listener.
    	pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = pullListView.getRefreshableView();
		ActivityUtils.initListView(listView);
		
		comments = new ArrayList<Comment>(15);
		commentAdapter = new CommentFloorAdapter(this, comments, true);
		listView.setAdapter(commentAdapter);
		
		loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.newslist_loadmore_layout, null);
		listView.addFooterView(loadMoreView);
		// Looked up through the activity, which works because the footer is already attached to
		// the list.
		loadMoreTips = (TextView) findViewById(R.id.tvLoadMoreTips);
		
		initProgress();
		
		sofaView = findViewById(R.id.llSofa);
	}
	
	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		
		commentEdit.setOnEditorActionListener(new MoreCommentsEditorActionListener(this));
	}
	
	@Override
	protected void onRefresh() {
		titleView2.setText(newsItem.title);
    	sourceView.setText(newsItem.source);
    	
    	// issuedDate is in seconds and is converted to milliseconds, e.g. 1400000000 becomes
    	// 1400000000000. The 1000L keeps the multiply in long arithmetic. A non-positive result
    	// leaves the time view unset.
    	long ts = StringUtils.parseLong(newsItem.issuedDate) * 1000L;
    	if(ts > 0)
    		this.timeView.setText(StringUtils.formatTime(ts, resources.getStringArray(R.array.day_string)));
    	// MessageFormat fills newsItem.readedCount into the pattern from the string resource.
    	String total=MessageFormat.format(resources.getString(R.string.news_body_readed_total), newsItem.readedCount);
    	this.readCountView.setText(total);
    	loadComments();
	}
	
	/**
	 * Creates the cancellable loading dialog once and reuses it; the cancel listener and posting
	 * message are set again on each call before it shows.
	 */
	final void refreshTheme(){
		
		if (loadingDialog==null)
			loadingDialog = new LoadingDialog(this, true);
		loadingDialog.setOnCancelListener(new MoreCommentsCancelListener(this));
		loadingDialog.setMsg(R.string.myinfo_postting);
		loadingDialog.show();
	}
	
	final void hideLoading(){
		if (loadingDialog!=null)
			loadingDialog.dismiss();
	}
	
	private void loadComments(){
		// Asks for up to 15 comments after lastCommentId; MoreCommentsRequestCallback receives the
		// reply.
		NetController.postForUiThreadSafe(this, new MoreCommentsRequestCallback(this), 
				ApiUrls.getCommentsUrl(getApplicationContext(), newsItem.id, lastCommentId, 15, 0));
	}
	
	final void postComment(){
		String comment = commentEdit.getText().toString();
		// Empty input does nothing. Without a logged-in user, a toast asks the user to log in
		// first and the login choices screen opens, leaving the typed text in place.
		if(!StringUtils.isEmpty(comment)){
			if(StringUtils.isEmpty(MyApplication.getInstance().getCurrentUserId())){
				UiHelper.showCenteredToast(getApplicationContext(), "请先登录再评论~");
				ActivityUtils.startActivity(this, MoreLoginWaysActivity.class, null, false);
			}
			else{
				// The soft keyboard closes before the post is sent; MoreCommentsCallback handles
				// the reply.
				ActivityUtils.hideSoftInput(this);
				NetController.postForUiThreadSafe(this, new MoreCommentsCallback(this), 
						ApiUrls.postCommentUrl(getApplicationContext(), comment, Integer.valueOf(newsItem.id), Integer.valueOf(-1)));
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when scrolling stops with the last row in view, more pages expected and no
		// load running; getCount includes the footer, so with 15 comments the count is 16 and
		// position 15 must be visible.
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
    			&& view.getLastVisiblePosition() == view.getCount()-1
    			&& hasMore
    			&& loadMoreView!=null && !loadingMore){
			loadingMore = true;
			loadComments();
			showLoadMore();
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
	
	private void showLoadMore(){
		if(loadMoreView!=null){
			loadMoreTips.setText(R.string.loadmore_tips);
			progress.startAnimation(rotateAnimation);
			loadMoreView.setVisibility(View.VISIBLE);
		}
	}

	final void hideLoadMore(){
		if(loadMoreView!=null && loadMoreView.getVisibility()==View.VISIBLE){
			progress.clearAnimation();
			loadMoreView.setVisibility(View.GONE);
			// When no more pages are expected, the footer is removed, so the list ends at the last
			// comment.
			if(!hasMore)
				listView.removeFooterView(loadMoreView);
		}
	}
}
