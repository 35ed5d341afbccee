/*
 * Tests the main screen's channel menu. Tapping a channel moves it to the other grid after an
 * animation, and dragging reorders the subscribed grid. Closing the menu rebuilds the tabs, and
 * the order is stored so a restart shows it. names and tabs turn grid items and tab labels into
 * space-separated strings, so whole orders can be compared at once. tap and drag act as a finger
 * would and idle the main looper long enough for the animations. syncedBeforeTheMainScreen runs
 * the welcome screen so a channel set on the server is in the database before startApp.
 */
package com.evvilio.ui;

import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.ChannelRecord;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.WelcomeActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class ChannelManagementTest extends AppTestBase {

    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are read from the adapter rather than from child views, so every channel is
            // listed whether or not it is laid out.
            names.append(' ').append(((ChannelRecord) grid.getAdapter().getItem(i)).channelName);
        }
        return names.toString().trim();
    }

    private static String tabs(NewMainActivity main) {
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.llChannels);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are read from llChannels' child views, each holding a tvTypeName label.
            names.append(' ').append(((TextView) tabs.getChildAt(i).findViewById(R.id.tvTypeName)).getText());
        }
        return names.toString().trim();
    }

    /** A tap on a channel flies it to the other grid. */
    private static void tap(GridView grid, int position) {
        // The child at the position is passed as the clicked view. The one-second idle lets the
        // move finish and both grids update.
        grid.performItemClick(grid.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A long press on one channel, then the finger moves it onto another and lets go. */
    private static void drag(GridView grid, int from, int to) {
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // The centres of the two cells, in grid coordinates, are where the gesture starts and
        // ends.
        int ax = a.getLeft() + a.getWidth() / 2, ay = a.getTop() + a.getHeight() / 2;
        int bx = b.getLeft() + b.getWidth() / 2, by = b.getTop() + b.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // A DOWN event followed by a one-second idle counts as a long press, which starts the
        // drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Ten MOVE events step in a straight line from a to b, so k=5 is halfway. The 50 ms idles
        // let the grid follow and shift the other cells.
        for (int k = 1; k <= 10; k++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    ax + (bx - ax) * k / 10, ay + (by - ay) * k / 10, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Holding still before UP lets the shifting settle, so the drop lands on b's cell.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bx, by, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The menu reads the channels once, as the main screen opens: a first start syncs the new one. */
    private void syncedBeforeTheMainScreen(int channel) {
        Robolectric.setupActivity(WelcomeActivity.class);
        // The check polls the database until the channel id is found, because the sync completes
        // asynchronously.
        assertEventually("new channel synced", () -> app.getNewsDatabase().findById(channel) != null);
    }

    /** The main screen with its channel menu opened. */
    private static NewMainActivity menuOpened(NewMainActivity main) {
        main.findViewById(R.id.ivSelectChannel).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void aSubscribedChannelRenamedByASyncThatAnswersLateRenamesOnlyItsTab() {
        // Channel 6 is subscribed from the more grid and the menu closed, then the first main
        // screen is destroyed.
        server.setChannel(6, "财经");
        syncedBeforeTheMainScreen(6);
        NewMainActivity first = menuOpened(startApp());
        tap((GridView) first.findViewById(R.id.gvMoreNewsColunm), 0);
        first.findViewById(R.id.tvClose).performClick();
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(first);
        // The tabs are checked with the old name while the server is held. After release, the late
        // answer must change only that tab.
        server.hold(2);
        server.setChannel(6, "理财");
        NewMainActivity main = startApp();
        assertEquals("推荐 要闻 科技 体育 娱乐 财经", tabs(main));
        server.release();
        assertEventually("only its tab renamed", () -> tabs(main).equals("推荐 要闻 科技 体育 娱乐 理财"));
    }

    @Test
    public void channelsRemovedSubscribedAndDraggedStaySoAfterARestart() {
        NewMainActivity main = menuOpened(startApp());
        GridView mine = (GridView) main.findViewById(R.id.gvMyNewsColumn);
        GridView more = (GridView) main.findViewById(R.id.gvMoreNewsColunm);
        assertEquals("推荐 要闻 科技 体育 娱乐", names(mine));
        // Removing 科技 at index 2 sends it to the more grid, and subscribing it again appends it to
        // the end of mine.
        tap(mine, 2);
        assertEquals("科技", names(more));
        tap(more, 0);
        assertEquals("推荐 要闻 体育 娱乐 科技", names(mine));
        // The drag moves 科技 from index 4 to index 1, shifting 要闻 and 体育 right. Tapping index 3
        // then removes 体育, giving 推荐 科技 要闻 娱乐.
        drag(mine, 4, 1);
        tap(mine, 3);
        assertEquals("推荐 科技 要闻 娱乐", names(mine));
        assertEquals("体育", names(more));
        main.findViewById(R.id.tvClose).performClick();
        assertEquals("推荐 科技 要闻 娱乐", tabs(main));
        ((LinearLayout) main.findViewById(R.id.llChannels)).getChildAt(1).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.homeViewPager);
        Adapter shown = ((PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.lvNewsList)).getRefreshableView().getAdapter();
        assertEventually("its tab shows 科技's news", () -> shown.getCount() > 2 && shown.getItem(1) instanceof NewsItem
                && ((NewsItem) shown.getItem(1)).channel == 2);
        // After the destroy, a fresh startApp must read back the stored tab order and the more
        // grid.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(main);
        NewMainActivity again = startApp();
        assertEquals("推荐 科技 要闻 娱乐", tabs(again));
        menuOpened(again);
        assertEquals("体育", names((GridView) again.findViewById(R.id.gvMoreNewsColunm)));
    }

    @Test
    public void aChannelWhoseNameStartsWithABracketIsListed() {
        // A name beginning with a bracket must still appear unchanged in the more grid.
        server.setChannel(6, "(本地)");
        syncedBeforeTheMainScreen(6);
        NewMainActivity main = menuOpened(startApp());
        assertEquals("(本地)", names((GridView) main.findViewById(R.id.gvMoreNewsColunm)));
    }

    @Test
    public void aSecondChannelTappedBeforeTheFirstFliesStaysWhereItIs() {
        NewMainActivity main = menuOpened(startApp());
        GridView mine = (GridView) main.findViewById(R.id.gvMyNewsColumn);
        mine.performItemClick(mine.getChildAt(2), 2, 2); // no wait: 科技 has not flown yet
        tap(mine, 3);
        assertEquals("推荐 要闻 体育 娱乐", names(mine));
        assertEquals("科技", names((GridView) main.findViewById(R.id.gvMoreNewsColunm)));
    }

    @Test
    public void aChannelLetGoOverAnEmptyCellWhileTheOthersShiftMovesWhereItWasDragged() {
        NewMainActivity main = menuOpened(startApp());
        GridView mine = (GridView) main.findViewById(R.id.gvMyNewsColumn);
        // 娱乐, alone in the second row, goes onto 要闻; the finger lifts at once, over the empty cell beside it
        View a = mine.getChildAt(4), b = mine.getChildAt(1);
        int ax = a.getLeft() + a.getWidth() / 2, ay = a.getTop() + a.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A single MOVE goes straight to b. UP then comes at once, at a point right of a over the
        // empty cell, while the other cells are still shifting. 娱乐 must still end up at index 1,
        // where it was dragged.
        mine.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                b.getLeft() + b.getWidth() / 2, b.getTop() + b.getHeight() / 2, 0));
        mine.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                a.getRight() + a.getWidth() / 2, ay, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("推荐 娱乐 要闻 科技 体育", names(mine));
    }
}
