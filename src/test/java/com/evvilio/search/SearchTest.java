package com.evvilio.search;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.SearchActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {

    @Test
    public void hotWordsKeywordSearchLoadMoreAndHistory() {
        NewMainActivity main = startApp();
        main.findViewById(R.id.ivMenu).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        GridView hot = (GridView) search.findViewById(R.id.gvHotWords);
        assertEventually("hot words shown", () -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        assertEquals("芯片", hot.getAdapter().getItem(0));

        search.findViewById(R.id.tvSearch).performClick(); // empty keyword: nothing is sent
        ((EditText) search.findViewById(R.id.etSearch)).setText("新");
        search.findViewById(R.id.tvSearch).performClick();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertEventually("first page", () -> list.getAdapter().getCount() == 2 + 15);
        assertTrue(((NewsItem) list.getItemAtPosition(1)).title.contains("新"));
        while (list.getLastVisiblePosition() < 2 + 15 - 1) { // to the end of the first page
            drag(list);
        }
        assertEventually("next page", () -> list.getAdapter().getCount() == 2 + 30);
        assertEquals(2, serverLog.toString().split("request 10 ").length - 1);

        search.finish();
        main.findViewById(R.id.ivMenu).performClick();
        SearchActivity again = follow(main, SearchActivity.class);
        GridView history = (GridView) again.findViewById(R.id.gvHistory);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("新", history.getAdapter().getItem(0));
    }

    /** A finger drag up the list from its second row, lifted without a fling. */
    private static void drag(ListView list) {
        long t = SystemClock.uptimeMillis();
        int y = list.getChildAt(1).getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int d = 20; d <= 200; d += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, 100, y - d, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y - 200, 0));
        ShadowLooper.idleMainLooper();
    }
}
