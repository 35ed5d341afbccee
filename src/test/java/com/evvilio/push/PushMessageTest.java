/*
 * Sends the broadcasts a push service would send and checks the app's response. A bind result's
 * user id is stored under "pushId" and sent in a new handshake. A message posts a notification
 * whose card and content intent open the article. Turning push off in settings stops new
 * notifications. sendMessage is the shared step: it broadcasts a MESSAGE, idles the main looper so
 * the receiver runs, and returns every notification posted so far, so the counts build up across
 * calls.
 */
package com.evvilio.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.ui.activity.SetupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push broadcasts as the push service sends them to the receiver the manifest registers. */
public class PushMessageTest extends AppTestBase {

    /**
     * The test checks description on the card's summary, and title and custom_content.id on the
     * NewsItem that the notification opens.
     */
    private static final String MESSAGE = "{\"title\":\"推送标题\",\"description\":\"推送摘要\","
            + "\"url\":\"http://example.com/2\",\"custom_content\":{\"id\":2}}";

    private List<Notification> sendMessage() {
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", MESSAGE));
        // Broadcasts are delivered on the main looper, so it must be idled before the notification
        // manager holds anything.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void bindStoresThePushIdAndRedoesTheHandshakeWithIt() {
        startApp();
        // The first handshake is logged with an empty push id followed by a space. Waiting for it
        // ensures the next logged handshake is a second one.
        assertEventually("first handshake", () -> serverLog.toString().contains("device pushId= "));
        // The bind broadcast carries error_code 0 and user_id. That user_id must then appear both
        // in the server log's next handshake and in the stored prefs.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
                .putExtra("error_code", 0).putExtra("user_id", "bd-push-77").putExtra("channel_id", "c1"));
        assertEventually("handshake with the push id", () -> serverLog.toString().contains("device pushId=bd-push-77 "));
        assertEquals("bd-push-77", app.getPrefs().getValue("pushId"));
    }

    @Test
    public void messageNotifiesAndTheNotificationOpensTheArticle() {
        List<Notification> shown = sendMessage();
        assertEquals(1, shown.size());
        // The second message must add a notification rather than replace the first. The first
        // notification's PendingIntent must stay uncanceled.
        assertEquals("a later message keeps it", 2, sendMessage().size());
        assertFalse("it still opens", shadowOf(shown.get(0).contentIntent).isCanceled());
        // contentView is a RemoteViews, and applying it inflates the card so its summary text can
        // be read.
        View card = shown.get(0).contentView.apply(app, null);
        assertEquals("推送摘要", ((TextView) card.findViewById(R.id.tvNewsSummary)).getText().toString());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        NewsItem news = (NewsItem) open.getSerializableExtra(Intent.EXTRA_STREAM);
        assertEquals(2, news.id);
        assertEquals("推送标题", news.title);
        // The activity is started with exactly the intent the notification would fire. Waiting for
        // the WebView's loaded HTML to hold article 2's text checks the tap end to end.
        NewsBodyActivity body = Robolectric.buildActivity(NewsBodyActivity.class, open).setup().get();
        WebView page = body.findViewById(R.id.wvNewsBody);
        assertEventually("article 2 shown", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("国产芯片量产进展"));
        assertFalse(body.isFinishing());
    }

    @Test
    public void messageShowsNothingOnceTheSettingsSwitchTurnsPushOff() {
        NewMainActivity main = startApp();
        main.findViewById(R.id.ivRightMenu).performClick();
        main.findViewById(R.id.tvSettings).performClick();
        SetupActivity setup = follow(main, SetupActivity.class);
        // A single click on the push switch row must be enough for the next message to post
        // nothing.
        setup.findViewById(R.id.setup_relalayout_push_switch).performClick();
        assertTrue(sendMessage().isEmpty());
    }
}
