/*
 * Drives the home screen's channel lists in the running app against the test server from
 * AppTestBase. It reads all state through the view tree: shownPage picks the pager's current
 * fragment, shownList takes that fragment's pull-to-refresh list, and items collects the NewsItem
 * rows of the list's adapter. The tests combine these helpers with tab clicks, synthetic drags, a
 * faked absence and items added on the server. Each test first stores startApp's activity in main,
 * and every helper except pull reads it, so nothing may run before that assignment.
 */
package com.evvilio.ui;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewMainActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewsListTest extends AppTestBase {

    private NewMainActivity main;

    /**
     * Asks the pager's adapter for the item at the current position; every helper below that reads
     * a list goes through this fragment's view.
     */
    private Fragment shownPage() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.homeViewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The pull-to-refresh list of the channel page on screen. */
    private PullToRefreshListView shownList() {
        // getView() is null until the page's view exists, so calling this any earlier ends in a
        // NullPointerException.
        return (PullToRefreshListView) shownPage().getView().findViewById(R.id.lvNewsList);
    }

    /**
     * Rebuilt from the adapter on every call, so polled conditions see the current rows; entries
     * that are not NewsItem are skipped, and a list with no adapter yet gives an empty list
     * instead of failing.
     */
    private List<NewsItem> items() {
        ListView list = shownList().getRefreshableView();
        List<NewsItem> items = new ArrayList<NewsItem>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof NewsItem) items.add((NewsItem) list.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * The tab is chosen by its position among llChannels' children but checked by channel number;
     * the tests pass equal values for both.
     */
    private void openChannelTab(int index, int channel) {
        ((LinearLayout) main.findViewById(R.id.llChannels)).getChildAt(index).performClick();
        // The count alone would already match a recommended page of 15 rows, so the channel check
        // is what shows that the tab actually switched.
        assertEventually("a page of channel " + channel,
                () -> items().size() == 15 && items().stream().allMatch(n -> n.channel == channel));
    }

    /** The finger pulls the list down from its top and lets go. */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // The drag runs from y 50 down to 450 at x 100: 40 moves from 60 to 450 in steps of 10,
        // each stamped y milliseconds after the down, then an up 1000 ms after the down.
        for (int y = 60; y <= 450; y += 10) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    /** The user leaves the main screen and comes back 11 minutes after the list's last refresh. */
    private void awayElevenMinutes() {
        Instrumentation screen = ShadowInstrumentation.getInstrumentation();
        screen.callActivityOnPause(main);
        // Set between pause and resume, so the resume sees a last refresh 11 × 60000 = 660000 ms
        // ago, one minute past the ten in the test's name; the field is looked up by name, so
        // renaming it in the fragment breaks this helper.
        ReflectionHelpers.setField(shownPage(), "lastRefreshTime", System.currentTimeMillis() - 11 * 60000L);
        screen.callActivityOnResume(main);
    }

    private TextView tip() {
        return (TextView) main.findViewById(R.id.tvTips);
    }

    private void scrollToEnd() {
        ListView list = shownList().getRefreshableView();
        // The tests rely on reaching the last row to bring in the next, older page; getCount()
        // counts every row of the list, not only news items.
        list.smoothScrollToPosition(list.getCount() - 1);
    }

    /**
     * Ids must fall strictly from row to row, which proves both the order and the absence of
     * duplicates: 30, 29, 29 fails at the third row.
     */
    private void assertNewestFirstOnce() {
        for (int i = 1; i < items().size(); i++) {
            assertTrue("newest first, no item twice", items().get(i - 1).id > items().get(i).id);
        }
    }

    /**
     * Recommended starts with 15 rows and reaches 30 after scrolling. The tab at index 2 must then
     * give each row a type by id % 4 through the table (id 7 gives 7 % 4 = 3, so type 3), put a
     * server-added item first after a pull, and reach 25 rows after scrolling.
     */
    @Test
    public void aChannelTabShowsItsNewsPullBringsNewerItemsAndScrollingDownOlderOnes() {
        main = startApp();
        assertEventually("recommended news", () -> items().size() == 15);
        scrollToEnd();
        assertEventually("recommended's older page below", () -> items().size() == 30);
        assertNewestFirstOnce();
        openChannelTab(2, 2);
        assertTrue("row kind by picture count (the server gives id % 4)",
                items().stream().allMatch(n -> n.type == new int[] {1, 2, 2, 3}[n.id % 4]));
        // addNews returns the new item's id, and the pull must bring that id to the top.
        int newest = server.addNews(2, "智能手表新品上市");
        pull(shownList());
        assertEventually("the newer item on top", () -> items().get(0).id == newest);
        scrollToEnd();
        assertEventually("the older page below", () -> items().size() == 25);
        assertNewestFirstOnce();
    }

    /**
     * The first return finds no newer item, so the tip must stay empty while the server log still
     * shows the request. After one item is added, the second return must show the expected tip
     * text with llTips visible, and tapping it must refresh the list with that item first.
     */
    @Test
    public void backAfterTenMinutesTheListTipsOnlyNewerItemsAndTheTipRefreshes() {
        main = startApp();
        openChannelTab(1, 1);
        awayElevenMinutes();
        // waitFor's result must be false, meaning the tip text never became non-empty while it
        // waited.
        assertFalse("no tip without newer items", waitFor(() -> tip().getText().length() > 0));
        assertTrue("checked", serverLog.toString().contains("request 31 "));
        int newest = server.addNews(1, "地铁新线开通");
        awayElevenMinutes();
        assertEventually("the tip", () -> "有1条新闻更新".equals(tip().getText().toString())
                && main.findViewById(R.id.llTips).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.llTips).performClick();
        assertEventually("the tip's refresh brings it", () -> items().get(0).id == newest);
    }

    /**
     * Collecting and then uncollecting through the first row's popup must each reach the server
     * and flip the news cache's collect flag between 1 and 0; after a dislike, the refresh button
     * must bring 15 rows without that item.
     */
    @Test
    public void anItemsPopupCollectsUncollectsAndDislikesOnTheServer() {
        main = startApp();
        assertEventually("recommended news", () -> items().size() == 15);
        NewsItem first = items().get(0);
        popupAction(0, R.id.tvCollection);
        assertEventually("collected", () -> serverLog.toString().contains("request 6 (arm 21)"));
        assertEquals(1, app.getNewsCache().getCollect(first.id));
        popupAction(0, R.id.tvCollection);
        assertEventually("uncollected", () -> serverLog.toString().contains("request 8 (arm 25)"));
        assertEquals(0, app.getNewsCache().getCollect(first.id));
        popupAction(0, R.id.tvUnlike);
        assertEventually("disliked", () -> serverLog.toString().contains("request 5 (arm 39)"));
        main.findViewById(R.id.ivFresh).performClick();
        assertEventually("a refresh no longer brings it", () -> items().size() == 15
                && items().stream().noneMatch(n -> n.id == first.id));
    }

    /** Taps the row's more button, then the given entry of the popup it opens. */
    private void popupAction(int row, int entry) {
        ListView list = shownList().getRefreshableView();
        // ListView children are counted from the first visible position, and the +1 steps over one
        // leading row: row 0, with position 0 on top, reads child 1.
        View more = list.getChildAt(row + 1 - list.getFirstVisiblePosition()).findViewById(R.id.ivAdd);
        // Guards against clicking a row that is hidden or not yet laid out, which would have width
        // 0.
        assertTrue("the row shows its more button", more.isShown() && more.getWidth() > 0);
        more.performClick();
        // The popup lives in its own window, so the entry is searched for in every view that
        // Robolectric's window manager shadow holds; each shown view containing the entry is
        // clicked.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (v.findViewById(entry) != null && v.isShown()) v.findViewById(entry).performClick();
        }
        // Runs one second of the main looper's work, so the click's handlers and posted tasks
        // finish before the caller checks the server log.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
