/*
 * Inserts nine items split between channels 7 and 8, marks 9006 disliked, and checks how queryNews
 * pages channel 8.
 */
package com.evvilio.db;

import com.evvilio.AppTestBase;
import com.evvilio.model.NewsItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class NewsCacheTest extends AppTestBase {

    private static List<Integer> ids(List<NewsItem> items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (NewsItem item : items) ids.add(item.id);
        return ids;
    }

    @Test
    public void aChannelsCachedPagesComeNewestFirstOlderThanTheCursorWithoutDislikedItems() {
        for (int id = 1; id <= 9; id++) {
            NewsItem item = new NewsItem();
            item.id = 9000 + id;
            item.channel = id % 2 == 0 ? 8 : 7;
            item.title = "新闻" + id;
            item.url = item.gotDate = item.issuedDate = "0";
            app.getNewsCache().insert(item);
        }
        app.getNewsCache().setUnlike(9006, 1);
        // Channel 8 holds 9002, 9004, 9006 and 9008. Without 9006 and with no cursor, two rows are
        // 9008 and 9004. After cursor 9008, a page of 15 yields only 9004 and 9002.
        assertEquals(Arrays.asList(9008, 9004), ids(app.queryNews(8, null, 2)));
        assertEquals(Arrays.asList(9004, 9002), ids(app.queryNews(8, 9008, 15)));
    }
}
