/*
 * Checks that news listed while the server is up is shown again by a later start that cannot reach
 * it. The first activity lists the recommended page and the page of the tab at index 2, and the
 * test keeps both id lists. That activity is then destroyed and the server stopped. A second
 * startApp must show the same recommended ids, one of three network error tips, and the channel's
 * ids once its tab is clicked.
 */
package com.evvilio.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewMainActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class OfflineCacheTest extends AppTestBase {

    /**
     * Follows the same path as the home screen tests: pager, current fragment's view,
     * pull-to-refresh list, then its inner ListView.
     */
    private static ListView shownList(NewMainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.homeViewPager);
        return ((PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.lvNewsList)).getRefreshableView();
    }

    /**
     * Keeps only the ids of NewsItem entries, in adapter order; with no adapter the result is
     * empty.
     */
    private static List<Integer> shownIds(NewMainActivity main) {
        ListView list = shownList(main);
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof NewsItem) ids.add(((NewsItem) list.getAdapter().getItem(i)).id);
        }
        return ids;
    }

    @Test
    public void withTheServerDownTheNextStartShowsTheCachedNewsAndTheNetworkErrorTip() {
        NewMainActivity first = startApp();
        assertEventually("news listed", () -> shownIds(first).size() == 15);
        List<Integer> recommended = shownIds(first);
        ((LinearLayout) first.findViewById(R.id.llChannels)).getChildAt(2).performClick();
        // The tab's page must hold 15 rows with id 88 first; only then are its ids kept.
        assertEventually("科技's news", () -> shownIds(first).size() == 15 && shownIds(first).get(0) == 88);
        List<Integer> channel = shownIds(first);
        // Destroyed before the server stops, so the second start finds the server gone and has
        // only what the first run left behind.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(first);
        server.stop();

        NewMainActivity main = startApp();
        // Compared right after startApp returns, with no waiting, so the cached list must already
        // be in place by then.
        assertEquals("the cached news at once", recommended, shownIds(main));
        TextView tip = (TextView) main.findViewById(R.id.tvTips);
        // Any of the three tip strings passes, so the test does not depend on which kind of
        // failure the stopped server causes.
        List<String> networkTips = Arrays.asList(main.getString(R.string.network_tips_timeout),
                main.getString(R.string.network_tips_failed), main.getString(R.string.network_tips));
        assertEventually("a network error tip", () -> networkTips.contains(tip.getText().toString()));
        ((LinearLayout) main.findViewById(R.id.llChannels)).getChildAt(2).performClick();
        // Also checked with no waiting after the click.
        assertEquals("a channel's cached news", channel, shownIds(main));
    }
}
