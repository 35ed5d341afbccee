/*
 * Starts four screens directly with Robolectric.setupActivity and checks that each works on its
 * own. The reside menu is driven by its button and by swipes. Each swipe is dispatched through the
 * activity as a down, one move and an up, and the main looper is then idled so posted work
 * finishes before the asserts. The About screen's exchange is awaited by joining its connector
 * threads before the server log is read.
 */
package com.evvilio.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.AboutActivity;
import com.evvilio.ui.activity.MainActivity;
import com.evvilio.ui.activity.TestActivity;
import com.evvilio.ui.activity.UserCenterActivity;
import com.evvilio.ui.customview.residemenu.ResideMenu;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens nothing in the app starts: TestActivity's reside menu, the user centre, the older main screen, About. */
public class OlderScreensTest extends AppTestBase {

    @Test
    public void resideMenuOpensOnTheMenuButtonAndClosesOrOpensBySwipe() {
        TestActivity test = Robolectric.setupActivity(TestActivity.class);
        ResideMenu menu = test.getResideMenu();
        // The menu's first child is the view whose scale shows the state: 0.5 when open and 1 when
        // closed, within 0.01.
        View content = menu.getChildAt(0);
        test.findViewById(R.id.ivMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(menu.isOpened());
        assertEquals(0.5f, content.getScaleX(), 0.01f);
        swipe(test, 200, 200); // a tap closes it
        assertFalse(menu.isOpened());
        assertEquals(1f, content.getScaleX(), 0.01f);
        // A rightward drag from x 20 to 300 opens the menu, and the same drag leftward closes it
        // again.
        swipe(test, 20, 300);
        assertTrue(menu.isOpened());
        swipe(test, 300, 20);
        assertFalse(menu.isOpened());
        swipe(test, 300, 20); // swiping to the left is disabled
        assertFalse(menu.isOpened());
    }

    @Test
    public void userCenterShowsItsScreen() {
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        assertEquals("用户中心", ((TextView) center.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(center.findViewById(R.id.llBaseContent).isShown());
    }

    @Test
    public void olderMainScreenStartsAndListsNews() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The list is read through PullToRefreshListView's inner ListView, as in the newer
        // screen's tests.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertNewsListed(list);
    }

    @Test
    public void aboutButtonExchangesWithTheConfiguredServer() throws Exception {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.button1).performClick();
        // Waits for the exchange by joining, for at most 5000 ms each, the threads alive at this
        // moment whose class is named com.evvilio.core2.ConnectorThread; the class is matched by
        // its name string.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("com.evvilio.core2.ConnectorThread")) {
                t.join(5000);
            }
        }
        assertTrue(serverLog.toString().contains("request 2 (arm 5)"));
        // the reply's first channel was read (Logger prints its debug lines only in debug builds)
        assertEquals(0, ShadowLog.getLogsForTag("GJ com.evvilio.core2.Connector").size());
    }

    /**
     * Sends a down at fromX, one move at the midpoint 100 ms later, and an up at toX after 200 ms,
     * all at y 200. A swipe from 20 to 300 moves through 160, and equal ends make a tap.
     */
    private static void swipe(TestActivity activity, int fromX, int toX) {
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, 200, 0));
        // One second of main-looper time lets the gesture's follow-up work run before the caller
        // asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
