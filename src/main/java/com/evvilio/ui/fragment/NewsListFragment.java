/*
 * Shows one news column as a pull-to-refresh list that is filled from a local cache first and then
 * from network pages, with a footer that loads the next page once scrolling stops at the end. The
 * root view is built once and reused when the view is created again; onActivityCreated runs view
 * setup once, and onResume registers a receiver for theme, font, read, favorite and refresh
 * broadcasts. loadNews builds an Envelope with buildRequest and posts it through NetController;
 * its callback passes the reply to handleNewsResponse, which merges items into newsItems, the list
 * the adapter shares. A popup window added through WindowManager offers favorite and dislike
 * actions for the row whose holder is stored as the popup's tag. The refreshing and loadingMore
 * flags are set through setLoadingFlag and checked before a new request starts, while latestId and
 * oldestId carry paging state between requests.
 */
package com.evvilio.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.CircleProgress;
import com.handmark.pulltorefresh.library.internal.Utils;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.StringUtils;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.NetController;
import com.evvilio.util.Logger;
import com.evvilio.util.NewsConverter;
import com.evvilio.model.NewsItem;
import com.evvilio.db.dao.NewsDao;
import com.evvilio.news.asn1.NewsList;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.ui.activity.adapters.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    /**
     * Request code passed to startActivityForResult when a news item is opened from onItemClick.
     */
    public static final int REQUEST_NEWS_BODY = 9988;
    static final int SCROLL_THRESHOLD = 200;
    /**
     * Load type codes passed from loadNews through buildRequest and setLoadingFlag to
     * handleNewsResponse; the favorites request also sends the raw value to the server.
     */
    static final int TYPE_REFRESH = 1;
    static final int TYPE_LOAD_MORE = 0;
    /**
     * Ten minutes (600000 ms); onResume compares the time since the last refresh response with
     * this before running refreshIfStale.
     */
    static final long REFRESH_INTERVAL_MS = 600000L;
    private boolean requesting;
    /**
     * Set true by reload and reset to whether the last load-more page returned any items; it gates
     * scroll-triggered loading and decides whether the footer is detached.
     */
    private boolean canLoadMore;
    /**
     * refreshing and loadingMore mark a request in flight; dataCleared is true after
     * resetList(true) and makes ACTION_REFRESH_NEWS broadcasts be ignored until reload clears it.
     */
    boolean refreshing, dataCleared;
    /**
     * Stamped on each refresh response; it stays 0 until the first one, which keeps onResume from
     * starting a staleness check before any data has arrived.
     */
    long lastRefreshTime;
    /**
     * Records that removeFooterView was called, so showLoadMoreFooter adds the footer back exactly
     * once instead of stacking duplicates.
     */
    private boolean footerDetached;
    private LinearLayout loadMoreFooter, headerView;
    private TextView loadMoreTips, collectText;
    private CircleProgress loadMoreProgress;
    LinearLayout noDataView;
    private LinearLayout noDataContainer;
    private TextView networkSettingText;
    ImageView noDataRound;
    PullToRefreshListView pullToRefreshList;
    private ListView listView;
    NewsListAdapter adapter;
    List<NewsItem> newsItems;
    LinearLayout popupView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams popupLayoutParams;
    NewMainActivity activity;
    private Animation rotateAnimation;
    NewsListFragment self;
    /**
     * retainView decides whether onDestroyView unregisters the receiver and clears the list;
     * loaded is true after a reply has been parsed and false again after resetList.
     */
    private boolean created, retainView, loaded;
    private NewsReceiver newsReceiver;
    private LoadListener listener;
    private FrameLayout rootView;
    private LayoutInflater inflater;
    private MyApplication app;
    /**
     * Local store from the application's news cache that holds per-item collect and unlike flags;
     * onResume also uses its emptiness to decide whether to clear the list.
     */
    private NewsDao favoriteStore;
    /**
     * 记录最后点击的position
     */
    private int lastClickedPosition;
    /**
     * -1 means setup has not run yet; onActivityCreated uses this to build views and listeners
     * only once even when the retained root view is shown again.
     */
    int columnId = -1;
    /* 请求分页属性 */
    private int latestId, oldestId;
    /**
     * The add button last tapped in a row; findItemView climbs up from it to find the row to
     * collapse after a dislike.
     */
    private View anchorView;
    private String collectionText, uncollectionText, columnName;
    private boolean loadingMore;

    /**
     * Must be set before the view is destroyed to take effect, since onDestroyView reads it to
     * choose between keeping and tearing down the list state.
     */
    public void setRetainView(boolean retainView) {
        this.retainView = retainView;
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * Both paging ids start at -1, the value getFirstIdFor, computeOldestId and handleNewsResponse
     * treat as no page known yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        latestId = oldestId = -1;
    }

    /**
     * The first call fetches the application, the favorites store and the popup labels; later
     * calls reuse the same root view and its list contents.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            // Kept only under NewMainActivity, which this is written for; the older MainActivity gets null.
            activity = getActivity() instanceof NewMainActivity ? (NewMainActivity) getActivity() : null;
            app = MyApplication.getInstance();
            favoriteStore = app.getNewsCache();
            collectionText = app.getResources().getString(R.string.news_item_collection);
            uncollectionText = app.getResources().getString(R.string.news_item_uncollection);
            self = this;
            this.inflater = inflater;
            rotateAnimation = Utils.getRotateAnimation();
        }
        if (null != rootView) {
            // A view can have only one parent, so the retained root is detached from an old
            // container before being returned for a new one.
            View parent = (View) rootView.getParent();
            if (null != parent && parent != container) { //如果不同则移除该view
                ((ViewGroup) parent).removeView(rootView);
            }
        } else {
            rootView = (FrameLayout) inflater.inflate(R.layout.fragment_news_list2, container, false);
        }
        // The column name comes from the EXTRA_TEXT argument, so arguments must be set; it opens
        // an analytics timing event that onDestroyView closes with the same name.
        columnName = getArguments().getString(Intent.EXTRA_TEXT);
        if (!StringUtils.isEmpty(columnName)) {
            /* 统计 */
            MobclickAgent.onEventBegin(activity, "NEWS_COLUMN_STAY", columnName);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered once. It is unregistered in onDestroyView only when retainView is false, so a
        // kept fragment keeps receiving broadcasts until onDestroy.
        if (null == newsReceiver && null != activity) {
            newsReceiver = new NewsReceiver();
            IntentFilter filter = new IntentFilter("ACTION_CHANGE_BACKGROUND");
            filter.addAction("ACTION_CHANGE_TEXT_FONT");
            filter.addAction("ACTION_CHANGE_IMAGE");
            filter.addAction("ACTION_READED_NEWS");
            filter.addAction("ACTION_NEWS_FAVORITE");
            filter.addAction("ACTION_REFRESH_NEWS");
            activity.registerReceiver(newsReceiver, filter);
        }
        // When data has been loaded but the favorites store is now empty, the list is cleared
        // without setting dataCleared and the footer is hidden.
        if (loaded && (null != favoriteStore) && favoriteStore.isEmpty()) {
            resetList(false);
            if (null != loadMoreFooter) {
                loadMoreFooter.setVisibility(View.GONE);
            }
        }
        // Example: a refresh answered 11 minutes ago gives 660000 ms elapsed, above the 600000 ms
        // limit, so refreshIfStale runs if the fragment's menu is visible.
        if (isMenuVisible() && lastRefreshTime > 0
                && (System.currentTimeMillis() - lastRefreshTime) > REFRESH_INTERVAL_MS) {
            refreshIfStale();
        }
    }

    @Override
    public void onDestroy() {
        // The popup lives in its own window, so it is removed from the WindowManager here rather
        // than just hidden.
        if (null != popupView) {
            dismissPopup(true);
        }
        // The receiver may still be registered when retainView kept it through onDestroyView; it
        // is unregistered here and the field cleared.
        if (null != newsReceiver && null != activity) {
            activity.unregisterReceiver(newsReceiver);
            newsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (columnId == -1) {
            // The column id comes from the EXTRA_UID argument, defaulting to 0; the id 100000
            // selects the favorites paths throughout this class.
            columnId = getArguments().getInt(Intent.EXTRA_UID, 0);
            initViews();
            bindListeners();
            setupProgress();
            // The listener is told once, after views, listeners and progress exist, so it can call
            // methods that touch them.
            if (null != listener) { //回调主activity
                listener.onLoaded();
            }
        }
        // Runs on every activity creation so a theme changed while the view was gone is applied.
        applyTheme();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without retainView the receiver is dropped and the list emptied with dataCleared true,
        // so the next display starts from reload.
        if (!retainView) {
            if (null != newsReceiver && null != activity) {
                activity.unregisterReceiver(newsReceiver);
                newsReceiver = null;
            }
            resetList(true);
        }
        if (!StringUtils.isEmpty(columnName)) {
            MobclickAgent.onEventEnd(activity, "NEWS_COLUMN_STAY", columnName);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 初始化所有view
     */
    @SuppressLint("NewApi")
    private void initViews() {
        // The adapter receives the same newsItems list object, so every add, remove or clear on
        // newsItems appears in the list after a notify call.
        pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.lvNewsList);
        listView = pullToRefreshList.getRefreshableView();
        ActivityUtils.initListView(listView);
        adapter = new NewsListAdapter(getActivity(), columnId);
        adapter.setShowAddButton(true);
        newsItems = new ArrayList<NewsItem>(15);
        adapter.setNewsItems(newsItems);
        listView.setAdapter(adapter);
        /* load more footer */
        loadMoreFooter = (LinearLayout) inflater.inflate(R.layout.newslist_loadmore_layout, null);
        listView.addFooterView(loadMoreFooter);
        loadMoreTips = (TextView) rootView.findViewById(R.id.tvLoadMoreTips);
        loadMoreProgress = (CircleProgress) rootView.findViewById(R.id.cpCircleProgress);
        /* no data */
        noDataView = (LinearLayout) rootView.findViewById(R.id.llWhenNoDataLoad);
        networkSettingText = (TextView) rootView.findViewById(R.id.tvSettingUpNetworks);
        noDataRound = (ImageView) rootView.findViewById(R.id.ivWhenNoDataRound);
        // The no-data image's parent is kept so applyTheme can swap its background between light
        // and dark boxes.
        noDataContainer = (LinearLayout) noDataRound.getParent();
    }

    /**
     * wire up listeners
     */
    private void bindListeners() {
        // The fragment itself handles row taps, adapter extra clicks, scroll state and the no-data
        // and network-setting taps; refresh and pull events go to separate listener objects.
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(new ListTouchListener(this));
        adapter.setExtraClickListener(this);
        listView.setOnScrollListener(this);
        networkSettingText.setOnClickListener(this);
        pullToRefreshList.setOnRefreshListener(new RefreshListener(this));
        String pullToRefreshLabel = getString(R.string.last_update_time);
        // The last-update label string is passed in so the pull listener can show it while the
        // list is pulled.
        pullToRefreshList.setOnPullEventListener(new PullEventListener(this, pullToRefreshLabel));
        noDataView.setOnClickListener(this);
    }

    /**
     * 设置加载progress
     */
    private void setupProgress() {
        loadMoreProgress.setMainProgress(96f);
    }

    /**
     * 刷新数据
     */
    public void refreshAdapter() {
        // An empty list invalidates the adapter so the list drops its rows; otherwise a
        // data-changed notice keeps scroll position while rows are rebound.
        if (newsItems.size() <= 0) {
            adapter.notifyDataSetInvalidated();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The clicked view is disabled while its action runs and re-enabled in finally even if the
     * action throws; synchronized keeps two taps from running together.
     */
    @Override
    public synchronized void onClick(View v) {
        try {
            v.setEnabled(false);
            switch (v.getId()) {
                case R.id.ivClose: //关闭
                    dismissPopup(false);
                    break;
                case R.id.ivAdd: //弹出
                    showPopup(v);
                    break;
                case R.id.tvCollection: //收藏
                    // The popup's tag holds the row holder set in showPopup; -1 means no valid row
                    // and skips the action, but the popup is still hidden.
                    int position = getPopupItemPosition();
                    if (position >= 0) {
                        toggleFavorite(position);
                    }
                    dismissPopup(false);
                    break;
                case R.id.tvUnlike: //不喜欢
                    position = getPopupItemPosition();
                    if (position >= 0) {
                        // The dislike is recorded before the row collapse starts; the popup is
                        // only hidden, not removed, so the next showPopup reuses it.
                        dislikeItem(position);
                        animateRemoveItem(v, position);
                    }
                    dismissPopup(false);
                    break;
                case R.id.llWhenNoDataLoad: //刷新
                    // A tap on the no-data panel starts a refresh, which showNoData skips while a
                    // refresh or load-more is already running.
                    showNoData();
                    break;
                case R.id.tvSettingUpNetworks: //设置网络
                    ActivityUtils.openNetworkSettings(activity);
                    break;
            }
        } finally {
            v.setEnabled(true);
        }
    }

    private void animateRemoveItem(View v, final int position) {
        // If no row ancestor of the anchor is found, nothing is animated.
        View itemView = findItemView();
        if (null != itemView) {
            final Animation.AnimationListener listener = new CollapseAnimationListener(self, position);
            // The collapse starts from the row's measured height and runs 200 ms; the listener is
            // given the position for handling when the animation ends.
            final int origHeight = itemView.getMeasuredHeight();
            Animation collapseAnimation = new CollapseAnimation(self, itemView, origHeight);
            collapseAnimation.setAnimationListener(listener);
            collapseAnimation.setDuration(200);
            itemView.startAnimation(collapseAnimation);
            itemView.requestLayout();
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (null != newsItems) {
            // The list position counts the pull-to-refresh header, so one is subtracted. Example:
            // tapping position 3 gives index 2; with only 2 items, index 2 is clamped to the last
            // index, 1.
            int nPosition = position - 1;
            int len = newsItems.size();
            if (len <= nPosition) {
                nPosition = len - 1;
            }
            NewsItem newsItem = newsItems.get(nPosition);
            if (null != newsItem) {
                // The raw list position is kept, header included, so openNextNews can pass
                // lastClickedPosition + 1 and reach the following item.
                lastClickedPosition = position;
                Bundle extras = new Bundle();
                extras.putSerializable(Intent.EXTRA_STREAM, newsItem);
                extras.putInt(Intent.EXTRA_UID, nPosition);
                // EXTRA_TEMPLATE is true only for the last loaded item, e.g. 10 items and index 9
                // gives 10 >= 10.
                extras.putBoolean(Intent.EXTRA_TEMPLATE, (nPosition + 1) >= len);
                ActivityUtils.startActivityForResult(getActivity(), NewsBodyActivity.class, extras, false, REQUEST_NEWS_BODY);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    /**
     * 标记新闻为已读
     *
     * @param position 位置
     * @param newsId   新闻id
     * @param columnId 栏目id
     */
    public void markNewsRead(int position, int newsId, int columnId) {
        // Applies when this is the favorites column or the broadcast's column; the item at
        // position is tried first and an id search is used when it holds another news id. Any
        // exception, such as from a position of -1, is logged and not rethrown.
        try {
            if ((this.columnId == 100000 || this.columnId == columnId)
                    && newsItems.size() > position) {
                NewsItem newsItem = newsItems.get(position);
                if (null == newsItem || newsItem.id != newsId) {
                    newsItem = findItemById(newsId);
                }
                if (null != newsItem) {
                    newsItem.readed = 1;
                    newsItem.readedCount++;
                    refreshAdapter();
                }
            }
        } catch (Exception e) {
            Logger.logException(this.getClass(), e);
        }
    }

    /**
     * 刷新收藏状态
     *
     * @param newsId   新闻id
     * @param columnId 栏目id
     */
    public void refreshFavorite(int newsId, int columnId) {
        // The collect flag is read back from the local store rather than from the broadcast, so
        // the row matches what toggleFavorite or another screen saved.
        try {
            if (this.columnId == 100000 || this.columnId == columnId) {
                NewsItem item = findItemById(newsId);
                if (null != item) {
                    item.collect = favoriteStore.getCollect(newsId); //设置是否收藏
                    refreshAdapter();
                }
            }
        } catch (Exception e) {
            Logger.logException(this.getClass(), e);
        }
    }

    /**
     * Linear scan that returns the first non-null item with the id, or null when the list is null,
     * empty or has no match.
     */
    private NewsItem findItemById(int newsId) {
        NewsItem newsItem = null;
        if (null != newsItems) {
            int length = newsItems.size();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    newsItem = newsItems.get(i);
                    if (null != newsItem && newsItem.id == newsId) {
                        break;
                    } else {
                        newsItem = null;
                    }
                }
            }
        }
        return newsItem;
    }

    /**
     * 打开下一条新闻
     */
    public synchronized void openNextNews() {
        // Example: with 10 items and position 9 last clicked (index 8), position 10 opens index 9;
        // with position 10 last clicked, 10 < 10 fails and nothing opens.
        if (null != newsItems && lastClickedPosition >= 0 && lastClickedPosition < newsItems.size()) {
            onItemClick(listView, null, lastClickedPosition + 1, 0);
        }
    }

    /**
     * Only acts when the list is empty; a list that already has items is left as it is.
     */
    public synchronized void reload() {
        dataCleared = false;
        this.canLoadMore = true;
        // The local cache is tried first: cached items show and a refresh follows 1 s later; if it
        // is still empty, showNoData starts a network refresh.
        if (null == newsItems || newsItems.size() <= 0) {
            loadCachedNews();
            if (null != newsItems && newsItems.size() > 0) {
                if (null != listView) {
                    listView.postDelayed(new ReloadRunnable(self), 1000);
                }
            } else {
                showNoData();
            }
        }
    }

    /**
     * 滚动到顶，并触发下拉刷新
     */
    public void scrollToTopAndRefresh() {
        // Jumps to the top, then only when no refresh is running resets the pull header with
        // onRefreshComplete before showing it as refreshing again.
        if (null != listView) {
            listView.setSelection(0);
        }
        if (!refreshing && null != pullToRefreshList) {
            pullToRefreshList.onRefreshComplete();
            pullToRefreshList.setRefreshing();
            // PTR 2.1.1's setRefreshing only shows the header; the refresh listener is called here.
            new RefreshListener(this).onRefresh(pullToRefreshList);
        }
    }

    /**
     * loadingMore is set before the request so repeated scroll events do not start a second page;
     * setLoadingFlag(TYPE_LOAD_MORE, false) is what clears it.
     */
    public void loadMore() {
        if (!loadingMore) {
            loadingMore = true;
            loadNews(TYPE_LOAD_MORE);
        }
    }

    /**
     * noDataView must exist, so this is only usable after initViews; the footer is hidden and
     * loaded reset so onResume and the scroll logic see an empty list.
     */
    public synchronized void resetList(boolean dataCleared) {
        this.dataCleared = dataCleared;
        if (null != newsItems) {
            this.newsItems.clear();
        }
        if (null != adapter) {
            adapter.notifyDataSetInvalidated();
        }
        loaded = false;
        hideLoadMoreFooter();
        noDataView.setVisibility(View.VISIBLE);
    }

    public boolean getRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * 显示无数据
     */
    private synchronized void showNoData() {
        // refreshing is set before the request starts, so further taps on the no-data panel do
        // nothing until setLoadingFlag(TYPE_REFRESH, false) clears it.
        if (!refreshing && !loadingMore) { //是否正在加载
            refreshing = true; //即将切换到加载状态，设置加载标识
            if (null != noDataView) {
                noDataView.setVisibility(View.VISIBLE); //显示数据面板
                /* 启动数据加载动画 */
                noDataRound.startAnimation(rotateAnimation);
                networkSettingText.setVisibility(View.INVISIBLE);
                loadNews(TYPE_REFRESH); //加载最新数据
            }
        }
    }

    /**
     * 加载缓存的新闻数据
     */
    final void loadCachedNews() {
        // The cursor is the last item's rowId in the favorites column and its id elsewhere, null
        // when the list is empty; pages are 15 items and are appended, and an empty page hides the
        // footer.
        if (null != app) {
            Integer beyondId = null;
            if (null != newsItems) {
                int size = newsItems.size();
                if (size > 0) {
                    if (this.columnId == 100000) {
                        beyondId = newsItems.get(size - 1).rowId;
                    } else {
                        beyondId = newsItems.get(size - 1).id;
                    }
                }
            }
            List<NewsItem> items;
            if (this.columnId == 100000) { //加载收藏栏目数据
                items = app.queryNewsPage(beyondId, 15);
            } else {
                items = app.queryNews(columnId, beyondId, 15);
            }
            if (null != items && items.size() > 0) {
                newsItems.addAll(items);
                refreshAdapter();
                noDataView.setVisibility(View.GONE);
            } else {
                loadMoreFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提取第一个新闻id
     *
     * @param type 加载类型
     * @return 第一个新闻id
     */
    private Integer getFirstIdFor(int type) {
        // A refresh always asks from -1; load-more sends the first item's id, or -1 when the list
        // is empty or that item is null.
        Integer firstId;
        if (type == TYPE_REFRESH) { //刷新
            firstId = -1;
        } else { //加载更多
            if (null != newsItems && newsItems.size() > 0) {
                NewsItem item = newsItems.get(0);
                firstId = null == item ? -1 : item.id;
            } else {
                firstId = -1;
            }
        }
        return firstId;
    }

    /**
     * 计算当前缓存最旧新闻id
     *
     * @return 最旧新闻id
     */
    private Integer computeOldestId() {
        // A positive cached oldestId is returned as is; otherwise the smallest id in the list is
        // found and cached, e.g. ids 50, 42, 47 give 42, and -1 is returned for an empty list.
        Integer oldest;
        if (oldestId > 0) {
            oldest = oldestId;
        } else {
            if (null != newsItems && newsItems.size() > 0) {
                int oldestId = 0, size = newsItems.size();
                NewsItem item;
                for (int i = 0; i < size; i++) {
                    item = newsItems.get(i);
                    if (null != item) {
                        if (oldestId == 0 || oldestId > item.id) {
                            oldestId = item.id;
                        }
                    }
                }
                this.oldestId = oldestId;
                oldest = this.oldestId;
            } else {
                oldest = -1;
            }
        }
        return oldest;
    }

    /**
     * 获取popupview对应的position
     *
     * @return position, -1表示无效
     */
    private int getPopupItemPosition() {
        // Only a row holder tag counts; any other tag, or no popup, yields -1.
        int position = -1;
        if (null != popupView) {
            Object tag = popupView.getTag();
            position = tag instanceof NewsListAdapter.ViewHolder ? ((NewsListAdapter.ViewHolder) tag).position : -1;
        }
        return position;
    }

    /**
     * 寻找点击事件所在view
     *
     * @return view
     */
    private View findItemView() {
        // Climbs at most 10 ancestors from the anchor looking for the rlNewsItem row; if the chain
        // ends or the row is not found within 10 levels, null is returned.
        View view = null;
        if (null != anchorView) {
            View parent = null;
            for (int i = 0; i < 10; i++) {
                parent = 0 == i ? (View) anchorView.getParent() : (View) parent.getParent();
                if (null == parent || parent.getId() == R.id.rlNewsItem) {
                    break;
                }
            }
            view = null == parent || parent.getId() == R.id.rlNewsItem ? parent : null;
        }
        return view;
    }

    /**
     * 隐藏popupWindow
     *
     * @param remove 彻底移除
     */
    public void dismissPopup(boolean remove) {
        // Without remove the popup is only hidden and showPopup reuses it; with remove it leaves
        // the WindowManager and both references are dropped so the next showPopup builds a new
        // one.
        if (null != popupView && null != windowManager) {
            popupView.setVisibility(View.GONE);
            if (remove) {
                windowManager.removeViewImmediate(popupView);
                popupView = null;
                windowManager = null;
            }
        }
    }

    /**
     * 显示featurelayout
     *
     * @param anchor 浮窗对应的anchor view
     */
    @SuppressLint("InflateParams")
    private void showPopup(View anchor) {
        // An existing popup toggles: a visible one is hidden, a hidden one is moved to the new
        // anchor, retagged and relabeled.
        anchorView = null;
        anchorView = anchor;
        if (null != popupView) {
            if (popupView.getVisibility() == View.VISIBLE) {
                popupView.setVisibility(View.GONE);
            } else {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // The popup's top sits one anchor-height above the anchor, e.g. an anchor at
                // screen y 800 with height 60 gives y 740.
                popupLayoutParams.y = location[1] - anchor.getMeasuredHeight();
                windowManager.updateViewLayout(popupView, popupLayoutParams);
                popupView.setVisibility(View.VISIBLE);
                popupView.setTag(anchor.getTag());
                updateCollectText();
            }
        } else {
            if (null == windowManager) {
                windowManager = app.getWindowManager(getActivity());
            }
            popupLayoutParams = new WindowManager.LayoutParams();
            // FLAG_NOT_FOCUSABLE leaves key input with the activity window; gravity TOP|RIGHT with
            // x 0 pins the popup to the right edge.
            popupLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            popupLayoutParams.dimAmount = 0.6f;
            popupLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            popupLayoutParams.windowAnimations = android.R.style.Animation_Translucent;
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupLayoutParams.x = 0;
            popupLayoutParams.y = location[1] - anchor.getMeasuredHeight();
            popupLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            popupLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            popupLayoutParams.format = PixelFormat.RGBA_8888;
            popupView = (LinearLayout) inflater.inflate(R.layout.news_item_more, null);
            popupView.setTag(anchor.getTag());
            popupView.findViewById(R.id.ivClose).setOnClickListener(this);
            collectText = (TextView) popupView.findViewById(R.id.tvCollection);
            updateCollectText();
            collectText.setOnClickListener(this);
            popupView.findViewById(R.id.tvUnlike).setOnClickListener(this);
            LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupView.setLayoutParams(fp);
            windowManager.addView(popupView, popupLayoutParams);
        }
    }

    /**
     * 更新收藏文字
     */
    private void updateCollectText() {
        // The label reads uncollect when the item's collect flag is 1 and collect otherwise; the
        // position is stored on the text view's tag.
        int position = getPopupItemPosition();
        if (position >= 0 && position < newsItems.size()) {
            NewsItem item = newsItems.get(position);
            if (item.collect == 1) {
                collectText.setText(uncollectionText);
            } else {
                collectText.setText(collectionText);
            }
            collectText.setTag(position);
        }
    }

    /**
     * 加载新闻列表
     *
     * @param type 加载类型
     */
    void loadNews(final int type) {
        // The request is built when this is called, so its paging ids reflect the list at that
        // moment; the callback receives the type to route the reply.
        NetController.postForUiThreadSafe(getActivity(), new NewsLoadCallback(self, type), buildRequest(type));
    }

    private void notifyMainActivity(int type) {
        // Exceptions from the main activity are logged and dropped so a failed state update does
        // not break the load callback.
        try {
            if (null != activity) {
                activity.refreshMainFragmentState(type);
            }
        } catch (Exception e) {
            Logger.logException(this.getClass(), e);
        }
    }

    void showError(Exception exception) {
        try {
            if (null != activity) {
                // The exception is turned into display text by NetController.describeError and
                // shown as the main screen title.
                activity.setMainFragmentTitle(NetController.describeError(exception, app.getApplicationContext()), 2, 0);
            }
        } catch (Exception ex) {
            Logger.logException(this.getClass(), ex);
        }
    }

    /**
     * 构建加载envelope
     *
     * @param type 刷新类型
     * @return envelope
     */
    private Envelope buildRequest(int type) {
        // Favorites send the type, first id and computed oldest id; other columns send the column,
        // first id and -1 on refresh or oldestId on load-more; both ask for 15 items, the same
        // page size as the cache.
        Envelope envelope;
        if (columnId == 100000) {
            envelope = ApiUrls.buildFavoriteListRequest(app.getApplicationContext(), type,
                    getFirstIdFor(type), computeOldestId(), 15);
        } else {
            envelope = ApiUrls.buildNewsListRequest(app.getApplicationContext(), columnId, getFirstIdFor(type),
                    type == TYPE_REFRESH ? -1 : oldestId, 15);
        }
        return envelope;
    }

    private int getPageFor(int type) {
        return type == TYPE_REFRESH ? latestId : oldestId;
    }

    /**
     * Load-more requests use loadingMore and refresh requests use refreshing, the same flags
     * loadMore and showNoData check.
     */
    void setLoadingFlag(int type, boolean flag) {
        if (type == TYPE_REFRESH) {
            refreshing = flag;
        } else {
            loadingMore = flag;
        }
    }

    /**
     * Shows or hides the main screen's progress bar while a list request runs.
     */
    final void setLoadBarVisibility(int visibility) {
        View bar = null == activity ? null : activity.findViewById(R.id.progressBar1);
        if (null != bar) {
            bar.setVisibility(visibility);
        }
    }

    final void setNoDataVisibility(int visibility) {
        // Stops the spinning no-data image and shows or hides the network-settings link with the
        // given visibility.
        noDataRound.clearAnimation();
        networkSettingText.setVisibility(visibility);
    }

    /**
     * 处理服务器新闻加载结果
     *
     * @param type     加载方式
     * @param envelope 服务器返回数据包
     * @return 处理结果
     */
    boolean handleNewsResponse(int type, Envelope envelope) {
        // Returns false when the reply has no news list or conversion fails, and true otherwise,
        // including after a caught and logged exception; the finally block hides the footer even
        // on the early returns.
        boolean listFirst = false;
        try {
            if (type == TYPE_REFRESH) {
                lastRefreshTime = System.currentTimeMillis();
            }
            List<NewsItem> itemList;
            NewsItem adItem = new NewsItem();
            NewsList newsList = NewsConverter.findAdInfo(envelope, columnId, adItem);
            if (null == newsList || null == newsList.newslist) {
                return false;
            }
            itemList = app.convertNewsItems(columnId, newsList.newslist);
            if (null == itemList) {
                return false;
            }
            loaded = true;
            if (type == TYPE_LOAD_MORE) { //加载更多
                // listFirst is true when no older page was known; the finally block then forces
                // canLoadMore back to true even if this page was empty.
                listFirst = oldestId == -1;
                oldestId = NewsConverter.getAdType(envelope, columnId);
                canLoadMore = itemList.size() > 0;
                if (canLoadMore) {
                    mergeNewsList(itemList, type);
                    // mergeNewsList has already replaced duplicates in place and taken them out of
                    // itemList, so only new items are appended.
                    newsItems.addAll(itemList);
                    adapter.notifyDataSetChanged();
                }
            } else { //刷新
                latestId = NewsConverter.getAdType(envelope, columnId);
                if (itemList.size() > 0) {
                    if (columnId == 100000) { //收藏栏目直接插入列表头部
                        mergeNewsList(itemList, TYPE_REFRESH); //去重合并
                        newsItems.addAll(0, itemList);
                    } else {
                        oldestId = latestId;
                        // Example: 12 items and 3 new ones; indices 11 to 5 are removed leaving 5,
                        // duplicates are merged and the 3 are put in front. Five or more new items
                        // replace the whole list.
                        if (itemList.size() < 5) { //刷新结果太少直接插入头部
                            int size = newsItems.size();
                            for (int i = size - 1; i >= 5; i--) {
                                newsItems.remove(i);
                            }
                            mergeNewsList(itemList, TYPE_REFRESH); //去重合并
                            newsItems.addAll(0, itemList);
                        } else { //一般新闻替换
                            newsItems.clear();
                            newsItems.addAll(itemList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Logger.logException(this.getClass(), "fetchNewsList#handleNewsListData", e);
        } finally {
            hideLoadMoreFooter();
            if (listFirst) {
                canLoadMore = true;
            }
        }
        return true;
    }

    /**
     * 合并新闻列表数据，去重，并默认替换
     *
     * @param itemList 添加新的列表，可能包含重复的数据，会自动退出重复数据
     * @param type     加载类型
     */
    private void mergeNewsList(List<NewsItem> itemList, int type) {
        // For each incoming item whose id is already listed, the listed item is replaced in place
        // and the incoming one removed, with i decremented so no item is skipped; the caller then
        // adds only new items.
        if (null != itemList || null != newsItems) {
            int size = newsItems.size(), oldId = 0;
            for (int i = 0; i < itemList.size(); i++) {
                NewsItem item = itemList.get(i);
                if (item == null)
                    continue;
                // Tracks the smallest incoming id, treating 0 as not yet set.
                if ((oldId == 0) || (oldId > item.id)) {
                    oldId = item.id;
                }
                for (int j = 0; j < size; j++) {
                    NewsItem tempItem = newsItems.get(j);
                    if (tempItem == null) {
                        continue;
                    }
                    if (item.id == tempItem.id) {
                        newsItems.remove(j);
                        newsItems.add(j, item);
                        itemList.remove(i);
                        i--;
                        break;
                    }
                }
            }
            if (lastClickedPosition == 100000 && type == TYPE_LOAD_MORE) {
                oldestId = oldId;
            }
        }
    }

    /**
     * 显示footerview
     */
    final void showLoadMoreFooter() {
        // Resets the tip text and spinner, re-adds a detached footer, then shows it.
        if (null != loadMoreFooter) {
            loadMoreTips.setText(R.string.loadmore_tips);
            loadMoreProgress.startAnimation(rotateAnimation);
            if (footerDetached) {
                listView.addFooterView(loadMoreFooter);
                footerDetached = false;
            }
            loadMoreFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏footerview
     */
    final void hideLoadMoreFooter() {
        // Acts only on a visible footer: the spinner stops and the footer is detached when no more
        // pages are expected or fewer than 15 items are listed, e.g. 12 items.
        if (null != loadMoreFooter && loadMoreFooter.getVisibility() == View.VISIBLE) {
            loadMoreProgress.clearAnimation();
            if (!canLoadMore || (null != newsItems && newsItems.size() < 15)) {
                footerDetached = true;
                listView.removeFooterView(loadMoreFooter);
            }
        }
    }

    /**
     * 设置不喜欢
     *
     * @param position position
     */
    private void dislikeItem(int position) {
        // The local unlike flag is stored before the server request is posted, and the position is
        // bounds-checked against the list.
        if (position >= 0 && null != newsItems && position < newsItems.size()) {
            NewsItem item = newsItems.get(position);
            if (null != item) {
                favoriteStore.setUnlike(item.id, 1);
                NetController.postForUiThreadSafe(getActivity(),
                        new UnlikeNewsCallback(self), ApiUrls.buildUnlikeRequest(app.getApplicationContext(), item.id, 1, ""));
            }
        }
    }

    /**
     * 添加或取消收藏
     *
     * @param position position
     */
    private void toggleFavorite(int position) {
        if (position >= 0 && null != newsItems && position < newsItems.size()) {
            NewsItem item = newsItems.get(position);
            if (null != item) {
                Envelope envelope;
                int collectFlag;
                // The action follows the current flag: 1 sends an uncollect request and sets 0,
                // anything else sends a collect request and sets 1.
                if (item.collect == 1) { //取消收藏
                    collectFlag = 0;
                    envelope = ApiUrls.buildUncollectRequest(app.getApplicationContext(), item.id);
                } else { //添加收藏
                    collectFlag = 1;
                    envelope = ApiUrls.buildCollectRequest(app.getApplicationContext(), item.id);
                }
                NetController.postForUiThreadSafe(getActivity(), new CollectNewsCallback(self), envelope);
                // The local store and the row change right after posting, without waiting for the
                // server's reply.
                favoriteStore.setCollect(item.id, collectFlag);
                item.collect = collectFlag;
                refreshAdapter();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A page is loaded only when scrolling stops with the last row visible; the count includes
        // header and footer rows, e.g. 17 rows for one header, 15 items and the footer, so the
        // last index is 16.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                if (canLoadMore && null != loadMoreFooter && !loadingMore) {
                    loadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(
            AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * 应用主题样式
     */
    private void applyTheme() {
        // Chooses backgrounds for the root and the no-data box from the application's dark-mode
        // setting, then rebinds rows so they pick up the theme.
        boolean darkMode = MyApplication.getInstance().isDarkMode();
        if (darkMode) {
            rootView.setBackgroundResource(R.color.background_dark_color);
            noDataContainer.setBackgroundResource(R.drawable.when_no_data_load_box_dark);
        } else {
            rootView.setBackgroundResource(R.color.background_color2);
            noDataContainer.setBackgroundResource(R.drawable.when_no_data_load_box);
        }
        ActivityUtils.applyTheme(darkMode, headerView, loadMoreTips, pullToRefreshList);
        refreshAdapter();
    }

    /**
     * 与服务器同步最新数据，根据更新数据显示提示
     */
    private void refreshIfStale() {
        // Posts an update check with a first id of -1 and the latest page id; UpdateTipsCallback
        // handles the reply.
        NetController.postForUiThreadSafe(app.getApplicationContext(),
                new UpdateTipsCallback(self),
                ApiUrls.buildUpdateCheckRequest(app.getApplicationContext(), columnId, getFirstIdFor(TYPE_REFRESH), latestId));
    }

    /**
     * 监听主界面变化接收器
     */
    final class NewsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Image and font changes rebind rows, a background change reapplies the theme, and the
            // read and favorite actions pass their extras, defaulting to -1, to markNewsRead and
            // refreshFavorite.
            String action = intent.getAction();
            if ("ACTION_CHANGE_IMAGE".equals(action)
                    || "ACTION_CHANGE_TEXT_FONT".equals(action)) {
                refreshAdapter(); //切换是否显示新闻图片或大小
            } else if ("ACTION_CHANGE_BACKGROUND".equals(action)) {
                applyTheme(); //切换主题背景
            } else if ("ACTION_READED_NEWS".equals(action)) {
                //标记新闻为已读
                int position = intent.getIntExtra(Intent.EXTRA_UID, -1);
                // For the read action the news id comes from EXTRA_TEXT as an int and the position
                // from EXTRA_UID.
                int newsId = intent.getIntExtra(Intent.EXTRA_TEXT, -1);
                int columnId = intent.getIntExtra(Intent.EXTRA_TITLE, -1);
                markNewsRead(position, newsId, columnId);
            } else if ("ACTION_NEWS_FAVORITE".equals(action)) { //收藏新闻
                int newsId = intent.getIntExtra(Intent.EXTRA_UID, -1);
                int columnId = intent.getIntExtra(Intent.EXTRA_TITLE, -1);
                refreshFavorite(newsId, columnId);
            } else if ("ACTION_REFRESH_NEWS".equals(action)) { //刷新指定栏目
                int columnId = intent.getIntExtra(Intent.EXTRA_TITLE, -1);
                // A refresh is started only for this fragment's column and only while its list has
                // not been cleared by onDestroyView.
                if (!dataCleared && columnId == self.columnId) { //栏目不是已经被清空的栏目
                    self.scrollToTopAndRefresh();
                }
            }
        }
    }

    /**
     * 数据更新回调监听
     */
    public interface LoadListener {
        /**
         * Called once from onActivityCreated after the list views and listeners have been set up.
         */
        void onLoaded();
    }
}
