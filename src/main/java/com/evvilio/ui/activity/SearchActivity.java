/*
 * Runs the news search screen. onCreate finds the views, registers listeners and calls onRefresh,
 * which fills the hot-word and history grids, asks the server for hot words and may start a search
 * from the launching intent. A search saves the trimmed keyword as a type-2 word and calls
 * loadNews(0), which hands the page value to a SearchCallback. handleResponse, given that page and
 * a reply, replaces or extends newsList and sets hasMore from the size of the page. hasMore lets a
 * scroll to the bottom or the footer ask for the next page.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.api.response.Envelope;
import com.evvilio.db.dao.KeywordDao;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.adapters.NewsListAdapter;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.Logger;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索: hot words (type 1) and the user's searched words (type 2) are kept in KeywordDao; results
 * are paged 15 at a time, page 0 being a new search and -1 the next page.
 */
public class SearchActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	KeywordDao searchHistory;
	PullToRefreshListView pullListView;
	ListView listView;
	View progressLayout, tipsLayout, loadMoreFooter;
	TextView loadMoreText;
	/**
	 * These two flags block paging requests but are not assigned anywhere in this class.
	 */
	boolean loading, refreshing;
	private EditText searchEdit;
	private View wordsLayout;
	private GridView hotWordsGrid, historyGrid;
	private NewsListAdapter adapter;
	/**
	 * Handed to the adapter in onInitData; its size is the start offset sent for the next page.
	 */
	private final ArrayList<NewsItem> newsList = new ArrayList<NewsItem>();
	/**
	 * Null until the first search, and loadNews sends nothing while it is empty.
	 */
	private String keyword;
	/**
	 * True only when the last reply held at least 15 items; it starts false, so scrolling asks for
	 * no page before a first full page arrives.
	 */
	private boolean hasMore;
	private Animation showAnimation, hideAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_search, 0);
		searchHistory = new KeywordDao(getApplicationContext());
		// Views must be found before listeners are set and before onRefresh, which fills the grids
		// and may search at once.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSearch:
			doSearch();
			break;
		case R.id.llLoadMore:
			// The footer is ignored while refreshing; unlike the scroll path it does not check
			// loading or hasMore.
			if (!refreshing) {
				loadNews(-1);
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One handler serves the news list, whose rows are NewsItem, and both word grids, whose
		// ArrayAdapters hold String; any other row does nothing.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof NewsItem) {
			Bundle extras = new Bundle();
			// The item goes to NewsBodyActivity under EXTRA_STREAM as a Serializable, and this
			// screen stays open.
			extras.putSerializable(Intent.EXTRA_STREAM, (NewsItem) item);
			ActivityUtils.startActivity(this, NewsBodyActivity.class, extras, false);
		} else if (item instanceof String) {
			// Putting the word in the box first lets doSearch read and trim it exactly like typed
			// text.
			searchEdit.setText((String) item);
			doSearch();
		}
	}

	@Override
	protected void onInitData() {
		searchEdit = (EditText) findViewById(R.id.etSearch);
		wordsLayout = findViewById(R.id.llWords);
		hotWordsGrid = (GridView) findViewById(R.id.gvHotWords);
		historyGrid = (GridView) findViewById(R.id.gvHistory);
		pullListView = (PullToRefreshListView) findViewById(R.id.lvNewsList);
		// The list inside the pull-to-refresh wrapper; the adapter, scroll and click listeners go
		// on it, the refresh listener on the wrapper.
		listView = pullListView.getRefreshableView();
		ActivityUtils.initListView(listView);
		adapter = new NewsListAdapter(this, 0);
		adapter.setNewsItems(newsList);
		listView.setAdapter(adapter);
		progressLayout = findViewById(R.id.rlProgress);
		tipsLayout = findViewById(R.id.rlTips);
		loadMoreFooter = findViewById(R.id.llLoadMore);
		loadMoreText = (TextView) findViewById(R.id.tvLoadMoreTips);
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_z);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha2);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tvSearch).setOnClickListener(this);
		loadMoreFooter.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		pullListView.setOnRefreshListener(new SearchRefreshListener(this));
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		hotWordsGrid.setOnItemClickListener(this);
		historyGrid.setOnItemClickListener(this);
	}

	/**
	 * Shows the stored words, asks for the hot words and searches the EXTRA_TEXT keyword if one was
	 * given.
	 */
	@Override
	protected void onRefresh() {
		// Stored type-1 words show before the server replies; a null list leaves the grid's
		// adapter unchanged.
		showTypeWords(searchHistory.listByType(1));
		showHistory();
		Envelope request = NetController.request(11, 0, 15, ApiUrls.uid());
		// SearchWordsCallback receives the code-11 reply; the stored words stay on screen until
		// then.
		NetController.postForUiThreadSafe(this, new SearchWordsCallback(this), request);
		String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
		// Only a non-empty EXTRA_TEXT starts a search; otherwise the screen waits for input.
		if (!StringUtils.isEmpty(text)) {
			searchEdit.setText(text);
			doSearch();
		}
	}

	@Override
	protected void onThemeChange() {
	}

	@Override
	protected void onFontChange() {
	}

	/**
	 * An empty keyword only focuses the input, as the login screen does; no request is sent.
	 */
	void doSearch() {
		String text = searchEdit.getText().toString().trim();
		if (StringUtils.isEmpty(text)) {
			searchEdit.requestFocus();
			return;
		}
		ActivityUtils.hideSoftInput(this);
		keyword = text;
		adapter.setKeyword(keyword);
		// The word is saved before the request, so it enters the history even if loading fails;
		// showHistory then rebuilds the grid from the table.
		searchHistory.replace(keyword, 2);
		showHistory();
		loadNews(0);
	}

	void loadNews(int page) {
		if (StringUtils.isEmpty(keyword)) {
			// Ends a pull gesture's refresh state even though nothing is loaded.
			pullListView.onRefreshComplete();
			return;
		}
		// Page 0 starts at offset 0; any other page starts at the current row count, e.g. 30 rows
		// loaded sends a start of 30 and asks for 15 more.
		Envelope request = NetController.request(10, ApiUrls.uid(), keyword, page == 0 ? 0 : newsList.size(), 15);
		NetController.postForUiThreadSafe(this, new SearchCallback(this, page), request);
	}

	void handleResponse(int page, Envelope envelope) {
		try {
			// A null anywhere along the reply chain throws here and is caught below, leaving
			// newsList untouched even for page 0.
			List<NewsItem> list = MyApplication.getInstance().convertNewsItems(0, envelope.body.choice.alt016.data.newslist);
			if (page == 0) {
				newsList.clear();
				// Posted so it runs on a later pass of the UI thread, after the cleared and
				// refilled list has been laid out.
				listView.post(new SearchScrollTopRunnable(this));
			}
			if (list != null) {
				newsList.addAll(list);
			}
			// Example: a page of 15 sets true, while 7 items or a null list sets false and stops
			// scroll paging.
			hasMore = list != null && list.size() >= 15;
			adapter.notifyDataSetChanged();
			// Only an empty result shows the tips; a non-empty result does not hide tipsLayout
			// here.
			if (newsList.isEmpty()) {
				showView(tipsLayout);
			}
		} catch (Exception e) {
			Logger.logException(getClass(), "SearchActivity#handleResponse", e);
		} finally {
			// This runs on errors too, so the footer hides and the list shows even when the reply
			// could not be read.
			hideLoadMore();
			onLoadEnd();
		}
	}

	void showTypeWords(List<String> words) {
		if (words != null) {
			hotWordsGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, words));
		}
	}

	private void showHistory() {
		List<String> words = searchHistory.listByType(2);
		if (words != null) {
			historyGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, words));
		}
	}

	/**
	 * Shows the list again after a load; the word lists stay visible only while there are no results.
	 */
	void onLoadEnd() {
		showView(listView);
		// GONE rather than INVISIBLE, so the results take the space the words used.
		wordsLayout.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	void showLoadMore() {
		loadMoreText.setText(R.string.loadmore_tips);
		loadMoreFooter.setVisibility(View.VISIBLE);
	}

	void hideLoadMore() {
		loadMoreFooter.setVisibility(View.GONE);
	}

	void showView(View view) {
		// Animates only on a real change; a null or already visible view is left alone.
		if (view != null && view.getVisibility() != View.VISIBLE) {
			// Stops any running hide animation before the show animation is set.
			view.clearAnimation();
			view.setAnimation(showAnimation);
			view.setVisibility(View.VISIBLE);
		}
	}

	void hideView(View view) {
		if (view != null && view.getVisibility() != View.GONE) {
			view.clearAnimation();
			view.setAnimation(hideAnimation);
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scrolling to the last row loads the next page while more may follow.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && hasMore && !loading && !refreshing
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			loadNews(-1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
