/*
 * Follows a reader from the main news list into NewsBodyActivity and through what the article
 * screen offers. This covers the page HTML with tags and tap-to-load pictures, votes, favorites
 * and sharing, the font and night menu, and a left fling to the next article. Its static helpers
 * are shared with other test classes. Rows are opened the way a tap does, and results of child
 * screens are handed back by hand. ask sends an Envelope through NetController and returns the
 * stub server's reply.
 */
package com.evvilio.article;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.NetController;
import com.evvilio.util.NewsConverter;
import com.evvilio.util.StringUtils;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.JavascriptInterfaceImpl;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.ui.activity.NewsBodyMenuActivity;
import com.evvilio.ui.activity.ShareBoxActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.utils.OauthHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTestBase {

    /** The main screen's list, once it shows news. */
    static ListView newsList(NewMainActivity main) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertNewsListed(list);
        return list;
    }

    /** The article of the list's row at pos, opened as a tap on the row does. */
    static NewsBodyActivity open(NewMainActivity main, int pos) {
        shadowOf(newsList(main)).performItemClick(pos);
        return follow(main, NewsBodyActivity.class);
    }

    /** The first row whose item has three pictures. */
    static int withThreePictures(ListView list) {
        // The scan starts at row 1 and stops at the first item whose type is 3; with types 1, 1, 3
        // at rows 1 to 3 it returns 3. The list must hold such a row.
        int pos = 1;
        while (((NewsItem) list.getAdapter().getItem(pos)).type != 3) pos++;
        return pos;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the result the child screen set back to the screen that started it. */
    static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static int uid() {
        return Integer.parseInt(MyApplication.getInstance().getCurrentUserId());
    }

    /** The stub server's reply to a request sent through the app's request path. */
    public static Envelope ask(Envelope request) {
        // A one-element array holds the reply because the anonymous listener can only write
        // through a reference to an effectively final local. assertEventually then holds until the
        // listener has stored a response.
        Envelope[] reply = new Envelope[1];
        NetController.postForUiThreadSafe(MyApplication.getInstance(), new NoOpListener() {
            @Override
            public void onResponse(Envelope response) {
                reply[0] = response;
            }
        }, request);
        assertEventually("server answered", () -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void articleShowsDetailPicturesAndTagsAndVotesFavoritesAndSharesItsUrl() {
        NewMainActivity main = startApp();
        app.setImageMode("T"); // text mode: a picture loads when tapped
        ListView list = newsList(main);
        int pos = withThreePictures(list);
        NewsItem item = (NewsItem) list.getAdapter().getItem(pos);
        NewsBodyActivity body = open(main, pos);
        WebView page = (WebView) body.findViewById(R.id.wvNewsBody);
        ShadowWebView shadowPage = shadowOf(page);
        assertEventually("tags", () -> String.valueOf(shadowPage.getLastLoadedUrl()).contains("class=\\\"tag\\\""));
        String html = shadowPage.getLastLoadDataWithBaseURL().data;
        // The HTML must carry the item title and the onclick call for picture index 2. That index
        // is then passed to picShowCallback directly, as the page's click would.
        assertTrue(html, html.contains(item.title) && html.contains("hlnjs.picShowCallback(2)"));
        ((JavascriptInterfaceImpl) shadowPage.getJavascriptInterface("hlnjs")).picShowCallback(2); // the picture's onclick
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the load starts
        System.gc(); // as on a busy device: the picture must still reach the page
        // getLastLoadedUrl can be null before any load, so String.valueOf yields "null" instead of
        // throwing. The URL must begin with imgReplaceById for imageUrl3, encoded as
        // StringUtils.encodeUrl does, which ties index 2 to the third picture.
        assertEventually("picture loaded into the page", () -> String.valueOf(shadowPage.getLastLoadedUrl())
                .startsWith("javascript:imgReplaceById(\"" + StringUtils.encodeUrl(item.imageUrl3)));
        // Full progress must leave the article's scroll view visible (0 is View.VISIBLE), and the
        // readed flag of the very list item must be 1.
        shadowPage.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(0, body.findViewById(R.id.svNewsBody).getVisibility());
        assertEquals("read mark reached the list", 1, item.readed);

        int good = item.good; // the screen holds this very item (no parcel in between): counts change in place
        body.findViewById(R.id.tvGood).performClick();
        assertEventually("vote counted", () -> text(body, R.id.tvGood).equals("顶 " + (good + 1)));
        // The server's own support count is read back with request 9 for this user and item. It
        // sits under body.choice.alt030 in the reply and must equal the on-screen count.
        assertEquals(good + 1, ask(NetController.request(9, uid(), item.id)).body.choice.alt030.newsInfo.newsDetailParam.support.intValue());
        body.findViewById(R.id.tvBad).performClick();
        assertTrue("one vote per article", ShadowToast.showedToast("您已经投过票了"));

        // The button text flips at once. The server side is checked by asking for the list built
        // by buildNewsListUrl with no cursor and 20 rows, until it holds exactly one item.
        body.findViewById(R.id.tvFavorite).performClick();
        assertEquals("取消收藏", text(body, R.id.tvFavorite));
        assertEventually("favorite on the server", () -> NewsConverter.toNewsList(ask(ApiUrls.buildNewsListUrl(app, null, 20))).size() == 1);

        // With WEIXIN authenticated, choosing the friends button and returning the share box's
        // result makes the post checked below. It joins the platform, the comment and the share
        // URL on the stub server's port, e.g. port 8080 and item 42 give .../share/42.
        OauthHelper.setAuthenticated(SHARE_MEDIA.WEIXIN, true);
        body.findViewById(R.id.tvShare).performClick();
        ShareBoxActivity box = follow(body, ShareBoxActivity.class);
        ((EditText) box.findViewById(R.id.etComment)).setText("好文");
        box.findViewById(R.id.rbWechatFriendly).performClick();
        returnResult(body, box);
        assertEquals("WEIXIN 好文 http://127.0.0.1:" + server.getHttpPort() + "/share/" + item.id,
                UMServiceFactory.getUMSocialService("com.umeng.share").lastPost);
    }

    @After
    public void signOutOfWeChat() {
        OauthHelper.setAuthenticated(SHARE_MEDIA.WEIXIN, false);
    }

    @Test
    public void menuSetsFontAndNightModeOfTheOpenArticleAndClosesAfterItsExitAnimation() {
        NewsBodyActivity body = open(startApp(), 1);
        WebView page = (WebView) body.findViewById(R.id.wvNewsBody);
        body.findViewById(R.id.tvRight).performClick();
        NewsBodyMenuActivity menu = follow(body, NewsBodyMenuActivity.class);
        menu.findViewById(R.id.tvLarge).performClick();
        menu.findViewById(R.id.tbMessage).performClick();
        // Both settings are checked on the article's page rather than the menu: the large size as
        // a text zoom of 120, and night mode as a load ending in className='night';.
        assertEventually("larger text", () -> page.getSettings().getTextZoom() == 120);
        assertEventually("night page", () -> shadowOf(page).getLastLoadedUrl().endsWith("className='night';"));
        // Tapping the content area starts the exit: the menu is not finishing right after the
        // click, only later.
        menu.findViewById(R.id.rlContent).performClick();
        assertFalse(menu.isFinishing());
        assertEventually("closed after its exit animation", menu::isFinishing);
    }

    @Test
    public void leftFlingOnTheArticleOpensTheNextOneOfTheList() {
        NewMainActivity main = startApp();
        NewsBodyActivity body = open(main, 1);
        // Robolectric's pooled velocity trackers can keep state from earlier tests: take them out of
        // the pool so the screen's gesture detector gets a new one.
        VelocityTracker.obtain();
        VelocityTracker.obtain();
        // Four events 20 ms apart move from x 400 to 120, 280 px left in 60 ms (about 4.7 px per
        // ms), while y drifts only 5 px, so the gesture is a horizontal left fling.
        long t = SystemClock.uptimeMillis();
        float[][] moves = {{400, 300}, {300, 302}, {200, 304}, {120, 305}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 4; k++) {
            body.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, actions[k], moves[k][0], moves[k][1], 0));
        }
        // The fling finishes the article, and its result, handed to the main screen, opens row 2
        // after row 1, passed as the EXTRA_STREAM item.
        assertTrue(body.isFinishing());
        returnResult(main, body);
        NewsBodyActivity next = follow(main, NewsBodyActivity.class);
        assertEquals(newsList(main).getAdapter().getItem(2), next.getIntent().getSerializableExtra(Intent.EXTRA_STREAM));
    }
}
