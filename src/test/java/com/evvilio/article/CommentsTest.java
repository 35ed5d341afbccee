/*
 * Checks comments on an article against the stub server. Sixteen comments are first posted under
 * user id 1001. The article's preview must page 15 then 16, refuse a blank comment and show a real
 * one first. MoreCommentsActivity must count a comment vote once and ask for exactly one more page
 * when scrolled to the end.
 */
package com.evvilio.article;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.NewsItem;
import com.evvilio.news.asn1.ReplyEntry;
import com.evvilio.news.asn1.ReplyEntryList;
import com.evvilio.ui.activity.MoreCommentsActivity;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.ui.activity.WriteCommentActivity;
import com.evvilio.ui.activity.adapters.CommentFloorAdapter;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.NetController;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.evvilio.article.ArticleTest.ask;
import static com.evvilio.article.ArticleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommentsTest extends AppTestBase {

    static ReplyEntryList commentsOnServer(int newsId) {
        // Fetches the server's comments for newsId through getCommentsUrl, from the alt056 branch
        // of the reply; index 0 holds the newest, as the check on the posted comment shows.
        return ask(ApiUrls.getCommentsUrl(null, newsId, -1, 50, 0)).body.choice.alt056.comments;
    }

    @Test
    public void commentsArePagedPostedAndVotedAndAnEmptyOneIsRefused() {
        NewMainActivity main = startApp();
        ListView list = ArticleTest.newsList(main);
        NewsItem item = (NewsItem) list.getAdapter().getItem(1);
        // Sixteen comments leave one over a first page of 15, so the load-more row shows, and one
        // tap brings the count to 16 and hides it.
        for (int k = 1; k <= 16; k++) { // another reader's comments
            ask(NetController.request(16, 1001, "第" + k + "楼", -1, item.id));
        }
        NewsBodyActivity body = ArticleTest.open(main, 1);
        ListView preview = (ListView) body.findViewById(R.id.lvComments);
        assertEventually("first page", () -> preview.getAdapter().getCount() == 15);
        assertEquals(View.VISIBLE, body.findViewById(R.id.llLoadMore).getVisibility());
        body.findViewById(R.id.tvLoadMore).performClick();
        assertEventually("last page", () -> preview.getAdapter().getCount() == 16);
        assertEquals(View.GONE, body.findViewById(R.id.llLoadMore).getVisibility());

        body.findViewById(R.id.etComment).performClick();
        WriteCommentActivity writer = follow(body, WriteCommentActivity.class);
        ((EditText) writer.findViewById(R.id.etComment)).setText("  ");
        writer.findViewById(R.id.tvPost).performClick();
        assertFalse("an empty comment is refused", writer.isFinishing());
        ((EditText) writer.findViewById(R.id.etComment)).setText("说得好");
        writer.findViewById(R.id.tvPost).performClick();
        // The writer's result is handed back by hand; the new comment must then lead the preview
        // and raise the comment label to 17.
        ArticleTest.returnResult(body, writer);
        assertEventually("posted comment first", () -> preview.getAdapter().getCount() == 17);
        assertEquals("说得好", new String(((com.evvilio.news.asn1.Comment) preview.getAdapter().getItem(0)).content));
        assertEquals("评论 17", text(body, R.id.tvComment));
        assertEquals("说得好", new String(((ReplyEntry) commentsOnServer(item.id).get(0)).comment.content));

        body.findViewById(R.id.tvComment).performClick();
        MoreCommentsActivity more = follow(body, MoreCommentsActivity.class);
        ListView all = ((PullToRefreshListView) more.findViewById(R.id.lvNewsList)).getRefreshableView();
        CommentFloorAdapter comments = (CommentFloorAdapter) ((HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter();
        assertEventually("first page", () -> comments.getCount() == 15);
        // Header count + 1 is the second comment, matching server index 1 checked below.
        // getFirstVisiblePosition is subtracted because getChildAt counts only rows on screen.
        TextView good = (TextView) all.getChildAt(all.getHeaderViewsCount() + 1 - all.getFirstVisiblePosition()).findViewById(R.id.mfloor_good); // 第16楼
        good.performClick();
        assertEventually("vote counted", () -> good.getText().toString().equals("1"));
        assertEquals(1, ((ReplyEntry) commentsOnServer(item.id).get(1)).comment.up.intValue());
        good.performClick();
        assertTrue("one vote per comment", ShadowToast.showedToast("您已经投过票了"));

        // Half a list height per step, at most 20 steps, until the last row is visible.
        for (int k = 0; k < 20 && all.getLastVisiblePosition() < all.getCount() - 1; k++) {
            all.scrollListBy(all.getHeight() / 2); // the reader scrolls to the last row
        }
        // Each "arm 55" inside the log adds one piece to the split, e.g. two occurrences give 3
        // pieces, so the difference between counts is the number of page requests.
        int first = serverLog.toString().split("arm 55").length;
        more.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // the fling ends at the last row
        more.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // and stops again before the reply
        assertEventually("paged to the end", () -> comments.getCount() == 17);
        int asked = serverLog.toString().split("arm 55").length;
        assertEquals("one page asked", first + 1, asked);
        // A third idle event after all 17 are listed must log no further request.
        more.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("paging ended", asked, serverLog.toString().split("arm 55").length);
    }
}
