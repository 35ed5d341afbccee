/*
 * Checks the favorites screen. collectFirstAndOpenFavorites favorites the first row of the main
 * list, opens FavoritesActivity from the right menu and keeps that item in a field. One test pages
 * to the end, opens the item and deletes it. The other collects an older item on the server only
 * and expects it below the listed one after paging.
 */
package com.evvilio.favorites;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.article.ArticleTest;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.FavoritesActivity;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.util.ApiUrls;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FavoritesTest extends AppTestBase {

    /**
     * Set by collectFirstAndOpenFavorites; read only after that call.
     */
    private NewsItem item;

    /** The reader collects the first news of the main screen and opens the favorites. */
    private FavoritesActivity collectFirstAndOpenFavorites() {
        NewMainActivity main = startApp();
        ListView news = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertNewsListed(news);
        // Taken at the first visible position so it is the row getChildAt(0) shows, whose favorite
        // button is tapped.
        item = (NewsItem) news.getItemAtPosition(news.getFirstVisiblePosition());
        news.getChildAt(0).findViewById(R.id.ivFavorite).performClick();
        main.findViewById(R.id.ivRightMenu).performClick();
        main.findViewById(R.id.tvFavorites).performClick();
        return follow(main, FavoritesActivity.class);
    }

    @Test
    public void collectedItemIsListedPagedOpenedAndDeleted() {
        FavoritesActivity favorites = collectFirstAndOpenFavorites();
        ListView list = ((PullToRefreshListView) favorites.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertEquals(item.id, ((NewsItem) list.getItemAtPosition(1)).id);

        dragUp(list); // to the end: the next page is asked for after the last item
        // The log must hold "request 7 ", the load-more row must be hidden again and the list
        // shown before the count is read.
        assertEventually("page asked and handled", () -> serverLog.toString().contains("request 7 ")
                && favorites.findViewById(R.id.llLoadMore).getVisibility() == View.GONE && list.isShown());
        assertEquals(3, list.getAdapter().getCount()); // the one item between the list's header and footer

        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent open = org.robolectric.Shadows.shadowOf(favorites).getNextStartedActivity();
        assertEquals(NewsBodyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(item.id, ((NewsItem) open.getSerializableExtra(Intent.EXTRA_STREAM)).id);

        favorites.findViewById(R.id.tvRight).performClick(); // delete mode
        assertEventually("delete buttons shown", () -> list.getChildAt(1).findViewById(R.id.btnDelete).isShown());
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        // Deleting the only item leaves header and footer (count 2), shows the tips view and
        // clears the item's collect flag in the cache.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.rlTips).getVisibility());
        assertEquals(0, app.getNewsCache().getCollect(item.id));
    }

    @Test
    public void aPageOfOlderFavoritesFromTheServerGoesBelowTheListedOne() {
        FavoritesActivity favorites = collectFirstAndOpenFavorites();
        // item.id - 1 is collected on the server only. After paging it must sit at position 2,
        // under the listed item, with 4 rows counting header and footer.
        ArticleTest.ask(ApiUrls.buildCollectRequest(app, item.id - 1)); // an older one, collected on the server only
        ListView list = ((PullToRefreshListView) favorites.findViewById(R.id.lvNewsList)).getRefreshableView();
        dragUp(list);
        assertEventually("the next page listed", () -> list.getAdapter().getCount() == 4);
        assertEquals(item.id, ((NewsItem) list.getItemAtPosition(1)).id);
        assertEquals(item.id - 1, ((NewsItem) list.getItemAtPosition(2)).id);
    }
}
