package com.evvilio;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evvilio.core2.TaskRunner;
import com.evvilio.database.DatabaseManager;
import com.evvilio.message.builder.TaskExecutor;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.WelcomeActivity;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stub news server on this machine, with the app pointed at it
 * through its own setting, as the start class does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected NewsServer server;
    protected final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    protected MyApplication app;

    @Before
    public void startServer() {
        server = NewsServer.start(0, 0, "stubs/newsserver-data.txt", new PrintStream(serverLog, true));
        app = MyApplication.getInstance();
        app.setServer(server.getHost(), server.getPort());
        app.applyServerConfig();
    }

    @After
    public void stopServer() throws Exception {
        // Requests still running would answer into the next test's app: let them end first.
        Field runner = TaskRunner.class.getDeclaredField("runner");
        Field pool = TaskExecutor.class.getDeclaredField("pool");
        runner.setAccessible(true);
        pool.setAccessible(true);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) pool.get(runner.get(null));
        for (int i = 0; i < 300 && tasks.getActiveCount() > 0; i++) {
            Thread.sleep(100);
        }
        server.stop();
        DatabaseManager.getInstance(app).close(); // the next test's app opens its own database
    }

    /** Lets the main thread run what the network threads post, until done() or the time is up. */
    protected static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    protected static void assertEventually(String what, BooleanSupplier done) {
        assertTrue(what, waitFor(done));
    }

    /** Waits until the list shows a row of its own, not only its header and footers. */
    protected static void assertNewsListed(ListView list) {
        assertEventually("news listed", () -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    /** A finger drag up the list from its second row, lifted without a fling. */
    protected static void dragUp(ListView list) {
        long t = SystemClock.uptimeMillis();
        int y = list.getChildAt(1).getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int d = 20; d <= 200; d += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, 100, y - d, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y - 200, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app as a user does: the splash, then the main screen it opens. */
    protected NewMainActivity startApp() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
    }

    /**
     * The next screen of that type that was started (others, such as the update dialog the start-up
     * check may open, are passed over), created and resumed.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
