/*
 * Shows the user's collected news as a paged list. onCreate loads the first page from the NewsDao
 * cache. When the list is scrolled to its last row while hasMore is set, it requests the next 15
 * items from the server, keyed on the id of the last shown item, and appends them. The visibility
 * of the load-more row doubles as the guard against overlapping requests. Each onResume re-reads
 * the cache and drops shown items that are no longer collected. An edit button toggles the
 * adapter's delete mode, and a window-level "more" popup is added on first use, then hidden and
 * reused, and removed in onDestroy.
 */
package com.evvilio.ui.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.NewsConverter;
import com.evvilio.db.dao.NewsDao;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.adapters.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的收藏"列表
 */
public class FavoritesActivity extends BaseActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * 本地缓存管理者
     */
    private NewsDao newsCache;

    /**
     * 标题按钮
     */
    private TextView editButton;

    /**
     * "加载更多"文本提示控件
     */
    private TextView loadMoreTips;

    /**
     * "加载更多"区域
     */
    private LinearLayout loadMoreLayout;

    /**
     * 列表项根布局,用于提示"网络超时","未找到相关符合结果!"等项目提示错误信息
     */
    RelativeLayout tipsLayout;

    /**
     * 数据加载过程中显示的进度条
     */
    RelativeLayout progressBar;

    boolean ready;

    private boolean loading;

    /**
     * 数据请求过程,没有网络或网络超时情况下的提示语
     */
    private TextView tipsText;

    /**
     * Looked up on first use in toggleMorePopup and set back to null together with morePopup when
     * the popup is removed.
     */
    private WindowManager windowManager;

    private LayoutInflater inflater;

    /**
     * 是否有更多数据
     */
    private boolean hasMore;

    /**
     * 列表对象
     */
    ListView listView;

    /**
     * 当前显示的列表数据
     */
    private ArrayList<NewsItem> newsList;

    /**
     * "更多"区域控件
     */
    private LinearLayout morePopup;

    /**
     * "更多"区域布局参数
     */
    private WindowManager.LayoutParams popupParams;

    /**
     * 下拉刷新对象
     */
    PullToRefreshListView refreshListView;

    /**
     * 列表数据适配对象
     */
    private NewsListAdapter adapter;

    /**
     * 显示动画
     */
    private Animation showAnimation;

    /**
     * 隐藏动画
     */
    private Animation hideAnimation;

    private boolean pending;

    /**
     * "没有收藏数据"文本提示
     */
    private String emptyText;

    /**
     * "连接超时"文本提示
     */
    private String timeoutText;

    /**
     * "请求失败"文本提示
     */
    private String failedText;

    /**
     * The order matters: onInitData finds the views and builds the adapter that initListeners and
     * onRefresh use, and onRefresh fills newsList before onResume's refreshTheme reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout(R.layout.activity_favorites,
                R.string.title_favorites);
        newsCache = new NewsDao(getApplicationContext());

        onInitData();
        initListeners();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so items no longer in the collected cache vanish when the user
        // returns to this screen.
        refreshTheme();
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
        // The closing transition slides the next screen in from the left and this one out to the
        // right.
        overridePendingTransition(R.anim.umeng_fb_slide_in_from_left,
                R.anim.umeng_fb_slide_out_from_right);
    }

    @Override
    public void onDestroy() {
        // Removes the popup window at once so it is not left attached to the window manager after
        // the activity ends.
        if (morePopup != null) {
            dismissMorePopup(true);
        }
        super.onDestroy();
    }

    @Override
    public synchronized void onClick(View view) {
        try {
            // The clicked view is disabled while its action runs, and the finally block re-enables
            // it even if a handler throws.
            view.setEnabled(false);
            final int id = view.getId();
            switch (id) {
                case R.id.tvRight:
                    toggleEditMode();
                    break;
                case R.id.ivClose:
                    dismissMorePopup(false);
                    break;
                // Clicks on the tip area are consumed with no action, so they never reach
                // super.onClick.
                case R.id.rlTips:
                    break;
                case R.id.ivAdd:
                    toggleMorePopup(view);
                    break;
                default:
                    super.onClick(view);
                    break;
            }
        } finally {
            view.setEnabled(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of newsList indexes: position 1 reads index 0.
        final int index = position - 1;
        final NewsItem item = newsList.get(index);
        if (item != null) {
            final Bundle extras = new Bundle();
            // The whole item is passed as a Serializable under the EXTRA_STREAM key.
            extras.putSerializable(android.content.Intent.EXTRA_STREAM, item);
            ActivityUtils.startActivity(this, NewsBodyActivity.class, extras,
                    false);
        }
    }

    private synchronized void toggleEditMode() {
        // The button's tag is the mode flag: null means normal mode, and any non-null value means
        // delete mode. Each call flips it, swaps the label and redraws the rows.
        Object obj = editButton.getTag();
        if (obj == null) {
            editButton.setText(R.string.news_column_finish_button);
            adapter.setDeleteMode(true);
            adapter
                    .notifyDataSetChanged();
            editButton.setTag(true);
        } else {
            editButton.setText(R.string.news_column_edit_button);
            adapter.setDeleteMode(false);
            adapter
                    .notifyDataSetChanged();
            editButton.setTag(null);
        }
    }

    @Override
    protected void onInitData() {
        editButton = (TextView) findViewById(R.id.tvRight);
        editButton.setText(R.string.news_column_edit_button);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.lvNewsList);
        // Pull gestures are turned off, so more rows come only from scrolling to the bottom in
        // onScrollStateChanged.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshListView.getRefreshableView();
        ActivityUtils.initListView(listView);

        // create the adapter for list view
        adapter = new NewsListAdapter(this, 100000);
        listView.setAdapter(adapter);

        // "加载更多"区域
        loadMoreLayout = (LinearLayout) findViewById(R.id.llLoadMore);
        loadMoreTips = (TextView) findViewById(R.id.tvLoadMoreTips);
        progressBar = (RelativeLayout) findViewById(R.id.llProgressBar);
        progressBar.setVisibility(View.GONE);
        initProgress();

        // 初始化各控件的动画
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_z);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha2);

        // 文本提示
        tipsLayout = (RelativeLayout) findViewById(R.id.rlTips);
        // The empty, timeout and failed tip methods all reuse this one text view, each swapping in
        // its own message.
        tipsText = (TextView) tipsLayout.findViewById(R.id.tvTips);

        // 引用资源字符串
        emptyText = resources.getString(R.string.empty_data_for_favorite);
        timeoutText = resources.getString(R.string.network_tips_timeout);
        failedText = resources.getString(R.string.network_tips_failed);

        ActivityUtils.applyTheme(nightMode, null, loadMoreTips, refreshListView);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);

        tipsLayout.setOnClickListener(this);

        listView.setOnTouchListener(new FavoritesTouchListener(this));

        // Clicks the adapter raises on its rows are routed to this activity's onClick.
        adapter.setExtraClickListener(this);

        // 向listView控件添加 滑动事件监听
        listView.setOnScrollListener(this);

        // 监听ZListView 下拉刷新 or更多 事件
        refreshListView
                .setOnRefreshListener(new FavoritesRefreshListener(this));
        adapter.setCountListener(new FavoritesItemListener(this));
    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    private void loadCachedNews() {
        // Replaces newsList with up to 150 collected items from the cache, keyed on the current
        // last id. On the first call newsList is still null, so the key is null.
        newsList = newsCache.queryCollected(getLastNewsId(), 150);
        adapter.setNewsItems(newsList);
        // A null argument makes updateEmptyState fall back to newsList.size(), so queryCollected must
        // not return null here.
        updateEmptyState(null);
        // Set after every cache load, so the first scroll to the bottom asks the server for the
        // items after the last cached one.
        hasMore = true;
    }

    final void fetchNewsList() {
        // 通过网络请求到来的数据
        final Envelope url = ApiUrls.buildNewsListUrl(getApplicationContext(),
                getLastNewsId(), 15);
        // Asks for 15 items after the last shown id, with FavoritesRequestCallback as the
        // callback.
        NetController.postForUiThreadSafe(this, new FavoritesRequestCallback(this), url);
    }

    /**
     * Appends one server page to newsList. A null result sets hasMore so the next scroll retries.
     * An empty page leaves hasMore unchanged and shows the empty tip only when nothing is listed.
     * Any exception shows the failed tip.
     */
    void handleNewsListData(Envelope content) {
        try {
            final List<NewsItem> list = NewsConverter.toNewsList(content);
            if (list != null) {
                final int size = list.size();
                if (size > 0) {
                    // A full page of 15 means more may follow, while a short page such as 12 ends
                    // paging. New items are appended at the tail, so the next request key moves
                    // on to the last new item.
                    hasMore = size >= 15;
                    // 有数据返回,则显示到界面上
                    newsList.addAll(list);
                    Logger.logDebug("fetchNewsList#handleNewsListData--->>"
                            + newsList.size());
                    // 通知ListView数据改变了
                    updateEmptyState(null);
                } else {
                    if (newsList == null || newsList.size() <= 0) {
                        showEmptyTips();
                    }
                    adapter.notifyDataSetInvalidated();
                }
            } else {
                hasMore = true;
            }
        } catch (Exception e) {
            Logger.logException(getClass(),
                    "fetchNewsList#handleNewsListData", e);
            showFailedTips();
        } finally {
            // hideLoadMore runs on every outcome, which clears the in-flight guard so
            // onScrollStateChanged can issue the next request.
            hideLoadMore();
        }
    }

    /**
     * Returns the id of the last item in newsList, or null when the list is null or empty or its
     * last entry is null. Both the cache query and the server request page from this id.
     */
    private Integer getLastNewsId() {
        Integer lastNewsId = null;
        if (newsList != null && newsList.size() > 0) {
            final NewsItem item = newsList.get(newsList.size() - 1);
            lastNewsId = item == null ? null : item.id;
        }
        return lastNewsId;
    }

    /**
     * With at least one item, the edit button shows, the tip hides and the rows redraw. With zero,
     * the edit button is GONE, the empty tip shows and the adapter is invalidated.
     */
    void updateEmptyState(Integer size) {
        if (size == null) {
            size = newsList.size();
        }
        if (size <= 0) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }

        if (size > 0) {
            tipsLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyTips();
            adapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Returns early when the view is null or already GONE, so the hide animation is not replayed.
     */
    void hideView(View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        animateView(view, hideAnimation, View.GONE);
    }

    /**
     * Returns early when the view is null or already VISIBLE, so the show animation is not
     * replayed.
     */
    void showView(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        animateView(view, showAnimation, View.VISIBLE);
    }

    private void animateView(View view, Animation animation,
                             int visibility) {
        // Any animation still running is cleared before the new one is attached and the visibility
        // changes.
        view.clearAnimation();
        view.setAnimation(animation);
        view.setVisibility(visibility);
    }

    @Override
    protected void onRefresh() {
        // The empty tip is shown first; loadCachedNews then hides it through updateEmptyState if
        // the cache returns any item.
        tipsText.setText(emptyText);
        tipsLayout.setVisibility(View.VISIBLE);
        loadCachedNews();
    }

    private void showEmptyTips() {
        tipsText.setText(emptyText);
        showView(tipsLayout);
    }

    private void showTimeoutTips() {
        tipsText.setText(timeoutText);
        showView(tipsLayout);
    }

    final void showFailedTips() {
        tipsText.setText(failedText);
        showView(tipsLayout);
    }

    /**
     * With ramove false the popup is only hidden and stays attached for reuse. With true it is
     * removed at once and both references are cleared, so the next toggle builds a new one.
     * Nothing happens unless both the popup and the window manager are set.
     */
    void dismissMorePopup(boolean ramove) {
        if (morePopup != null && windowManager != null) {
            morePopup.setVisibility(View.GONE);
            if (ramove) {
                windowManager.removeViewImmediate(morePopup);
                morePopup = null;
                windowManager = null;
            }
        }
    }

    /**
     * The first call builds the popup and adds it to the window. Later calls flip its visibility,
     * and each time it is shown it moves beside the tapped view.
     */
    private void toggleMorePopup(View view) {
        if (morePopup != null) {
            if (morePopup.getVisibility() == View.VISIBLE) {
                // 当前显示时"更多"区域弹窗,则隐藏
                morePopup.setVisibility(View.GONE);
            } else {
                // 当前隐藏则显示
                int[] locations = new int[2];
                view.getLocationOnScreen(locations);
                // The popup's top sits one view height above the view's top on screen: a view at y
                // 800 with height 60 puts the popup at y 740.
                popupParams.y = locations[1] - view.getMeasuredHeight();
                windowManager.updateViewLayout(morePopup, popupParams);
                morePopup.setVisibility(View.VISIBLE);
            }
        } else {
            if (windowManager == null) {
                windowManager = (android.view.WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            popupParams = new WindowManager.LayoutParams();
            // FLAG_NOT_FOCUSABLE keeps key focus with the activity's own window.
            popupParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            popupParams.dimAmount = 0.6f;
            // With TOP|RIGHT gravity and x 0, the popup sits against the right edge, and y is
            // measured down from the top.
            popupParams.gravity = android.view.Gravity.TOP
                    | android.view.Gravity.RIGHT;
            popupParams.windowAnimations = android.R.style.Animation_Translucent;

            int[] locations = new int[2];
            view.getLocationOnScreen(locations);

            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            popupParams.x = 0;
            popupParams.y = locations[1] - view.getMeasuredHeight();
            popupParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            popupParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            popupParams.format = PixelFormat.RGBA_8888;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            morePopup = (LinearLayout) inflater.inflate(
                    R.layout.news_item_more, null);

            // The close view hides the popup. The collection and unlike views have no case in
            // onClick and go on to super.onClick.
            morePopup.findViewById(R.id.ivClose).setOnClickListener(this);
            ((TextView) morePopup.findViewById(R.id.tvCollection))
                    .setOnClickListener(this);
            morePopup.findViewById(R.id.tvUnlike).setOnClickListener(this);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setLayoutParams(param);
            windowManager.addView(morePopup, popupParams);
        }
    }

    private void showLoadMore() {
        if (loadMoreLayout == null) {
            return;
        }
        // Starts the spinner only when the row is not yet visible, so it is not restarted during a
        // request.
        if (loadMoreLayout.getVisibility() != View.VISIBLE) {
            progress.startAnimation(rotateAnimation);
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadMore() {
        if (loadMoreLayout == null) {
            return;
        }
        // Clears the spinner only when the row is showing, pairing each start with one clear.
        if (loadMoreLayout.getVisibility() == View.VISIBLE) {
            progress.clearAnimation();
            loadMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the collected items from the cache with no paging key, then removes from newsList
     * every non-null item whose id is absent; null entries are kept. When the cache returns null,
     * the whole list is cleared and the edit button hidden.
     */
    public void refreshTheme() {
        // 先将新变动的新闻查处
        ArrayList<NewsItem> cachedList = newsCache.queryCollected(null, 150);
        if (cachedList != null) {
            // 需要在代码端执行遍历,最终删除newsList中没有出现在cachedList列表中的数据
            int size = newsList.size();
            NewsItem tmp;
            int i = 0;
            while (i < size) {
                tmp = newsList.get(i);
                if (tmp != null && !containsNews(tmp, cachedList)) {
                    // After a removal, i stays put and size shrinks because the next item has
                    // shifted into slot i. For [A, B, C] with B gone, i=1 removes B and then reads
                    // C at i=1.
                    newsList.remove(i);
                    size--;
                } else {
                    i++;
                }
            }
            if (newsList.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                showEmptyTips();
                adapter.notifyDataSetInvalidated();
            }
        } else {
            // 清空列表数据
            if (newsList != null) {
                newsList.clear();
                showEmptyTips();
                adapter.notifyDataSetInvalidated();
                editButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan by id. Returns false when either argument is null or no id matches.
     */
    private boolean containsNews(NewsItem target, ArrayList<NewsItem> cachedList) {
        boolean contain = false;
        if (target != null && cachedList != null) {
            final int size = cachedList.size();
            NewsItem current;
            for (int i = 0; i < size; i++) {
                current = cachedList.get(i);
                if (current != null && current.id == target.id) {
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once scrolling stops with the last row, getCount() - 1, on screen.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 滚动到最后一行
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                // 没有更多数据
                if (!hasMore) {
                    return;
                }
                // A visible load-more row means a request is already in flight, so none is
                // started. showLoadMore runs before fetchNewsList to set that guard.
                if (loadMoreLayout != null) {
                    if (loadMoreLayout.getVisibility() != View.VISIBLE) {
                        showLoadMore();
                        fetchNewsList();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
