/*
 * Shows a user's withdrawal history with a date-range filter row, a status filter row, a running
 * total and paging in steps of 15 records. The filter buttons only record the choice and recolor
 * their row. The search button calls loadHistory(0), which turns the range into start and end
 * times in seconds and posts a query. handleHistoryResponse takes a reply envelope and a mode:
 * mode 0 replaces the list and any other mode appends. Scrolling to the bottom while more pages
 * exist calls loadHistory(-1), which uses the number of loaded records as its offset.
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
import com.evvilio.news.asn1.PaymentRecord;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.activity.adapters.WithdrawalsAdapter;
import com.evvilio.ui.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WithdrawalsHistoryActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private TextView totalText;
    private LoadingDialog loadingDialog;

    private Button allButton;
    private Button recentWeekButton;
    private Button recentMonthButton;
    private Button recentYearButton;

    private Button allStatusButton;
    private Button processingButton;
    private Button processedButton;
    private Button processFailedButton;

    private LinearLayout footerView;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private RelativeLayout emptyTipsView;
    private TextView emptyText;
    private TextView loadMoreText;

    private ArrayList<PaymentRecord> records;
    private WithdrawalsAdapter adapter;

    final int typeAll = 0, typeNone = -1;
    /**
     * Range codes stored in filterType and switched on in loadHistory; 0 is also the field's
     * initial value, so a search before any range click covers two years.
     */
    final int rangeAll = 0, rangeRecentWeek = 1, rangeRecentMonth = 2, rangeRecentYear = 3;
    /**
     * Status codes passed unchanged as the last request parameter; statusFilter starts at 0, the
     * same value as statusAll.
     */
    final int statusAll = 0, statusProcessing = 2, statusProcessed = 3, statusProcessFailed = 4;

    private int filterType, statusFilter;
    /**
     * True when the last page came back with 15 or more records; it enables scroll paging and
     * decides whether hideLoadMore removes the footer.
     */
    private boolean hasMore;
    /**
     * Blocks a second page request while one is pending; set when a scroll triggers paging and
     * cleared by the response handler and both hide methods.
     */
    private boolean loadingMore;
    /**
     * selectedTextColor marks the chosen button in each filter row, and normalTextColor resets the
     * others.
     */
    private ColorStateList selectedTextColor, normalTextColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_withdrawals_history, R.string.myinfo_withdrawals_history);
        // Both color lists are loaded before any click can reach the filter handlers that apply
        // them.
        normalTextColor = resources.getColorStateList(R.drawable.gray_to_red_selector);
        selectedTextColor = resources.getColorStateList(R.color.news_item_type_bar_focus_text_color);
        onInitData();
        initListeners();
        // onRefresh is empty here, so no records load until the search button is pressed.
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
        try {
            // The clicked view is disabled while the click is handled and re-enabled in finally,
            // even when handling throws.
            v.setEnabled(false);
            final int id = v.getId();
            switch (id) {
                case R.id.tvFindPwdForEmail:
                    ActivityUtils.startActivity(this, ForgotPasswordEmailActivity.class, null, true, true);
                    break;
                // selectRangeFilter resets the other range buttons and stores the range while
                // keeping the current status; the clicked button is then painted as selected.
                // Nothing loads until search.
                case R.id.btnAll:
                    selectRangeFilter(id, rangeAll, statusFilter);
                    allButton.setTextColor(selectedTextColor);
                    break;
                case R.id.btnRecentWeek:
                    selectRangeFilter(id, rangeRecentWeek, statusFilter);
                    recentWeekButton.setTextColor(selectedTextColor);
                    break;
                case R.id.btnRecentMonth:
                    selectRangeFilter(id, rangeRecentMonth, statusFilter);
                    recentMonthButton.setTextColor(selectedTextColor);
                    break;
                case R.id.btnRecentYear:
                    selectRangeFilter(id, rangeRecentYear, statusFilter);
                    recentYearButton.setTextColor(selectedTextColor);
                    break;
                case R.id.btnSearch:
                    // Search always asks from offset 0, and mode 0 replaces the list.
                    loadHistory(0);
                    break;

                // Status buttons work like the range buttons but keep the current range.
                case R.id.btnAll2:
                    selectStatusFilter(id, filterType, statusAll);
                    allStatusButton.setTextColor(selectedTextColor);
                    break;
                case R.id.btnProcessing:
                    selectStatusFilter(id, filterType, statusProcessing);
                    processingButton.setTextColor(selectedTextColor);
                    break;
                case R.id.btnProcessed:
                    selectStatusFilter(id, filterType, statusProcessed);
                    processedButton.setTextColor(selectedTextColor);
                    break;
                case R.id.btnProcessFailed:
                    selectStatusFilter(id, filterType, statusProcessFailed);
                    processFailedButton.setTextColor(selectedTextColor);
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        } finally {
            v.setEnabled(true);
        }
    }

    @Override
    protected void onThemeChange() {

    }

    @Override
    protected void onFontChange() {

    }

    @Override
    protected void onInitData() {
        totalText = (TextView) findViewById(R.id.tvTotal);

        allButton = (Button) findViewById(R.id.btnAll);
        recentWeekButton = (Button) findViewById(R.id.btnRecentWeek);
        recentMonthButton = (Button) findViewById(R.id.btnRecentMonth);
        recentYearButton = (Button) findViewById(R.id.btnRecentYear);

        allStatusButton = (Button) findViewById(R.id.btnAll2);
        processingButton = (Button) findViewById(R.id.btnProcessing);
        processedButton = (Button) findViewById(R.id.btnProcessed);
        processFailedButton = (Button) findViewById(R.id.btnProcessFailed);

        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.lvNewsList);
        // Pull-to-refresh gestures are switched off; the widget only holds the list, and paging
        // comes from the scroll listener.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullToRefreshList.getRefreshableView();
        ActivityUtils.initListView(listView);
        adapter = new WithdrawalsAdapter(this);
        // An initial capacity of 15 matches the page size used in each request.
        records = new ArrayList<PaymentRecord>(15);
        adapter.setRecords(records);
        listView.setAdapter(adapter);
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.newslist_loadmore_layout, null);
        // The footer is added once here; hideLoadMore may remove it, and nothing in this class
        // adds it back.
        listView.addFooterView(footerView);
        loadMoreText = (TextView) findViewById(R.id.tvLoadMoreTips);

        initProgress();

        emptyTipsView = (RelativeLayout) findViewById(R.id.rlTips);
        emptyText = (TextView) emptyTipsView.findViewById(R.id.tvTips);
        emptyText.setText(R.string.myinfo_no_record);

        // The empty-state text color follows the app's dark mode as it is when the screen is
        // created.
        if (MyApplication.getInstance().isDarkMode()) {
            emptyText.setTextColor(Color.WHITE);
        } else {
            emptyText.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected void initListeners() {
        allButton.setOnClickListener(this);
        recentWeekButton.setOnClickListener(this);
        recentMonthButton.setOnClickListener(this);
        recentYearButton.setOnClickListener(this);
        allStatusButton.setOnClickListener(this);
        processingButton.setOnClickListener(this);
        processedButton.setOnClickListener(this);
        processFailedButton.setOnClickListener(this);
        findViewById(R.id.btnSearch).setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    @Override
    protected void onRefresh() {

    }

    /**
     * Every range button except the one with the given id goes back to the normal color, and the
     * caller then colors the chosen one. Both filter fields are overwritten, so callers pass the
     * current status to keep it.
     */
    private void selectRangeFilter(int id, int typeFilter, int statusFilter) {
        if (id != R.id.btnAll) {
            allButton.setTextColor(normalTextColor);
        }
        if (id != R.id.btnRecentWeek) {
            recentWeekButton.setTextColor(normalTextColor);
        }
        if (id != R.id.btnRecentMonth) {
            recentMonthButton.setTextColor(normalTextColor);
        }
        if (id != R.id.btnRecentYear) {
            recentYearButton.setTextColor(normalTextColor);
        }
        this.filterType = typeFilter;
        this.statusFilter = statusFilter;
    }

    /**
     * Status-row counterpart of selectRangeFilter; callers pass the current filterType so the
     * range is kept.
     */
    private void selectStatusFilter(int id, int typeFilter, int statusFilter) {
        if (id != R.id.btnAll2) {
            allStatusButton.setTextColor(normalTextColor);
        }
        if (id != R.id.btnProcessing) {
            processingButton.setTextColor(normalTextColor);
        }
        if (id != R.id.btnProcessed) {
            processedButton.setTextColor(normalTextColor);
        }
        if (id != R.id.btnProcessFailed) {
            processFailedButton.setTextColor(normalTextColor);
        }
        this.filterType = typeFilter;
        this.statusFilter = statusFilter;
    }

    /**
     * Opens the loading dialog, creating it on first use and attaching a new
     * WithdrawalsHistoryCancelListener each time.
     */
    final void refreshTheme() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.setOnCancelListener(new WithdrawalsHistoryCancelListener(this));
        loadingDialog.setMsg(R.string.myinfo_getting);
        loadingDialog.show();
    }

    /**
     * direction 0 asks for the first page, and any other value asks for the next one. The window
     * ends now and starts one week, one calendar month, one year or two years back, depending on
     * filterType; a filterType outside these codes leaves the start at 0. Both times are sent in
     * seconds, along with the offset, a page size of 15 and the status code.
     */
    private synchronized void loadHistory(int direction) {
        long startTime = 0;
        final Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();

        switch (filterType) {
            case rangeAll:
                // The "all" range reaches back two years rather than being unbounded.
                calendar.add(Calendar.YEAR, -2);
                startTime = calendar.getTimeInMillis();
                break;
            case rangeRecentWeek:
                // Adding -1 week moves the start back seven days.
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                startTime = calendar.getTimeInMillis();
                break;
            case rangeRecentMonth:
                calendar.add(Calendar.MONTH, -1);
                startTime = calendar.getTimeInMillis();
                break;
            case rangeRecentYear:
                calendar.add(Calendar.YEAR, -1);
                startTime = calendar.getTimeInMillis();
                break;
        }

        // Example: with 30 records loaded and direction -1, the request asks for 15 records
        // starting at offset 30.
        int loadedCount = getLoadedCount(direction);
        WithdrawalsHistoryCallback callback = new WithdrawalsHistoryCallback(this, direction);
        NetController.postForUiThreadSafe(
                this,
                callback,
                ApiUrls.buildHistoryParams(getApplicationContext(), startTime / 1000, endTime / 1000, loadedCount, 15, statusFilter));
    }

    /**
     * Returns 0 for a fresh search or when records is null, and otherwise the current record
     * count.
     */
    private int getLoadedCount(int direction) {
        int loadedCount = 0;
        if (records != null && direction != 0) {
            loadedCount = records.size();
        }
        return loadedCount;
    }

    /**
     * Mode 0 replaces the records and scrolls back to the top, while other modes append. An empty
     * or null result ends paging; in mode 0 it also clears the list and shows the empty tip, and
     * in append mode the list is kept as it is.
     */
    void handleHistoryResponse(Envelope envelope, int mode) {
        try {
            List<PaymentRecord> logs = NewsConverter.getPushItems(envelope);
            if (logs != null && !logs.isEmpty()) {
                emptyTipsView.setVisibility(View.GONE);
                // Example: a page of 15 records means another page may exist, and a page of 9
                // marks the end.
                hasMore = logs.size() >= 15;
                if (mode == 0) {
                    records.clear();
                }
                records.addAll(logs);
                adapter.notifyDataSetChanged();
                if (mode == 0) {
                    listView.setSelection(0);
                }
            } else {
                hasMore = false;
                if (mode == 0) {
                    records.clear();
                    adapter.notifyDataSetInvalidated();
                    emptyTipsView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Failures are only logged, and no tip is shown to the user.
            Logger.logException(getClass(), "WithdrawalsHistoryActivity#handleNewsListData", e);
        } finally {
            // loadingMore is reset and the total recomputed even after an exception, so paging is
            // not left blocked.
            loadingMore = false;
            updateTotal();
        }
    }

    /**
     * Sums each record's amount, held in cents, over all loaded records and shows the result in
     * currency units, counting null entries as 0. Example: amounts of 1000 and 250 give 12.5. The
     * total covers only the pages loaded so far.
     */
    private void updateTotal() {
        double sum = 0;
        if (records != null) {
            PaymentRecord record;
            for (int i = 0, size = records.size(); i < size; i++) {
                record = records.get(i);
                sum += record != null ? record.amount.intValue() / 100.0 : 0;
            }
        }
        totalText.setText(StringUtils.formatMoney(sum));
    }

    final void hideLoading() {
        loadingMore = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the footer with the loading tip and starts the inherited rotateAnimation on the
     * progress view.
     */
    final void showLoadMore() {
        if (footerView != null) {
            loadMoreText.setText(R.string.loadmore_tips);
            progress.startAnimation(rotateAnimation);
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while the footer is visible; when no more pages exist, the footer is removed from
     * the list instead of just being hidden.
     */
    final void hideLoadMore() {
        loadingMore = false;
        if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
            progress.clearAnimation();
            footerView.setVisibility(View.GONE);
            if (!hasMore) {
                listView.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last position visible (getCount includes the
        // footer), more pages pending and no load in flight.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && hasMore && !loadingMore) {
            // The footer and the inherited loader must both be non-null before a page is
            // requested.
            if (footerView != null && loader != null) {
                loadingMore = true;
                // -1 makes loadHistory use the loaded count as the offset, and the callback is
                // created with -1 as its direction.
                loadHistory(-1);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

    }

}
