/*
 * Walks the search screen opened from the main screen's menu. Five hot words load, and a search
 * with an empty keyword sends nothing. A keyword search fills the first page, scrolling to its end
 * loads the next one, and the keyword then appears in history when search is reopened. The list
 * adapter's count is 2 more than the results, which come 15 per page. serverLog is used to count
 * the page requests.
 */
package com.evvilio.search;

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
        // Dragging up until the last visible position reaches the first page's final row is what
        // triggers loading the next page.
        while (list.getLastVisiblePosition() < 2 + 15 - 1) { // to the end of the first page
            dragUp(list);
        }
        assertEventually("next page", () -> list.getAdapter().getCount() == 2 + 30);
        // Splitting on the marker gives one more piece than it has matches, so subtracting 1
        // counts the logged requests. Exactly two means the empty-keyword tap added none.
        assertEquals(2, serverLog.toString().split("request 10 ").length - 1);

        // History outlives the activity: a new SearchActivity must show the one keyword searched
        // and nothing else.
        search.finish();
        main.findViewById(R.id.ivMenu).performClick();
        SearchActivity again = follow(main, SearchActivity.class);
        GridView history = (GridView) again.findViewById(R.id.gvHistory);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("新", history.getAdapter().getItem(0));
    }
}
