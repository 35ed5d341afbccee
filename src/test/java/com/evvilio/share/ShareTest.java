/*
 * Opens an article from the main list and shares it to Sina through two screens. ShareActivity
 * posts the title and link itself. ShareBoxActivity instead returns the typed comment and a
 * platform number as its result, and the article screen posts that with the link. openArticle sets
 * item, which link uses to build the expected article URL on the test server's port. signOut
 * resets Sina authentication after each test, so a signed-in state never carries into the next
 * one.
 */
package com.evvilio.share;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.ui.activity.SSOActivity;
import com.evvilio.ui.activity.ShareActivity;
import com.evvilio.ui.activity.ShareBoxActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.utils.OauthHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTestBase {

    /**
     * The assertions read lastPost from this service, the text of the last share posted.
     */
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private NewsItem item;

    @After
    public void signOut() {
        OauthHelper.setAuthenticated(SHARE_MEDIA.SINA, false);
    }

    /** The first article of the main list, opened as a tap opens it. */
    private NewsBodyActivity openArticle() {
        NewMainActivity main = startApp();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertNewsListed(list);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // the refresh that follows the cached items
        assertNewsListed(list);
        // The same position is recorded and clicked, so item matches the article the opened screen
        // shows.
        item = (NewsItem) list.getAdapter().getItem(1);
        shadowOf(list).performItemClick(1);
        return follow(main, NewsBodyActivity.class);
    }

    private String link() {
        // The expected share link is the server's /share/ path followed by the article id.
        return "http://127.0.0.1:" + server.getHttpPort() + "/share/" + item.id;
    }

    @Test
    public void theShareScreensPostTheArticleLinkToSina() {
        NewsBodyActivity body = openArticle();
        body.findViewById(R.id.tvShareTo).performClick();
        ShareActivity share = follow(body, ShareActivity.class);
        share.findViewById(R.id.rbSina).performClick();
        // While signed out, the tap only shows an error toast. After setAuthenticated, the same
        // tap posts "SINA", the title and the link.
        assertEquals("not signed in to Sina", "授权错误", ShadowToast.getTextOfLatestToast());
        OauthHelper.setAuthenticated(SHARE_MEDIA.SINA, true);
        share.findViewById(R.id.rbSina).performClick();
        assertEquals("SINA " + item.title + " " + link(), shareService.lastPost);

        body.findViewById(R.id.tvShare).performClick();
        ShareBoxActivity box = follow(body, ShareBoxActivity.class);
        ((EditText) box.findViewById(R.id.etComment)).setText("值得一读");
        box.findViewById(R.id.rbSina).performClick();
        // The box finishes with a result holding the comment and 3 for the Sina button.
        // receiveResult hands that result back to the article screen, and the post must follow
        // from there.
        Intent result = shadowOf(box).getResultIntent();
        assertEquals("值得一读", result.getStringExtra(Intent.EXTRA_STREAM));
        assertEquals(3, result.getIntExtra(Intent.EXTRA_UID, 0));
        shadowOf(body).receiveResult(box.getIntent(), shadowOf(box).getResultCode(), result);
        assertEquals("SINA 值得一读 " + link(), shareService.lastPost);
    }

    @Test
    public void theShareBoxSendsASignedOutUserToSignInAndRefusesOverlongText() {
        NewsBodyActivity body = openArticle();
        body.findViewById(R.id.tvShare).performClick();
        ShareBoxActivity box = follow(body, ShareBoxActivity.class);
        // While signed out of WeChat, tapping its button starts SSOActivity with platform number 2
        // instead of finishing the box.
        box.findViewById(R.id.rbWechatPost).performClick();
        Intent signIn = shadowOf(box).getNextStartedActivity();
        assertEquals(SSOActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("WeChat", 2, signIn.getIntExtra(Intent.EXTRA_UID, 0));
        ((EditText) box.findViewById(R.id.etComment)).setText(new String(new char[121]).replace('\0', '字'));
        box.findViewById(R.id.rbWechatPost).performClick();
        assertEquals("评论字数已超过限制", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(box).getResultIntent());
        assertFalse(box.isFinishing());
    }
}
